/*
 * Builds a horizontally scrolling row of text tabs from a ViewPager's adapter and keeps that row
 * in step with the pager. setViewPager registers a page-change listener and then rebuilds the
 * tabs. On each scroll callback the listener stores the page position and fraction in
 * currentPosition and currentOffset, scrolls the strip to that page's tab and triggers a redraw;
 * on each selection callback it recolors the tabs. onDraw places the underline from the two stored
 * fields alone, sliding it between neighbouring tabs, and subclasses change tab sizing by
 * overriding tabLayoutParams.
 */
package com.zalmedor.yangyu.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可横向滚动的标签栏: 每页一个标题(取自 adapter 的 getPageTitle), 点击切换页面, 当前页下面画指示条
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private static final int TEXT_COLOR = 0xFF333333;
    private static final int SELECTED_COLOR = 0xFFFF640C;

    private LinearLayout tabsContainer;
    private ViewPager pager;
    /**
     * Page index and swipe fraction from the latest scroll callback; these two values are all
     * onDraw uses to place the indicator.
     */
    private int currentPosition;
    private float currentOffset;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int indicatorHeight;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fill-viewport stretches the tab row to at least the strip's width, so the weights from
        // tabLayoutParams have spare width to share when there are few tabs.
        setFillViewport(true);
        // ViewGroups skip onDraw by default, and without this the indicator would never be
        // painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(SELECTED_COLOR);
        // At density 3.0 the bar is 6 px tall.
        indicatorHeight = dp(2);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentOffset = positionOffset;
                // The strip scrolls to the tab of position, the page on the left of the swipe,
                // rather than to an interpolated spot, so it moves in steps while the indicator
                // slides smoothly.
                scrollToTab(position);
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                updateTabStyles(position);
            }
        });
        // Rebuilding after the listener is registered means the tabs exist before the first
        // callback arrives; notifyDataSetChanged reads pager, so it can only run once setViewPager
        // has been called.
        notifyDataSetChanged();
    }

    /**
     * 按 adapter 重新生成标签
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // A missing adapter yields zero tabs, and onDraw then finds no child and draws nothing.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // Each click listener captures its own final index, so tab i always jumps to page i.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(dp(12), 0, dp(12), 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, tabLayoutParams());
        }
        currentPosition = pager.getCurrentItem();
        // The offset is reset so the indicator sits fully under the current tab until the next
        // scroll callback arrives.
        currentOffset = 0;
        updateTabStyles(currentPosition);
    }

    /**
     * 标签的宽度: 内容宽度, 标签少时平分多出的宽度
     */
    protected LinearLayout.LayoutParams tabLayoutParams() {
        // With WRAP_CONTENT and weight 1, each tab first takes its text width and then gets an
        // equal share of any leftover width; when the tabs together are wider than the strip there
        // is no leftover, and the strip scrolls instead.
        return new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f);
    }

    private void updateTabStyles(int selected) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            // An index outside the tab range highlights no tab.
            tab.setTextColor(i == selected ? SELECTED_COLOR : TEXT_COLOR);
            tab.setSelected(i == selected);
        }
    }

    private void scrollToTab(int position) {
        View tab = tabsContainer.getChildAt(position);
        // Centering example: a 100 px tab at left 300 in a 400 px wide strip gives scrollTo(150);
        // HorizontalScrollView clamps the value, so tabs near either end cannot be centered.
        if (tab != null) {
            // 让当前标签尽量居中
            scrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        // The last tab has no next tab, so a positive offset there leaves the bar where it is.
        View next = tabsContainer.getChildAt(currentPosition + 1);
        // Interpolation example: current tab spans 0..100, next tab spans 100..250, offset 0.5
        // gives left 50 and right 175, so the bar also stretches toward the next tab's width.
        if (next != null && currentOffset > 0) {
            // 滑动时指示条从当前标签移向下一个
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        int height = getHeight();
        // The bar fills the bottom indicatorHeight pixels of the strip.
        canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
    }

    private int dp(float value) {
        // dp(12) at density 2.75 is 33 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
