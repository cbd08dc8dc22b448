/*
 * A text view that paints its glyphs with a vertical two-colour gradient spanning its own height.
 */
package com.zalmedor.yangyu.app.view;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 渐变文字
 */
public class GradientTextView extends AppCompatTextView {
    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The shader is rebuilt when the bounds change, so the gradient runs from the top edge to
        // the current bottom; CLAMP holds the end colours beyond that range.
        if (changed) {
            // 设置颜色渐变
            getPaint().setShader(new LinearGradient(0, 0, 0, getHeight(), 0xFFFFD744, 0xFFFF640C, Shader.TileMode.CLAMP));
        }
    }
}
