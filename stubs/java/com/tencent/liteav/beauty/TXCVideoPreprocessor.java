/* Stand-in for the Tencent LiteAV/Pitu beauty SDK internals (not served; obfuscated names of one SDK build): only what this app calls. */
package com.tencent.liteav.beauty;

import android.content.Context;

/**
 * Beauty preprocessor of camera frames. With no native beauty engine here, the levels it is given
 * have no effect and processFrame leaves the frame as it is.
 */
public class TXCVideoPreprocessor {

    public TXCVideoPreprocessor(Context context, boolean useGpu) {
    }

    public void setBeautyStyle(int style) {
    }

    public void setBeautyLevel(int level) {
    }

    public void setWhitenessLevel(int level) {
    }

    public void setRuddyLevel(int level) {
    }

    public void setFaceSlimLevel(int level) {
    }

    public void setEyeScaleLevel(int level) {
    }

    public void setFaceVLevel(int level) {
    }

    /** Processes one frame in place; answers 0 when the frame was handled. */
    public int processFrame(byte[] data, int width, int height, int rotate, int inFormat, int outFormat) {
        return data == null || width <= 0 || height <= 0 ? -1 : 0;
    }
}
