/*
 * Three-wheel address picker built on OptionsPickerView. A Builder carries an extra wheel listener
 * into the view, and every wheel change that the base class reports through onOptionsChanged is
 * forwarded to that listener, so the caller can load the next level's list. The caller edits the
 * lists in place and then calls notifyData. The setWheel methods move one wheel while keeping the
 * other two positions.
 */
package com.zalmedor.yangyu.app.view.addressPickerView;

import android.content.Context;

import com.bigkoo.pickerview.OptionsPickerView;
import com.zalmedor.yangyu.app.bean.AddressBean;

/**
 * 省/市/区三级地址选择: 滚动时通过 OnWheelSelectListener 通知, 以便加载下一级;
 * 下级列表原地更新后调用 notifyData 刷新滚轮
 */
public class AddressPickerView extends OptionsPickerView<AddressBean> {

    public interface OnWheelSelectListener {
        void onOptionsSelect(int options1, int options2, int options3);
    }

    public static class Builder extends OptionsPickerView.Builder {
        /**
         * Optional; when it stays null, wheel changes are not forwarded.
         */
        private OnWheelSelectListener onWheelSelectListener;

        public Builder(Context context, OptionsPickerView.OnOptionsSelectListener listener) {
            super(context, listener);
        }

        public Builder setOnWheelSelectListener(OnWheelSelectListener listener) {
            this.onWheelSelectListener = listener;
            return this;
        }

        public AddressPickerView build() {
            // The listener is copied out of the builder here, so setting it after build has no
            // effect on the view.
            return new AddressPickerView(this);
        }
    }

    private final OnWheelSelectListener onWheelSelectListener;

    private AddressPickerView(Builder builder) {
        super(builder);
        onWheelSelectListener = builder.onWheelSelectListener;
    }

    public void setWheel1CurrentItem(int index) {
        // Reads all three current positions and rewrites only one; for example, current {2, 5, 1}
        // followed by setWheel2CurrentItem(0) selects {2, 0, 1}.
        int[] items = getCurrentItems();
        setSelectOptions(index, items[1], items[2]);
    }

    public void setWheel2CurrentItem(int index) {
        int[] items = getCurrentItems();
        setSelectOptions(items[0], index, items[2]);
    }

    public void setWheel3CurrentItem(int index) {
        int[] items = getCurrentItems();
        setSelectOptions(items[0], items[1], index);
    }

    /**
     * 列表内容变了(同一个 List 对象), 重新显示
     */
    public void notifyData() {
        refresh();
    }

    @Override
    protected void onOptionsChanged(int options1, int options2, int options3) {
        // Null check lets a picker built without a wheel listener ignore wheel moves.
        if (onWheelSelectListener != null) {
            onWheelSelectListener.onOptionsSelect(options1, options2, options3);
        }
    }
}
