/*
 * One screen serves two lists, chosen by the isFans boolean extra: people who follow the user, or
 * people the user follows. getBundleExtras reads the flag, then initViewsAndEvents uses it to set
 * the title and pick which fetch to run. Both fetches call the same collection endpoint with topic
 * 1 and differ only in t_id: 1 for fans, 0 for follows. Each fetch replaces the shared list in
 * place, refreshes the adapter and writes a total-count line in the matching wording.
 */
package com.zalmedor.yangyu.app.activity.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lzy.okgo.request.GetRequest;
import com.nate.customlibrary.baseui.BaseActivity;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.adapter.MyFansAdapter;
import com.zalmedor.yangyu.app.bean.FocusBean;
import com.zalmedor.yangyu.app.http.HttpX;
import com.zalmedor.yangyu.app.http.SimpleCommonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class MyFansActivity extends BaseActivity {


    @ViewInject(R.id.title_tv)
    TextView title_tv;
    @ViewInject(R.id.fans_rcv)
    RecyclerView fans_rcv;
    @ViewInject(R.id.count_tv)
    TextView count_tv;


    private MyFansAdapter mMyFansAdapter;

    private boolean isFans;

    private List<FocusBean.DataBean.ListBean> datas = new ArrayList<>();
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_fans;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getBoolean returns false when the key is absent, so a launch without the extra
        // shows the follows list.
        isFans = extras.getBoolean("isFans");
    }

    @Override
    protected void initViewsAndEvents() {

        title_tv.setText(isFans ? "粉丝" :"关注");
        mMyFansAdapter = new MyFansAdapter(R.layout.item_my_fans, datas);
        fans_rcv.setLayoutManager(new LinearLayoutManager(this));
        fans_rcv.setAdapter(mMyFansAdapter);

        // Only one request runs per screen and the flag is not read again, so switching lists
        // needs a new activity.
        if (isFans)
            getFansData();
        else
            getFocusData();
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    private void getFansData(){
        GetRequest request = (GetRequest) HttpX.get("/api/user/collection")
                .params("topic","1")
                .params("t_id","1");

        request.execute(new SimpleCommonCallback<FocusBean>(this) {
            @Override
            public void onSuccess(FocusBean bean, Call call, Response response) {
                // A null bean or nonzero status leaves both the list and the count text untouched.
                if (bean!=null && bean.getStatus() == 0){
                    datas.clear();
                    datas.addAll(bean.getData().getList());
                    mMyFansAdapter.notifyDataSetChanged();
                    // The count comes from the response's count field, not from the list size, so
                    // it can differ from the number of rows shown.
                    count_tv.setText("共"+bean.getData().getCount()+"个人关注了你");
                }
            }
        }.setShowProgress(true));
    }
    private void getFocusData(){
        GetRequest request = (GetRequest) HttpX.get("/api/user/collection")
                .params("topic","1")
                .params("t_id","0");

        request.execute(new SimpleCommonCallback<FocusBean>(this) {
            @Override
            public void onSuccess(FocusBean bean, Call call, Response response) {
                if (bean!=null && bean.getStatus() == 0){
                    datas.clear();
                    datas.addAll(bean.getData().getList());
                    mMyFansAdapter.notifyDataSetChanged();
                    // Same count source as the fans branch, only the wording differs.
                    count_tv.setText("你共关注了"+bean.getData().getCount() +"人");
                }
            }
        }.setShowProgress(true));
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
