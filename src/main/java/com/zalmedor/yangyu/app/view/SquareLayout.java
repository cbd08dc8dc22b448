/*
 * A RelativeLayout that is always as tall as it is wide, with the side taken from the width the
 * parent allows. Its children are laid out inside that square.
 */
package com.zalmedor.yangyu.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {

    public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec,
                             final int heightMeasureSpec) {
        // With a minimum of 0, getDefaultSize returns the spec size for EXACTLY and AT_MOST, and 0
        // for UNSPECIFIED. So under an unbounded width the side becomes 0.
        final int width = getDefaultSize(0, widthMeasureSpec);
        // Our own size comes only from the container's measure spec.
        setMeasuredDimension(width, getDefaultSize(0, heightMeasureSpec));
        final int childWidthSize = getMeasuredWidth();
        //高度和宽度一样
        final int squareMeasureSpec = MeasureSpec.makeMeasureSpec(
                childWidthSize, MeasureSpec.EXACTLY);
        // Passing the width as EXACTLY for both axes makes RelativeLayout measure its children in
        // that square and set its own size to it, replacing the dimension set above; a width of
        // 300px gives 300×300.
        super.onMeasure(squareMeasureSpec, squareMeasureSpec);
    }
}
