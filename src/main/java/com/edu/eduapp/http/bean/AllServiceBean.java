package com.edu.eduapp.http.bean;

import java.util.List;

/**
 * One service category of the "edit my services" hall (isy/service/all). viewType 1 selects the
 * category row in EditAppAdapter; the initializer keeps it for beans Gson creates.
 */
public class AllServiceBean {
    private String name;
    private List<ServiceInfoBean> serviceInfo;
    private int viewType = 1;

    public AllServiceBean() {
    }

    public String getName() {
        return name;
    }

    public List<ServiceInfoBean> getServiceInfo() {
        return serviceInfo;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
