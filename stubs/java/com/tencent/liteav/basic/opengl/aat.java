/* Stand-in for the Tencent LiteAV/Pitu beauty SDK internals (not served; obfuscated names of one SDK build): only what this app calls. */
package com.tencent.liteav.basic.opengl;

import android.opengl.GLES20;

/**
 * Base of a GL filter: program id a, frame height e and width f, initialised flag g, and o (the
 * filter wants its output flipped). a() initialises, b() checks the bound program (subclasses look
 * up their handles there), a_() is the hook after init, d() destroys, b(int) draws a texture and
 * returns the output texture. No built-in shader comes with this stand-in, so b(int) passes its
 * input through.
 */
public class aat {
    public int a = 0;
    public int e = 0;
    public int f = 0;
    public boolean g = false;
    public boolean o = false;

    public boolean a() {
        g = a != 0 && b();
        a_();
        return g;
    }

    public boolean b() {
        return a != 0;
    }

    public void a_() {
    }

    public void a(int width, int height) {
        f = width;
        e = height;
    }

    /** Sets a float uniform of this filter's program. */
    public void a(int handle, float value) {
        if (g && handle >= 0) {
            GLES20.glUseProgram(a);
            GLES20.glUniform1f(handle, value);
        }
    }

    public int b(int textureId) {
        return textureId;
    }

    public void d() {
        if (a != 0) {
            GLES20.glDeleteProgram(a);
            a = 0;
        }
        g = false;
    }
}
