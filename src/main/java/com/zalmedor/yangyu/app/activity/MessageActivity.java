/*
 * Shows a vertical list of message rows and opens the detail screen when a row is tapped.
 * initViewsAndEvents fills the datas map with three entries. It then attaches a
 * LinearLayoutManager and the inner MessageAdapter to the injected RecyclerView. The adapter takes
 * its row count from datas.size(), but builds each row's title, date and content text only from
 * the row position. MessageViewHolder looks up a row's child views once, when the row is inflated,
 * so binding does not repeat findViewById.
 */
package com.zalmedor.yangyu.app.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nate.customlibrary.baseui.BaseActivity;
import com.zalmedor.yangyu.app.R;

import org.xutils.view.annotation.ViewInject;

public class MessageActivity extends BaseActivity {

    @ViewInject(R.id.message_recycler)
    private RecyclerView mRecyclerView;

    private MessageAdapter mMessageAdapter;

    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Keyed by row index, but the adapter reads only its size, so three puts give three rows at
     * positions 0, 1 and 2.
     */
    private SparseArray<String> datas = new SparseArray<>();


    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_message;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        // These entries are put before the adapter is set, so the first layout already sees a
        // count of three.
        datas.put(0, "内容");
        datas.put(1, "内容");
        datas.put(2, "内容");

        mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mMessageAdapter = new MessageAdapter();
        mRecyclerView.setAdapter(mMessageAdapter);
    }

    @Override
    protected boolean isCustomPendingTransition() {
        return false;
    }

    @Override
    protected TransitionMode getCustomPendingTransitionType() {
        return null;
    }


    class MessageViewHolder extends RecyclerView.ViewHolder{
        private RelativeLayout item;
        private TextView title;
        private TextView date;
        private TextView content;

        public MessageViewHolder(View itemView) {
            super(itemView);

            item = (RelativeLayout) itemView.findViewById(R.id.item);
            title = (TextView) itemView.findViewById(R.id.title);
            date = (TextView) itemView.findViewById(R.id.date);
            content = (TextView) itemView.findViewById(R.id.content);
        }
    }

    class MessageAdapter extends RecyclerView.Adapter<MessageViewHolder>{
        @Override
        public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with attachToRoot false applies the parent's layout params and leaves it
            // to the RecyclerView to add the row.
            View itemView = LayoutInflater.from(getBaseContext()).inflate(R.layout.message_item, parent, false);
            return new MessageViewHolder(itemView);
        }


        @Override
        public void onBindViewHolder(MessageViewHolder holder, final int position) {
            holder.title.setText("标题:" + position);
            holder.date.setText("日期:" + position);
            holder.content.setText("内容:" + position);

            // A new listener replaces the old one on every bind, so a recycled row never keeps its
            // previous position's handler. The bundle is empty, so MessageDetailActivity receives
            // no extras.
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    go(MessageDetailActivity.class, bundle);
                }
            });
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    }

}
