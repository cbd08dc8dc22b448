/* Stand-in for the Android-PickerView 3.x library (not served): only what this app calls. */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Year (1900-2100), month, day, hour, minute and second wheels, each shown as setType asks.
 * Confirm reports the date on the wheels; hidden fields keep the values of setDate.
 */
public class TimePickerView extends BasePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        protected Context context;
        protected OnTimeSelectListener timeSelectListener;
        protected boolean[] type = new boolean[]{true, true, true, true, true, true};

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.timeSelectListener = listener;
        }

        /** year, month, day, hours, minutes, seconds */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;
    private static final String[] SUFFIX = {"年", "月", "日", "时", "分", "秒"};

    private final OnTimeSelectListener timeSelectListener;
    private final NumberPicker[] wheels = new NumberPicker[6];

    public TimePickerView(Builder builder) {
        super(builder.context);
        timeSelectListener = builder.timeSelectListener;
        for (int i = 0; i < wheels.length; i++) {
            // The library draws each field with its own WheelView; here each field is a platform
            // NumberPicker, so scrolling and look follow NumberPicker.
            wheels[i] = addWheel();
            wheels[i].setVisibility(builder.type[i] ? View.VISIBLE : View.GONE);
        }
        range(0, START_YEAR, END_YEAR);
        range(1, 1, 12);
        range(3, 0, 23);
        range(4, 0, 59);
        range(5, 0, 59);
        NumberPicker.OnValueChangeListener monthChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        wheels[0].setOnValueChangedListener(monthChange);
        wheels[1].setOnValueChangedListener(monthChange);
        setDate(Calendar.getInstance());
    }

    public void setDate(Calendar date) {
        wheels[0].setValue(Math.max(START_YEAR, Math.min(END_YEAR, date.get(Calendar.YEAR))));
        wheels[1].setValue(date.get(Calendar.MONTH) + 1);
        updateDays();
        wheels[2].setValue(Math.min(date.get(Calendar.DAY_OF_MONTH), wheels[2].getMaxValue()));
        wheels[3].setValue(date.get(Calendar.HOUR_OF_DAY));
        wheels[4].setValue(date.get(Calendar.MINUTE));
        wheels[5].setValue(date.get(Calendar.SECOND));
    }

    @Override
    protected void onConfirm(View v) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(wheels[0].getValue(), wheels[1].getValue() - 1, wheels[2].getValue(),
                wheels[3].getValue(), wheels[4].getValue(), wheels[5].getValue());
        if (timeSelectListener != null) {
            timeSelectListener.onTimeSelect(calendar.getTime(), v);
        }
    }

    /** The day wheel follows the month's length. */
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
        int day = wheels[2].getValue();
        range(2, 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        wheels[2].setValue(Math.max(1, Math.min(day, wheels[2].getMaxValue())));
    }

    private void range(int wheel, int min, int max) {
        NumberPicker picker = wheels[wheel];
        String[] texts = new String[max - min + 1];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = (min + i) + SUFFIX[wheel];
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setDisplayedValues(texts);
        picker.setWrapSelectorWheel(false);
    }
}
