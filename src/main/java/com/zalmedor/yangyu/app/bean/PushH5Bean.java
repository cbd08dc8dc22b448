package com.zalmedor.yangyu.app.bean;

/**
 * Reply of /api/user/live/play_url.
 */
public class PushH5Bean {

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
