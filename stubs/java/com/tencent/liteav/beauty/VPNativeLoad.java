/* Stand-in for the Tencent LiteAV/Pitu beauty SDK internals (not served; obfuscated names of one SDK build): only what this app calls. */
package com.tencent.liteav.beauty;

/**
 * Loader of the SDK's native GL programs. The native library is not part of this build, so no
 * program is available: nativeLoadGLProgram answers 0 (no program).
 */
public class VPNativeLoad {
    private static boolean loaded;

    /** Loads the native library; answers whether it is there. */
    public static boolean a() {
        loaded = false;
        return loaded;
    }

    /** The GL program id of built-in program number type, or 0. */
    public static int nativeLoadGLProgram(int type) {
        return 0;
    }
}
