package com.zalmedor.yangyu.app.event;

/**
 * Posted after a successful login.
 */
public class LoginSuccessEvent {
}
