/*
 * Binds each room goods entry to a room_goods_item row. The row shows the image loaded with Glide,
 * with a placeholder while it loads, the name, and the price with a "¥" prefix. Taps on
 * goods_close and goods_btn are registered as child clicks, so they reach the adapter's item-child
 * click listener rather than the row click listener.
 */
package com.zalmedor.yangyu.app.presenters.avcontrollers.adapters;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.bean.RoomGoodsBean;
import com.zalmedor.yangyu.app.utils.StringUtils;

public class GoodsAdapter extends BaseQuickAdapter<RoomGoodsBean.DataBean.ListBean, BaseViewHolder> {

    private Context mContext;

    public GoodsAdapter(Context context){
        super(R.layout.room_goods_item);
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomGoodsBean.DataBean.ListBean item) {
        // The image path is passed through StringUtils.verifyURL before Glide loads it into
        // goods_iv.
        Glide.with(mContext)
                .load(StringUtils.verifyURL(item.getDefault_image()))
                .placeholder(R.drawable.zhi_bo_32)
                .into((ImageView) helper.getView(R.id.goods_iv));
        helper.setText(R.id.goods_name,item.getName())
                .setText(R.id.goods_price,"¥"+item.getSale_price())
                .addOnClickListener(R.id.goods_close)
                .addOnClickListener(R.id.goods_btn);
    }
}
