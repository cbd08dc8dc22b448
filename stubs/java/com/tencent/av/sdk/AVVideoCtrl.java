/* Stand-in for the Tencent AVSDK (not served): only what this app calls. */
package com.tencent.av.sdk;

/**
 * Video control. There is no camera engine here, so no preview frame is ever produced; the
 * listener is only kept.
 */
public class AVVideoCtrl {

    public interface AfterPreviewListener {
        void onFrameReceive(VideoFrame videoFrame);
    }

    /** One preview frame. */
    public static class VideoFrame {
        public byte[] data;
        public int dataLen;
        public int width;
        public int height;
        public int rotate;
        public int videoFormat;
        public String identifier;
        public long timeStamp;
    }

    private AfterPreviewListener afterPreviewListener;

    public int setAfterPreviewListener(AfterPreviewListener listener) {
        afterPreviewListener = listener;
        return 0;
    }

    public AfterPreviewListener getAfterPreviewListener() {
        return afterPreviewListener;
    }
}
