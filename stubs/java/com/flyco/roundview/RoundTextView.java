/* Stand-in for the FlycoRoundView library (not served): only what this app calls. */
package com.flyco.roundview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose plain colour background (android:background) is drawn with rounded corners.
 */
public class RoundTextView extends TextView {

    private static final float CORNER_DP = 4f;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Also reached from the XML background and from setBackgroundColor/Resource. */
    @Override
    public void setBackground(Drawable background) {
        if (background instanceof ColorDrawable) {
            GradientDrawable round = new GradientDrawable();
            round.setColor(((ColorDrawable) background).getColor());
            round.setCornerRadius(CORNER_DP * getResources().getDisplayMetrics().density);
            background = round;
        }
        super.setBackground(background);
    }
}
