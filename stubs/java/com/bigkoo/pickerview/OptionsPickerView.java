/* Stand-in for the Android-PickerView 3.x library (not served): only what this app calls. */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * Up to three option wheels; confirm reports the picked index of each wheel (0 for an absent
 * wheel). setNPicker gives three independent lists; refresh() re-reads them after they were
 * changed in place; onOptionsChanged is called while the wheels move.
 */
public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        protected Context context;
        protected OnOptionsSelectListener optionsSelectListener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.optionsSelectListener = listener;
        }
    }

    private final OnOptionsSelectListener optionsSelectListener;
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private List<T> options1;
    private List<T> options2;
    private List<T> options3;

    public OptionsPickerView(Builder builder) {
        super(builder.context);
        optionsSelectListener = builder.optionsSelectListener;
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
        NumberPicker.OnValueChangeListener changeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                int[] items = getCurrentItems();
                onOptionsChanged(items[0], items[1], items[2]);
            }
        };
        wheel1.setOnValueChangedListener(changeListener);
        wheel2.setOnValueChangedListener(changeListener);
        wheel3.setOnValueChangedListener(changeListener);
        refresh();
    }

    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        refresh();
    }

    /** Shows the lists as they are now, keeping each wheel's index where it still exists. */
    public void refresh() {
        refill(wheel1, options1);
        refill(wheel2, options2);
        refill(wheel3, options3);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        select(wheel1, option1);
        select(wheel2, option2);
        select(wheel3, option3);
    }

    public int[] getCurrentItems() {
        return new int[]{current(wheel1), current(wheel2), current(wheel3)};
    }

    /** Called each time a wheel is turned, with the index of every wheel. */
    protected void onOptionsChanged(int options1, int options2, int options3) {
    }

    @Override
    protected void onConfirm(View v) {
        if (optionsSelectListener != null) {
            int[] items = getCurrentItems();
            optionsSelectListener.onOptionsSelect(items[0], items[1], items[2], v);
        }
    }

    private void refill(NumberPicker wheel, List<T> options) {
        if (options == null) {
            wheel.setVisibility(View.GONE);
            return;
        }
        wheel.setVisibility(View.VISIBLE);
        int keep = wheel.getValue();
        String[] texts = new String[options.size()];
        for (int i = 0; i < texts.length; i++) {
            T item = options.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        fill(wheel, texts);
        select(wheel, keep);
    }

    private static void select(NumberPicker wheel, int index) {
        wheel.setValue(Math.max(wheel.getMinValue(), Math.min(index, wheel.getMaxValue())));
    }

    private static int current(NumberPicker wheel) {
        return wheel.getVisibility() == View.VISIBLE ? wheel.getValue() : 0;
    }
}
