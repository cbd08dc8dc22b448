/*
 * Prepares the eye and face warp shader program fetched from the native loader under index 3 and
 * records the locations of its thirteen uniforms. a() requests the program, runs b() only if the
 * id is nonzero, stores the outcome in g and calls a_() before returning it. Each size change sets
 * the aspectRatio uniform to f divided by e, then sets magicFactor to 8. c() returns null.
 */
package com.tencent.beauty.gl;

import android.opengl.GLES20;

import com.tencent.liteav.basic.opengl.aat;
import com.tencent.liteav.beauty.VPNativeLoad;
import com.tencent.liteav.beauty.b.ant;

public class FaceWarpFilter extends aat implements ant {

    float eyeSmoothFactor = 0;
    float faceStrengthFactor = 0;
    float eyeStepSize = 0.05f;

    int scaleRatioHandle;
    int leftEyeCenterPositionHandle;
    int rightEyeCenterPositionHandle;
    int aspectRatioHandle;
    int sinOffsetHandle;
    int cosOffsetHandle;
    int longAxisLeftHandle;
    int shortAxisLeftHandle;
    int shortAxisOriginLeftHandle;
    int longAxisRightHandle;
    int shortAxisRightHandle;
    int shortAxisOriginRightHandle;
    int magicFactorHandle;

    public FaceWarpFilter() {
        o = true;
    }

    @Override
    public void a(int width, int height) {
        super.a(width, height);
        // The float cast keeps the ratio fractional. For example, 720 over 1280 gives 0.5625.
        setAspectRatio((float) f / e);
        // The fixed value 8 is sent again on every size change, right after the aspect ratio.
        setMagicFactor(8f);
    }

    public void setAspectRatio(float aspectRatio) {
        a(aspectRatioHandle, aspectRatio);
    }

    public void setMagicFactor(float magicFactor) {
        a(magicFactorHandle, magicFactor);
    }

    @Override
    public boolean a() {
        VPNativeLoad.a();
        a = VPNativeLoad.nativeLoadGLProgram(3);
        // The short-circuit skips the uniform lookups when the native loader returns 0, and g then
        // ends up false.
        if (a != 0 && b()) {
            g = true;
        } else {
            g = false;
        }
        // This runs whether loading succeeded or failed.
        a_();
        return g;
    }

    @Override
    public boolean b() {
        boolean baseReady = super.b();
        // Binding happens before the lookups, and the program is still current when b() returns.
        GLES20.glUseProgram(a);
        // Any name missing from the linked program yields -1, which is stored without a check.
        scaleRatioHandle = GLES20.glGetUniformLocation(a, "scaleRatio");
        leftEyeCenterPositionHandle = GLES20.glGetUniformLocation(a, "leftEyeCenterPosition");
        rightEyeCenterPositionHandle = GLES20.glGetUniformLocation(a, "rightEyeCenterPosition");
        aspectRatioHandle = GLES20.glGetUniformLocation(a, "aspectRatio");
        sinOffsetHandle = GLES20.glGetUniformLocation(a, "sinOffset");
        cosOffsetHandle = GLES20.glGetUniformLocation(a, "cosOffset");
        longAxisLeftHandle = GLES20.glGetUniformLocation(a, "longAxisLeft");
        shortAxisLeftHandle = GLES20.glGetUniformLocation(a, "shortAxisLeft");
        shortAxisOriginLeftHandle = GLES20.glGetUniformLocation(a, "shortAxisOriginLeft");
        longAxisRightHandle = GLES20.glGetUniformLocation(a, "longAxisRight");
        shortAxisRightHandle = GLES20.glGetUniformLocation(a, "shortAxisRight");
        shortAxisOriginRightHandle = GLES20.glGetUniformLocation(a, "shortAxisOriginRight");
        magicFactorHandle = GLES20.glGetUniformLocation(a, "magicFactor");
        // The base result is taken before any GL calls here, and both it and a clean glGetError
        // are needed for true.
        return baseReady && GLES20.glGetError() == GLES20.GL_NO_ERROR;
    }

    @Override
    public void a(String resPack) { }

    @Override
    public void a_(int eyeLevel) { }

    @Override
    public void d(int faceVLevel) { }

    @Override
    public void c(int faceThinLevel) { }

    @Override
    public void e(int faceShortenLevel) { }

    @Override
    public void f(int chinLevel) { }

    @Override
    public void g(int noseLevel) { }

    @Override
    public float[] c() {
        // Returns null, whereas FaceContourFilter returns an empty array, so callers of c() need a
        // null check.
        return null;
    }
}
