/*
 * Collects a shop application, or a driver application with car details when the chosen topic is
 * named 的士, then validates it, uploads its photos and posts the form. Setup in initViewsAndEvents
 * starts a one-shot location fix, loads topics and colours, and registers a single crop listener
 * that routes each cropped file by image_type, which openImageCamera sets before opening the
 * gallery. On commit, onClick validates and then starts a chain between uploadimg and
 * uploadCallback, keyed by an int type: 0 and 1 for the two main photos, the license keys for
 * license images, and 4 and 5 for car photos. The chain ends in submitNew or submitNewForCar. The
 * address picker is built lazily through getProvince, getCity and getArea, and its wheel listener
 * reloads the lower levels as the user scrolls.
 */
package com.zalmedor.yangyu.app.activity.my;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;
import cn.finalteam.rxgalleryfinal.utils.Logger;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nate.customlibrary.baseui.BaseActivity;
import com.nate.customlibrary.utils.LogUtils;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.activity.CustomWebViewActivity;
import com.zalmedor.yangyu.app.bean.AddressBean;
import com.zalmedor.yangyu.app.bean.AddressListBean;
import com.zalmedor.yangyu.app.bean.ApplyShopBean;
import com.zalmedor.yangyu.app.config.AppConfig;
import com.zalmedor.yangyu.app.bean.ImgUploadBean;
import com.zalmedor.yangyu.app.bean.LoginUserBean;
import com.zalmedor.yangyu.app.bean.ShopInitBean;
import com.zalmedor.yangyu.app.http.HttpX;
import com.zalmedor.yangyu.app.http.SimpleCommonCallback;
import com.zalmedor.yangyu.app.utils.SimpleRxGalleryFinal;
import com.zalmedor.yangyu.app.view.addressPickerView.AddressPickerView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Holds all form state in fields: the chosen topic and mode, picked file paths, uploaded urls,
 * address ids and wheel positions, and car choices. The callbacks below read and write these
 * fields, so it matters which step fills a field before another step reads it.
 */
public class ApplyShopActivity extends BaseActivity {
    public static final int GO_TO_APPLY_SHOP_CAR_COLOR = 999;
    public static final int GO_TO_APPLY_SHOP_CAR_TYPE = 1000;
    @ViewInject(R.id.shop_name_et)
    EditText shop_name_et;
    @ViewInject(R.id.shop_tel_et)
    EditText shop_tel_et;
    @ViewInject(R.id.city_name_tv)
    TextView city_name_tv;
    @ViewInject(R.id.intro_et)
    EditText intro_et;
    @ViewInject(R.id.promise_et)
    EditText promise_et;
    @ViewInject(R.id.detail_address_et)
    EditText detail_address_et;
    @ViewInject(R.id.detail_address_ll)
    LinearLayout detail_address_ll;
    @ViewInject(R.id.type_name_tv)
    TextView type_name_tv;
    @ViewInject(R.id.car_type_tv)
    TextView car_type_tv;
    @ViewInject(R.id.car_color_tv)
    TextView car_color_tv;
    /**
     * The three plate inputs are concatenated without a separator into license_plate in
     * submitNewForCar.
     */
    @ViewInject(R.id.car_num_one_et)
    EditText car_num_one_et;
    @ViewInject(R.id.car_num_two_et)
    EditText car_num_two_et;
    @ViewInject(R.id.car_num_three_et)
    EditText car_num_three_et;
    /**
     * Photo previews filled by the crop listener. pic_one and pic_two show the main pair and
     * pic_five and pic_six the car pair. pic_three, pic_four, pic_5, pic_6, pic_seven and
     * pic_eight show license keys 2, 3, 6, 7, 8 and 9, in that order.
     */
    @ViewInject(R.id.pic_one_iv)
    ImageView pic_one_iv;
    @ViewInject(R.id.pic_two_iv)
    ImageView pic_two_iv;
    @ViewInject(R.id.pic_three_iv)
    ImageView pic_three_iv;
    @ViewInject(R.id.pic_four_iv)
    ImageView pic_four_iv;
    @ViewInject(R.id.pic_five_iv)
    ImageView pic_five_iv;
    @ViewInject(R.id.pic_six_iv)
    ImageView pic_six_iv;
    @ViewInject(R.id.pic_seven_iv)
    ImageView pic_seven_iv;
    @ViewInject(R.id.pic_eight_iv)
    ImageView pic_eight_iv;
    @ViewInject(R.id.pic_5_iv)
    ImageView pic_5_iv;
    @ViewInject(R.id.pic_6_iv)
    ImageView pic_6_iv;
    /**
     * car_ll and car_photo_ll are shown only while isForCar is true; showTypeChange switches them.
     */
    @ViewInject(R.id.car_photo_ll)
    LinearLayout car_photo_ll;
    @ViewInject(R.id.car_ll)
    LinearLayout car_ll;
    /**
     * The background of check_iv mirrors isChecked through refreshCheckStatus.
     */
    @ViewInject(R.id.check_iv)
    ImageView check_iv;
    @ViewInject(R.id.pic_title_one)
    TextView pic_title_one;
    @ViewInject(R.id.pic_title_two)
    TextView pic_title_two;
    @ViewInject(R.id.name_title)
    TextView name_title;
    @ViewInject(R.id.title_tv)
    TextView title_tv;

