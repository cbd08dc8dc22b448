/*
 * A RecyclerView adapter for a ranked member list. setDatas replaces the whole list and refreshes
 * every row. Each row shows the member's avatar, loaded with Picasso, or a default face. Only the
 * first three positions show a rank icon and a ring behind the avatar.
 */
package com.zalmedor.yangyu.app.presenters.avcontrollers.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nate.customlibrary.view.CircleImageView;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.bean.MemberBean;
import com.zalmedor.yangyu.app.utils.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.MemberViewHolder> {

    /**
     * The adapter's own list: setDatas copies entries in, so later changes to the caller's list
     * are not shown until setDatas runs again.
     */
    private ArrayList<MemberBean.DataBean> datas = new ArrayList<>();
    private Context mContext;

    public MemberAdapter(Context context) {
        mContext = context;
    }

    /**
     * Clears then copies, so an empty list empties the view. A null list makes addAll throw after
     * the old entries are already gone.
     */
    public void setDatas(List<MemberBean.DataBean> datasList) {
        datas.clear();
        datas.addAll(datasList);
        notifyDataSetChanged();
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout_ attributes on the root of member_item are
        // not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.member_item, null);
        return new MemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MemberViewHolder holder, final int position) {
        // With an empty header the default face is loaded, so a recycled row does not keep the
        // avatar it last showed.
        if (!TextUtils.isEmpty((datas.get(position).getHeader()))){
            //加载头像
            Picasso.with(mContext).load(StringUtils.verifyURL(datas.get(position).getHeader())).into(holder.head_iv);
        }else Picasso.with(mContext).load(R.drawable.face).into(holder.head_iv);
        //设置前三位的排名样式（只有前三位有背景）
        if (position < 3){
            // Position 0 gets live_sort_1_icon and member_sort_01_bg, position 1 the second pair,
            // and position 2 the third.
            holder.sort_icon.setVisibility(View.VISIBLE);
            holder.head_iv_bg.setVisibility(View.VISIBLE);
            //根据id位置设置不同样式
            int iconId = position==0?R.drawable.live_sort_1_icon
                    :position==1?R.drawable.live_sort_2_icon
                    :R.drawable.live_sort_3_icon;
            holder.sort_icon.setBackgroundResource(iconId);
            int bgId = position==0?R.drawable.member_sort_01_bg
                    :position==1?R.drawable.member_sort_02_bg
                    :R.drawable.member_sort_03_bg;
            holder.head_iv_bg.setBackgroundResource(bgId);
        }else {
            // Rows from position 3 on hide both views; a recycled row that last showed a top-three
            // member would otherwise keep its icon and ring.
            holder.sort_icon.setVisibility(View.GONE);
            holder.head_iv_bg.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Looks up the avatar, rank icon and ring once when a row is created, so binding does no view
     * lookups.
     */
    class MemberViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView head_iv;//头像
        private ImageView sort_icon;//排序图标
        public CircleImageView head_iv_bg;//头像背景

        public MemberViewHolder(View itemView) {
            super(itemView);
            head_iv = (CircleImageView) itemView.findViewById(R.id.head_iv);
            sort_icon = (ImageView) itemView.findViewById(R.id.sort_icon);
            head_iv_bg = (CircleImageView) itemView.findViewById(R.id.head_iv_bg);
        }
    }
}
