/* Stand-in for the RongCloud IM SDK (IMKit/IMLib 2.x, not served): only what this app calls. */
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/**
 * The conversation of the hosting screen's URI (rong://&lt;package&gt;/conversation/&lt;type&gt;?targetId=..):
 * its texts, oldest first (android.R.id.list), an input (android.R.id.edit) and a send button
 * (android.R.id.button1) that sends through RongIM.
 */
public class ConversationFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        Uri uri = getActivity().getIntent().getData();
        final Conversation.ConversationType type = Conversation.ConversationType.fromName(uri.getLastPathSegment());
        final String targetId = uri.getQueryParameter("targetId");
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1,
                RongIM.getInstance().getMessages(type, targetId));
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(context);
        list.setId(android.R.id.list);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(context);
        final EditText input = new EditText(context);
        input.setId(android.R.id.edit);
        input.setHint("输入消息");
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setId(android.R.id.button1);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (text.isEmpty()) {
                    return;
                }
                if (RongIM.getInstance().sendTextMessage(type, targetId, text)) {
                    input.setText("");
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getActivity(), "发送失败：聊天未连接", Toast.LENGTH_SHORT).show();
                }
            }
        });
        bar.addView(send);
        root.addView(bar);
        return root;
    }
}
