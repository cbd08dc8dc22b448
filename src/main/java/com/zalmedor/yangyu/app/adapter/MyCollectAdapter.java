/*
 * Shows each collected item with its default image, name and sale price.
 */
package com.zalmedor.yangyu.app.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.bean.MyCollectBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyCollectAdapter extends BaseQuickAdapter<MyCollectBean.DataBean.ListBean,BaseViewHolder> {

    public MyCollectAdapter(int layoutResId, @Nullable List<MyCollectBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCollectBean.DataBean.ListBean item) {
        ImageView imageView = (ImageView) helper.getView(R.id.item_iv);
        // With an empty or null image URL, no load is started and the ImageView keeps whatever it
        // held.
        if (!TextUtils.isEmpty(item.getDefault_image()))
            Picasso.with(mContext)
                    .load(item.getDefault_image())
                    .into(imageView);
        helper.setText(R.id.item_title_tv,item.getName());
        // sale_price is shown as received, without the formatPrice step used for withdrawal
        // amounts.
        helper.setText(R.id.item_price_tv,item.getSale_price());
    }
}
