/*
 * Shows each user in the list with avatar, nickname and fan count.
 */
package com.zalmedor.yangyu.app.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.bean.FocusBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyFansAdapter extends BaseQuickAdapter<FocusBean.DataBean.ListBean,BaseViewHolder> {

    public MyFansAdapter(int layoutResId, @Nullable List<FocusBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FocusBean.DataBean.ListBean item) {
        ImageView imageView = (ImageView) helper.getView(R.id.head_iv);
        // The avatar load is skipped for an empty or null header, leaving the ImageView unchanged.
        if (!TextUtils.isEmpty(item.getHeader()))
            Picasso.with(mContext)
                    .load(item.getHeader())
                    .into(imageView);
        helper.setText(R.id.name_tv,item.getNickname());
        // A fan count of 12 displays as 粉丝 12.
        helper.setText(R.id.desc_tv,"粉丝 "+item.getFans());
    }
}
