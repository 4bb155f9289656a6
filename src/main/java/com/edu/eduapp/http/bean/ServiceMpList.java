package com.edu.eduapp.http.bean;

/** A subscription account of the hot section: its IM id and its name. */
public class ServiceMpList {
    private String imId;
    private String mpName;

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public String getMpName() {
        return mpName;
    }

    public void setMpName(String mpName) {
        this.mpName = mpName;
    }
}
