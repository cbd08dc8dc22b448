package com.zalmedor.yangyu.app.event;

/**
 * Asks the home screen to switch to the product tab (web page goProduct).
 */
public class GoProductEvent {
}
