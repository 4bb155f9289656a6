/*
 * Carries the request body for saving the user's service order as write-only fields, filled
 * through setters and then serialized; nothing here reads them back.
 */
package com.edu.eduapp.http.bean;

import java.util.List;

/**
 * Body of isy/service/save: the user's services in their new order.
 */
public class SaveServiceBody {
    private String userId;
    private List<ServiceArrayBean> serviceArray;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setServiceArray(List<ServiceArrayBean> serviceArray) {
        this.serviceArray = serviceArray;
    }

    /**
     * One service's place in the new order. sortNum is a String, so a numeric position must be
     * converted before it is set.
     */
    public static class ServiceArrayBean {
        private String serviceId;
        private String sortNum;

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public void setSortNum(String sortNum) {
            this.sortNum = sortNum;
        }
    }
}
