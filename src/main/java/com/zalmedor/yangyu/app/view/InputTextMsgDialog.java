/*
 * A bottom-docked dialog that sends the typed text as a group text message to the current room
 * through the ILVLiveManager singleton. The send button and the keyboard's Send action both call
 * sendText. sendText trims the text, refuses empty input, starts the send, then clears and
 * dismisses the dialog without waiting. On success it shows the line in the LiveActivity's list,
 * marked as the host's when the user hosts the room. On failure it only shows a toast.
 */
package com.zalmedor.yangyu.app.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.livesdk.ILVLiveManager;
import com.tencent.livesdk.ILVText;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.activity.play.LiveActivity;
import com.zalmedor.yangyu.app.bean.LoginUserBean;
import com.zalmedor.yangyu.app.presenters.model.CurLiveInfo;

/**
 * 直播间聊天输入框: 输入的文字作为房间文字消息发出; 房间消息不会发回给自己,
 * 所以发送成功后在自己的消息列表里显示 (别人由 LiveHelper 收到后显示)
 */
public class InputTextMsgDialog extends Dialog {

    private EditText messageEt;
    private LiveActivity mLiveActivity;

    public InputTextMsgDialog(Context context, int theme, LiveActivity liveActivity) {
        super(context, theme);
        mLiveActivity = liveActivity;
        setContentView(R.layout.dialog_input_text_msg);
        messageEt = (EditText) findViewById(R.id.et_input_message);
        findViewById(R.id.btn_send_msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        messageEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the Send action; other actions return false and keep
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendText();
                    return true;
                }
                return false;
            }
        });
        // 贴在屏幕底部, 打开时弹出键盘
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void sendText() {
        // Trimming means input of only spaces counts as empty. Only a final local can be read by
        // the callback below.
        final String text = messageEt.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(getContext(), "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }
        ILVLiveManager.getInstance().sendText(new ILVText(text, ILVText.ILVTextType.eGroupMsg, ""), new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                String name = LoginUserBean.getInstance().getNickname();
                // TextUtils.equals treats nulls without throwing; when no host is set, the line is
                // shown without the host tag.
                boolean host = TextUtils.equals(LoginUserBean.getInstance().getUserId(), CurLiveInfo.getHostID());
                mLiveActivity.refreshText(text, host ? "【主播】" + name : name);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Toast.makeText(getContext(), "发送失败", Toast.LENGTH_SHORT).show();
            }
        });
        // The dialog closes before the result arrives, so after a failure the typed text is
        // already gone.
        messageEt.setText("");
        dismiss();
    }
}
