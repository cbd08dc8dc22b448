/* Stand-in for the Tencent Pitu (ttpic) face/beauty SDK (not served): only what this app calls. */
package com.tencent.ttpic;

/**
 * Sticker pass loaded from a sticker folder. There is no sticker renderer here: nothing is drawn
 * and no sticker asks for gesture detection.
 */
public class PTSticker {
    public PTSticker(String path) {
    }

    public void init() {
    }

    public void destroy() {
    }

    public boolean needDetectGesture() {
        return false;
    }

    /** Renders inputTexture with the sticker into outputTexture. */
    public void processTexture(int inputTexture, int width, int height, PTFaceAttr faceAttr, int outputTexture, boolean flip) {
    }
}