    /**
     * Stays null until the first showAddress. getProvince, getCity and getArea treat null as
     * "first load, keep cascading" and non-null as "refresh the open picker".
     */
    private AddressPickerView addressPickerView;
    /**
     * The three level lists are passed to setNPicker once. Callbacks refill them in place with
     * clear and addAll and then call notifyData, and never assign new lists.
     */
    private List<AddressBean> provinceList = new ArrayList<>();
    private List<AddressBean> cityList = new ArrayList<>();
    private List<AddressBean> areaList = new ArrayList<>();
    /**
     * The wheel positions last reported by the wheel listener. They are compared with new
     * positions to find which level changed, and restored when the picker is reopened.
     */
    private int provincePosition, cityPosition, areaPosition;

    private String province_id, city_id, area_id;  //省市区id
    /**
     * Becomes true only when the topic named 的士 is chosen. It switches the visible sections, the
     * validation, where the upload chain ends and which submit method runs.
     */
    private boolean isForCar;
    /**
     * Strings built from the first successful fix. No check on commit requires them, so they can
     * still be null when the form is posted.
     */
    private String lat, lng;
    /**
     * Created and started in initLocation, and released in onDestroy.
     */
    private AMapLocationClient mlocationClient;
    /**
     * Filled by initShop. showTypeChange builds its labels in this list's order, so a dialog
     * position indexes straight into it.
     */
    private List<ShopInitBean.DataBean.TopicBean> mTopicBeans = new ArrayList<>();
    /**
     * The string form of the chosen topic's id. While it is empty, commit stops at its first
     * check.
     */
    private String topic_id;
    /**
     * A path is the local cropped file. Its url counterpart is set once uploaded and reused by a
     * later commit; a new crop for the slot clears it.
     */
    private String imageOne_path, imageTwo_path, imageFive_path, imageSix_path, imageOne_url, imageTwo_url, imageFive_url, imageSix_url;
    /**
     * Maps a license slot key to a local path. SparseArray keeps its keys sorted, so keyAt walks
     * the slots in ascending key order.
     */
    private SparseArray<String> licenseImages = new SparseArray<>();
    /**
     * License urls in the order their upload replies arrive, which need not match key order,
     * because the uploads run side by side.
     */
    private List<String> licenseImageUrl = new ArrayList<>();

