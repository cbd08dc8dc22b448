/*
 * Shows the records fetched from the QR-code record endpoint with type "in", titled as collection
 * records. On start it binds an adapter to the datas list and then requests the records. On
 * success the list is refilled in place and the adapter is told to redraw.
 */
package com.zalmedor.yangyu.app.activity.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nate.customlibrary.baseui.BaseActivity;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.adapter.QrRecordListAdapter;
import com.zalmedor.yangyu.app.bean.QrRecordListBean;
import com.zalmedor.yangyu.app.http.HttpX;
import com.zalmedor.yangyu.app.http.SimpleCommonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class QrRecordListActivity extends BaseActivity {

    @ViewInject(R.id.title_tv)
    TextView title_tv;
    @ViewInject(R.id.rcv)
    RecyclerView rcv;

    /**
     * Shared with the adapter by reference, so it is changed in place and never reassigned; a new
     * list would not be seen by the adapter.
     */
    private List<QrRecordListBean.DataBean.ListBean> datas = new ArrayList<>();
    private QrRecordListAdapter mQrRecordListAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_qr_record_list;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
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
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        title_tv.setText("收账记录");

        rcv.setLayoutManager(new LinearLayoutManager(this));
        mQrRecordListAdapter = new QrRecordListAdapter(R.layout.item_qr_record_list, datas);
        rcv.setAdapter(mQrRecordListAdapter);

        // The adapter is set before loading, so the list shows empty until the response arrives.
        getData();
    }

    private void getData() {
        SimpleCommonCallback<QrRecordListBean> callBack = new SimpleCommonCallback<QrRecordListBean>(this) {
            @Override
            public void onSuccess(QrRecordListBean mData, Call call, Response response) {
                // A non-zero status is ignored silently and keeps the old rows.
                if (mData.getStatus() == 0) {
                    // Clearing first makes each load replace the rows instead of appending to
                    // them.
                    datas.clear();
                    datas.addAll(mData.getData().getList());
                    mQrRecordListAdapter.notifyDataSetChanged();
                }
            }
        }.setShowProgress(true);

        HttpX.get("/api/qrcode/record")
                .params("type", "in")
                .execute(callBack);
    }

    @Event({R.id.back_ll})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_ll:
                finish();
                break;
        }
    }
}
