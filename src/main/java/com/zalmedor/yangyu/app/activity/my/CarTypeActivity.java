/*
 * Three-column car model picker for brand, series and type, each a ListView backed by its own
 * list. Loading cascades: getBrand fills the brands and auto-selects the first, which calls
 * getSerial; getSerial fills the series and auto-selects the first, which calls getType. Tapping a
 * brand or a series restarts the cascade from that level. Tapping a type closes the screen and
 * returns the three ids plus a combined name, built from the current-selection fields that the
 * taps and the auto-selection both set.
 */
package com.zalmedor.yangyu.app.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.okgo.request.GetRequest;
import com.nate.customlibrary.baseui.BaseActivity;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.adapter.CarBrandsAdapter;
import com.zalmedor.yangyu.app.adapter.CarSersAdapter;
import com.zalmedor.yangyu.app.adapter.CarTypesAdapter;
import com.zalmedor.yangyu.app.bean.CarBrandBean;
import com.zalmedor.yangyu.app.bean.CarTypeBean;
import com.zalmedor.yangyu.app.bean.SerialBean;
import com.zalmedor.yangyu.app.http.HttpX;
import com.zalmedor.yangyu.app.http.SimpleCommonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class CarTypeActivity extends BaseActivity {

    @ViewInject(R.id.title_tv)
    TextView title_tv;
    @ViewInject(R.id.car_brand_lv)
    ListView car_brand_lv;
    @ViewInject(R.id.car_ser_lv)
    ListView car_ser_lv;
    @ViewInject(R.id.car_type_lv)
    ListView car_type_lv;

    private CarBrandsAdapter mCarBrandsAdapter;
    private CarSersAdapter mCarSersAdapter;
    private CarTypesAdapter mCarTypesAdapter;
    private List<CarBrandBean.DataBean> brands = new ArrayList<>();
    private List<SerialBean.DataBean> sers = new ArrayList<>();
    private List<CarTypeBean.DataBean> types = new ArrayList<>();

    /**
     * Id and title of the current choice at each level. The type pair is set only on the final
     * tap.
     */
    private String currentBrandId;
    private String currentSerId;
    private String currentTypeId;
    private String brandName;
    private String serName;
    private String typeName;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_car_type;
    }

    @Override
    protected void initViewsAndEvents() {
        title_tv.setText("请选择车型");

        mCarBrandsAdapter = new CarBrandsAdapter(this, R.layout.item_car_type, brands);
        car_brand_lv.setAdapter(mCarBrandsAdapter);
        car_brand_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Every brand is unchecked before the tapped one is set, so exactly one brand
                // shows as checked.
                for (int j = 0; j < brands.size(); j++) {
                    brands.get(j).setChecked(false);
                }
                brands.get(i).setChecked(true);
                currentBrandId = brands.get(i).getId();
                brandName = brands.get(i).getTitle();
                mCarBrandsAdapter.notifyDataSetChanged();

                // Loading series for the new brand also refreshes the types through getSerial's
                // own cascade.
                getSerial(brands.get(i).getId());
            }
        });

        mCarSersAdapter = new CarSersAdapter(this, R.layout.item_car_type, sers);
        car_ser_lv.setAdapter(mCarSersAdapter);
        car_ser_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The same single-check rule, applied to the series column.
                for (int j = 0; j < sers.size(); j++) {
                    sers.get(j).setChecked(false);
                }
                sers.get(i).setChecked(true);
                currentSerId = sers.get(i).getId();
                serName = sers.get(i).getTitle();
                mCarSersAdapter.notifyDataSetChanged();

                getType(sers.get(i).getId());
            }
        });

        mCarTypesAdapter = new CarTypesAdapter(this, R.layout.item_car_type, types);
        car_type_lv.setAdapter(mCarTypesAdapter);
        car_type_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Types keep no checked flag, because tapping one returns a result straight away.
                currentTypeId = types.get(i).getId();
                typeName = types.get(i).getTitle();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("brand_id", currentBrandId);
                bundle.putString("ser_id", currentSerId);
                bundle.putString("type_id", currentTypeId);
                // Example: brand "A", series "B" and type "C" give the name "A B C".
                bundle.putString("name", brandName + " " + serName + " " + typeName);
                intent.putExtras(bundle);
                // The caller reads brand_id, ser_id, type_id and name from the result extras.
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // Starts the cascade, so every column stays empty until the brand response arrives.
        getBrand();
    }

    private void getBrand() {
        SimpleCommonCallback<CarBrandBean> callback = new SimpleCommonCallback<CarBrandBean>(this) {
            @Override
            public void onSuccess(CarBrandBean carBrandBean, Call call, Response response) {
                // A non-zero status or an empty list leaves the brands and all selections
                // unchanged.
                if (carBrandBean.getStatus() == 0) {
                    if (!carBrandBean.getData().isEmpty()) {
                        brands.clear();
                        brands.addAll(carBrandBean.getData());
                        // Selecting the first brand works the same way as a tap: it sets the
                        // checked flag, id and title, then loads that brand's series.
                        brands.get(0).setChecked(true);
                        currentBrandId = brands.get(0).getId();
                        brandName = brands.get(0).getTitle();
                        mCarBrandsAdapter.notifyDataSetChanged();

                        getSerial(brands.get(0).getId());
                    }
                }
            }
        };
        callback.setShowProgress(true);
        HttpX.get("/api/car/brand")
                .execute(callback);
    }

    private void getSerial(String brand_id) {
        SimpleCommonCallback<SerialBean> callback = new SimpleCommonCallback<SerialBean>(this) {
            @Override
            public void onSuccess(SerialBean serialBean, Call call, Response response) {
                if (serialBean.getStatus() == 0) {
                    if (!serialBean.getData().isEmpty()) {
                        sers.clear();
                        sers.addAll(serialBean.getData());
                        sers.get(0).setChecked(true);
                        currentSerId = sers.get(0).getId();
                        serName = sers.get(0).getTitle();
                        mCarSersAdapter.notifyDataSetChanged();

                        // Chaining the call here keeps the types in step with the series just
                        // auto-selected.
                        getType(sers.get(0).getId());
                    } else {
                        // No series for this brand: the old series and types go too.
                        sers.clear();
                        types.clear();
                        mCarSersAdapter.notifyDataSetChanged();
                        mCarTypesAdapter.notifyDataSetChanged();
                    }
                }
            }
        };
        callback.setShowProgress(true);
        // The series endpoint is filtered by the brand id.
        HttpX.get("/api/car/serial")
                .params("brand_id", brand_id)
                .execute(callback);
    }

    private void getType(String ser_id) {
        SimpleCommonCallback<CarTypeBean> callback = new SimpleCommonCallback<CarTypeBean>(this) {
            @Override
            public void onSuccess(CarTypeBean carTypeBean, Call call, Response response) {
                // A non-zero status leaves the types column as it was, while an empty list clears
                // it.
                if (carTypeBean.getStatus() == 0) {
                    if (!carTypeBean.getData().isEmpty()) {
                        types.clear();
                        types.addAll(carTypeBean.getData());
                        mCarTypesAdapter.notifyDataSetChanged();
                    } else {
                        types.clear();
                        mCarTypesAdapter.notifyDataSetChanged();
                    }
                }
            }
        };
        callback.setShowProgress(true);
        // The type endpoint takes the series id under the parameter name serial_id.
        HttpX.get("/api/car/type")
                .params("serial_id", ser_id)
                .execute(callback);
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

    @Event(value = R.id.back_ll)
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_ll:
                // Back finishes without a result, so the caller gets RESULT_CANCELED.
                finish();
                break;
        }
    }
}
