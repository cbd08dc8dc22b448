/* Stand-in for the Tencent iLive SDK (not served): only what this app calls. */
package com.tencent.ilivesdk;

/**
 * Modules and error codes the stand-ins answer with.
 */
public class ILiveConstants {
    public static final String Module_IMSDK = "IMSDK";
    public static final String Module_ILIVESDK = "ILiveSDK";

    /** The call needs a room that this user is in. */
    public static final int ERR_NOT_IN_ROOM = 8002;
    /** A bad argument (empty id, missing option...). */
    public static final int ERR_INVALID_PARAM = 8003;
    /** stopRecord without startRecord, or stopPush for an unknown channel. */
    public static final int ERR_WRONG_STATE = 8004;
}
