/*
 * A text view whose measured height is estimated by dividing the text's single-line pixel width by
 * the width available to it. The available width starts as the display width and can be replaced
 * with fixViewWidth before measuring.
 */
package com.zalmedor.yangyu.app.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class CustomTextView extends AppCompatTextView {

    private float mWidth = 0;


    public CustomTextView(Context context) {
        this(context, null, 0);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The context must be an Activity, since it is cast to one.
        WindowManager wm = ((Activity)context).getWindowManager();
        mWidth = wm.getDefaultDisplay().getWidth();
    }

    public void fixViewWidth(float width) {
        mWidth = width;
    }

    /**
     * 根据文本内容,计算文本所占的总高度
     *
     * @param mStr 文本内容
     * @return float 文本所占的总高度
     */
    private float getMaxLineHeight(String mStr) {
        float allHeight = 0.0f; // 文本所占的总高度

        // 获取文本的行数
        float parentPadding = ((LinearLayout) this.getParent()).getPaddingLeft() + ((LinearLayout) this.getParent()).getPaddingRight();
        float availableWidth = mWidth - parentPadding - getPaddingLeft() - getPaddingRight();
        // Example: 500 px of text in 200 px gives ceil(2.5) = 3 lines, each descent minus ascent
        // tall.
        int mLines = (int) Math.ceil(getPaint().measureText(mStr) / availableWidth);

        allHeight = mLines * (getPaint().getFontMetrics().descent - getPaint().getFontMetrics().ascent);
        return allHeight;
    }

    /**
     * 设置测量的大小
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getLayout() == null) {
            return;
        }
        String str = getText().toString();
        int lineNum = (int) Math.ceil(getMaxLineHeight(str));
        int mHeight = lineNum + getCompoundPaddingTop() + getCompoundPaddingBottom();
        // Keeps the width from super and replaces only the height.
        setMeasuredDimension(getMeasuredWidth(), mHeight);
    }
}
