/* Stand-in for the GeTui push SDK (com.igexin.sdk, not served): only what this app calls. */
package com.igexin.sdk.message;

/** A notification message that the push SDK itself shows. */
public class GTNotificationMessage extends GTPushMessage {
}
