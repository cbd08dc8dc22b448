/*
 * Bitmap and text helpers for the UI: cropping an image into a centred circle of any diameter, and
 * shortening text with an ellipsis.
 */
package com.zalmedor.yangyu.app.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * 界面工具: 圆形头像, 限长文字
 */
public class UIUtils {

    /**
     * 把图片居中裁成圆形
     *
     * @param size 圆的直径(像素), 0 表示取图片较短的一边
     */
    public static Bitmap createCircleImage(Bitmap source, int size) {
        int side = Math.min(source.getWidth(), source.getHeight());
        if (size <= 0) {
            size = side;
        }
        Bitmap target = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Scales the shorter side to the diameter, then centres the result. For 400×200 with size
        // 100, the scale is 0.5, giving 200×100 shifted by -50 on x and 0 on y.
        float scale = (float) size / side;
        matrix.setScale(scale, scale);
        matrix.postTranslate((size - source.getWidth() * scale) / 2f, (size - source.getHeight() * scale) / 2f);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        new Canvas(target).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return target;
    }

    /**
     * 超过 maxLen 个字时截断并加 "..."
     */
    public static String getLimitString(String text, int maxLen) {
        // Null and short text come back as they are, and "abcdefg" with maxLen 5 becomes
        // "abcde...". maxLen must be at least 0 for substring to succeed.
        if (text == null || text.length() <= maxLen) {
            return text;
        }
        return text.substring(0, maxLen) + "...";
    }
}
