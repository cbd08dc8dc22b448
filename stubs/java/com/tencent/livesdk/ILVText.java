/* Stand-in for the Tencent ILVLive SDK (not served): only what this app calls. */
package com.tencent.livesdk;

/** A text message to the room (group) or to one user (C2C). */
public class ILVText {

    public enum ILVTextType {
        eGroupMsg, eC2CMsg
    }

    private final String text;
    private final ILVTextType type;
    private final String destId;

    public ILVText(String text, ILVTextType type, String destId) {
        this.text = text;
        this.type = type;
        this.destId = destId;
    }

    public String getText() {
        return text;
    }

    public ILVTextType getType() {
        return type;
    }

    /** The target user id of a C2C message; unused for group messages. */
    public String getDestId() {
        return destId;
    }
}
