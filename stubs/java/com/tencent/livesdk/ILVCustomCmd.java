/* Stand-in for the Tencent ILVLive SDK (not served): only what this app calls. */
package com.tencent.livesdk;

/** A custom command (number + text parameter) to the room (group) or to one user (C2C). */
public class ILVCustomCmd {
    private int cmd;
    private String param;
    private ILVText.ILVTextType type = ILVText.ILVTextType.eGroupMsg;
    private String destId;

    public ILVCustomCmd() {
    }

    public ILVCustomCmd(int cmd, String param) {
        this.cmd = cmd;
        this.param = param;
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public ILVText.ILVTextType getType() {
        return type;
    }

    public void setType(ILVText.ILVTextType type) {
        this.type = type;
    }

    public String getDestId() {
        return destId;
    }

    public void setDestId(String destId) {
        this.destId = destId;
    }
}
