package com.zalmedor.yangyu.app.event;

/**
 * Posted after a red packet was put in the room (AddBag.DataBean values).
 */
public class SendRedPacketEvent {

    public String bag_id;

    public SendRedPacketEvent(String bag_id, String amount, int num) {
        this.bag_id = bag_id;
    }
}
