package com.edu.eduapp.http.bean;

/**
 * One banner of the service tab. Filled from the service configuration (imgUrl, footColor, title,
 * detailUrl) and cached as JSON under ConfigUtil "banner"; a local banner carries only a drawable.
 */
public class bannerBean {
    private String imgUrl;
    private String footColor;
    private String title;
    private String detailUrl;
    private int drawable;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getFootColor() {
        return footColor;
    }

    public String getTitle() {
        return title;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }
}
