/*
 * Shows the user's gold balance above a two-tab pager of gift lists, and links to the
 * gold-conversion screen. initViewsAndEvents binds the views and installs GiftAdapter in the
 * ViewPager. It then attaches the TabLayout to the pager, sets the title and calls loadData, which
 * fetches /api/user/gold and writes the gold string into balance. onRestart repeats that fetch, so
 * the balance is current again after coming back from WalletGiftSwitchBalance. The response is
 * parsed with WalletGiftSwitchBalance.GoldBean, so both screens depend on the same response shape.
 */
package com.zalmedor.yangyu.app.activity.wallet;

import android.content.Intent;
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
import com.zalmedor.yangyu.app.fragment.GiftFragment;
import com.zalmedor.yangyu.app.http.HttpX;
import com.zalmedor.yangyu.app.http.SimpleCommonCallback;
import com.zalmedor.yangyu.app.view.TabLayout;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class WalletGiftActivity extends BaseActivity {
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.indicator)
    TabLayout indicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.title_tv)
    TextView titleTv;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected TransitionMode getCustomPendingTransitionType() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_gift;
    }

    @Override
    protected boolean isCustomPendingTransition() {
        return false;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        // Binding must come first, because every following line uses the bound fields and would
        // hit null views without it.
        ButterKnife.bind(this);
        GiftAdapter adapter = new GiftAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // The limit equals the page count, so both GiftFragments stay alive when switching tabs
        // instead of being destroyed and rebuilt.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        // Called after setAdapter so the indicator can read the tab titles that
        // GiftAdapter.getPageTitle supplies.
        indicator.setupWithViewPager(viewPager);
        titleTv.setText("我的礼物");
        loadData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart is not called on first creation, which is why initViewsAndEvents also loads.
        // Here it covers the return from a stopped state, such as coming back after a conversion.
        loadData();
    }

    @OnClick(R.id.go_switch)
    public void onViewClicked() {
        startActivity(new Intent(this,WalletGiftSwitchBalance.class));
    }

    private void loadData() {
        HttpX.get("/api/user/gold")
                .execute(new SimpleCommonCallback<WalletGiftSwitchBalance.GoldBean>(this) {
                    @Override
                    public void onSuccess(WalletGiftSwitchBalance.GoldBean goldBean, Call call, Response response) {
                        // Status 0 means success. Any other status shows the server's message in a
                        // toast and leaves the old balance text in place.
                        if (goldBean.getStatus() == 0) {
                            // gold arrives as a String and is shown unformatted. The conversion
                            // screen passes the same value through StringUtils.formatPrice.
                            balance.setText(goldBean.getData().getGold());
                        } else {
                            showToast(goldBean.getMessage());
                        }
                    }
                }.setShowProgress(true));
    }

    /**
     * Two fixed pages. titles and fragments are index-aligned and getCount reads titles, so both lists
     * must keep the same length.
     */
    class GiftAdapter extends FragmentPagerAdapter {
        private ArrayList<String> titles = new ArrayList<>();
        private ArrayList<Fragment> fragments = new ArrayList<>();

        /**
         * Both fragments are built once, here. Position 0 pairs with the first title and position
         * 1 with the second, because the lists are filled in the same order.
         */
        public GiftAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
            titles.add("收到的礼物");
            titles.add("送出的礼物");
            fragments.add(new GiftFragment().setPosition(0));
            fragments.add(new GiftFragment().setPosition(1));

        }


        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it has no attached fragment for the
            // position, and it always gets the same prebuilt instance.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return titles.size();
        }
    }

    @OnClick(R.id.back_ll)
    public void onViewBackClicked() {
        finish();
    }
}
