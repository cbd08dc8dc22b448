/*
 * Fills each car series row with the series title in type_tv and gives checked series a grey
 * background instead of white.
 */
package com.zalmedor.yangyu.app.adapter;

import android.content.Context;

import com.nate.customlibrary.baseadapter.BaseViewHolder;
import com.nate.customlibrary.baseadapter.MyBaseAdapter;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.bean.SerialBean;

import java.util.List;

public class CarSersAdapter extends MyBaseAdapter<SerialBean.DataBean> {

    public CarSersAdapter(Context context, int itemLayoutResId, List<SerialBean.DataBean> mData) {
        super(context, itemLayoutResId, mData);
    }

    @Override
    public void setConvert(BaseViewHolder holder, SerialBean.DataBean data) {
        holder.setTextView(R.id.type_tv,data.getTitle());
        // Setting the background in both branches keeps a reused view from carrying over the
        // previous row's checked state.
        if (data.isChecked()){
            holder.getView(R.id.type_tv).setBackgroundResource(R.color.grey_line);
        }else {
            holder.getView(R.id.type_tv).setBackgroundResource(R.color.white);
        }
    }
}
