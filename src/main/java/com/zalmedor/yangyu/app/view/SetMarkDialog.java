/*
 * A MyDialogStyle dialog with a title, one text field, and cancel and confirm buttons. Cancel
 * dismisses the dialog itself. Confirm does nothing until a caller passes a listener to
 * setOnEndClickListener, and that listener decides what happens, including whether to dismiss.
 * setEtContent and setDialogTitle fill the views beforehand and ignore empty input, and getContent
 * reads the field back.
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

public class SetMarkDialog extends Dialog {
    private EditText et;
    private TextView confirm_tv, title_tv;

    @SuppressLint("InflateParams")
    public SetMarkDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null root is used because the tree becomes the dialog's content; the SuppressLint on
        // the constructor silences lint's warning about that.
        View view = inflater.inflate(R.layout.dialog_set_eq_mark, null);
        title_tv = (TextView) view.findViewById(R.id.title_tv);
        confirm_tv = (TextView) view.findViewById(R.id.confirm_tv);
        et = (EditText) view.findViewById(R.id.et);
        view.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
    }

    public void setOnEndClickListener(android.view.View.OnClickListener listener) {
        // A null listener is ignored rather than clearing one already set.
        if (confirm_tv == null || listener == null) {
            return;
        }
        confirm_tv.setOnClickListener(listener);//结束标识
    }

    public void setEtContent(String content) {
        if (et == null || TextUtils.isEmpty(content))
            return;
        et.setText(content);
        // Moves the cursor to the end of the filled text; for "abc" it sits at index 3.
        et.setSelection(content.length());
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setDialogTitle(String title) {
        if (title_tv == null || TextUtils.isEmpty(title))
            return;
        title_tv.setText(title);
    }

    /**
     * 获取内容
     *
     * @return
     */
    public String getContent() {
        // Returns "" instead of null when the field is empty, so callers get a non-null string
        // either way.
        if (et != null && !TextUtils.isEmpty(et.getText().toString())) {
            return et.getText().toString();
        }
        return "";
    }
}
