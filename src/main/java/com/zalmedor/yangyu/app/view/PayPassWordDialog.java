/*
 * A dialog with a title, one text field and confirm and cancel actions, all inflated from one
 * layout in the constructor. Cancel dismisses; confirm does nothing until the caller passes a
 * listener to setOnEndClickListener, and that listener decides whether to read getContent and
 * whether to dismiss.
 */
package com.zalmedor.yangyu.app.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalmedor.yangyu.app.R;

public class PayPassWordDialog extends Dialog {

    private TextView confirm_tv, title_tv;
    private EditText et;

    @SuppressLint("InflateParams")
    public PayPassWordDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // No root is given because setContentView makes the dialog window its parent.
        View layout = inflater.inflate(R.layout.dialog_pay_password, null);
        title_tv = layout.findViewById(R.id.title_tv);
        confirm_tv = layout.findViewById(R.id.confirm_tv);
        et = layout.findViewById(R.id.et);
        layout.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        this.setContentView(layout);
    }

    /**
     * A null listener is ignored, so any earlier listener stays attached.
     */
    public void setOnEndClickListener(View.OnClickListener listener) {
        if (confirm_tv != null && listener != null) {
            confirm_tv.setOnClickListener(listener);
        }
    }

    public void setEtContent(String content) {
        // Null or empty content is ignored and the existing text is kept; otherwise the cursor is
        // placed after the new text.
        if (et != null && !TextUtils.isEmpty(content)) {
            et.setText(content);
            et.setSelection(content.length());
        }
    }

    public void setDialogTitle(String string) {
        if (title_tv != null && !TextUtils.isEmpty(string)) {
            title_tv.setText(string);
        }
    }

    /**
     * Returns an empty string, not null, when the field is empty.
     */
    public String getContent(){
        String result="";
        if (et!=null&& !TextUtils.isEmpty(et.getText().toString())){
            result=et.getText().toString();
        }
        return result;
    }

}
