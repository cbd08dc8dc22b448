package com.zalmedor.yangyu.app.bean;

/**
 * Reply of /api/user/collection/save (follow or unfollow). Callers judge by the message.
 */
public class AddCollectBean {

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
