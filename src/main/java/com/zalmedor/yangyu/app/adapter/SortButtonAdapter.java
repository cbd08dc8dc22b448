/*
 * Adapter for one page of category buttons. Each cell loads a ButtonModel's icon with Glide and
 * shows its name. Cells are recycled with a ViewHolder stored in the view's tag, so the view
 * lookups happen once per inflated view.
 */
package com.zalmedor.yangyu.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.image.ButtonModel;
import com.zalmedor.yangyu.app.utils.StringUtils;

import java.util.List;

/**
 * One page of the home category grid: icon and name of each goods class.
 */
public class SortButtonAdapter extends BaseAdapter {
    /**
     * Kept for Glide.with, which ties each image request to this context.
     */
    private Context mContext;
    private LayoutInflater inflater;
    private List<ButtonModel> data;

    public SortButtonAdapter(Context mContext, List<ButtonModel> data) {
        this.mContext = mContext;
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
        ImageView icon;
        TextView name;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The view is inflated against parent without being attached, so the cell keeps the
            // layout params of its root. The AdapterView adds the view itself.
            convertView = inflater.inflate(R.layout.item_sort_button, parent, false);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.item_iv);
            holder.name = (TextView) convertView.findViewById(R.id.item_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ButtonModel bean = data.get(position);
        // The icon URL first passes through StringUtils.verifyURL. The placeholder shows until the
        // image loads. Loading into the same ImageView of a recycled cell replaces Glide's earlier
        // request for that view.
        Glide.with(mContext).load(StringUtils.verifyURL(bean.getIcon())).placeholder(R.drawable.zhi_bo_32).dontAnimate().into(holder.icon);
        holder.name.setText(bean.getName());
        return convertView;
    }
}
