/* Stand-in for the Tencent ILVLive SDK (not served): only what this app calls. */
package com.tencent.livesdk;

/** Configuration of {@link ILVLiveManager}: the listener that hears room and C2C messages. */
public class ILVLiveConfig {

    public interface ILVLiveMsgListener {
        /** A text message; senderName is the sender's nickname, or its id when it set none. */
        void onNewTextMsg(ILVText text, String senderId, String senderName);

        void onNewCustomMsg(ILVCustomCmd cmd, String senderId, String senderName);
    }

    private ILVLiveMsgListener liveMsgListener;

    public ILVLiveConfig setLiveMsgListener(ILVLiveMsgListener listener) {
        this.liveMsgListener = listener;
        return this;
    }

    public ILVLiveMsgListener getLiveMsgListener() {
        return liveMsgListener;
    }
}
