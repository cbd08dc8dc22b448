package com.zalmedor.yangyu.app.presenters.model;

/**
 * One line of the room's message list.
 */
public class ChatEntity {

    // 0 chat, 1 joined, 2 quit, 3 host left, 4 host back
    private int type;
    private String senderName;
    // the message text
    private String context;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }
}
