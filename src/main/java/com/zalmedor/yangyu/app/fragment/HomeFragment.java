/*
 * Loads the home page from the server, fills a header (image banner, scrolling notice line, paged
 * category grid, horizontal anchor strip, two horizontal product sections) and a two-column grid
 * of activity, goods and shop rows, and refreshes it on pull-to-refresh or when the user returns.
 * The city TextView is the shared state: its text is sent as the city parameter, and its tag, once
 * set, holds an AMapLocation whose coordinates are sent too. A one-shot location fix, or a city
 * chosen in the picker and resolved by a district search, sets that tag; the district search path
 * then reloads. initViewsAndEvents must build the header and adapters before loadData runs,
 * because the response handler casts and fills them directly. Most taps open a web view activity
 * with a page address and an id taken from the tapped item.
 */
package com.zalmedor.yangyu.app.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lzy.okgo.request.GetRequest;
import com.nate.customlibrary.baseui.BaseFragment;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.activity.AnchorActivity;
import com.zalmedor.yangyu.app.activity.CustomWebViewActivity;
import com.zalmedor.yangyu.app.activity.ShopListActivity;
import com.zalmedor.yangyu.app.activity.im.ConversationListActivity;
import com.zalmedor.yangyu.app.activity.search.SearchResultActivity;
import com.zalmedor.yangyu.app.adapter.SortButtonAdapter;
import com.zalmedor.yangyu.app.bean.HomeBean;
import com.zalmedor.yangyu.app.bean.ProductBean;
import com.zalmedor.yangyu.app.event.GoLiveEvent;
import com.zalmedor.yangyu.app.event.RongUnReadEvent;
import com.zalmedor.yangyu.app.http.HttpX;
import com.zalmedor.yangyu.app.http.SimpleCommonCallback;
import com.zalmedor.yangyu.app.image.ButtonModel;
import com.zalmedor.yangyu.app.image.GlideImageLoader;
import com.zalmedor.yangyu.app.utils.CornersTransform;
import com.zalmedor.yangyu.app.utils.StringUtils;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import de.greenrobot.event.EventBus;

import fj.mtsortbutton.lib.DynamicSoreView;
import fj.mtsortbutton.lib.Interface.IDynamicSore;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;

