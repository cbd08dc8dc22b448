/*
 * Offers an app update. It shows explanatory text, and on submit it opens the stored url with
 * ACTION_VIEW so the system picks an app to handle it. setExplain and setUrl return the dialog for
 * chaining. The close icon dismisses it, but submit leaves it open.
 */
package com.zalmedor.yangyu.app.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalmedor.yangyu.app.R;

public class UpdateAppDialog extends Dialog {
    private Context mContext;
    @BindView(R.id.update_explain_txt)
    TextView update_explain_txt;
    private String url;

    public UpdateAppDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        setContentView(R.layout.dialog_update_app);
        // Must follow setContentView so the binding can find update_explain_txt in the dialog's
        // window.
        ButterKnife.bind(this);
    }

    public UpdateAppDialog setExplain(String explain) {
        // Relies on the view bound in init, so it works any time after construction.
        update_explain_txt.setText(explain);
        return this;
    }

    public UpdateAppDialog setUrl(String url) {
        this.url = url;
        return this;
    }

    @OnClick({R.id.cancel_img, R.id.submit})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_img:
                dismiss();
                break;
            case R.id.submit:
                // With no url set, submit does nothing at all, not even dismiss.
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                Intent intent = new Intent();
                intent.setData(Uri.parse(url));
                intent.setAction(Intent.ACTION_VIEW);
                mContext.startActivity(intent);
                break;
        }
    }

}
