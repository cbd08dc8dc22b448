/*
 * A MyDialogStyle dialog with a name line and an amount line. The confirm text and the close icon
 * both just dismiss it. Callers set the text with setDialogTitle and setMoney, and null or empty
 * input keeps the layout's own text.
 */
package com.zalmedor.yangyu.app.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalmedor.yangyu.app.R;

public class TxsDialog extends Dialog {

    private TextView name_tv, money_tv;

    @SuppressLint("InflateParams")
    public TxsDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null root is used because the tree is handed to setContentView, which gives it the
        // dialog window as its parent.
        View view = inflater.inflate(R.layout.dialog_txs, null);
        name_tv = (TextView) view.findViewById(R.id.name_tv);
        money_tv = (TextView) view.findViewById(R.id.money_tv);
        view.findViewById(R.id.confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
    }


    /**
     * 设置标题
     *
     * @param title
     */
    public void setDialogTitle(String title) {
        // The title is written into name_tv; a null or empty title leaves it unchanged.
        if (name_tv == null || TextUtils.isEmpty(title))
            return;
        name_tv.setText(title);
    }

    public void setMoney(String str) {
        if (money_tv == null || TextUtils.isEmpty(str))
            return;
        // The string is shown exactly as given, so any currency sign or formatting has to come
        // from the caller.
        money_tv.setText(str);
    }
}
