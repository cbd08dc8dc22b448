/*
 * Shows a menu of agreement rows. The back row closes the screen, and each of the other three
 * opens CustomWebViewActivity with a "url" extra. Those three URLs point at the same web page and
 * differ only in their alias query value. Views and clicks are wired through xUtils annotations
 * rather than ButterKnife.
 */
package com.zalmedor.yangyu.app.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nate.customlibrary.baseui.BaseActivity;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.activity.CustomWebViewActivity;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class AgreementActivity extends BaseActivity {

    @ViewInject(R.id.title_tv)
    TextView title_tv;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initViewsAndEvents() {
        title_tv.setText("协议");
    }

    /**
     * Only the ids listed here get click handling, and they must match the rows in
     * activity_agreement. The switch has no default, so an id that is listed but has no case does
     * nothing.
     */
    @Event({R.id.back_ll, R.id.pingtai_ll, R.id.shop_xieyi_ll, R.id.zhibo_xieyi_ll})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_ll:
                finish();
                break;
            case R.id.pingtai_ll:
                Bundle protocolBundle = new Bundle();
                // The target page reads the "url" key, and changing the alias value picks which
                // agreement it shows.
                protocolBundle.putString("url", "https://live.example/wap/index.html#/ArticleSingleDetail?alias=protocol");
                go(CustomWebViewActivity.class, protocolBundle);
                break;
            case R.id.shop_xieyi_ll:
                Bundle shopProtocolBundle = new Bundle();
                shopProtocolBundle.putString("url", "https://live.example/wap/index.html#/ArticleSingleDetail?alias=protocol_shop");
                go(CustomWebViewActivity.class, shopProtocolBundle);
                break;
            case R.id.zhibo_xieyi_ll:
                Bundle liveProtocolBundle = new Bundle();
                liveProtocolBundle.putString("url", "https://live.example/wap/index.html#/ArticleSingleDetail?alias=protocol_live");
                go(CustomWebViewActivity.class, liveProtocolBundle);
                break;
        }
    }

    @Override
    protected TransitionMode getCustomPendingTransitionType() {
        return null;
    }

    @Override
    protected boolean isCustomPendingTransition() {
        return false;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

}
