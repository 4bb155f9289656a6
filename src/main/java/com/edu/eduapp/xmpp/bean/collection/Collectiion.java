/*
 * Holds a collected image's id, URL and view type, with plain getters and setters and no checks.
 */
package com.edu.eduapp.xmpp.bean.collection;

/** A collected expression image; viewType 1 marks GridImgAdapter's "add" tile. */
public class Collectiion {
    private String emojiId;
    private String url;
    /**
     * Stays 0 until set.
     */
    private int viewType;

    public String getEmojiId() {
        return emojiId;
    }

    public void setEmojiId(String emojiId) {
        this.emojiId = emojiId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
