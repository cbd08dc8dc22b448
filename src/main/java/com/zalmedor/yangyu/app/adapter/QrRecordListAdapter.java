/*
 * Lists money transfer records, labeling each as incoming or outgoing relative to the logged-in
 * user and showing its update time.
 */
package com.zalmedor.yangyu.app.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.bean.LoginUserBean;
import com.zalmedor.yangyu.app.bean.QrRecordListBean;

import java.util.List;

public class QrRecordListAdapter extends BaseQuickAdapter<QrRecordListBean.DataBean.ListBean,BaseViewHolder> {

    public QrRecordListAdapter(int layoutResId, @Nullable List<QrRecordListBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QrRecordListBean.DataBean.ListBean item) {
        // TextUtils.equals accepts nulls: with user id 7 and to_user_id 7, a money value of 100
        // reads 转入¥：100, while any other recipient gives 转出¥：100, and two nulls count as equal.
        if (TextUtils.equals(LoginUserBean.getInstance().getUserId(),
                item.getTo_user_id())){
            //转入
            helper.setText(R.id.item_tv,"转入¥："+item.getMoney());
        }else {
            //转出
            helper.setText(R.id.item_tv,"转出¥："+item.getMoney());
        }
        helper.setText(R.id.time_tv,item.getUpdated_at());
    }
}
