/* Stand-in for the MTSortButton library (not served): only what this app calls. */
package fj.mtsortbutton.lib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import fj.mtsortbutton.lib.Interface.IDynamicSore;

/**
 * Pages of buttons: init(list) cuts the list into pages of pageSize items, inflates the page
 * layout given to setGridView(int) for each one (it holds a GridView with id "gridView") and lets
 * the IDynamicSore fill it. The pages sit in a ViewPager as tall as its tallest page, with dots
 * below when there is more than one. Subclasses may change pageSize and numColumns.
 */
public class DynamicSoreView extends LinearLayout {

    protected int pageSize = 10;
    protected int numColumns = 5;
    protected int pageLayoutRes;
    protected IDynamicSore iDynamicSore;

    protected final ViewPager viewPager;
    protected final LinearLayout dots;
    protected final List<View> pages = new ArrayList<>();

    public DynamicSoreView(Context context) {
        this(context, null);
    }

    public DynamicSoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        viewPager = new WrapHeightViewPager(context);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        dots = new LinearLayout(context);
        dots.setGravity(Gravity.CENTER);
        addView(dots, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setiDynamicSore(IDynamicSore iDynamicSore) {
        this.iDynamicSore = iDynamicSore;
    }

    /** The layout of one page; it holds a GridView with id "gridView". */
    public void setGridView(int pageLayoutRes) {
        this.pageLayoutRes = pageLayoutRes;
    }

    public void setNumColumns(GridView gridView) {
        gridView.setNumColumns(numColumns);
    }

    /** Rebuilds the pages from the list and shows the first one. */
    public void init(List list) {
        pages.clear();
        int gridId = getResources().getIdentifier("gridView", "id", getContext().getPackageName());
        for (int start = 0, page = 0; start < list.size(); start += pageSize, page++) {
            View view = LayoutInflater.from(getContext()).inflate(pageLayoutRes, viewPager, false);
            View grid = gridId == 0 ? null : view.findViewById(gridId);
            if (grid instanceof GridView) {
                setNumColumns((GridView) grid);
            }
            List slice = new ArrayList(list.subList(start, Math.min(start + pageSize, list.size())));
            if (iDynamicSore != null) {
                iDynamicSore.setGridView(view, page, slice);
            }
            pages.add(view);
        }
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
        buildDots();
        viewPager.requestLayout();
    }

    private void buildDots() {
        dots.removeAllViews();
        if (pages.size() < 2) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (6 * density);
        int margin = (int) (3 * density);
        for (int i = 0; i < pages.size(); i++) {
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(margin, margin * 2, margin, margin * 2);
            dots.addView(new View(getContext()), lp);
        }
        selectDot(viewPager.getCurrentItem());
    }

    private void selectDot(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(i == position ? Color.DKGRAY : Color.LTGRAY);
            dots.getChildAt(i).setBackground(drawable);
        }
    }

    /** A ViewPager normally ignores wrap_content; this one takes the height of its tallest page. */
    private static class WrapHeightViewPager extends ViewPager {
        WrapHeightViewPager(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                // The first pass lets the pager add its pages.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
                int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY);
                // AT_MOST with room to spare: a GridView then measures all its rows.
                int childHeightSpec = MeasureSpec.makeMeasureSpec((1 << 30) - 1, MeasureSpec.AT_MOST);
                int height = 0;
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.measure(childWidthSpec, childHeightSpec);
                    height = Math.max(height, child.getMeasuredHeight());
                }
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
