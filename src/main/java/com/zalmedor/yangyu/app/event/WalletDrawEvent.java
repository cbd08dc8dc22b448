package com.zalmedor.yangyu.app.event;

/**
 * Posted after a withdrawal was accepted, so the wallet reloads.
 */
public class WalletDrawEvent {
}
