/*
 * Colour picker. The caller passes a parcelable list of colour beans under "data", and the list is
 * shown as rows. Tapping a row returns that bean under "data" with RESULT_OK and closes the
 * screen. Backing out finishes without a result.
 */
package com.zalmedor.yangyu.app.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nate.customlibrary.baseui.BaseActivity;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.adapter.CarColorSelectAdapter;
import com.zalmedor.yangyu.app.bean.ShopInitBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class CarColorSelectActivity extends BaseActivity {

    @ViewInject(R.id.title_tv)
    TextView title_tv;
    @ViewInject(R.id.rcv)
    RecyclerView rcv;

    private CarColorSelectAdapter mCarColorSelectAdapter;
    /**
     * This same list object is handed to the adapter, so the rows and datas.get(position) refer to
     * the same items.
     */
    private List<ShopInitBean.DataBean.ColorBean> datas = new ArrayList<>();

    @Override
    protected void getBundleExtras(Bundle extras) {
        // If there is no "data" extra, datas stays empty and no rows are shown. Clearing before
        // addAll makes a second delivery replace the items rather than duplicate them.
        ArrayList<ShopInitBean.DataBean.ColorBean> color = extras.getParcelableArrayList("data");
        if (null != color) {
            datas.clear();
            datas.addAll(color);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_car_color_select;
    }

    @Override
    protected void initViewsAndEvents() {
        title_tv.setText("选择车辆颜色");
        rcv.setLayoutManager(new LinearLayoutManager(this));
        mCarColorSelectAdapter = new CarColorSelectAdapter(R.layout.item_car_color, datas);
        rcv.setAdapter(mCarColorSelectAdapter);

        mCarColorSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes datas directly, which holds because the adapter shows that
                // list in order.
                ShopInitBean.DataBean.ColorBean itemdata = datas.get(position);

                Bundle bundle = new Bundle();
                bundle.putParcelable("data",itemdata);
                Intent intent = new Intent();
                intent.putExtras(bundle);

                // The caller gets the chosen colour back from the result intent under the key
                // "data".
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    @Override
    protected TransitionMode getCustomPendingTransitionType() {
        return null;
    }

    @Override
    protected boolean isCustomPendingTransition() {
        return false;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Event(value = {R.id.back_ll})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_ll:
                // Finishing without setResult leaves the caller with RESULT_CANCELED.
                finish();
                break;
        }
    }

}
