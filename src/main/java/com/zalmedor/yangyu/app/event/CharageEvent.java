package com.zalmedor.yangyu.app.event;

/**
 * Posted after a recharge succeeded; amount is the recharged amount as typed.
 */
public class CharageEvent {

    public String amount;

    public CharageEvent(String amount) {
        this.amount = amount;
    }
}
