/*
 * Builds the screen from the intent's data URI. The conversation type comes from the last path
 * segment, and targetId and title come from the query. The title falls back to targetId when it is
 * empty. The body shows the latest message of the matching conversation in Rong's local list, or a
 * placeholder.
 */
package com.zalmedor.yangyu.app.activity.im;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nate.customlibrary.baseui.BaseActivity;
import com.zalmedor.yangyu.app.R;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/**
 * 会话界面：融云以 rong://包名/conversation/{type}?targetId=..&title=.. 打开。
 * 显示会话标题和最近一条消息。
 */
public class ConversationActivity extends BaseActivity {

    @ViewInject(R.id.title_tv)
    TextView title_tv;

    @ViewInject(R.id.content)
    TextView content;

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_conversation;
    }

    @Override
    protected void initViewsAndEvents() {
        Uri uri = getIntent().getData();
        String targetId = uri.getQueryParameter("targetId");
        String title = uri.getQueryParameter("title");
        Conversation.ConversationType type = Conversation.ConversationType.fromName(uri.getLastPathSegment());
        title_tv.setText(TextUtils.isEmpty(title) ? targetId : title);

        content.setText("暂无消息");
        // There is no break, so if more than one entry matches, the last one wins. The placeholder
        // stays when nothing matches or the latest message is empty.
        for (Conversation c : RongIM.getInstance().getConversationList()) {
            if (c.getConversationType() == type && TextUtils.equals(c.getTargetId(), targetId)
                    && !TextUtils.isEmpty(c.getLatestMessage())) {
                content.setText(c.getLatestMessage());
            }
        }
    }

    @Event(R.id.back_ll)
    private void onClick(View v) {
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
