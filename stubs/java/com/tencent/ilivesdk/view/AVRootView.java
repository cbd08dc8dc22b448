/* Stand-in for the Tencent iLive SDK (not served): only what this app calls. */
package com.tencent.ilivesdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Root of the video regions: region 0 fills the view, regions 1..9 are small ones stacked along
 * one edge. No video is rendered.
 */
public class AVRootView extends FrameLayout {
    public static final int MAX_VIEW = 10;

    public static final int LAYOUT_GRAVITY_LEFT = 0;
    public static final int LAYOUT_GRAVITY_TOP = 1;
    public static final int LAYOUT_GRAVITY_RIGHT = 2;
    public static final int LAYOUT_GRAVITY_BOTTOM = 3;

    public interface onSubViewCreatedListener {
        void onSubViewCreated();
    }

    private final AVVideoView[] views = new AVVideoView[MAX_VIEW];
    private int gravity = LAYOUT_GRAVITY_RIGHT;
    private int subMarginX;
    private int subMarginY;
    private int subPadding;
    private int subWidth = 160;
    private int subHeight = 240;

    public AVRootView(Context context) {
        this(context, null);
    }

    public AVRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < MAX_VIEW; i++) {
            views[i] = new AVVideoView(context);
            views[i].setVisibility(i == 0 ? View.INVISIBLE : View.GONE);
            addView(views[i]);
        }
        layoutSubViews();
    }

    public AVVideoView getViewByIndex(int index) {
        return index >= 0 && index < MAX_VIEW ? views[index] : null;
    }

    /** The first small region (1..9) that shows no one's stream, or -1. */
    public int findValidViewIndex() {
        for (int i = 1; i < MAX_VIEW; i++) {
            if (views[i].getIdentifier() == null) {
                return i;
            }
        }
        return -1;
    }

    /** Frees every region: no region shows a stream and the small ones are hidden. */
    public void clearUserView() {
        for (int i = 0; i < MAX_VIEW; i++) {
            views[i].setIdentifier(null);
            if (i > 0) {
                views[i].setVisibility(View.GONE);
            }
        }
    }

    /** Exchanges what two regions show (the stream and whether it is shown). */
    public boolean swapVideoView(int src, int dst) {
        AVVideoView a = getViewByIndex(src);
        AVVideoView b = getViewByIndex(dst);
        if (a == null || b == null) {
            return false;
        }
        String id = a.getIdentifier();
        a.setIdentifier(b.getIdentifier());
        b.setIdentifier(id);
        int visibility = a.getVisibility();
        a.setVisibility(b.getVisibility());
        b.setVisibility(visibility);
        return true;
    }

    /** The listener hears once the regions exist in a window. */
    public void setSubCreatedListener(final onSubViewCreatedListener listener) {
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onSubViewCreated();
                }
            });
        }
    }

    /** The local stream always has the full-size first region here. */
    public void setLocalFullScreen(boolean localFullScreen) {
    }

    /** One of the LAYOUT_GRAVITY_ values: the edge the small regions are stacked along. */
    public void setGravity(int gravity) {
        this.gravity = gravity;
        layoutSubViews();
    }

    public void setSubMarginX(int subMarginX) {
        this.subMarginX = subMarginX;
        layoutSubViews();
    }

    public void setSubMarginY(int subMarginY) {
        this.subMarginY = subMarginY;
        layoutSubViews();
    }

    public void setSubPadding(int subPadding) {
        this.subPadding = subPadding;
        layoutSubViews();
    }

    public void setSubWidth(int subWidth) {
        this.subWidth = subWidth;
        layoutSubViews();
    }

    public void setSubHeight(int subHeight) {
        this.subHeight = subHeight;
        layoutSubViews();
    }

    private void layoutSubViews() {
        views[0].setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        for (int i = 1; i < MAX_VIEW; i++) {
            LayoutParams lp = new LayoutParams(subWidth, subHeight);
            int n = i - 1;
            switch (gravity) {
                case LAYOUT_GRAVITY_LEFT:
                    lp.gravity = Gravity.LEFT | Gravity.TOP;
                    lp.leftMargin = subMarginX;
                    lp.topMargin = subMarginY + n * (subHeight + subPadding);
                    break;
                case LAYOUT_GRAVITY_TOP:
                    lp.gravity = Gravity.LEFT | Gravity.TOP;
                    lp.leftMargin = subMarginX + n * (subWidth + subPadding);
                    lp.topMargin = subMarginY;
                    break;
                case LAYOUT_GRAVITY_BOTTOM:
                    lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
                    lp.leftMargin = subMarginX + n * (subWidth + subPadding);
                    lp.bottomMargin = subMarginY;
                    break;
                default:
                    lp.gravity = Gravity.RIGHT | Gravity.TOP;
                    lp.rightMargin = subMarginX;
                    lp.topMargin = subMarginY + n * (subHeight + subPadding);
                    break;
            }
            views[i].setLayoutParams(lp);
        }
    }
}
