/*
 * Hosts the three main pages in a ViewPager under a strip of three tab labels that always mirrors
 * the selected page. Tab taps and EventBus events move the pager. Swipes report back through the
 * page listener. When a cached login exists at start, and again on each LoginSuccessEvent,
 * chatLogin fetches credentials from two endpoints and signs into Tencent IM through LoginHelper
 * and into Rong. LogoutEvent signs out of both, clears the cached user and rebuilds the third
 * page. Rong unread-count changes are re-posted as RongUnReadEvent.
 */
package com.zalmedor.yangyu.app.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nate.customlibrary.baseui.BaseActivity;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.activity.login.LoginActivity;
import com.zalmedor.yangyu.app.bean.LoginUserBean;
import com.zalmedor.yangyu.app.config.AppConfig;
import com.zalmedor.yangyu.app.event.GoLiveEvent;
import com.zalmedor.yangyu.app.event.GoProductEvent;
import com.zalmedor.yangyu.app.event.LoginSuccessEvent;
import com.zalmedor.yangyu.app.event.LogoutEvent;
import com.zalmedor.yangyu.app.event.RongUnReadEvent;
import com.zalmedor.yangyu.app.event.TxsSuccessEvent;
import com.zalmedor.yangyu.app.fragment.HomeFragment;
import com.zalmedor.yangyu.app.fragment.LiveHomeFragment;
import com.zalmedor.yangyu.app.fragment.MyFragment;
import com.zalmedor.yangyu.app.http.HttpX;
import com.zalmedor.yangyu.app.http.SimpleCommonCallback;
import com.zalmedor.yangyu.app.presenters.LoginHelper;
import com.zalmedor.yangyu.app.view.TxsDialog;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import de.greenrobot.event.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import okhttp3.Call;
import okhttp3.Response;

/**
 * 主界面: 首页 / 直播 / 我的 三个标签
 */
public class HomeActivity extends BaseActivity {

    @ViewInject(R.id.home_pager)
    ViewPager home_pager;
    @ViewInject(R.id.tab_home)
    TextView tab_home;
    @ViewInject(R.id.tab_live)
    TextView tab_live;
    @ViewInject(R.id.tab_my)
    TextView tab_my;

