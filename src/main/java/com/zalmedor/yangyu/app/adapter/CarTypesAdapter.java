/*
 * Fills each car type row with the type's subject text in type_tv, shown in a smaller font.
 */
package com.zalmedor.yangyu.app.adapter;

import android.content.Context;
import android.widget.TextView;

import com.nate.customlibrary.baseadapter.BaseViewHolder;
import com.nate.customlibrary.baseadapter.MyBaseAdapter;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.bean.CarTypeBean;

import java.util.List;

public class CarTypesAdapter extends MyBaseAdapter<CarTypeBean.DataBean> {

    public CarTypesAdapter(Context context, int itemLayoutResId, List<CarTypeBean.DataBean> mData) {
        super(context, itemLayoutResId, mData);
    }

    @Override
    public void setConvert(BaseViewHolder holder, CarTypeBean.DataBean data) {
        // This reads subject, not title as the brand and series adapters do; setTextSize(12) is in
        // sp units.
        holder.setTextView(R.id.type_tv,data.getSubject());
        ((TextView)holder.getView(R.id.type_tv)).setTextSize(12);;
    }
}
