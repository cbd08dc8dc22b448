/*
 * Feeds the recharge packages shown in the live room, with each cell giving a
 * RechargeBean.DataBean's gold count and price. Views are reused through a ViewHolder kept in each
 * view's tag.
 */
package com.zalmedor.yangyu.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.bean.RechargeBean;
import com.zalmedor.yangyu.app.utils.StringUtils;

import java.util.List;

/**
 * 直播间金币充值套餐: 每格显示金币数和价格
 */
public class LiveGoldAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * The caller's list is used as given. It must not be null, since getCount calls size() on it.
     */
    private List<RechargeBean.DataBean> data;

    public LiveGoldAdapter(Context mContext, List<RechargeBean.DataBean> data) {
        this.inflater = LayoutInflater.from(mContext);
        this.data = data;
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        FrameLayout gold_item_ll;
        TextView gold;
        TextView money;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view already carries its ViewHolder in its tag, so the findViewById lookups
        // run only when a view is first inflated.
        if (convertView == null) {
            // The view is inflated with no parent, so the layout_ attributes on the item's root
            // are not applied.
            convertView = inflater.inflate(R.layout.item_live_gold, null);
            holder = new ViewHolder();
            holder.gold_item_ll = (FrameLayout) convertView.findViewById(R.id.gold_item_ll);
            holder.gold = (TextView) convertView.findViewById(R.id.gold_num);
            holder.money = (TextView) convertView.findViewById(R.id.gold_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RechargeBean.DataBean bean = data.get(position);
        //第一项显示选中框
        if (position == 0) {
            // Both branches set a background, because a recycled cell may still carry the selected
            // frame from position 0.
            holder.gold_item_ll.setBackgroundResource(R.drawable.gift_grid_item_selected);
        } else holder.gold_item_ll.setBackgroundResource(R.color.transparent);
        // For example, gold "100" shows as 100 followed by 金币.
        holder.gold.setText(bean.getGold() + "金币");
        // The price is "¥" followed by money as formatted by StringUtils.formatPrice.
        holder.money.setText("¥" + StringUtils.formatPrice(bean.getMoney()));
        return convertView;
    }
}
