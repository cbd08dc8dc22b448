/* Stand-in for the Tencent Pitu (ttpic) face/beauty SDK (not served): only what this app calls. */
package com.tencent.ttpic;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * Face detector on a video texture. No face model ships with this stand-in, so it finds no face.
 */
public class PTFaceDetector {
    private static final PTFaceDetector INSTANCE = new PTFaceDetector();

    public static PTFaceDetector getInstance() {
        return INSTANCE;
    }

    public PTFaceAttr detectVideoTexture(int textureId, int width, int height, float scale, boolean detectGesture) {
        return new PTFaceAttr(new ArrayList<List<PointF>>());
    }
}
