/*
 * Shows one gift banner (sender, gift name, picture and count) and runs its show and hide cycle.
 * showGift sets the showing flag, fills the views, slides the banner in and schedules
 * hideRunnable. hideRunnable fades the banner out, clears the flag and calls the finish listener.
 * A scheduler reads the flag through isShowing to tell whether this slot is free.
 */
package com.zalmedor.yangyu.app.view.gift;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * 显示一个礼物: 送礼人、礼物名、图片和数量, 从左侧滑入, 几秒后淡出隐藏
 */
public class GiftFrameLayout extends FrameLayout {

    /**
     * Counted from the call to showGift, so the slide-in happens within this time and the fade
     * starts 3000 ms after the call.
     */
    private static final long SHOW_MILLIS = 3000;
    private static final long ANIM_MILLIS = 300;

    public interface OnGiftFinishListener {
        void onFinish(GiftFrameLayout layout);
    }

    private TextView nameTv;
    private TextView giftTv;
    private ImageView giftIv;
    private TextView countTv;
    /**
     * True from showGift until the fade-out has ended.
     */
    private boolean showing;
    private OnGiftFinishListener listener;

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            animate().alpha(0f).setDuration(ANIM_MILLIS).withEndAction(new Runnable() {
                @Override
                public void run() {
                    // The flag is cleared before the listener runs, so a listener that calls
                    // showGift from onFinish finds the slot free, and the new gift sets the flag
                    // again.
                    setVisibility(INVISIBLE);
                    showing = false;
                    if (listener != null) {
                        listener.onFinish(GiftFrameLayout.this);
                    }
                }
            });
        }
    };

    public GiftFrameLayout(Context context) {
        this(context, null);
    }

    public GiftFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        // Starts hidden; INVISIBLE keeps the banner's layout space, so surrounding views do not
        // shift when a gift appears.
        setVisibility(INVISIBLE);
    }

    private void initViews(Context context) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setPadding(dp(10), dp(4), dp(10), dp(4));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0x66000000);
        bg.setCornerRadius(dp(22));
        content.setBackground(bg);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        nameTv = new TextView(context);
        nameTv.setTextColor(0xFFFFD54F);
        // Text sizes given without a unit are in sp.
        nameTv.setTextSize(13);
        nameTv.setSingleLine();
        giftTv = new TextView(context);
        giftTv.setTextColor(0xFFFFFFFF);
        giftTv.setTextSize(12);
        giftTv.setSingleLine();
        texts.addView(nameTv);
        texts.addView(giftTv);
        content.addView(texts);

        giftIv = new ImageView(context);
        giftIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(dp(40), dp(40));
        ivParams.leftMargin = dp(8);
        // A 40 dp square icon placed 8 dp after the text column.
        content.addView(giftIv, ivParams);

        countTv = new TextView(context);
        countTv.setTextColor(0xFFFF640C);
        countTv.setTextSize(22);
        LinearLayout.LayoutParams countParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        countParams.leftMargin = dp(6);
        content.addView(countTv, countParams);

        // The content wraps its size and is pinned to the start edge, centered vertically.
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.START | Gravity.CENTER_VERTICAL));
    }

    public void setOnGiftFinishListener(OnGiftFinishListener listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * 显示礼物, 滑入后停留 SHOW_MILLIS 再淡出
     */
    public void showGift(GiftModel gift) {
        showing = true;
        // An empty or null sender name falls back to a fixed label.
        nameTv.setText(TextUtils.isEmpty(gift.getSendUserName()) ? "观众" : gift.getSendUserName());
        giftTv.setText("送了" + gift.getGiftName());
        countTv.setText("x" + gift.getGiftCuont());
        if (TextUtils.isEmpty(gift.getGiftPic())) {
            // Clearing the image keeps the previous gift's picture from showing beside a gift that
            // has none.
            giftIv.setImageDrawable(null);
        } else {
            Glide.with(getContext()).load(gift.getGiftPic()).into(giftIv);
        }
        // Cancelling the pending hide and any running animation first means that calling showGift
        // on a visible banner restarts its full timer instead of letting an older fade cut the new
        // gift short.
        removeCallbacks(hideRunnable);
        animate().cancel();
        // Resetting alpha undoes a fade that was stopped part way.
        setAlpha(1f);
        // On a 1080 px wide screen the banner starts 540 px left of its place and slides to 0 over
        // 300 ms.
        setTranslationX(-getResources().getDisplayMetrics().widthPixels / 2f);
        setVisibility(VISIBLE);
        animate().translationX(0f).setDuration(ANIM_MILLIS);
        postDelayed(hideRunnable, SHOW_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the queued hide so it cannot run after the view has left the window.
        removeCallbacks(hideRunnable);
        super.onDetachedFromWindow();
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
