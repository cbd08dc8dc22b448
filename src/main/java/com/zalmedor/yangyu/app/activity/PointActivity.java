/*
 * Shows points pages as three swipeable tabs, each backed by a PointFragment created with position
 * 0, 1 or 2. initViewsAndEvents sets PointAdapter on the ViewPager, keeps every page alive
 * offscreen and then hands the pager to the tab strip. The adapter's titles and fragments are
 * fixed in its constructor, so the tab count is always three.
 */
package com.zalmedor.yangyu.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.nate.customlibrary.baseui.BaseActivity;
import com.nate.customlibrary.view.CircleImageView;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.fragment.PointFragment;
import com.zalmedor.yangyu.app.view.PagerSlidingTabStrip;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;

public class PointActivity extends BaseActivity {

    @ViewInject(R.id.indicator)
    private PagerSlidingTabStrip indicator;
    @ViewInject(R.id.viewPager)
    private ViewPager viewPager;
    @ViewInject(R.id.point)
    private TextView point;
    @ViewInject(R.id.circle)
    private CircleImageView circle;
    private PointAdapter mPointAdapter;

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_point;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        mPointAdapter = new PointAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mPointAdapter);
        // With the limit equal to the page count, all three fragments stay alive, so switching
        // tabs does not tear down the neighbouring pages.
        viewPager.setOffscreenPageLimit(mPointAdapter.getCount());
        // This comes after setAdapter, so the pager already has its three pages when the strip is
        // attached.
        indicator.setViewPager(viewPager);
    }

    @Override
    protected boolean isCustomPendingTransition() {
        return false;
    }

    @Override
    protected TransitionMode getCustomPendingTransitionType() {
        return null;
    }
    /**
     * The constructor fills titles and lists in the same order, so index i pairs a tab label with
     * its fragment. getCount uses titles.size(), so adding a title without a matching fragment
     * would make getItem go out of range.
     */
    class PointAdapter extends FragmentPagerAdapter {
        private ArrayList<String> titles = new ArrayList<>();
        private ArrayList<Fragment> lists = new ArrayList<>();

        public PointAdapter(FragmentManager fm) {
            super(fm);
            titles.add("全部");
            titles.add("积分收入");
            titles.add("积分使用");
            lists.add(new PointFragment().setPosition(0));
            lists.add(new PointFragment().setPosition(1));
            lists.add(new PointFragment().setPosition(2));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return lists.get(position);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

    }
}
