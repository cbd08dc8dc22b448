package com.zalmedor.yangyu.app.activity.im;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nate.customlibrary.baseui.BaseActivity;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.adapter.ConversationListAdapterEx;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * The user's Rong IM conversations, in Rong's list fragment with the app's own row adapter.
 */
public class ConversationListActivity extends BaseActivity {

    @ViewInject(R.id.title_tv)
    TextView titleTv;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_conversation_list;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        titleTv.setText("消息");
        ConversationListFragment fragment = new ConversationListFragment();
        // The adapter and the URI are both set on the fragment before the transaction adds it.
        fragment.setAdapter(new ConversationListAdapterEx(this));
        // The query names pick the conversation types listed; "false" means not aggregated.
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")
                .build();
        fragment.setUri(uri);
        // replace removes any fragment already in conversation_fl. commit is applied
        // asynchronously after this method returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.conversation_fl, fragment).commit();
    }

    @Event({R.id.back_ll})
    private void onClick(View view) {
        finish();
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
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
