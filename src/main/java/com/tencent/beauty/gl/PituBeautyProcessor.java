/*
 * Applies face beauty and stickers to each video frame through PTBeauty and PTSticker, behind the
 * ant interface. a() binds PTModule to the current EGL context, creates the beautifier and
 * generates two output textures. b(int) detects faces on a downscaled frame, keeps the first
 * face's points, and chains the stages: the sticker writes to its texture, which then feeds the
 * beauty pass. c() turns the stored points into normalized coordinates. Level setters scale by
 * levelScale and forward to the beautifier, and d() releases everything.
 */
package com.tencent.beauty.gl;

import android.graphics.PointF;
import android.opengl.EGL14;
import android.opengl.GLES20;
import android.os.Build;

import com.tencent.liteav.beauty.b.ant;
import com.tencent.ttpic.PTBeauty;
import com.tencent.ttpic.PTFaceAttr;
import com.tencent.ttpic.PTFaceDetector;
import com.tencent.ttpic.PTModule;
import com.tencent.ttpic.PTSticker;
import com.tencent.ttpic.config.BeautyRealConfig;

import java.util.List;

public class PituBeautyProcessor implements ant {
    final public static int[] FEATURE_ORDER = {2, 4, 5, 6, 8};
    final public static int[] FEATURE_CODES = {16, 14, 13, 12, 10};
    public static String LIBRARY_TAG = "GPUPitu";
    /**
     * One sixth is computed in float and widened to double. It is the lower bound for detectScale
     * in b(int).
     */
    private static double MIN_DETECT_SCALE = 1.0f / 6.0f;

    private PTSticker sticker = null;
    private PTBeauty beautifier = null;
    /**
     * -1 means no texture. d() deletes only ids above 0.
     */
    private int stickerTextureId = -1;
    private int beautyTextureId = -1;
    private int frameWidth = 0;
    private int frameHeight = 0;
    private double detectScale = MIN_DETECT_SCALE;
    private float[] contourPoints = null;
    private List<PointF> facePoints = null;
    private String stickerPath;

    /**
     * Each incoming level is multiplied by this before it is stored and forwarded. For example,
     * level 4 becomes 60.
     */
    private int levelScale = 15;
    private int     smoothLevel = 0;
    private int     faceVLevel = 0;
    private int     faceThinLevel = 0;
    private int     faceShortenLevel = 0;
    private int     chinLevel = 0;
    private int     eyeLevel = 0;
    private int     noseLevel = 0;
    private int     whitenLevel = 0;
    private int     ruddyLevel = 0;
    private int     sharpenLevel = 0;
    private int filterLevel = 0;

    @Override
    public boolean a() {
        // EGL14 exists only from API 17, so PTModule is reset and bound to the caller's current
        // EGL context only on those versions. The call must run on the thread that owns the GL
        // context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            PTModule.getInstance().destroy();
            PTModule.getInstance().init(EGL14.eglGetCurrentContext());
        }

        // The PTBeauty instance is reused across repeated a() calls, but init() runs every time.
        if (beautifier == null) {
            beautifier = new PTBeauty();
        }
        beautifier.init();

        int[] texOuts = new int[2];
        // One call yields both names: index 0 becomes the beauty output and index 1 the sticker
        // output.
        GLES20.glGenTextures(texOuts.length, texOuts, 0);
        beautyTextureId = texOuts[0];
        stickerTextureId = texOuts[1];

