package com.zalmedor.yangyu.app.bean;

/**
 * Reply of /api/user/collection/save (follow or unfollow). Callers judge by the message.
 */
public class AddCollectBean {

    private String message;

    public String getMessage() {
        return message;
    }
}
