/*
 * Equal-width variant of the tab strip: it changes only how tabs are sized and adds
 * setupWithViewPager as another name for setViewPager.
 */
package com.zalmedor.yangyu.app.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 固定标签栏: 各页标题平分宽度, 与 ViewPager 联动 (收益、礼物页面用)
 */
public class TabLayout extends PagerSlidingTabStrip {

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        setViewPager(viewPager);
    }

    @Override
    protected LinearLayout.LayoutParams tabLayoutParams() {
        // A zero base width with weight 1 gives every tab the same share of the row, whatever the
        // length of its title.
        return new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
    }
}