        return false;
    }

    @Override
    public void d() {
        // beauty, 美颜模块
        if (beautifier != null) {
            beautifier.destroy();
            beautifier = null;
        }

        // sticker, 贴纸模块
        if (sticker != null) {
            sticker.destroy();
            sticker = null;
        }

        // GL never generates texture name 0, so the test > 0 separates real ids from the -1
        // marker.
        if (beautyTextureId > 0) {
            GLES20.glDeleteTextures(1, new int[]{beautyTextureId}, 0);
            beautyTextureId = -1;
        }

        if (stickerTextureId > 0) {
            GLES20.glDeleteTextures(1, new int[]{stickerTextureId}, 0);
            stickerTextureId = -1;
        }

        PTModule.getInstance().destroy();
    }

    @Override
    public float[] c() {
        // Points are divided by the frame size times detectScale. For a 720x1280 frame,
        // detectScale is about 0.194, which gives 140x248 after truncation.
        int width = (int) (frameWidth * detectScale);
        int height = (int) (frameHeight * detectScale);

        // facePoints stays null until b(int) finds a face. In that case the method returns null.
        if (facePoints != null) {
            if (contourPoints == null) {
                // The array is allocated once and reused, holding 89 points times x and y. Each
                // call overwrites the array that earlier callers received.
                contourPoints = new float[178];
            }
            // At least 89 points are needed. A shorter list makes get throw.
            for (int i = 0; i < 89; i++) {
                contourPoints[2 * i] = facePoints.get(i).x / width;
                contourPoints[2 * i + 1] = facePoints.get(i).y / height;
            }

            return contourPoints;
        }

        return null;
    }

    @Override
    public void a(int width, int height) {
        if (frameWidth == width && frameHeight == height) {
            return;
        }
        // Only the size is stored here. b(int) recomputes detectScale from it on every frame.
        frameWidth = width;
        frameHeight = height;
    }

    @Override
    public void a(String filePath) {
        // The previous sticker is destroyed before it is replaced. Only a non-empty path lets
        // b(int) use the new one.
        if (sticker != null) {
            sticker.destroy();
        }
        stickerPath = filePath;
        sticker = new PTSticker(filePath);
        sticker.init();
    }

    @Override
    public int b(int inputTextureId) {
        // The scale is 140 over the shorter side, floored at 1/6. For 720x1280, 140/720 ≈ 0.194 is
        // used. For 1080x1920, 140/1080 ≈ 0.130 falls below the floor, so 1/6 applies.
        detectScale = Math.max(140.0 / Math.min(frameWidth, frameHeight), MIN_DETECT_SCALE);
        PTFaceAttr faceAttr = PTFaceDetector.getInstance()
                .detectVideoTexture(inputTextureId, frameWidth, frameHeight, (float)detectScale, sticker != null && sticker.needDetectGesture());

        List<List<PointF>> faces = faceAttr.getAllFacePoints();
        // Only the first detected face is kept, for c().
        facePoints = faces.size() > 0 ? faces.get(0) : null;

        // add sticker
        if (sticker != null && stickerPath != null && !stickerPath.isEmpty()) {
            // The sticker result is written to stickerTextureId, which becomes the input of the
            // beauty stage.
            sticker.processTexture(inputTextureId, frameWidth, frameHeight, faceAttr, stickerTextureId, false);
            inputTextureId = stickerTextureId;
        }

        // Beauty runs only if some level is positive. Otherwise the frame passes through
        // unchanged.
        if (beautifier != null && (smoothLevel > 0 || faceVLevel > 0 || faceThinLevel > 0 || faceShortenLevel > 0 || chinLevel > 0 ||
                eyeLevel > 0 || noseLevel > 0 || whitenLevel > 0 || ruddyLevel > 0 || sharpenLevel > 0 || filterLevel > 0)) {
            beautifier.processTexture(inputTextureId, frameWidth, frameHeight, faceAttr, beautyTextureId);
            inputTextureId = beautyTextureId;
        }

        // Returns the texture the last stage wrote to, or the original input if no stage ran.
        return inputTextureId;
    }

    public void applyBeautyParam(BeautyRealConfig.TYPE key, int value) {
        // Before a() creates the beautifier the value is not forwarded, though callers still store
        // the scaled level that b(int) checks.
        if (beautifier != null) {
            beautifier.setBeautyParam(key, value);
        }
    }

    @Override
    public void d(int level) {
        // For example, level 3 is stored and sent as 45.
        faceVLevel = levelScale * level;
        applyBeautyParam(BeautyRealConfig.TYPE.FACE_V, faceVLevel);
    }

    @Override
    public void c(int level) {
        faceThinLevel = levelScale * level;
        applyBeautyParam(BeautyRealConfig.TYPE.FACE_THIN, faceThinLevel);
    }

    @Override
    public void e(int level) {
        faceShortenLevel = levelScale * level;
        applyBeautyParam(BeautyRealConfig.TYPE.FACE_SHORTEN, faceShortenLevel);
    }

    @Override
    public void f(int level) {
        chinLevel = levelScale * level;
        applyBeautyParam(BeautyRealConfig.TYPE.CHIN, chinLevel);
    }

    @Override
    public void a_(int level) {
        eyeLevel = levelScale * level;
        applyBeautyParam(BeautyRealConfig.TYPE.EYE, eyeLevel);
    }

    @Override
    public void g(int level) {
        noseLevel = levelScale * level;
        applyBeautyParam(BeautyRealConfig.TYPE.NOSE, noseLevel);
    }
}
