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

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
