package com.zalmedor.yangyu.app.event;

/**
 * Posted when the user logs out, or the server logs him out (push subject login_out).
 */
public class LogoutEvent {
}
