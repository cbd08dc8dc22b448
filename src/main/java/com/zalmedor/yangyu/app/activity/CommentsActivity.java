/*
 * Lists comments in a vertical RecyclerView driven by the datas SparseArray. initViewsAndEvents
 * puts three entries under keys 0 to 2 and then installs the layout manager and the
 * CommentAdapter. The adapter uses only datas.size() for its row count, so three comment_item rows
 * are shown, and since onBindViewHolder writes nothing into a holder, each row shows what the
 * comment_item layout itself contains. The holder looks up its child views once when a row is
 * inflated.
 */
package com.zalmedor.yangyu.app.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nate.customlibrary.baseui.BaseActivity;
import com.zalmedor.yangyu.app.R;

import org.xutils.view.annotation.ViewInject;

public class CommentsActivity extends BaseActivity {
    @ViewInject(R.id.comment_recycler)
    private RecyclerView mRecyclerView;
    private CommentAdapter mCommentAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Keys are row positions; the adapter reads only size(), so the string values do not reach the
     * screen.
     */
    private SparseArray<String> datas = new SparseArray<>();

    @Override
    protected void initViewsAndEvents() {
        datas.put(0, "内容");
        datas.put(1, "内容");
        datas.put(2, "内容");
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mCommentAdapter = new CommentAdapter();
        mRecyclerView.setAdapter(mCommentAdapter);

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_comment;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }


    @Override
    protected boolean isCustomPendingTransition() {
        return false;
    }

    @Override
    protected TransitionMode getCustomPendingTransitionType() {
        return null;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    /**
     * Inner, non-static class so it can read the activity's datas and context directly.
     */
    class CommentAdapter extends RecyclerView.Adapter<CommentViewHolder> {

        @Override
        public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false so the parent's layout params are applied while the
            // RecyclerView itself adds the row when it decides to.
            View itemView = LayoutInflater.from(getBaseContext()).inflate(R.layout.comment_item, parent, false);
            return new CommentViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(CommentViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            // With the three entries added in initViewsAndEvents this returns 3; an empty datas
            // gives an empty list.
            return datas.size();
        }
    }

    /**
     * Caches child views found once per inflated row, so rebinding a recycled row needs no further
     * findViewById calls.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout item;
        private ImageView image;
        private TextView comment_title;
        private TextView comment_content;
        private TextView comment_date;
        private TextView comment_price;

        public CommentViewHolder(View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.item);
            comment_title = itemView.findViewById(R.id.comment_title);
            comment_content = itemView.findViewById(R.id.comment_content);
            comment_date = itemView.findViewById(R.id.comment_date);
            comment_price = itemView.findViewById(R.id.comment_price);
        }
    }
}
