/*
 * Shows a list of five point rows whose price label depends on a position given through
 * setPosition. Every row reads the same index field, so index 1 shows a minus label and any other
 * value a plus label.
 */
package com.zalmedor.yangyu.app.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nate.customlibrary.baseui.BaseFragment;
import com.zalmedor.yangyu.app.R;

import org.xutils.view.annotation.ViewInject;

public class PointFragment extends BaseFragment {
    /**
     * Defaults to 0, so a fragment never given setPosition shows plus labels.
     */
    private int index = 0;
    @ViewInject(R.id.point_recycler)
    private RecyclerView point_recycler;
    private PointAdapter mPointAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private SparseArray<String> datas = new SparseArray<>();

    /**
     * Returns this so it can be chained right after construction; it takes effect on rows bound
     * after the call, since onBindViewHolder reads index each time.
     */
    public PointFragment setPosition(int index) {
        this.index = index;
        return this;
    }

    @Override
    protected void initViewsAndEvents() {
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mPointAdapter = new PointAdapter();
        point_recycler.setLayoutManager(mLinearLayoutManager);
        point_recycler.setAdapter(mPointAdapter);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_point;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void ontUserFirsVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onUserVisible() {

    }
    /**
     * Looks up the row's views in point_item once per holder.
     */
    class PointViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout item;
        private ImageView image;
        private TextView point_title,point_content,point_price;
        public PointViewHolder(View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.item);
            point_title = itemView.findViewById(R.id.point_title);
            point_content = itemView.findViewById(R.id.point_content);
            point_price = itemView.findViewById(R.id.point_price);
        }
    }
    /**
     * getItemCount always returns 5 and only the price text is set per row, so the other views
     * show what the layout itself holds.
     */
    class PointAdapter extends RecyclerView.Adapter<PointViewHolder> {

        @Override
        public PointViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.point_item,parent,false);
            return new PointViewHolder(v);
        }

        @Override
        public void onBindViewHolder(PointViewHolder holder, int position) {
            if(index !=1){
                holder.point_price.setText("+10积分");
            }else{
                holder.point_price.setText("-10积分");
            }
        }

        @Override
        public int getItemCount() {
            return 5;
        }
    }
}
