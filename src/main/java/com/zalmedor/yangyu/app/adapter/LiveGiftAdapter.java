/*
 * Backs a gift picker for an AdapterView: each row is inflated from gift_item, its child views are
 * cached in the tag, and it is filled from the data list with image, name and price plus unit. Row
 * count and rows come from data, which is held by reference. getItem reads instead from allData, a
 * separate copy that setAllData replaces. Position 0 gets the selected frame; every other position
 * gets a transparent background.
 */
package com.zalmedor.yangyu.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.bean.LiveGiftBean;
import com.zalmedor.yangyu.app.utils.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class LiveGiftAdapter extends BaseAdapter {
    //上下文
    private Context mContext;
    private LayoutInflater inflater;
    private List<LiveGiftBean.DataBean> data;
    /**
     * Owned list: setAllData clears it and copies the argument, so later edits to the passed list
     * are not seen; until then it is empty and getItem throws IndexOutOfBoundsException.
     */
    private List<LiveGiftBean.DataBean> allData = new ArrayList<>();

    public LiveGiftAdapter(Context mContext, List<LiveGiftBean.DataBean> data) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
        this.data = data;
    }

    public void setAllData(List<LiveGiftBean.DataBean> allData) {
        this.allData.clear();
        this.allData.addAll(allData);
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return allData.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the five child views so a recycled row skips findViewById.
     */
    class ViewHolder{
        FrameLayout gift_item_ll;
        ImageView icon;
        TextView name;
        TextView price;
        TextView type;
    }
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gift_item,null);
            holder = new ViewHolder();
            holder.gift_item_ll = (FrameLayout)convertView.findViewById(R.id.gift_item_ll);
            holder.icon = (ImageView)convertView.findViewById(R.id.iv_gift);
            holder.name = (TextView)convertView.findViewById(R.id.gift_name);
            holder.price = (TextView)convertView.findViewById(R.id.gift_price);
            holder.type = (TextView)convertView.findViewById(R.id.type);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }
        LiveGiftBean.DataBean bean = data.get(position);
        //礼物图片
        Picasso.with(mContext).load(StringUtils.verifyURL(bean.getImg())).into(holder.icon);
        //第一项显示选中框
        if (position == 0){
            // The else branch resets the background, so a recycled view that last showed position
            // 0 loses the frame.
            holder.gift_item_ll.setBackgroundResource(R.drawable.gift_grid_item_selected);
        }else holder.gift_item_ll.setBackgroundResource(R.color.transparent);
        //礼物名称
        holder.name.setText(bean.getTitle());
        //礼物类型:1为金币，其他为积分
        String type = "金币";
        if (bean.getExchange_type().equals("1")){
            type = "金币";
        }else type = "积分";
        // For an amount of 50 with exchange_type "1", price reads 50金币 and the type label reads
        // 金币; any other type gives 50积分.
        holder.price.setText(bean.getAmount()+type);
        holder.type.setText(type);
        return convertView;
    }
}
