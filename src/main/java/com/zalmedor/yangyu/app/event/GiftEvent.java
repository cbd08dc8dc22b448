package com.zalmedor.yangyu.app.event;

/**
 * Asks the live room to refresh its viewer heads.
 */
public class GiftEvent {
}