public class HomeFragment extends BaseFragment implements IDynamicSore, EasyRefreshLayout.EasyEvent, MarqueeView.OnItemClickListener, BaseQuickAdapter.OnItemClickListener {
    protected static String TAG_LOG = "HomeFragment";
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.lrl)
    EasyRefreshLayout lrl;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.msg_left)
    TextView msg_left;
    Unbinder unbinder;
    /**
     * Null until the first response with status 0; the notice, banner and category-grid click
     * handlers read it afterwards.
     */
    HomeBean.DataBean homeBeanData;
    private Banner banner;
    private MarqueeView marqueeView;
    private DynamicSoreView dynamicSoreView;
    private RecyclerView rvAnchor;

    /**
     * Null until the first successful location fix; handed to the city picker as its located city,
     * so the picker shows none before that.
     */
    LocatedCity locationCity = null;

    /**
     * Formats a distance given in metres as text. Null or empty gives "--"; a value above 1000 is
     * truncated to whole kilometres, anything else to whole metres; unparseable text is returned
     * unchanged. Example: "2500.7" parses to 2500.7, which is above 1000, so 2500.7 / 1000 =
     * 2.5007 is cut to 2 and gives "2km"; "1000" is not above 1000 and gives "1000m"; "abc"
     * throws, is caught and comes back as "abc".
     */
    public static String getDisStr(String dis) {
        if (dis == null || dis.length() < 1) {
            return "--";
        }
        try {
            double distance = Double.parseDouble(dis);

            if (distance > 1000) {
                return ((int) (distance / 1000)) + "km";
            }

            return ((int) distance) + "m";
        } catch (Exception e) {
            return dis;
        }
    }

    @Override
    protected void ontUserFirsVisible() {
        loadData();
    }

    @Override
    public void onStart() {
        // banner and marqueeView are assigned in initHeadView; autoplay and flipping run only
        // between onStart and onStop.
        super.onStart();
        banner.startAutoPlay();

        marqueeView.startFlipping();
    }


    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
        marqueeView.stopFlipping();

    }

    @Override
    protected void onUserVisible() {
        log("onUserVisible() called");
        loadData();
    }

    /**
     * Builds one GET for the home endpoint and sends the city text on every call, plus lat and lng
     * when the city tag holds a location. Every callback path, success, error or cache error,
     * calls refreshComplete so the pull-to-refresh indicator always stops. On status 0 the handler
     * replaces the banner images, category pages, notices, anchors, grid rows and both product
     * sections from the one response.
     */
    private void loadData() {
        GetRequest request = HttpX.get("/api/main");
        // Only the location listener and DistrictSearchListener set this tag, and both store an
        // AMapLocation, so the cast holds.
        if (city.getTag() != null) {
            AMapLocation location = (AMapLocation) city.getTag();
            request.params("lat", location.getLatitude());
            request.params("lng", location.getLongitude());

        }
        // The fixed cache key means every city and coordinate shares one cached response.
        request.setCacheKey("homepage");
        request.params("city", city.getText().toString());
        request.execute(new SimpleCommonCallback<HomeBean>(this) {
            @Override
            public void onError(okhttp3.Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
                lrl.refreshComplete();

            }

            @Override
            public void onCacheError(okhttp3.Call call, Exception e) {
                super.onCacheError(call, e);
                lrl.refreshComplete();

            }

            @Override
            public void onSuccess(HomeBean baseResult, okhttp3.Call call, okhttp3.Response response) {
                lrl.refreshComplete();

                // Any other status leaves every view as it was; only the refresh indicator is
                // stopped.
                if (baseResult.getStatus() == 0) {
                    homeBeanData = baseResult.getData();
                    List<HomeBean.AdBean> adBeans = homeBeanData.getAd();
                    List<String> images = new ArrayList<String>();
                    // Images keep the order of getAd(), so the banner position passed to
                    // HomeOnBannerListener indexes the same ad. Each stored image path gets the
                    // site base prefixed to form a full address.
                    for (int i = 0; i < adBeans.size(); i++) {
                        images.add("https://live.mall.example/" + adBeans.get(i).getImage());
                    }
                    banner.update(images);

                    // The category list is paged by DynamicSoreView, which calls back into
                    // setGridView once per page.
                    dynamicSoreView.init(homeBeanData.getGoods_class());

                    List<String> noticeTitles = new ArrayList<>();
                    for (int i = 0; i < homeBeanData.getNotice().size(); i++) {
                        noticeTitles.add(homeBeanData.getNotice().get(i).getTitle());
                    }

                    // Titles keep the order of getNotice(), so the position passed to
                    // onItemClick(int, TextView) maps back to the same notice.
                    marqueeView.startWithList(noticeTitles);
                    marqueeView.setOnItemClickListener(HomeFragment.this);

                    // Both adapters were bound in initViewsAndEvents and initHeadView, so these
                    // casts find the types created there.
                    AnchorAdapter anchorAdapter = (AnchorAdapter) rvAnchor.getAdapter();
                    anchorAdapter.setNewData(homeBeanData.getAnchor());

                    HomeAdapter adapter = (HomeAdapter) rv.getAdapter();
                    // The row order is fixed: one activity row (type 1), then a title (type 4) and
                    // goods (type 2), then a title and shops (type 3). A title row is added only
                    // when its list is non-empty, and the activity row only when getActivity()
                    // returns one.
                    List<BaseMultiItemEntity> data = new ArrayList<>();
                    HomeBean.ActivityBean activity = homeBeanData.getActivity();
                    // The wrapper is built even when activity is null, but it is added only for a
                    // non-null activity.
                    BaseMultiItemEntity item = new BaseMultiItemEntity(1);
                    item.setObject(activity);
                    if (activity != null) data.add(item);

                    List<HomeBean.GoodsBean> goods = homeBeanData.getGoods();
                    if (goods != null && goods.size() > 0) {
                        BaseMultiItemEntity entity = new BaseMultiItemEntity(4);
                        entity.setObject("--热门商品--");
                        data.add(entity);
                    }
                    // The null check sits in the loop condition, so a null list skips the loop
                    // instead of throwing.
                    for (int i = 0; goods != null && i < goods.size(); i++) {
                        BaseMultiItemEntity entity = new BaseMultiItemEntity(2);
                        entity.setObject(goods.get(i));
                        data.add(entity);
                    }

                    List<HomeBean.ShopBean> shop = homeBeanData.getShop();
                    if (shop != null && shop.size() > 0) {
                        BaseMultiItemEntity entity = new BaseMultiItemEntity(4);
                        entity.setObject("--推荐商家--");

                        data.add(entity);
                    }

                    for (int i = 0; shop != null && i < shop.size(); i++) {
                        BaseMultiItemEntity entity = new BaseMultiItemEntity(3);
                        entity.setObject(shop.get(i));
                        data.add(entity);
                    }

                    // Replaces every grid row; the header view added in initViewsAndEvents stays
                    // in place.
                    adapter.setNewData(data);

                    // Each product section is hidden when its list is null or empty and shown
                    // again on a later response that has items.
                    if (homeBeanData.getDist_goods() != null && !homeBeanData.getDist_goods().isEmpty()) {
                        selfView.setVisibility(View.VISIBLE);
                        selfAdapter.setNewData(homeBeanData.getDist_goods());
                    } else {
                        selfView.setVisibility(View.GONE);
                    }

                    if (homeBeanData.getSpecial_goods() != null && !homeBeanData.getSpecial_goods().isEmpty()) {
                        specialView.setVisibility(View.VISIBLE);
                        specialAdapter.setNewData(homeBeanData.getSpecial_goods());
                    } else {
                        specialView.setVisibility(View.GONE);
                    }

                }
            }
        }.setShowProgress(true));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_home;
    }

    private View selfView;
    private View specialView;

    @Override
    protected void initViewsAndEvents() {
        initLocation();
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        HomeAdapter adapter = new HomeAdapter();
        ViewGroup view = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.frag_home_head, null);
        initHeadView(view);
        adapter.addHeaderView(view);
        adapter.bindToRecyclerView(rv);
        adapter.setOnItemClickListener(this);
        lrl.addEasyEvent(this);
        lrl.setLoadMoreModel(LoadModel.NONE);

        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The listener returns true for every editor action, not only search, so it
                // consumes them all.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doHttpSearch(v.getText().toString());
                }
                return true;
            }
        });

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the search field opens the web search page instead of starting a native
                // search.
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://live.mall.example/wap/index.html#/SearchList?fromType=main");
                go(CustomWebViewActivity.class, bundle);


            }
        });

    }

    /**
     * Shows a toast with the query, then passes it to SearchResultActivity under its extra key.
     */
    private void doHttpSearch(String search) {
        showToast("doHttpSearch" + search);
        Bundle bundle = new Bundle();
        bundle.putString("SearchResultActivity_ExtraKeyStr", search);
        go(SearchResultActivity.class, bundle);
    }

    /**
     * The banner is started with no images; loadData supplies them later through update. Pages
     * change every 1500 ms while autoplay is on.
     */
    private void initHeadView(ViewGroup view) {
        banner = (Banner) view.findViewById(R.id.banner);
        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerAnimation(Transformer.DepthPage);
        banner.isAutoPlay(true);
        banner.setDelayTime(1500);
        banner.setIndicatorGravity(7);
        banner.start();
        banner.setOnBannerListener(new HomeOnBannerListener());

        marqueeView = (MarqueeView) view.findViewById(R.id.notice_tv);


        dynamicSoreView = (DynamicSoreView) view.findViewById(R.id.dynamicSoreView);
        dynamicSoreView.setiDynamicSore(this);
        dynamicSoreView.setGridView(R.layout.viewpager_page);

        rvAnchor = (RecyclerView) view.findViewById(R.id.hot_anchor);
        View anchorMore = view.findViewById(R.id.hot_anchor_fl);

        // The "more" button only posts GoLiveEvent on the default EventBus; whichever subscriber
        // receives it decides what happens.
        anchorMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new GoLiveEvent());
            }
        });

        rvAnchor.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        AnchorAdapter anchorAdapter = new AnchorAdapter();
        anchorAdapter.bindToRecyclerView(rvAnchor);

        LinearLayout productLLt = (LinearLayout) view.findViewById(R.id.product_llt);


        // Self section first, then special, appended in that order. initHomeProductItem also
        // assigns selfAdapter or specialAdapter, which loadData uses, so these calls must run
        // before any response arrives.
        selfView = initHomeProductItem(productLLt, true);
        specialView = initHomeProductItem(productLLt, false);

        productLLt.addView(selfView);
        productLLt.addView(specialView);

    }

    /**
     * Inflates one product section using productLLt for layout params without attaching it, so the
     * caller adds it. isSelfProduct chooses the title text, which page the "more" link opens and
     * which adapter field gets the new ProductAdapter.
     */
    private View initHomeProductItem(ViewGroup productLLt, final boolean isSelfProduct) {
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.frag_home_product_layout, productLLt, false);
        TextView titleTxt = (TextView) layout.findViewById(R.id.product_title_txt);
        TextView moreTxt = (TextView) layout.findViewById(R.id.product_more_txt);
        titleTxt.setText(isSelfProduct ? "--自营产品--" : "--特卖产品--");
        RecyclerView productRec = (RecyclerView) layout.findViewById(R.id.product_rec);
        productRec.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));




        moreTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();

                if (isSelfProduct) {
                    bundle.putString("url", "https://live.mall.example/wap/#/SelfShop");
                } else {
                    bundle.putString("url", "https://live.mall.example/wap/#/HotShop");
                }

                go(CustomWebViewActivity.class, bundle);
            }
        });


        if (isSelfProduct) {
            selfAdapter = new ProductAdapter();
            selfAdapter.bindToRecyclerView(productRec);
        } else {
            specialAdapter = new ProductAdapter();
            specialAdapter.bindToRecyclerView(productRec);
        }
        return layout;
    }

    /**
     * Assigned only inside initHomeProductItem, one for each section.
     */
    private ProductAdapter selfAdapter;
    private ProductAdapter specialAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view the base class created; the unbinder is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinds the views and destroys the location client created in initLocation.
        super.onDestroyView();
        unbinder.unbind();
        mlocationClient.onDestroy();
    }

    @Override
    public void setGridView(View view, final int position, final List buttonModelList) {
        GridView gridView = (GridView) view.findViewById(R.id.gridView);
        dynamicSoreView.setNumColumns(gridView);
        gridView.setAdapter(new SortButtonAdapter(getActivity(), buttonModelList));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("ShopListActivity_class_id", String.valueOf(((ButtonModel) buttonModelList.get(position)).getId()));

                if (city.getTag() != null) {
                    bundle.putParcelable("ShopListActivity_ExtraLocation", (AMapLocation) city.getTag());
                }
                if (homeBeanData != null)
                    bundle.putParcelableArrayList("ShopListActivity_GoodClass", (ArrayList<? extends Parcelable>) homeBeanData.getGoods_class());
                go(ShopListActivity.class, bundle);
            }
        });
    }

    private AMapLocationClient mlocationClient;

    /**
     * This is a one-shot, high-accuracy fix. The listener stops the client after the first
     * successful fix, and onDestroyView releases it.
     */
    private void initLocation() {
        mlocationClient = new AMapLocationClient(getActivity());
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mlocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // On success the trailing 市 character is dropped, so a city name ending in it
                // loses its last character, and the trimmed name is written back into the location
                // before it becomes the city text and tag. Any other error code is only logged.
                if (location != null) {
                    if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        String locationCity = location.getCity();
                        if (locationCity.endsWith("市")) {
                            locationCity = locationCity.substring(0, locationCity.length() - 1);
                        }
                        location.setCity(locationCity);
                        HomeFragment.this.city.setText(locationCity);
                        HomeFragment.this.city.setTag(location);
                        mlocationClient.stopLocation();

                        // The local String locationCity shadows the field here, so the field is
                        // reached through HomeFragment.this.
                        HomeFragment.this.locationCity = new LocatedCity(locationCity, location.getProvince(), location.getCityCode());
                        log("onLocationChanged" + "location Error, getLatitude:" + location.getLatitude() + ", getLongitude:" + location.getLongitude());

                    } else {
                        log("AmapError" + "location Error, ErrCode:"
                                + location.getErrorCode() + ", errInfo:"
                                + location.getErrorInfo());
                    }
                }
            }
        });
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        mLocationOption.setOnceLocation(true);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();
    }

    @OnClick({R.id.city})
    public void onCityViewClicked() {

        ArrayList<HotCity> hotCities = new ArrayList<>();
        hotCities.add(new HotCity("北京", "北京", "101010100"));
        hotCities.add(new HotCity("上海", "上海", "101020100"));
        hotCities.add(new HotCity("广州", "广东", "101280101"));
        hotCities.add(new HotCity("深圳", "广东", "101280601"));
        hotCities.add(new HotCity("杭州", "浙江", "101210101"));


        CityPicker.getInstance()
                .setFragmentManager(getChildFragmentManager())
                .enableAnimation(true)
                .setAnimationStyle(R.style.DefaultCityPickerAnimation)
                .setLocatedCity(locationCity)
                .setHotCities(hotCities)
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        if (data != null) {
                            String cityName = data.getName();


                            if (cityName.endsWith("市")) {
                                cityName = cityName.substring(0, cityName.length() - 1);
                            }

                            city.setText(cityName);
                            // The page is not reloaded here; DistrictSearchListener calls loadData
                            // only after coordinates arrive.
                            findLatLngByCity(data);

                        }
                    }

                    @Override
                    public void onLocate() {
                        if (city.getTag() != null) {

                            AMapLocation aMapLocation = (AMapLocation) city.getTag();
                            LocatedCity locatedCity = new LocatedCity(aMapLocation.getCity(), aMapLocation.getProvince(), aMapLocation.getCityCode());
                            // 132: located successfully
                            CityPicker.getInstance().locateComplete(locatedCity, 132);
                        }

                    }
                })
                .show();
    }

    /**
     * Starts an asynchronous district search keyed on the picked city's name; the listener
     * receives the City so it can copy the province.
     */
    private void findLatLngByCity(City city) {
        DistrictSearch districtSearch = new DistrictSearch(getActivity());
        DistrictSearchQuery districtSearchQuery = new DistrictSearchQuery();
        districtSearchQuery.setKeywords(city.getName());
        districtSearchQuery.setShowBoundary(true);
        districtSearch.setQuery(districtSearchQuery);

        districtSearch.setOnDistrictSearchListener(new DistrictSearchListener(city));

        districtSearch.searchDistrictAsyn();
    }

    @Override
    public void onRefreshing() {
        loadData();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onItemClick(int position, TextView textView) {
        // A notice with id "0" has no article, so the tap is ignored.
        if (TextUtils.equals("0", homeBeanData.getNotice().get(position).getId())) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("url", "https://live.mall.example/wap/index.html#/ArticleDetail?id=" + homeBeanData.getNotice().get(position).getId());
        go(CustomWebViewActivity.class, bundle);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BaseMultiItemEntity entity = (BaseMultiItemEntity) adapter.getData().get(position);
        if (entity.getItemType() == 1) {
            HomeBean.ActivityBean bean = (HomeBean.ActivityBean) entity.getObject();

            Bundle bundle = new Bundle();
            bundle.putString("url", "https://live.mall.example/wap/index.html#/ArticleDetail?id=" + bean.getId());
            go(CustomWebViewActivity.class, bundle);

        } else if (entity.getItemType() == 2) {
            HomeBean.GoodsBean bean = (HomeBean.GoodsBean) entity.getObject();
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://live.mall.example/wap/index.html#/GoodsDetail?id=" + bean.getId());
            go(CustomWebViewActivity.class, bundle);
        } else if (entity.getItemType() == 3) {
            HomeBean.ShopBean bean = (HomeBean.ShopBean) entity.getObject();
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://live.mall.example/wap/index.html#/AnchorStore?id=" + bean.getUser_id());
            go(CustomWebViewActivity.class, bundle);
        }
    }

    @Event(value = {R.id.back_top_ll, R.id.message}, type = View.OnClickListener.class)
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_top_ll:
                // Scrolls back to the first adapter position, which is where the header is.
                rv.smoothScrollToPosition(0);
                break;
            case R.id.message:
                go(ConversationListActivity.class);
                break;
        }
    }

    /**
     * Shows the unread count, capped for display: 150 becomes "99+", while 99 stays "99".
     */
    public void onEventMainThread(RongUnReadEvent event) {
        int left = event.getLeft();
        msg_left.setText(left > 99 ? "99+" : String.valueOf(left));
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    /**
     * Turns a district search result into coordinates for the picked city. Only a success code
     * with at least one district is used; the first district's center becomes a new AMapLocation
     * built from the shown city text, stored as the city tag, and then loadData sends it. Failure
     * or an empty result leaves the tag and page unchanged.
     */
    private class DistrictSearchListener implements DistrictSearch.OnDistrictSearchListener {
        City data;

        public DistrictSearchListener(City data) {
            this.data = data;
        }

        @Override
        public void onDistrictSearched(DistrictResult districtResult) {
            log("onDistrictSearched() called with: districtResult = [" + districtResult + "]");
            if (districtResult.getAMapException().getErrorCode() == AMapException.CODE_AMAP_SUCCESS) {
                final ArrayList<DistrictItem> districtItems = districtResult.getDistrict();

                if (districtItems != null && districtItems.size() > 0) {

                    DistrictItem districtItem = districtItems.get(0);
                    LatLonPoint latLonPoint = districtItem.getCenter();

                    double lat = latLonPoint.getLatitude();
                    double lng = latLonPoint.getLongitude();


                    String cityName = HomeFragment.this.city.getText().toString();

                    AMapLocation aMapLocation = new AMapLocation(cityName);
                    aMapLocation.setLatitude(lat);
                    aMapLocation.setLongitude(lng);

                    aMapLocation.setProvince(data.getProvince());
                    aMapLocation.setCity(cityName);

                    city.setTag(aMapLocation);
                    loadData();
                }

            }
        }
    }

    /**
     * Opens the ad at the tapped position. An empty link does nothing; a link starting with the
     * native anchor scheme opens AnchorActivity; any other link opens in the web view.
     */
    private class HomeOnBannerListener implements OnBannerListener {
        HomeOnBannerListener() {
        }

        @Override
        public void OnBannerClick(int position) {
            HomeBean.AdBean ad = homeBeanData.getAd().get(position);

            String url = ad.getLink();
            if (!TextUtils.isEmpty(url)) {
                // native anchor links carry the anchor id after the last '='
                if (url.startsWith("lsopennative://anchorHome")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", url.substring(url.lastIndexOf("=") + 1));
                    go(AnchorActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    go(CustomWebViewActivity.class, bundle);
                }
            }
        }
    }

    /**
     * Maps the four row types to layouts: 1 activity, 2 goods, 3 shop, 4 title text. Load-more and
     * pull-up fetching are turned off, so rows only change through setNewData.
     */
    private class HomeAdapter extends BaseMultiItemQuickAdapter<BaseMultiItemEntity, BaseViewHolder> implements BaseQuickAdapter.SpanSizeLookup {
        public HomeAdapter() {
            super(new ArrayList<BaseMultiItemEntity>());
            addItemType(1, R.layout.frag_home_news_item);
            addItemType(2, R.layout.frag_home_good_item);
            addItemType(3, R.layout.frag_home_shop_item);
            addItemType(4, R.layout.frag_home_tag);
            setSpanSizeLookup(this);
            setEnableLoadMore(false);
            setUpFetchEnable(false);
        }


        @Override
        protected void convert(BaseViewHolder holder, BaseMultiItemEntity entity) {
            // The object stored for each type must match the cast below: a String for 4,
            // ActivityBean for 1, GoodsBean for 2, ShopBean for 3; loadData builds them that way.
            if (entity.getItemType() == 4) {
                holder.setText(R.id.div_tv, entity.getObject().toString());

            } else if (entity.getItemType() == 1) {
                HomeBean.ActivityBean bean = (HomeBean.ActivityBean) entity.getObject();

                ImageView iv = holder.getView(R.id.news_iv);
                Glide.with(mContext).load("https://live.mall.example/" + bean.getCover_image()).dontAnimate().placeholder(R.drawable.zhi_bo_32).into(iv);
                holder.setText(R.id.news_title, bean.getTitle()).setText(R.id.news_date, bean.getUpdated_at());
            } else if (entity.getItemType() == 2) {

                HomeBean.GoodsBean bean = (HomeBean.GoodsBean) entity.getObject();

                ImageView iv = holder.getView(R.id.good_iv);

                Glide.with(mContext).load("https://live.mall.example/" + bean.getDefault_image())
                        .placeholder(R.drawable.zhi_bo_32)
                        .transform(new CenterCrop(mContext), new CornersTransform(mContext))
                        .diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(iv);
                holder.setText(R.id.title, bean.getName()).setText(R.id.price, "￥" + bean.getSale_price());
            } else if (entity.getItemType() == 3) {
                HomeBean.ShopBean bean = (HomeBean.ShopBean) entity.getObject();

                ImageView iv = holder.getView(R.id.shop_iv);
                String photo = bean.getShop_photo();

                // A comma after the first character means more than one photo; everything after
                // the first comma is kept. Example: "a.jpg,b.jpg" becomes "b.jpg"; a string
                // without a comma, or one starting with it, is used as it is.
                if (photo.indexOf(",") > 0) {
                    photo = photo.substring(photo.indexOf(",") + 1);
                }

                Glide.with(mContext).load("https://live.mall.example/" + photo).placeholder(R.drawable.zhi_bo_32)
                        .transform(new CenterCrop(mContext), new CornersTransform(mContext))
                        .diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(iv);

                holder.setText(R.id.shop_title, bean.getName());
                holder.setText(R.id.shop_tag, bean.getIntroduce());
                holder.setText(R.id.shop_dis, getDisStr(bean.getDistance()));
                holder.setText(R.id.sales_txt, "销量" + bean.getSales());
                // setGone with false hides the phone icon on every shop row.
                holder.setGone(R.id.tel_iv, false);


            }
        }

        @Override
        public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
            // With two spans, goods rows take one span so two sit side by side, while activity,
            // shop and title rows take both and fill the width.
            if (getItem(position).getItemType() == 2) {
                return 1;
            }
            return 2;

        }
    }

    /**
     * Fills one horizontal product section; each item opens its detail page with the item's id.
     */
    private class ProductAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {

        public ProductAdapter() {
            super(R.layout.frag_home_product_item);
            setEnableLoadMore(false);
            setUpFetchEnable(false);
        }

        @Override
        protected void convert(BaseViewHolder holder, final ProductBean item) {

            // Every item except the first loses its left, top and bottom padding, so only the
            // start of the horizontal row keeps a leading gap. A recycled view bound at position 0
            // gets them back from the right padding, which is never stripped.
            if (holder.getLayoutPosition() != 0) {
                holder.itemView.setPadding(0, 0, holder.itemView.getPaddingRight(), 0);
            } else {
                int padding = holder.itemView.getPaddingRight();
                holder.itemView.setPadding(padding, padding, padding, padding);
            }

            holder.setText(R.id.product_name, item.getName())
                    .setText(R.id.product_price_txt, item.getSale_price());
            TextView preOldPrice = (TextView) holder.getView(R.id.product_before_discount_price_txt);
            // Draws the original price struck through, beside the sale price.
            preOldPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            preOldPrice.setText("￥" + item.getOriginal_price());
            ImageView productImg = (ImageView) holder.getView(R.id.product_img);

            Glide.with(mContext).load("https://live.mall.example/" + item.getDefault_image())
                    .placeholder(R.drawable.zhi_bo_32)
                    .transform(new CenterCrop(mContext), new CornersTransform(mContext))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(productImg);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "https://live.mall.example/wap/#/DistGoodsDetail?id=" + item.getId());
                    go(CustomWebViewActivity.class, bundle);
                }
            });
        }

    }

    /**
     * Registers itself as its own click listener; a tap passes the anchor's id to AnchorActivity.
     */
    private class AnchorAdapter extends BaseQuickAdapter<HomeBean.AnchorBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
        public AnchorAdapter() {
            super(R.layout.frag_home_anchor_item);
            setEnableLoadMore(false);
            setUpFetchEnable(false);
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder holder, HomeBean.AnchorBean item) {
            ImageView head = (ImageView) holder.getView(R.id.anchor_head);
            String url = StringUtils.verifyURL(item.getHeader());

            Glide.with(mContext).load(url).placeholder(R.drawable.zhi_bo_32).dontAnimate().into(head);
            holder.setText(R.id.anchor_name, item.getNickname());
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Bundle bundle = new Bundle();
            bundle.putString("id", getData().get(position).getId());
            go(AnchorActivity.class, bundle);
        }
    }

    /**
     * Wraps any object with a row type for the multi-type adapter; HomeAdapter and onItemClick
     * cast getObject() by this type, so the type and the stored object must be set together.
     */
    public static class BaseMultiItemEntity implements MultiItemEntity {
        private int itemType;

        public BaseMultiItemEntity(int itemType) {
            this.itemType = itemType;
        }

        private Object object;

        public Object getObject() {
            return object;
        }

        public void setObject(Object object) {
            this.object = object;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
