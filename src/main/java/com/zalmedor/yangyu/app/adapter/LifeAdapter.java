/*
 * Shows images read from local file paths, each row loaded with Picasso from a File. A tap on a
 * row's delete control reports that row's position to the listener.
 */
package com.zalmedor.yangyu.app.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalmedor.yangyu.app.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class LifeAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    /**
     * May be null; a delete tap is then ignored.
     */
    private OnItemDelListener mOnItemDelListener;

    public LifeAdapter(int layoutResId, @Nullable List<String> data,OnItemDelListener listener) {
        super(layoutResId, data);
        mOnItemDelListener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        ImageView imageView = (ImageView)helper.getView(R.id.item_iv);
        Picasso.with(mContext).load(new File(item)).into(imageView);
        helper.getView(R.id.delete_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemDelListener != null){
                    // The position is read at tap time, not bind time, so it stays right after
                    // earlier rows are removed; it is -1 (NO_POSITION) if the row is no longer
                    // attached.
                    mOnItemDelListener.onDel(helper.getAdapterPosition());
                }
            }
        });
    }

    public interface OnItemDelListener {
        void onDel(int position);
    }
}
