// Stand-in for net.edu.facefingerprint.httpnetwork.bean.CASLoginBean, the CAS sign-in answer of the
// maker's face/fingerprint login module (not served): the fields ISYMMKVUtils.saveInfo keeps.
package net.edu.facefingerprint.httpnetwork.bean;

public class CASLoginBean {
    private boolean changeTip;
    private String passwordRule;
    private String regularRemarksTips;
    private String loginName;

    public boolean isChangeTip() { return changeTip; }
    public void setChangeTip(boolean changeTip) { this.changeTip = changeTip; }
    public String getPasswordRule() { return passwordRule; }
    public void setPasswordRule(String passwordRule) { this.passwordRule = passwordRule; }
    public String getRegularRemarksTips() { return regularRemarksTips; }
    public void setRegularRemarksTips(String regularRemarksTips) { this.regularRemarksTips = regularRemarksTips; }
    public String getLoginName() { return loginName; }
    public void setLoginName(String loginName) { this.loginName = loginName; }
}
