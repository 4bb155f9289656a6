/*
 * Holds one hot item as a Serializable value so it can travel in an Intent extra. Its fields are
 * only Strings, an int and a long, all of which serialize without extra work, and values pass
 * through the accessors unchanged.
 */
package com.edu.eduapp.http.bean;

import java.io.Serializable;

/** A hot item without a url, handed to SeeMoreInfoActivity as the extra "infoBean". */
public class SeeMoreBean implements Serializable {
    private String infoTitle;
    private String subscribeIM;
    private String subscribeName;
    /**
     * Left unset, subscribeType and infoTime stay 0 and the String fields stay null, so a reader
     * cannot tell an unset number from a real zero.
     */
    private int subscribeType;
    private long infoTime;
    private String infoUrl;
    private String infoContent;
    private String infoPicture;

    public String getInfoTitle() {
        return infoTitle;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }

    public String getSubscribeIM() {
        return subscribeIM;
    }

    public void setSubscribeIM(String subscribeIM) {
        this.subscribeIM = subscribeIM;
    }

    public String getSubscribeName() {
        return subscribeName;
    }

    public void setSubscribeName(String subscribeName) {
        this.subscribeName = subscribeName;
    }

    public void setSubscribeType(int subscribeType) {
        this.subscribeType = subscribeType;
    }

    public long getInfoTime() {
        return infoTime;
    }

    public void setInfoTime(long infoTime) {
        this.infoTime = infoTime;
    }

    public void setInfoUrl(String infoUrl) {
        this.infoUrl = infoUrl;
    }

    public String getInfoContent() {
        return infoContent;
    }

    public void setInfoContent(String infoContent) {
        this.infoContent = infoContent;
    }

    public void setInfoPicture(String infoPicture) {
        this.infoPicture = infoPicture;
    }
}
