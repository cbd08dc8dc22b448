/* Stand-in for the Tencent Pitu (ttpic) face/beauty SDK (not served): only what this app calls. */
package com.tencent.ttpic.config;

public class BeautyRealConfig {
    /** Beauty parameters that take a level. */
    public enum TYPE {
        FACE_V, FACE_THIN, FACE_SHORTEN, CHIN, EYE, NOSE
    }
}
