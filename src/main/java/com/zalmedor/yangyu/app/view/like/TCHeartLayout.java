/*
 * Spawns floating hearts. Each addFavor call adds a new heart view at the bottom center, runs
 * scale, rise, drift and fade on it together, and removes that view when its animation ends.
 * Hearts are independent, so rapid calls run several at once, each with its own random color and
 * drift. HeartView rebuilds its outline whenever its size changes and fills that outline in
 * onDraw.
 */
package com.zalmedor.yangyu.app.view.like;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Random;

/**
 * 点赞飘心: addFavor() 在底部加一颗心, 向上飘并淡出, 结束后移除
 */
public class TCHeartLayout extends RelativeLayout {

    private static final int[] COLORS = {0xFFFF5A79, 0xFFFF9F1C, 0xFF2EC4B6, 0xFFB388FF, 0xFFFFD54F, 0xFF4FC3F7};
    private static final long DURATION = 2500;

    private final Random random = new Random();

    public TCHeartLayout(Context context) {
        super(context);
    }

    public TCHeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TCHeartLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addFavor() {
        final HeartView heart = new HeartView(getContext(), COLORS[random.nextInt(COLORS.length)]);
        // A 30 dp square, which is 90 px at density 3.0.
        int size = Math.round(30 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        addView(heart, params);

        // Rise example: in a 1200 px tall layout a 90 px heart rises 1110 px; before layout, when
        // the height is 0, it still rises max(-90, 360) = 360 px.
        float rise = Math.max(getHeight() - size, size * 4);
        // nextFloat lies in [0, 1), so the drift lies in [-1.5, 1.5) heart sizes, which is [-135,
        // 135) px for a 90 px heart.
        float drift = (random.nextFloat() - 0.5f) * size * 3;
        AnimatorSet set = new AnimatorSet();
        // Hearts grow from 40% to full size while they rise and fade to transparent.
        set.playTogether(
                ObjectAnimator.ofFloat(heart, View.SCALE_X, 0.4f, 1f),
                ObjectAnimator.ofFloat(heart, View.SCALE_Y, 0.4f, 1f),
                ObjectAnimator.ofFloat(heart, View.TRANSLATION_Y, 0f, -rise),
                ObjectAnimator.ofFloat(heart, View.TRANSLATION_X, 0f, drift),
                ObjectAnimator.ofFloat(heart, View.ALPHA, 1f, 0f));
        set.setDuration(DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // 不在动画回调里直接改子 View 列表
                post(new Runnable() {
                    @Override
                    public void run() {
                        removeView(heart);
                    }
                });
            }
        });
        set.start();
    }

    /**
     * 用 Path 画的一颗心
     */
    private static class HeartView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        HeartView(Context context, int color) {
            super(context);
            paint.setColor(color);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            // Resetting first matters, because otherwise each resize would append another outline
            // to the same path.
            path.reset();
            // Four cubic curves trace the left lobe down to the bottom point at (w/2, h) and the
            // right lobe back up to the notch at (w/2, 0.3h), all as fractions of the size, so the
            // heart scales with any view size.
            path.moveTo(w * 0.5f, h * 0.3f);
            path.cubicTo(w * 0.35f, 0, 0, h * 0.05f, 0, h * 0.35f);
            path.cubicTo(0, h * 0.6f, w * 0.3f, h * 0.75f, w * 0.5f, h);
            path.cubicTo(w * 0.7f, h * 0.75f, w, h * 0.6f, w, h * 0.35f);
            path.cubicTo(w, h * 0.05f, w * 0.65f, 0, w * 0.5f, h * 0.3f);
            path.close();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }
    }
}
