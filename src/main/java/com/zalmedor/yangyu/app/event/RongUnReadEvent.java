package com.zalmedor.yangyu.app.event;

/**
 * Number of unread IM messages, for the message badges.
 */
public class RongUnReadEvent {

    private int left;

    public RongUnReadEvent(int left) {
        this.left = left;
    }

    public int getLeft() {
        return left;
    }
}
