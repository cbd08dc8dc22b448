/*
 * Shows the result of a red-packet grab: the sender's name and avatar, the current user's amount,
 * how many packets were claimed, and a list of every recipient. Callers pass a BagBean to setData.
 * It fills the header views and copies the recipient rows into datas, which the inner adapter
 * reads. The rows shown only change when setData refills datas and then calls
 * notifyDataSetChanged.
 */
package com.zalmedor.yangyu.app.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.bean.BagBean;
import com.zalmedor.yangyu.app.bean.LoginUserBean;
import com.zalmedor.yangyu.app.utils.GlideCircleTransform;
import com.zalmedor.yangyu.app.utils.StringUtils;

import java.util.ArrayList;

public class RedPacketDialog extends Dialog {
    private Context mContext;
    private ImageView close, head;
    private TextView name, result, count;
    private RecyclerView result_list;
    /**
     * Backing list for MyAdapter. setData refills it in place and never reassigns it, so the
     * adapter always reads the same instance.
     */
    private ArrayList<BagBean.DataBean.ListBean> datas = new ArrayList<>();
    private MyAdapter mMyAdapter;

    public RedPacketDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    public RedPacketDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    /**
     * Both constructors come here. The content view has to be set before the findViewById calls,
     * or they would return null.
     */
    private void init(Context context) {
        mContext = context;
        setContentView(R.layout.redpacket_bg);
        close = findViewById(R.id.close);
        name = findViewById(R.id.name);
        head = findViewById(R.id.head);
        result = findViewById(R.id.result);
        count = findViewById(R.id.count);
        result_list = findViewById(R.id.result_list);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mMyAdapter = new MyAdapter();
        result_list.setLayoutManager(new LinearLayoutManager(mContext));
        result_list.setAdapter(mMyAdapter);
    }

    public void setName(String name) {
        // A null or empty name keeps the layout's current text; for example "Li" shows "Li的红包".
        if (!TextUtils.isEmpty(name)) this.name.setText(name + "的红包");
    }

    public void setHead(String url) {
        // The image loads only when verifyURL gives a non-empty string; otherwise the head view
        // keeps its current image.
        if (!TextUtils.isEmpty(StringUtils.verifyURL(url))) {
            Glide.with(mContext)
                    .load(StringUtils.verifyURL(url))
                    .placeholder(R.drawable.face)
                    .transform(new GlideCircleTransform(mContext))
                    .into(head);
        }
    }

    public void setResult(String result) {
        // Null or empty means no amount was found for the user, so the sold-out message is shown;
        // "1.50" shows "¥1.50".
        if (TextUtils.isEmpty(result)) this.result.setText("来晚一步，红包抢完了");
        else this.result.setText("¥" + result);
    }

    public void setCount(int receive, String sum) {
        // receive comes from count and sum from num; for example 3 and "10" show "已领取3/10个".
        this.count.setText("已领取" + receive + "/" + sum + "个");
    }

    public void setData(BagBean bean) {
        BagBean.DataBean data = bean.getData();
        // With no data the dialog is left as it was, including the list.
        if (data == null) return;
        setName(data.getNickname());
        setHead(data.getHeader());
        setCount(data.getCount(), data.getNum());
        // Clearing first stops rows from an earlier call piling up when the same dialog is filled
        // again.
        datas.clear();
        if (data != null && data.getList() != null) datas.addAll(data.getList());
        // The current user's row gives the result, whether or not it is ever bound; with none the
        // user got nothing.
        String mine = null;
        // There is no break, so if the user id appears in more than one row, the last match's
        // amount is used.
        for (BagBean.DataBean.ListBean row : datas) {
            if (row.getId().equals(LoginUserBean.getInstance().getUserId())) mine = row.getAmount();
        }
        setResult(mine);
        // Required because datas changed in place; without it the RecyclerView would keep drawing
        // the old rows.
        mMyAdapter.notifyDataSetChanged();
    }

    /**
     * Rows come from datas.
     */
    class MyAdapter extends RecyclerView.Adapter<ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false so the RecyclerView adds the row itself, while parent still
            // supplies the layout params.
            View view = LayoutInflater.from(mContext).inflate(R.layout.redpacket_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int position) {
            String url = datas.get(position).getHeader();
            if (!TextUtils.isEmpty(StringUtils.verifyURL(url))) {
                Glide.with(mContext)
                        .load(StringUtils.verifyURL(StringUtils.verifyURL(url)))
                        .placeholder(R.drawable.face)
                        .transform(new GlideCircleTransform(mContext))
                        .into(viewHolder.head);
            }
            viewHolder.name.setText(datas.get(position).getNickname());
            // Formatted the same way as the user's own result, with a "¥" prefix before the
            // amount.
            viewHolder.gold.setText("¥" + datas.get(position).getAmount());
        }

        @Override
        public int getItemCount() {
            // Reads datas directly, so the list is empty until setData adds rows.
            return datas.size();
        }
    }

    /**
     * Holds the three row views found once per inflated item, so binding does not look them up
     * again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView head;
        TextView name, gold;

        public ViewHolder(View view) {
            super(view);
            this.head = (ImageView) view.findViewById(R.id.head);
            this.name = (TextView) view.findViewById(R.id.name);
            this.gold = (TextView) view.findViewById(R.id.gold);
        }
    }
}
