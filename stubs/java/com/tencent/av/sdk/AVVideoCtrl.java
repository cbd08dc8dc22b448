/* Stand-in for the Tencent AVSDK (not served): only what this app calls. */
package com.tencent.av.sdk;

/**
 * Video control. There is no camera engine here, so no preview frame is ever produced and the
 * listener is not kept.
 */
public class AVVideoCtrl {

    public interface AfterPreviewListener {
        void onFrameReceive(VideoFrame videoFrame);
    }

    /** One preview frame. */
    public static class VideoFrame {
        public byte[] data;
        public int width;
        public int height;
        public int rotate;
        public int videoFormat;
    }

    public int setAfterPreviewListener(AfterPreviewListener listener) {
        return 0;
    }
}
