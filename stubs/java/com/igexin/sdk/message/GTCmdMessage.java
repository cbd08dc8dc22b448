/* Stand-in for the GeTui push SDK (com.igexin.sdk, not served): only what this app calls. */
package com.igexin.sdk.message;

/** The receipt of a command (set tag, bind alias, feedback...). */
public class GTCmdMessage extends GTPushMessage {
}
