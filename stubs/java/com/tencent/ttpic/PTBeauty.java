/* Stand-in for the Tencent Pitu (ttpic) face/beauty SDK (not served): only what this app calls. */
package com.tencent.ttpic;

import com.tencent.ttpic.config.BeautyRealConfig;

import java.util.EnumMap;
import java.util.Map;

/**
 * Beauty pass. It keeps its levels; there are no beauty shaders here, so processing draws nothing.
 */
public class PTBeauty {
    private final Map<BeautyRealConfig.TYPE, Integer> params = new EnumMap<>(BeautyRealConfig.TYPE.class);

    public void init() {
    }

    public void destroy() {
        params.clear();
    }

    public void setBeautyParam(BeautyRealConfig.TYPE type, int value) {
        params.put(type, value);
    }

    public int getBeautyParam(BeautyRealConfig.TYPE type) {
        Integer v = params.get(type);
        return v == null ? 0 : v;
    }

    /** Renders inputTexture into outputTexture. */
    public void processTexture(int inputTexture, int width, int height, PTFaceAttr faceAttr, int outputTexture) {
    }
}
