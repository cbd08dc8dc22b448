/* Stand-in for the Tencent ILVLive SDK (not served): only what this app calls. */
package com.tencent.livesdk;

/** Command numbers of room messages. Numbers from 2048 up are the app's own. */
public class ILVLiveConstants {
    public static final int ILVLIVE_CMD_ENTER = 1;
    public static final int ILVLIVE_CMD_LEAVE = 2;
    public static final int ILVLIVE_CMD_LIKE = 3;
    public static final int ILVLIVE_CMD_CUSTOM_LOW_LIMIT = 0x800;
    public static final int ILVLIVE_CMD_INVITE = 0x801;
    public static final int ILVLIVE_CMD_INVITE_CANCEL = 0x802;
}
