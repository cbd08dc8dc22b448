/* Stand-in for the Tencent Pitu (ttpic) face/beauty SDK (not served): only what this app calls. */
package com.tencent.ttpic;

import com.tencent.ttpic.config.BeautyRealConfig;

/**
 * Beauty pass. There are no beauty shaders here, so its levels have no effect and processing
 * draws nothing.
 */
public class PTBeauty {

    public void init() {
    }

    public void destroy() {
    }

    public void setBeautyParam(BeautyRealConfig.TYPE type, int value) {
    }

    /** Renders inputTexture into outputTexture. */
    public void processTexture(int inputTexture, int width, int height, PTFaceAttr faceAttr, int outputTexture) {
    }
}
