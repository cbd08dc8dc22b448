/* Stand-in for the Tencent ILVLive SDK (not served): only what this app calls. */
package com.tencent.livesdk;

/** A text message to the room (group) or to one user (C2C). */
public class ILVText {

    public enum ILVTextType {
        eGroupMsg, eC2CMsg
    }

    private String text;
    private ILVTextType type = ILVTextType.eGroupMsg;
    private String destId;

    public ILVText() {
    }

    public ILVText(String text, ILVTextType type, String destId) {
        this.text = text;
        this.type = type;
        this.destId = destId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public ILVTextType getType() {
        return type;
    }

    public void setType(ILVTextType type) {
        this.type = type;
    }

    /** The target user id of a C2C message; unused for group messages. */
    public String getDestId() {
        return destId;
    }

    public void setDestId(String destId) {
        this.destId = destId;
    }
}
