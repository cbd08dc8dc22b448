/*
 * Shows the user's earnings in two swipeable tabs, one for live-stream earnings and one for
 * distribution earnings, each backed by its own fragment. Setup builds EarningsAdapter, attaches
 * it to the ViewPager, keeps every page alive offscreen and links the custom TabLayout to the
 * pager. Back finishes the screen.
 */
package com.zalmedor.yangyu.app.activity.wallet;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nate.customlibrary.baseui.BaseActivity;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.fragment.ErasingsFragment;
import com.zalmedor.yangyu.app.fragment.GiftFragment;
import com.zalmedor.yangyu.app.view.TabLayout;

import java.util.ArrayList;

public class WalletEarningsActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.indicator)
    TabLayout indicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;



    @Override
    protected boolean isCustomPendingTransition() {
        return false;
    }

    @Override
    protected TransitionMode getCustomPendingTransitionType() {
        return null;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_earings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.back_ll)
    public void onViewBackClicked() {
        finish();
    }

    @Override
    protected void initViewsAndEvents() {
        ButterKnife.bind(this);
        // The activity's support fragment manager is passed in, so the pager's fragments are added
        // to this activity.
        EarningsAdapter adapter = new EarningsAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // The limit equals the page count, 2, so showing one tab never destroys the other tab's
        // fragment.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        // This runs after setAdapter, so the pager already has its adapter and page titles when
        // the indicator is linked.
        indicator.setupWithViewPager(viewPager);
        titleTv.setText("我的收益");
    }

    /**
     * titles and fragments are matched by index and getCount uses titles. Both lists must grow
     * together, or getItem reads past the end of fragments.
     */
    class EarningsAdapter extends FragmentPagerAdapter {
        private ArrayList<String> titles = new ArrayList<>();
        private ArrayList<Fragment> fragments = new ArrayList<>();

        public EarningsAdapter(FragmentManager fm) {
            super(fm);
            titles.add("直播收益");
            titles.add("分销收益");
            // Each fragment gets the same index as its title: 0 for the first tab and 1 for the
            // second.
            fragments.add(new GiftFragment().setPosition(0));
            fragments.add(new ErasingsFragment().setPosition(1));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return titles.size();
        }
    }
}
