/* Stand-in for the Tencent iLive SDK (not served): only what this app calls. */
package com.tencent.ilivesdk.view;

import android.content.Context;
import android.graphics.Color;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * One video region of an {@link AVRootView}. No video is rendered: it is a black view that
 * remembers whose stream it would show and hands touches to its gesture listener.
 */
public class AVVideoView extends View {
    private String identifier;
    private GestureDetector gestureDetector;

    public AVVideoView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    /** No video is rendered, so there is nothing to rotate. */
    public void setRotate(boolean rotate) {
    }

    public void setGestureListener(GestureDetector.SimpleOnGestureListener listener) {
        gestureDetector = listener == null ? null : new GestureDetector(getContext(), listener);
        setClickable(listener != null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector != null && gestureDetector.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
