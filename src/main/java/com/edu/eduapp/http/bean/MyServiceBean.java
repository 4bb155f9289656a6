package com.edu.eduapp.http.bean;

/**
 * One entry of the user's services (isy/service/my). type 0 is a real service; 100 (TIPS) and 200
 * (EMPTY) are list markers without a service.
 */
public class MyServiceBean {
    private int type;
    private ServiceInfoBean serviceInfoVO;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ServiceInfoBean getServiceInfoVO() {
        return serviceInfoVO;
    }

    public void setServiceInfoVO(ServiceInfoBean serviceInfoVO) {
        this.serviceInfoVO = serviceInfoVO;
    }
}
