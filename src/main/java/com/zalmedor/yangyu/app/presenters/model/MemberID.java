package com.zalmedor.yangyu.app.presenters.model;

/**
 * One member of a room, by user id.
 */
public class MemberID {

    private String id;

    public MemberID(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
