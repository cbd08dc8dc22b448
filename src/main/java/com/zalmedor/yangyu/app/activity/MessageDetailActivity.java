/*
 * Detail screen for a message. It inflates the detail layout and injects the title and content
 * text views, but getBundleExtras and initViewsAndEvents do nothing, so those views show only what
 * the layout itself sets. Event-bus binding and custom transitions are both turned off.
 */
package com.zalmedor.yangyu.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.nate.customlibrary.baseui.BaseActivity;
import com.zalmedor.yangyu.app.R;

import org.xutils.view.annotation.ViewInject;

public class MessageDetailActivity extends BaseActivity {
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.content)
    private TextView content;

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {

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
