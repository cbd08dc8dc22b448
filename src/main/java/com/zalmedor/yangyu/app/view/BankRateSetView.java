/*
 * A compound view for picking a non-negative whole-number rate with a minus button, a plus button
 * and an editable number field. Every change ends by writing the field's text, so the text watcher
 * parses the text, caps it, stores it in rate and notifies the OnNumChange listener. oldRate holds
 * the last accepted value, and maxRate bounds how far one edit may jump above it.
 */
package com.zalmedor.yangyu.app.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.flyco.roundview.RoundTextView;
import com.zalmedor.yangyu.app.R;

public class BankRateSetView extends LinearLayout {
    /**
     * Static, so changing it changes the jump limit for every instance.
     */
    public static int maxRate = 100;
    RoundTextView puls, add;
    EditText num;
    private OnNumChange onNumChange;
    private int rate;
    /**
     * The setters reset it to the new rate before writing the text, so their own text change is
     * never capped.
     */
    private int oldRate = 0;

    public BankRateSetView(Context context) {
        this(context, null);

    }

    public BankRateSetView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public BankRateSetView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }

    public void setOnNumChange(OnNumChange onNumChange) {
        this.onNumChange = onNumChange;
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_bank_rate_set, this);
        puls = (RoundTextView) findViewById(R.id.puls);
        num = (EditText) findViewById(R.id.num);
        add = (RoundTextView) findViewById(R.id.add);

        puls.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onPulsClicked();
            }
        });
        add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onAddClicked();
            }
        });
        num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Text that fails to parse, such as an emptied field, gives 0.
                int newNum = 0;
                try {
                    newNum = Integer.parseInt(editable.toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // Example: with oldRate 5 and input 150, 150 - 5 = 145 exceeds 100, so the field
                // is rewritten as 105.
                if (newNum - oldRate > maxRate) {
                    newNum = oldRate + maxRate;
                    // Rewriting the text re-enters this watcher with 105, which passes the check;
                    // the cursor then moves past the digits so typing continues at the end.
                    num.setText(newNum + "");
                    num.setSelection(num.getText().length());
                }
                rate = newNum;
                oldRate = newNum;
                if (onNumChange != null) onNumChange.onNumChange(rate);
            }
        });

    }


    public int getNum() {
        return rate;
    }

    public void onPulsClicked() {
        // Stops at zero so the minus button never goes negative.
        if (rate < 1) return;
        rate--;
        oldRate = rate;
        // The watcher picks up this text, stores the same value and calls the listener.
        num.setText(rate + "");
    }

    public void onAddClicked() {
        if ((rate - oldRate) >= maxRate) return;
        rate++;
        oldRate = rate;
        num.setText(rate + "");
    }

    public void setRate(int rate) {
        // Negative values are ignored and the current rate is kept.
        if (rate < 0) return;
        this.rate = rate;
        oldRate = rate;
        num.setText(rate + "");
    }


    public interface OnNumChange {
        void onNumChange(int num);
    }
}