    /**
     * Built once with the activity and handed out by the adapter as the same instances. The index
     * order (0 home, 1 live, 2 my) must match the label order in selectTab and the cases in
     * onTabClick, and rebuildMyTab depends on index 2 being MyFragment.
     */
    private final Fragment[] fragments = {new HomeFragment(), new LiveHomeFragment(), new MyFragment()};

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        // The limit equals the page count (3), so no page is torn down when the user moves away
        // from it.
        home_pager.setOffscreenPageLimit(fragments.length);
        home_pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only when it has no fragment for the position
                // yet, so each page is created from this array once.
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        home_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Taps also end up here, because setCurrentItem fires onPageSelected. This makes
                // the highlight follow both swipes and taps.
                selectTab(position);
            }
        });
        // The first page is selected without firing onPageSelected, so the initial highlight is
        // set directly.
        selectTab(0);

        // Registered whether or not the user is logged in. Each increase becomes an event, so no
        // page needs a Rong listener of its own.
        RongIM.getInstance().setOnReceiveUnreadCountChangedListener(new RongIM.OnReceiveUnreadCountChangedListener() {
            @Override
            public void onMessageIncreased(int count) {
                EventBus.getDefault().post(new RongUnReadEvent(count));
            }
        });
        // A logged-out start skips chat login here, and it runs later from the LoginSuccessEvent
        // handler.
        if (LoginUserBean.getInstance().isLogin()) {
            chatLogin();
        }
    }

    /**
     * 登录腾讯 IM 和融云
     */
    private void chatLogin() {
        // The two requests run independently with no order between them. A non-zero status in
        // either one is dropped without a message, which leaves that chat service signed out.
        HttpX.get("/api/chat/tencent_sig").execute(new SimpleCommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json, Call call, Response response) {
                if (json.getIntValue("status") == 0) {
                    // The "data" field carries the signature that imLogin receives.
                    LoginHelper.getInstance(getApplicationContext()).imLogin(json.getString("data"));
                }
            }
        });
        HttpX.get("/api/chat/token_rong").execute(new SimpleCommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json, Call call, Response response) {
                if (json.getIntValue("status") == 0) {
                    // Here "data" is the Rong token, and the connect result is only logged.
                    RongIM.connect(json.getString("data"), new RongIMClient.ConnectCallback() {
                        @Override
                        public void onSuccess(String userId) {
                            log("rong connected: " + userId);
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            log("rong connect error: " + errorCode);
                        }
                    });
                }
            }
        });
    }

    private void selectTab(int position) {
        // The label order must match the fragment order, because position indexes both arrays.
        TextView[] tabs = {tab_home, tab_live, tab_my};
        for (int i = 0; i < tabs.length; i++) {
            // For example, position 1 colours tab_live in colorPrimary and turns tab_home and
            // tab_my gray.
            tabs[i].setTextColor(i == position ? getResources().getColor(R.color.colorPrimary) : Color.GRAY);
        }
    }

    @Event({R.id.tab_home, R.id.tab_live, R.id.tab_my})
    private void onTabClick(View view) {
        switch (view.getId()) {
            case R.id.tab_home:
                // Passing false jumps without the swipe animation. The highlight is then updated
                // through onPageSelected.
                home_pager.setCurrentItem(0, false);
                break;
            case R.id.tab_live:
                home_pager.setCurrentItem(1, false);
                break;
            case R.id.tab_my:
                // 未登录时"我的"先打开登录页
                if (!LoginUserBean.getInstance().isLogin()) {
                    // The pager still moves to page 2 behind the login screen, and a successful
                    // login later rebuilds that page through LoginSuccessEvent.
                    go(LoginActivity.class);
                }
                home_pager.setCurrentItem(2, false);
                break;
        }
    }

    public void onEventMainThread(GoLiveEvent event) {
        home_pager.setCurrentItem(1, false);
    }

    public void onEventMainThread(GoProductEvent event) {
        Bundle bundle = new Bundle();
        bundle.putString("url", AppConfig.PRODUCT_URL);
        // CustomWebViewActivity reads the address from the "url" extra.
        go(CustomWebViewActivity.class, bundle);
    }

    public void onEventMainThread(LoginSuccessEvent event) {
        // Chat login runs before the rebuild, but both are asynchronous or independent, so
        // MyFragment does not wait for chat to connect.
        chatLogin();
        rebuildMyTab();
    }

    public void onEventMainThread(LogoutEvent event) {
        // Both chat services are signed out before the cached user is cleared, so that MyFragment
        // rebuilds in the logged-out state.
        LoginHelper.getInstance(getApplicationContext()).imLogout();
        RongIM.getInstance().logout();
        LoginUserBean.getInstance().clearCache(this);
        rebuildMyTab();
    }

    /**
     * 重建"我的"页, 让它显示当前的登录状态
     */
    private void rebuildMyTab() {
        // Detaching and then attaching the same instance recreates its view without replacing the
        // fragment. commitNowAllowingStateLoss applies this synchronously and does not throw if
        // state has already been saved.
        getSupportFragmentManager().beginTransaction().detach(fragments[2]).attach(fragments[2]).commitNowAllowingStateLoss();
    }

    public void onEventMainThread(TxsSuccessEvent event) {
        TxsDialog dialog = new TxsDialog(this);
        // The event bean's title becomes the dialog title, and its message is shown as the amount.
        dialog.setDialogTitle(event.getBean().getTitle());
        dialog.setMoney(event.getBean().getMessage());
        dialog.show();
    }

    @Override
    protected boolean isBindEventBus() {
        // Returns true, which asks the base class to bind EventBus so that the onEventMainThread
        // handlers above receive events.
        return true;
    }

    @Override
    protected boolean isCustomPendingTransition() {
        return false;
    }

    @Override
    protected TransitionMode getCustomPendingTransitionType() {
        return null;
    }
}
