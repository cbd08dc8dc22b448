/* Stand-in for the project-local library com.nate.customlibrary (not in this checkout): a ListView adapter that
 * inflates one item layout and hands each row to setConvert. */
package com.nate.customlibrary.baseadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class MyBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mData;
    private final int itemLayoutResId;

    public MyBaseAdapter(Context context, int itemLayoutResId, List<T> data) {
        this.mContext = context;
        this.itemLayoutResId = itemLayoutResId;
        this.mData = data;
    }

    public abstract void setConvert(BaseViewHolder holder, T item);

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(itemLayoutResId, parent, false);
            holder = new BaseViewHolder(convertView);
        } else {
            holder = (BaseViewHolder) convertView.getTag();
        }
        setConvert(holder, getItem(position));
        return convertView;
    }
}