    /**
     * Tells the shared crop listener which slot the next crop belongs to (1 to 10).
     * openImageCamera sets it just before the gallery opens.
     */
    private int image_type = 1;
    /**
     * The brand, series and type ids returned by CarTypeActivity. All three are needed for a car
     * commit.
     */
    private String currentBrandId, currentSerId, currentTypeId;
    private ShopInitBean.DataBean.ColorBean mColorBean;
    /**
     * Declared as ArrayList because Bundle.putParcelableArrayList requires that type when the list
     * goes to the colour picker.
     */
    private ArrayList<ShopInitBean.DataBean.ColorBean> mColorBeanList = new ArrayList<>();
    private boolean isChecked = false; //是否同意协议 false不同意 true同意

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_apply_shop;
    }

    @Override
    protected BaseActivity.TransitionMode getCustomPendingTransitionType() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        title_tv.setText("申请开店");

        // Location and topic loading finish asynchronously. Commit does not wait for them, and
        // choosing a type only shows a loading toast until initShop has filled mTopicBeans.
        initLocation();
        initShop();
        // isForCar is still false here, so the shop labels and the detail address row are shown
        // first.
        refreshView();
        // The phone field is prefilled from the logged-in user only when that user has a phone
        // number. The user can still edit it.
        if (!TextUtils.isEmpty(LoginUserBean.getInstance().getPhone())) {
            shop_tel_et.setText(LoginUserBean.getInstance().getPhone());
        }
        // A single crop listener serves every photo slot and tells them apart only by image_type.
        // A crop therefore lands in whichever slot was tapped last.
        RxGalleryFinalApi rxGalleryFinalApi = RxGalleryFinalApi.getInstance(ApplyShopActivity.this);
        rxGalleryFinalApi.onCrop(true)
                .onCropImageResult(new IRadioImageCheckedListener() {
                    @Override
                    public void cropAfter(Object t) {
                        // Example: tapping image_seven_rl sets image_type to 9, so the cropped
                        // file is stored under license key 8 and shown in pic_seven_iv.
                        if (image_type == 1) {
                            imageOne_path = t.toString();
                            // Clearing the stored url makes the next commit upload the new crop,
                            // while slots that were not re-picked reuse their urls.
                            imageOne_url = null;
                            Picasso.with(ApplyShopActivity.this).load(new File(imageOne_path)).into(pic_one_iv);
                        } else if (image_type == 2) {
                            imageTwo_path = t.toString();
                            imageTwo_url = null;
                            Picasso.with(ApplyShopActivity.this).load(new File(imageTwo_path)).into(pic_two_iv);
                        }
                        // License slots go through setLicenseImage with key = image_type - 1, so
                        // types 3, 4, 7, 8, 9 and 10 become keys 2, 3, 6, 7, 8 and 9.
                        if (image_type == 3) {
                            setLicenseImage(2, t.toString(), pic_three_iv);
                        }
                        if (image_type == 4) {
                            setLicenseImage(3, t.toString(), pic_four_iv);
                        }

                        if (image_type == 5) {
                            imageFive_path = t.toString();
                            imageFive_url = null;
                            Picasso.with(ApplyShopActivity.this).load(new File(imageFive_path)).into(pic_five_iv);
                        } else if (image_type == 6) {
                            imageSix_path = t.toString();
                            imageSix_url = null;
                            Picasso.with(ApplyShopActivity.this).load(new File(imageSix_path)).into(pic_six_iv);
                        }
                        if (image_type == 7) {
                            setLicenseImage(6, t.toString(), pic_5_iv);
                        }
                        if (image_type == 8) {
                            setLicenseImage(7, t.toString(), pic_6_iv);
                        }
                        if (image_type == 9) {
                            setLicenseImage(8, t.toString(), pic_seven_iv);
                        }
                        if (image_type == 10) {
                            setLicenseImage(9, t.toString(), pic_eight_iv);
                        }

                    }

                    @Override
                    public boolean isActivityFinish() {
                        Logger.i("返回false不关闭，返回true则为关闭");
                        return true;
                    }
                });


        // isChecked starts false, so the unchecked icon is shown until check_ll is tapped.
        refreshCheckStatus();
    }

    /**
     * key is the licenseImages key and later the upload type; keys 2, 3, 6, 7, 8 and 9 are used.
     * Picking a slot again replaces its path, so each slot counts once.
     */
    private void setLicenseImage(int key, String path, ImageView imageView) {
        licenseImages.put(key, path);
        // Loads the path just stored under key into the preview.
        Picasso.with(ApplyShopActivity.this).load(new File(licenseImages.get(key))).into(imageView);
    }

    private void refreshCheckStatus() {
        if (isChecked) {
            check_iv.setBackgroundResource(R.mipmap.register_checked_icon);
        } else {
            check_iv.setBackgroundResource(R.mipmap.register_uncheck_icon);
        }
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
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected String[] getPERMISSIONS() {
        // The camera and storage permissions serve the gallery crop, and the two location
        // permissions serve initLocation.
        return new String[]{Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    private void initShop() {
        SimpleCommonCallback<ShopInitBean> callback = new SimpleCommonCallback<ShopInitBean>(ApplyShopActivity.this) {
            @Override
            public void onSuccess(ShopInitBean shopInitBean, Call call, Response response) {
                // Only status 0 replaces the two lists. Any other status leaves them unchanged, so
                // an empty topic list keeps showTypeChange on its loading toast.
                if (shopInitBean.getStatus() == 0) {
                    mTopicBeans.clear();
                    mTopicBeans.addAll(shopInitBean.getData().getTopic());
                    mColorBeanList.clear();
                    mColorBeanList.addAll(shopInitBean.getData().getColor());
                }
            }
        }.setShowProgress(true);
        HttpX.get("/api/user/shop/init")
                .execute(callback);
    }

    @Event(value = {
            R.id.back_ll,
            R.id.type_ll,
            R.id.city_ll,
            R.id.car_type_ll,
            R.id.car_color_ll,
            R.id.image_one_rl,
            R.id.image_two_rl,
            R.id.image_three_rl,
            R.id.image_four_rl,
            R.id.image_five_rl,
            R.id.image_six_rl,
            R.id.image_seven_rl,
            R.id.image_eight_rl,
            R.id.image_5_rl,
            R.id.image_6_rl,
            R.id.check_ll,
            R.id.rule_ll ,
            R.id.shop_rule_ll ,
            R.id.commit_btn
    }, type = View.OnClickListener.class)
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.check_ll:
                // Each tap flips the agreement flag and redraws its icon.
                isChecked = !isChecked;
                refreshCheckStatus();
                break;
            case R.id.back_ll:
                finish();
                break;
            case R.id.commit_btn:
                // Checks run in a fixed order, and the first one that fails shows a toast and
                // returns, so each tap shows at most one message.
                if (TextUtils.isEmpty(topic_id)) {
                    showToast("请选择分类");
                    return;
                }
                // Both branches test the same field. Only the message differs, naming a driver or
                // a shop.
                if (isForCar) {
                    if (TextUtils.isEmpty(shop_name_et.getText().toString())) {
                        showToast("请填写司机名称");
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(shop_name_et.getText().toString())) {
                        showToast("请填写店铺名称");
                        return;
                    }
                }

                if (TextUtils.isEmpty(shop_tel_et.getText().toString())) {
                    showToast("请填写联系电话");
                    return;
                }

                // Both main photos are required, but one filled license slot out of six is enough.
                if (TextUtils.isEmpty(imageOne_path) || TextUtils.isEmpty(imageTwo_path) || licenseImages.size() == 0) {
                    showToast("请选择图片");
                    return;
                }

                // The car photo pair is required only in car mode.
                if (isForCar) {
                    if (TextUtils.isEmpty(imageFive_path) || TextUtils.isEmpty(imageSix_path)) {
                        showToast("请选择图片");
                        return;
                    }
                }

                // These ids are set only by the picker's confirm callback. Example: if the chosen
                // city has no areas, area_id is never set on a first pick and commit stops here.
                if (TextUtils.isEmpty(province_id) || TextUtils.isEmpty(city_id) || TextUtils.isEmpty(area_id)) {
                    showToast("请选择省市区");
                    return;
                }

                // In car mode the detail address row is hidden, so it is only required for shops.
                if (!isForCar && TextUtils.isEmpty(detail_address_et.getText().toString())) {
                    showToast("请填写详细地址");
                    return;
                }

                if (TextUtils.isEmpty(intro_et.getText().toString())) {
                    showToast("请填写介绍");
                    return;
                }

                if (TextUtils.isEmpty(promise_et.getText().toString())) {
                    showToast("请填写承诺");
                    return;
                }

                // Car mode also needs a colour, all three model ids and all three plate parts.
                if (isForCar) {
                    if (mColorBean == null) {
                        showToast("请选择车颜色");
                        return;
                    }
                    if (TextUtils.isEmpty(currentBrandId) || TextUtils.isEmpty(currentSerId) || TextUtils.isEmpty(currentTypeId)) {
                        showToast("请选择车型号");
                        return;
                    }
                    if (TextUtils.isEmpty(car_num_one_et.getText().toString()) || TextUtils.isEmpty(car_num_two_et.getText().toString()) || TextUtils.isEmpty(car_num_three_et.getText().toString())) {
                        showToast("请输入车牌号");
                        return;
                    }
                }

                // The agreement check comes last, after all field checks.
                if (!isChecked) {
                    showToast("请阅读并同意协议");
                    return;
                }

                // Starts the upload chain. A url kept from an earlier commit skips the upload.
                // License images, unlike the four named photos, are uploaded again on every
                // commit.
                if (TextUtils.isEmpty(imageOne_url)) {
                    uploadimg(imageOne_path, 0);
                } else {
                    uploadCallback(imageOne_url, 0);
                }


                break;
            case R.id.type_ll:
                showTypeChange();
                break;
            case R.id.city_ll:
                // Until the picker is built (the first province's cities, then the first city's
                // areas have come), a tap loads provinces, then those cities and areas, and only
                // then shows it. Later taps restore the last wheel positions before showing it.
                if (addressPickerView == null) {
                    getProvince();
                } else {
                    addressPickerView.setWheel1CurrentItem(provincePosition);
                    addressPickerView.setWheel2CurrentItem(cityPosition);
                    addressPickerView.setWheel3CurrentItem(areaPosition);
                    LogUtil.e("province: " + provincePosition + " city: " + cityPosition + " ,areaposition: " + areaPosition);
                    showAddress();
                }
                break;
            case R.id.car_type_ll:
                goForResult(CarTypeActivity.class, GO_TO_APPLY_SHOP_CAR_TYPE);
                break;
            case R.id.car_color_ll:
                // The colour list goes out under "data", and onActivityResult reads the chosen
                // colour back under the same key.
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("data", mColorBeanList);
                goForResult(CarColorSelectActivity.class, GO_TO_APPLY_SHOP_CAR_COLOR, bundle);
                break;
            // Main and car photos crop to at most 800x800, and license photos to at most
            // 1800x1800.
            case R.id.image_one_rl:
                openImageCamera(1, 800, 800);
                break;
            case R.id.image_two_rl:
                openImageCamera(2, 800, 800);
                break;
            case R.id.image_three_rl:
                openImageCamera(3, 1800, 1800);
                break;
            case R.id.image_four_rl:
                openImageCamera(4, 1800, 1800);
                break;
            case R.id.image_five_rl:
                openImageCamera(5, 800, 800);
                break;
            case R.id.image_six_rl:
                openImageCamera(6, 800, 800);
                break;
            // These types follow the license keys plus one, not the view names. image_seven_rl
            // gives 9 (key 8) and image_5_rl gives 7 (key 6).
            case R.id.image_seven_rl:
                openImageCamera(9, 1800, 1800);
                break;
            case R.id.image_eight_rl:
                openImageCamera(10, 1800, 1800);
                break;
            case R.id.image_5_rl:
                openImageCamera(7, 1800, 1800);
                break;
            case R.id.image_6_rl:
                openImageCamera(8, 1800, 1800);
                break;
            // Both rule rows open CustomWebViewActivity with the page address passed under the
            // "url" extra.
            case R.id.rule_ll:
                Bundle ruleBundle = new Bundle();
                ruleBundle.putString("url","https://shopapp.example/wap/index.html#/ArticleSingleDetail?alias=rule_shop");
                go(CustomWebViewActivity.class,ruleBundle);
                break;
            case R.id.shop_rule_ll:
                Bundle shopRuleBundle = new Bundle();
                shopRuleBundle.putString("url","https://shopapp.example/wap/index.html#/ArticleSingleDetail?alias=protocol_shop");
                go(CustomWebViewActivity.class,shopRuleBundle);
                break;
        }
    }

    private void openImageCamera(int index, int width, int height) {
        // Must be set before the gallery opens, because the crop listener reads it when the result
        // comes back.
        image_type = index;
        RxGalleryFinal.with(ApplyShopActivity.this)
                .image()
                .radio()
                .crop()
                .cropMaxResultSize(width, height)
                .imageLoader(ImageLoaderType.PICASSO)
                .subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {

                    }
                })
                .openGallery();
    }


    private void uploadimg(String path, int type) {
        // Reads the whole file into memory and base64-encodes it. Example: a 300,000-byte file
        // becomes 400,000 characters, plus the data URI prefix, in one form field.
        byte[] bytes = FileIOUtils.readFile2BytesByStream(new File(path));
        String encoded = EncodeUtils.base64Encode2String(bytes);
        // The prefix always declares jpg, whatever the cropped file's format.
        encoded = "data:image/jpg;base64," + encoded;
        HttpX.post("/api/common/base64FileUpload")
                .params("base64_image_content", encoded)
                .execute(new SimpleCommonCallback<String>(this) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The reply is received as a String and parsed here with Gson into
                        // ImgUploadBean.
                        Gson gson = new Gson();
                        ImgUploadBean imgUploadBean = gson.fromJson(s, new TypeToken<ImgUploadBean>() {
                        }.getType());
                        // On status 0 the returned file_url moves the chain on with the same type.
                        // Any other status shows the server message and ends the chain, and urls
                        // already stored are kept for the next commit.
                        if (imgUploadBean.getStatus() == 0) {
                            uploadCallback(imgUploadBean.getData().getFile_url(), type);
                        } else {
                            showToast(imgUploadBean.getMessage());
                        }
                    }
                }.setShowProgress(true));
    }

    int licenseNum;

    /**
     * Advances the upload chain by type: 0 stores the first main url, 1 the second, license keys
     * collect license urls, and 4 and 5 store the car urls. Each step either uploads the next file
     * or reuses its stored url, and the last step posts the form.
     */
    protected void uploadCallback(String url, int type) {
        switch (type) {
            case 0:
                imageOne_url = url;
                if (TextUtils.isEmpty(imageTwo_url)) {
                    uploadimg(imageTwo_path, 1);
                } else {
                    uploadCallback(imageTwo_url, 1);
                }
                break;
            case 1:
                imageTwo_url = url;
                // Clears the collected urls so replies from an earlier commit are not counted with
                // this one.
                licenseNum = 0;
                licenseImageUrl.clear();
                // Starts every license upload at once. Example: with keys 2 and 8 filled, two
                // posts go out, and each reply comes back to the case for its key.
                for (int i = 0; i < licenseImages.size(); i++) {
                    licenseNum = i + 1;
                    int imageKey = licenseImages.keyAt(i);
                    uploadimg(licenseImages.get(imageKey), imageKey);
                }
                break;
            case 2:
            case 3:
            case 6:
            case 7:
            case 8:
            case 9:
                // Example with two license slots: the first reply makes the list size 1 of 2 and
                // waits, and the second makes it 2 of 2 and moves on.
                licenseImageUrl.add(url);
                // continue only once every license image has been uploaded
                if (licenseImageUrl.size() == licenseImages.size()) {
                    if (isForCar) {   //的士
                        if (TextUtils.isEmpty(imageFive_url)) {
                            uploadimg(imageFive_path, 4);
                        } else {
                            uploadCallback(imageFive_url, 4);
                        }
                    } else {
                        submitNew();
                    }
                }
                break;
            // The car branch continues from here. The first car url is stored, then the second car
            // photo is uploaded or reused.
            case 4:
                imageFive_url = url;
                if (TextUtils.isEmpty(imageSix_url)) {
                    uploadimg(imageSix_path, 5);
                } else {
                    uploadCallback(imageSix_url, 5);
                }
                break;
            case 5:
                imageSix_url = url;
                // The car chain posts the form only while car mode is still on.
                if (isForCar) {
                    submitNewForCar();
                }
                break;
        }
    }


    /**
     * 的士
     */
    private void submitNewForCar() {
        // The dialog shown here is dismissed in onFinished, whatever the outcome.
        showLoadingDialog();
        // Posts to the same endpoint as submitNew. The car form sends an empty address, ID_photo
        // instead of shop_photo, and the car fields.
        RequestParams requestParams = new RequestParams(AppConfig.BASE_URL + AppConfig.Method.SHOP_SAVE);
        requestParams.addParameter("user_id", LoginUserBean.getInstance().getUserId());
        requestParams.addParameter("sign", LoginUserBean.getInstance().getSign());
        requestParams.addParameter("topic_id", topic_id);
        requestParams.addParameter("name", shop_name_et.getText().toString());
        requestParams.addParameter("lat", lat);
        requestParams.addParameter("lng", lng);
        requestParams.addParameter("mobi", shop_tel_et.getText().toString());
        requestParams.addParameter("introduce", intro_et.getText().toString());
        requestParams.addParameter("promise", promise_et.getText().toString());
        requestParams.addParameter("province_id", province_id);
        requestParams.addParameter("city_id", city_id);
        requestParams.addParameter("area_id", area_id);
        // The address row is hidden in car mode, so an empty address is sent.
        requestParams.addParameter("address", "");
        requestParams.addParameter("ID_photo", imageOne_url + "," + imageTwo_url);
        // Joined as "u1,u2", like the other photo fields. The list is never empty here because
        // commit requires at least one license image.
        requestParams.addParameter("license_photo", TextUtils.join(",", licenseImageUrl));
        requestParams.addParameter("car_photo", imageFive_url + "," + imageSix_url);
        // mColorBean is non-null here because commit stops without a colour in car mode.
        requestParams.addParameter("color_id", mColorBean.getId());
        requestParams.addParameter("brand_id", currentBrandId);
        requestParams.addParameter("serial_id", currentSerId);
        requestParams.addParameter("type_id", currentTypeId);
        // Example: parts "A", "B" and "123" are sent as "AB123".
        requestParams.addParameter("license_plate", car_num_one_et.getText().toString() + car_num_two_et.getText().toString() + car_num_three_et.getText().toString());

        x.http().request(HttpMethod.POST, requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.e(TAG_LOG, "result=>" + s);
                // Status 0 shows success and closes the form. Any other status shows the server
                // message and leaves the form open with its stored urls.
                ApplyShopBean applyShopBean = new Gson().fromJson(s, ApplyShopBean.class);
                if (applyShopBean.getStatus() == 0) {
                    showToast("申请成功");
                    finish();
                } else {
                    showToast(applyShopBean.getMessage());
                }
            }

            // Network errors show a toast; onFinished still closes the dialog, and the form stays
            // open for another commit.
            @Override
            public void onError(Throwable throwable, boolean b) {
                showToast("网络请求失败");
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                dissmissLoadingDialog();
            }
        });
    }

    /**
     * Posts the shop form. The two main photo urls go out as shop_photo, the typed detail address
     * is sent, and no car fields are included.
     */
    private void submitNew() {
        showLoadingDialog();
        RequestParams requestParams = new RequestParams(AppConfig.BASE_URL + AppConfig.Method.SHOP_SAVE);
        requestParams.addParameter("user_id", LoginUserBean.getInstance().getUserId());
        requestParams.addParameter("sign", LoginUserBean.getInstance().getSign());
        requestParams.addParameter("topic_id", topic_id);
        requestParams.addParameter("name", shop_name_et.getText().toString());
        requestParams.addParameter("lat", lat);
        requestParams.addParameter("lng", lng);
        requestParams.addParameter("mobi", shop_tel_et.getText().toString());
        requestParams.addParameter("introduce", intro_et.getText().toString());
        requestParams.addParameter("promise", promise_et.getText().toString());
        requestParams.addParameter("province_id", province_id);
        requestParams.addParameter("city_id", city_id);
        requestParams.addParameter("area_id", area_id);
        requestParams.addParameter("address", detail_address_et.getText().toString());
        requestParams.addParameter("shop_photo", imageOne_url + "," + imageTwo_url);
        // Sent in the same comma-joined form as in submitNewForCar, e.g. "u1,u2".
        requestParams.addParameter("license_photo", TextUtils.join(",", licenseImageUrl));

        x.http().request(HttpMethod.POST, requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.e(TAG_LOG, "result=>" + s);
                // As in submitNewForCar, only status 0 closes the form, and otherwise the server
                // message is shown.
                ApplyShopBean applyShopBean = new Gson().fromJson(s, ApplyShopBean.class);
                if (applyShopBean.getStatus() == 0) {
                    showToast("申请成功");
                    finish();
                } else {
                    showToast(applyShopBean.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                showToast("网络请求失败");
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                dissmissLoadingDialog();
            }
        });
    }


    /*获取定位*/
    private void initLocation() {
        // Requests a single high-accuracy fix. The listener stores it as strings and stops the
        // client after success.
        AMapLocationClientOption mLocationOption;
        //初始化定位
        mlocationClient = new AMapLocationClient(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位回调监听
        mlocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A failed fix is only logged, so lat and lng stay unset and no retry is started.
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        // Concatenating a double with "" gives its default decimal string, which
                        // is what the submit methods send.
                        lat = aMapLocation.getLatitude() + "";
                        lng = aMapLocation.getLongitude() + "";
                        mlocationClient.stopLocation();
                    } else {
                        //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息
                        LogUtils.e(TAG_LOG, "AmapErrorlocation Error, ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());
                    }
                }
            }
        });

        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }

    /*获取省*/
    private void getProvince() {
        // Loads the top level, requested with pid "0".
        SimpleCommonCallback<AddressListBean> addressListBeanSimpleCommonCallback = new SimpleCommonCallback<AddressListBean>(this) {

            @Override
            public void onSuccess(AddressListBean addressListBean, Call call, Response response) {
                if (addressListBean != null) {
                    if (addressListBean.getStatus() == 0) {
                        // No picker yet means first load, which continues down to cities.
                        // Otherwise the already built picker is refreshed.
                        if (addressPickerView == null) {
                            provinceList.clear();
                            provinceList.addAll(addressListBean.getData());
                            // On first load, the cities of the first province are loaded next,
                            // which matches the wheels starting at position 0.
                            getCity(provinceList.get(0).getId());//获市
                        } else {
                            provinceList.clear();
                            provinceList.addAll(addressListBean.getData());
                            addressPickerView.notifyData();
                        }
                    } else {
                        showToast(addressListBean.getMessage());
                    }
                }
            }
        }.setShowProgress(true);
        HttpX.get("/api/common/area")
                .params("pid", "0")
                .execute(addressListBeanSimpleCommonCallback);
    }

    /*获取市*/
    private void getCity(String id) {
        // Loads the children of the given province id. The same endpoint serves all three levels.
        SimpleCommonCallback<AddressListBean> addressListBeanSimpleCommonCallback = new SimpleCommonCallback<AddressListBean>(this) {

            @Override
            public void onSuccess(AddressListBean addressListBean, Call call, Response response) {
                if (addressListBean != null) {
                    if (addressListBean.getStatus() == 0) {
                        if (addressPickerView == null) {
                            cityList.clear();
                            cityList.addAll(addressListBean.getData());
                            // If the first province has no cities, the chain stops before
                            // showAddress, and the next tap on city_ll starts again from
                            // getProvince.
                            if (!cityList.isEmpty())
                                getArea(cityList.get(0).getId());//获取区
                        } else {
                            cityList.clear();
                            if (addressListBean.getData() != null) {
                                cityList.addAll(addressListBean.getData());
                                // A province change resets the city wheel to 0 and then reloads
                                // areas for that first city.
                                addressPickerView.setWheel2CurrentItem(0);
                                addressPickerView.notifyData();
                                if (!cityList.isEmpty())
                                    getArea(cityList.get(0).getId());//获取区

                            } else {
                                LogUtil.e("获取到市信息未空");
                                // If the data is null, both lower levels are emptied, so
                                // confirming can set only province_id.
                                cityList.clear();
                                areaList.clear();
                                addressPickerView.notifyData();
                            }
                        }
                    } else {
                        showToast(addressListBean.getMessage());
                    }
                }
            }
        }.setShowProgress(true);
        HttpX.get("/api/common/area")
                .params("pid", id)
                .execute(addressListBeanSimpleCommonCallback);
    }

    /*获取区*/
    private void getArea(String id) {
        SimpleCommonCallback<AddressListBean> addressListBeanSimpleCommonCallback = new SimpleCommonCallback<AddressListBean>(this) {

            @Override
            public void onSuccess(AddressListBean addressListBean, Call call, Response response) {
                if (addressListBean != null) {
                    if (addressListBean.getStatus() == 0) {
                        // On first load this is the last step: all three lists are filled, so the
                        // picker is built and shown.
                        if (addressPickerView == null) {
                            areaList.clear();
                            areaList.addAll(addressListBean.getData());
                            showAddress();
                        } else {
                            areaList.clear();
                            areaList.addAll(addressListBean.getData());
                            // After a city change the area wheel returns to 0 over the new list.
                            addressPickerView.setWheel3CurrentItem(0);
                            addressPickerView.notifyData();
                        }
                    } else {
                        showToast(addressListBean.getMessage());
                    }
                }
            }
        }.setShowProgress(true);
        HttpX.get("/api/common/area")
                .params("pid", id)
                .execute(addressListBeanSimpleCommonCallback);
    }

    /**
     * 显示地址
     */
    private void showAddress() {
        // Reached from the city_ll tap once the picker exists, after that tap has restored the
        // wheel positions.
        if (addressPickerView != null) {
            addressPickerView.show();
            return;
        }

        addressPickerView = new AddressPickerView.Builder(ApplyShopActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String label = "";
                LogUtil.e("selected : " + label);
                // Each id is set only when its index fits its list. Example: with an empty
                // areaList, options3 0 fails 0 > 0, so area_id keeps its earlier value.
                if (provinceList.size() > options1) {
                    province_id = provinceList.get(options1).getId();
                    label += provinceList.get(options1).getName() + " ";
                }
                if (cityList.size() > options2) {
                    city_id = cityList.get(options2).getId();
                    label += cityList.get(options2).getName() + " ";
                }
                if (areaList.size() > options3) {
                    area_id = areaList.get(options3).getId();
                    label += areaList.get(options3).getName();
                }
                // The label reads "province city area", with a space after each name that was
                // found.
                city_name_tv.setText(label);

            }
        })
                .setOnWheelSelectListener(new AddressPickerView.OnWheelSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3) {
                        LogUtil.e("滚动到 第一级： " + options1 + " ,第二级： " + options2 + "  ，第三级： " + options3);
                        //修改滚轮选中位置
                        if (options1 != provincePosition) {
                            getCity(provinceList.get(options1).getId());
                        } else if (cityPosition != options2) {
                            getArea(cityList.get(options2).getId());
                        } else if (areaPosition == options3) {
                        }

                        // The positions are saved after every scroll, so the next call compares
                        // against the latest wheel state.
                        provincePosition = options1;
                        cityPosition = options2;
                        areaPosition = options3;
                    }
                })
                .build();

        // The picker is given the lists filled by the first-load chain.
        addressPickerView.setNPicker(provinceList, cityList, areaList);
        addressPickerView.show();
    }

    private void showTypeChange() {
        // An empty list means initShop has not filled it, or got a non-zero status, so only a
        // loading toast is shown.
        if (mTopicBeans.size() > 0) {
            String[] data = new String[mTopicBeans.size()];
            for (int i = 0; i < mTopicBeans.size(); i++) {
                data[i] = mTopicBeans.get(i).getName();
            }

            final ActionSheetDialog dialog = new ActionSheetDialog(ApplyShopActivity.this, data, null);
            dialog.isTitleShow(false)
                    .showAnim(null)
                    .show();
            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    dialog.dismiss();
                    type_name_tv.setText(data[position]);
                    topic_id = mTopicBeans.get(position).getId() + "";
                    // Car mode depends on an exact match with the topic name 的士. Switching modes
                    // hides or shows sections but keeps values already entered.
                    if (TextUtils.equals(data[position], "的士")) {
                        isForCar = true;
                        car_ll.setVisibility(View.VISIBLE);
                        car_photo_ll.setVisibility(View.VISIBLE);
                    } else {
                        isForCar = false;
                        car_ll.setVisibility(View.GONE);
                        car_photo_ll.setVisibility(View.GONE);
                    }
                    // Relabels the name and photo titles and toggles the detail address row to fit
                    // the new mode.
                    refreshView();
                }
            });
        } else {
            showToast("数据加载中...");
        }
    }

    private void refreshView() {
        if (isForCar) {
            name_title.setText("司机姓名");
            pic_title_one.setText("身份证  ");
            pic_title_two.setText("司机证件");
            detail_address_ll.setVisibility(View.GONE);
            intro_et.setHint(R.string.diver_desc);
        }else{
            name_title.setText("店铺名称");
            pic_title_one.setText("上传照片");
            pic_title_two.setText("营业执照");
            detail_address_ll.setVisibility(View.VISIBLE);
            intro_et.setHint(R.string.shop_desc);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to SimpleRxGalleryFinal first, before the two request codes below
        // are checked.
        SimpleRxGalleryFinal.get().onActivityResult(requestCode, resultCode, data);
        // GO_TO_APPLY_SHOP_CAR_COLOR is the request code of the colour picker, and GO_TO_APPLY_SHOP_CAR_TYPE
        // that of the car model picker.
        if (resultCode == RESULT_OK && requestCode == ApplyShopActivity.GO_TO_APPLY_SHOP_CAR_COLOR) {   //选择车颜色返回
            // The extras are read only when the result is RESULT_OK, so a cancelled picker keeps
            // the previous choice.
            mColorBean = data.getParcelableExtra("data");
            car_color_tv.setText(mColorBean.getLabel());
        }
        if (resultCode == RESULT_OK && requestCode == ApplyShopActivity.GO_TO_APPLY_SHOP_CAR_TYPE) {    //车型选择返回
            currentBrandId = data.getStringExtra("brand_id");
            currentSerId = data.getStringExtra("ser_id");
            currentTypeId = data.getStringExtra("type_id");
            String name = data.getStringExtra("name");
            car_type_tv.setText(name);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client created in initLocation.
        mlocationClient.onDestroy();
    }
}
