/*
 * Shows the user's collected goods in a two-column grid, fetched once on creation from the
 * collection endpoint with fixed topic and sub_topic filters. The adapter is built over the datas
 * list. The fetch callback replaces that list's contents in place and then notifies the adapter,
 * so the adapter and the click handler read the same list. Tapping a cell opens the in-app web
 * view on a goods detail page addressed by that item's id.
 */
package com.zalmedor.yangyu.app.activity.my;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.request.GetRequest;
import com.nate.customlibrary.baseui.BaseActivity;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.activity.CustomWebViewActivity;
import com.zalmedor.yangyu.app.adapter.MyCollectAdapter;
import com.zalmedor.yangyu.app.bean.MyCollectBean;
import com.zalmedor.yangyu.app.http.HttpX;
import com.zalmedor.yangyu.app.http.SimpleCommonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class MyCollectActivity extends BaseActivity {

    @ViewInject(R.id.title_tv)
    TextView titleTv;
    @ViewInject(R.id.my_collect_rcv)
    RecyclerView my_collect_rcv;
    private MyCollectAdapter mMyCollectAdapter;
    /**
     * Shared by the adapter and the click listener. It must be changed in place rather than
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<MyCollectBean.DataBean.ListBean> datas = new ArrayList<>();
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        titleTv.setText("商品收藏");

        GridLayoutManager manager  =new GridLayoutManager(this,2);

        my_collect_rcv.setLayoutManager(manager);

        mMyCollectAdapter = new MyCollectAdapter(R.layout.item_my_collect, datas);
        my_collect_rcv.setAdapter(mMyCollectAdapter);
        mMyCollectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes datas directly, which matches the adapter because both use the
                // same list. The detail URL is a fixed shop address with the item id appended.
                bundle.putString("url","https://shop.example/wap/index.html#/GoodsDetail?id="+datas.get(position).getId());
                go(CustomWebViewActivity.class,bundle);
            }
        });

        // Called after the adapter is created and attached, so the callback's notifyDataSetChanged
        // has an adapter to refresh.
        getData();
    }

    private void getData() {
        GetRequest request = (GetRequest) HttpX.get("/api/user/collection")
                .params("topic","2")
                .params("sub_topic","40");

        request.execute(new SimpleCommonCallback<MyCollectBean>(this) {
            @Override
            public void onSuccess(MyCollectBean bean, Call call, Response response) {
                // On a null bean or a nonzero status the grid keeps its current, initially empty,
                // contents. Clearing before addAll means a repeated fetch replaces the rows
                // instead of appending to them.
                if (bean!=null && bean.getStatus() == 0){
                    datas.clear();
                    datas.addAll(bean.getData().getList());
                    mMyCollectAdapter.notifyDataSetChanged();
                }
            }
        }.setShowProgress(true));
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

    @Event({R.id.back_ll})
    private void onClick(View view){
        switch (view.getId()){
            case R.id.back_ll:
                finish();
                break;
        }
    }
}
