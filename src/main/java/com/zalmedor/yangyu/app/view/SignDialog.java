/*
 * Shows the outcome of a sign-in, with the number of points gained. ButterKnife binds the two text
 * views and the close icon once the content view is set. signAmount writes the texts and returns
 * the dialog, so a caller can chain straight into show().
 */
package com.zalmedor.yangyu.app.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.utils.Spans;

public class SignDialog extends Dialog {
    private Context mContext;
    @BindView(R.id.sign_title_txt)
    TextView sign_title_txt;
    @BindView(R.id.sign_detail_txt)
    TextView sign_detail_txt;
    public SignDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        setContentView(R.layout.dialog_sign);
        // Must come after setContentView, because the binding looks views up in the dialog's
        // window.
        ButterKnife.bind(this);
    }

    public SignDialog signAmount(int amount){
        // Zero and negative amounts both take the no-points branch. For 5 the text reads 获得5群恩积分,
        // with the number coloured by the span.
        if (amount > 0){
            sign_title_txt.setText("恭喜你");
            sign_detail_txt.setText(new Spans().append("获得").append(amount+"",new ForegroundColorSpan(0xFFFBDA30)).append("群恩积分"));
        }else {
            sign_title_txt.setText("很遗憾");
            sign_detail_txt.setText("没有获取到群恩积分");
        }
        return this;
    }
    @OnClick(R.id.cancel_img)
    public void OnClick(View view){
        // Only the close icon is bound to this method, so the switch has a single case.
        switch (view.getId()){
            case R.id.cancel_img:
                this.dismiss();
                break;
        }
    }

}
