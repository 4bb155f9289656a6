/*
 * Describes one service of the service hall as a mutable holder whose five String fields pass
 * through their getters and setters unchanged, with no parsing or defaults.
 */
package com.edu.eduapp.http.bean;

/**
 * A service (app) of the service hall.
 */
public class ServiceInfoBean {
    /**
     * Every field is a String and starts null, so code that shows or opens a service must handle a
     * missing icon, name or URL itself; id is a String too, not a number.
     */
    private String id;
    private String serviceIcon;
    private String serviceName;
    private String serviceUrl;
    private String shelfLabel;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getServiceIcon() {
        return serviceIcon;
    }

    public void setServiceIcon(String serviceIcon) {
        this.serviceIcon = serviceIcon;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public String getShelfLabel() {
        return shelfLabel;
    }

    public void setShelfLabel(String shelfLabel) {
        this.shelfLabel = shelfLabel;
    }
}
