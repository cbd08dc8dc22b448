/* Stand-in for the Tencent ILVLive SDK (not served): only what this app calls. */
package com.tencent.livesdk;

/** A custom command (number + text parameter) to the room (group) or to one user (C2C). */
public class ILVCustomCmd {
    private final int cmd;
    private final String param;

    public ILVCustomCmd(int cmd, String param) {
        this.cmd = cmd;
        this.param = param;
    }

    public int getCmd() {
        return cmd;
    }

    public String getParam() {
        return param;
    }
}
