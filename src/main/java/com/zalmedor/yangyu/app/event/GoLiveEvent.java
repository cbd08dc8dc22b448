package com.zalmedor.yangyu.app.event;

/**
 * Asks the home screen to switch to the live tab.
 */
public class GoLiveEvent {
}
