/*
 * Prepares a GL shader program fetched from the native loader under index 4 and records where its
 * contour uniforms live. a() requests the program, then runs b() for the uniform lookups, stores
 * the combined result in g and calls a_() before returning it. On a size change, a(int, int)
 * pushes f divided by e into the aspectRatio uniform through setAspectRatio.
 */
package com.tencent.beauty.gl;

import android.opengl.GLES20;

import com.tencent.liteav.basic.opengl.aat;
import com.tencent.liteav.beauty.VPNativeLoad;
import com.tencent.liteav.beauty.b.ant;

public class FaceContourFilter extends aat implements ant {
    static final String TAG = "abt";

    float chinStrength = 0.3f;
    float cheekStrength = 0.45f;

    float leftOffset = 0;
    float rightOffset = 0;
    float[] leftContourBuffer = new float[10];
    float[] rightContourBuffer = new float[10];

    int arraySizeHandle;
    int radiusHandle;
    int leftContourPointsHandle;
    int rightContourPointsHandle;
    int aspectRatioHandle;
    int scaleRatioHandle;
    int leftRatioHandle;
    int rightRatioHandle;

    public FaceContourFilter() {
        o = true;
    }

    @Override
    public float[] c() {
        // A new zero-length array is returned on each call, so callers get a non-null result that
        // holds no points.
        return new float[0];
    }

    @Override
    public void a(int width, int height) {
        super.a(width, height);
        // The cast forces floating-point division whatever the types of f and e, so 720 and 1280
        // give 0.5625 rather than a truncated 0.
        setAspectRatio((float) f / e);
    }

    public void setAspectRatio(float aspectRatio) {
        a(aspectRatioHandle, aspectRatio);
    }

    @Override
    public boolean a() {
        VPNativeLoad.a();
        a = VPNativeLoad.nativeLoadGLProgram(4);
        // Because of the short-circuit, b() runs only when a nonzero program id came back, so
        // uniform lookups never target program 0.
        if (a != 0 && b()) {
            g = true;
        } else {
            g = false;
        }
        // a_() runs on both the success and the failure path, before g is returned.
        a_();
        return g;
    }

    @Override
    public boolean b() {
        boolean baseReady = super.b();
        // The program is bound here and stays current after b() returns.
        GLES20.glUseProgram(a);
        // If the linked program has no uniform with this name, -1 is stored as is.
        arraySizeHandle = GLES20.glGetUniformLocation(a, "arraySize");
        radiusHandle = GLES20.glGetUniformLocation(a, "radius");
        scaleRatioHandle = GLES20.glGetUniformLocation(a, "scaleRatio");
        leftContourPointsHandle = GLES20.glGetUniformLocation(a, "leftContourPoints");
        rightContourPointsHandle = GLES20.glGetUniformLocation(a, "rightContourPoints");
        aspectRatioHandle = GLES20.glGetUniformLocation(a, "aspectRatio");
        leftRatioHandle = GLES20.glGetUniformLocation(a, "leftRatio");
        rightRatioHandle = GLES20.glGetUniformLocation(a, "rightRatio");
        // super.b() runs first and its result is kept, so success needs both the base setup and a
        // GL error flag of GL_NO_ERROR at this point.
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
}
