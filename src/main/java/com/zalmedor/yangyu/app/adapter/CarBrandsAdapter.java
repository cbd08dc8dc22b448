/*
 * Fills each car brand row with the brand title in type_tv and marks checked brands with a grey
 * background.
 */
package com.zalmedor.yangyu.app.adapter;

import android.content.Context;

import com.nate.customlibrary.baseadapter.BaseViewHolder;
import com.nate.customlibrary.baseadapter.MyBaseAdapter;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.bean.CarBrandBean;

import java.util.List;

public class CarBrandsAdapter extends MyBaseAdapter<CarBrandBean.DataBean> {



    public CarBrandsAdapter(Context context, int itemLayoutResId, List<CarBrandBean.DataBean> mData) {
        super(context, itemLayoutResId, mData);
    }

    @Override
    public void setConvert(BaseViewHolder holder, CarBrandBean.DataBean data) {
        holder.setTextView(R.id.type_tv,data.getTitle());
        // Both branches set a background, so every bind overwrites whatever the reused view showed
        // before, grey or white.
        if (data.isChecked()){
            holder.getView(R.id.type_tv).setBackgroundResource(R.color.grey_line);
        }else {
            holder.getView(R.id.type_tv).setBackgroundResource(R.color.white);
        }
    }
}
