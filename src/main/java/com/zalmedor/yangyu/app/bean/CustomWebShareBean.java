package com.zalmedor.yangyu.app.bean;

/**
 * What a web page asks to share (JS openShareView(json)).
 */
public class CustomWebShareBean {

    private String linkUrl;
    private String title;
    private String description;

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
