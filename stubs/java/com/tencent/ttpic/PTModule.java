/* Stand-in for the Tencent Pitu (ttpic) face/beauty SDK (not served): only what this app calls. */
package com.tencent.ttpic;

import android.opengl.EGLContext;

/** Binds the Pitu module to the GL context it runs in. */
public class PTModule {
    private static final PTModule INSTANCE = new PTModule();

    private EGLContext eglContext;

    public static PTModule getInstance() {
        return INSTANCE;
    }

    public boolean init(EGLContext context) {
        eglContext = context;
        return context != null;
    }

    public void destroy() {
        eglContext = null;
    }

    public EGLContext getEglContext() {
        return eglContext;
    }
}
