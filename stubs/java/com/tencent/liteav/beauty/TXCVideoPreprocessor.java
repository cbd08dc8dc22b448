/* Stand-in for the Tencent LiteAV/Pitu beauty SDK internals (not served; obfuscated names of one SDK build): only what this app calls. */
package com.tencent.liteav.beauty;

import android.content.Context;

/**
 * Beauty preprocessor of camera frames. It keeps the levels it is given; with no native beauty
 * engine here, processFrame leaves the frame as it is.
 */
public class TXCVideoPreprocessor {
    private final Context context;
    private final boolean useGpu;
    private int beautyStyle;
    private int beautyLevel;
    private int whitenessLevel;
    private int ruddyLevel;
    private int faceSlimLevel;
    private int eyeScaleLevel;
    private int faceVLevel;

    public TXCVideoPreprocessor(Context context, boolean useGpu) {
        this.context = context;
        this.useGpu = useGpu;
    }

    public void setBeautyStyle(int style) {
        beautyStyle = style;
    }

    public void setBeautyLevel(int level) {
        beautyLevel = level;
    }

    public void setWhitenessLevel(int level) {
        whitenessLevel = level;
    }

    public void setRuddyLevel(int level) {
        ruddyLevel = level;
    }

    public void setFaceSlimLevel(int level) {
        faceSlimLevel = level;
    }

    public void setEyeScaleLevel(int level) {
        eyeScaleLevel = level;
    }

    public void setFaceVLevel(int level) {
        faceVLevel = level;
    }

    /** Processes one frame in place; answers 0 when the frame was handled. */
    public int processFrame(byte[] data, int width, int height, int rotate, int inFormat, int outFormat) {
        return data == null || width <= 0 || height <= 0 ? -1 : 0;
    }
}
