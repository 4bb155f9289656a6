package com.edu.eduapp.http.bean;

/** Size of one banner item in pixels. */
public class BannerData {
    private int width;
    /**
     * Unlike the widths, the height is a float, so a fractional pixel value is kept.
     */
    private float height;
    private int allWidth;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public int getAllWidth() {
        return allWidth;
    }
}
