/* Stand-in for the Tencent Pitu (ttpic) face/beauty SDK (not served): only what this app calls. */
package com.tencent.ttpic;

import android.opengl.EGLContext;

/** The Pitu module; init succeeds when it is given a GL context. */
public class PTModule {
    private static final PTModule INSTANCE = new PTModule();

    public static PTModule getInstance() {
        return INSTANCE;
    }

    public boolean init(EGLContext context) {
        return context != null;
    }

    public void destroy() {
    }
}
