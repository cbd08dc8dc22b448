/*
 * Collects a real-name identity submission: a name, an ID number and three cropped ID photos. One
 * crop listener, registered at start, files each cropped image into the slot chosen by image_type.
 * Submitting validates the inputs and then uploads the photos in sequence. Each step starts only
 * when the previous one returns a URL. The last step posts all fields to the auth-save endpoint
 * through xUtils instead of HttpX. Uploaded URLs are kept between attempts, so a retry resends
 * only the photos not yet uploaded or since re-cropped.
 */
package com.zalmedor.yangyu.app.activity.my;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;
import cn.finalteam.rxgalleryfinal.utils.Logger;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.PostRequest;
import com.nate.customlibrary.baseui.BaseActivity;
import com.nate.customlibrary.utils.LogUtils;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.bean.ApplyShopBean;
import com.zalmedor.yangyu.app.config.AppConfig;
import com.zalmedor.yangyu.app.bean.ImgUploadBean;
import com.zalmedor.yangyu.app.bean.LoginUserBean;
import com.zalmedor.yangyu.app.http.HttpX;
import com.zalmedor.yangyu.app.http.SimpleCommonCallback;
import com.zalmedor.yangyu.app.utils.SimpleRxGalleryFinal;
import com.squareup.picasso.Picasso;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RealNameActivity extends BaseActivity {

    @ViewInject(R.id.title_tv)
    TextView title_tv;

    @ViewInject(R.id.pic_one_iv)
    ImageView pic_one_iv;
    /**
     * Each *_path holds the local cropped file. The matching *_url is set once that upload
     * succeeds, so a later commit skips re-uploading it; a new crop for the slot clears it.
     */
    private String imageOne_path;
    private String imageOne_url;
    @ViewInject(R.id.pic_two_iv)
    ImageView pic_two_iv;
    private String imageTwo_path;
    private String imageTwo_url;
    @ViewInject(R.id.pic_three_iv)
    ImageView pic_three_iv;
    private String imageThree_path;
    private String imageThree_url;
    /**
     * Slot (1, 2 or 3) the gallery was last opened for. The crop listener reads it to decide which
     * path, URL and preview to update. onClick sets it before openGallery so it holds the right
     * slot when the crop returns.
     */
    private int image_type = 1;
    @ViewInject(R.id.name_et)
    EditText name_et;
    @ViewInject(R.id.num_et)
    EditText num_et;

    @Override
    protected String[] getPERMISSIONS() {
        return new String[]{Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_real_name;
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
        title_tv.setText("实名认证");

        // The listener is registered once for the whole activity, so it depends on image_type
        // instead of a callback per slot.
        RxGalleryFinalApi.getInstance(this);
        RxGalleryFinalApi.onCrop(true).onCropImageResult(new IRadioImageCheckedListener() {
            @Override
            public void cropAfter(Object t) {
                if (image_type == 1) {
                    // Clearing the URL forces the new photo to be uploaded on the next submit
                    // instead of reusing the old photo's URL.
                    imageOne_path = t.toString();
                    imageOne_url = null;
                    Picasso.with(RealNameActivity.this)
                            .load(new File(imageOne_path))
                            .into(pic_one_iv);
                } else if (image_type == 2) {
                    imageTwo_path = t.toString();
                    imageTwo_url = null;
                    Picasso.with(RealNameActivity.this)
                            .load(new File(imageTwo_path))
                            .into(pic_two_iv);
                }
                // This is a plain if rather than else-if, but the slot values exclude each other,
                // so at most one branch runs. A value outside 1 to 3 changes nothing.
                if (image_type == 3) {
                    imageThree_path = t.toString();
                    imageThree_url = null;
                    Picasso.with(RealNameActivity.this)
                            .load(new File(imageThree_path))
                            .into(pic_three_iv);
                }
            }

            @Override
            public boolean isActivityFinish() {
                // The logged text says returning false keeps the gallery open and true closes it.
                Logger.i("返回false不关闭，返回true则为关闭");
                return true;
            }
        });
    }

    @Event({R.id.back_ll, R.id.commit_btn, R.id.image_one_rl, R.id.image_two_rl, R.id.image_three_rl})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_ll:
                finish();
                break;
            case R.id.commit_btn:
                // The checks run in order and stop at the first failure: name, then ID number,
                // then all three photos.
                if (TextUtils.isEmpty(name_et.getText().toString())) {
                    showToast("请填写真实姓名");
                    return;
                }
                if (TextUtils.isEmpty(num_et.getText().toString())) {
                    showToast("请填写身份证号");
                    return;
                }
                if (TextUtils.isEmpty(imageOne_path) || TextUtils.isEmpty(imageTwo_path) || TextUtils.isEmpty(imageThree_path)) {
                    showToast("请选择身份证图片");
                    return;
                }
                // Starts the chain at step 0. If photo one already has a URL from an earlier
                // attempt, it jumps straight to uploadCallback without a request.
                if (TextUtils.isEmpty(imageOne_url)) {
                    uploadimg(imageOne_path, 0);
                } else {
                    uploadCallback(imageOne_url, 0);
                }
                break;
            case R.id.image_one_rl:
                image_type = 1;
                // Single-choice pick with crop, output limited to 800 by 800 pixels. The onEvent
                // body is empty because the result arrives through the crop listener.
                RxGalleryFinal
                        .with(this)
                        .image()
                        .radio()
                        .crop()
                        .cropMaxResultSize(800, 800)
                        .imageLoader(ImageLoaderType.PICASSO)
                        .subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {
                            @Override
                            protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                            }
                        })
                        .openGallery();
                break;
            case R.id.image_two_rl:
                image_type = 2;
                RxGalleryFinal
                        .with(this)
                        .image()
                        .radio()
                        .crop()
                        .cropMaxResultSize(800, 800)
                        .imageLoader(ImageLoaderType.PICASSO)
                        .subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {
                            @Override
                            protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                            }
                        })
                        .openGallery();
                break;
            case R.id.image_three_rl:
                image_type = 3;
                RxGalleryFinal
                        .with(this)
                        .image()
                        .radio()
                        .crop()
                        .cropMaxResultSize(800, 800)
                        .imageLoader(ImageLoaderType.PICASSO)
                        .subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {
                            @Override
                            protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                            }
                        })
                        .openGallery();
                break;
        }
    }

    /**
     * Reads the whole file into memory, base64-encodes it and sends it as a data URI with a jpg
     * prefix. type is the chain step 0 to 2, not image_type 1 to 3. The raw response is parsed
     * into ImgUploadBean here. On status 0 the chain advances; otherwise the message is shown and
     * the chain stops, keeping the URLs already stored for a retry.
     */
    private void uploadimg(String imgFile, final int type) {

        PostRequest request = (PostRequest) HttpX.post("/api/common/base64FileUpload")
                .params("base64_image_content", "data:image/jpg;base64," + EncodeUtils.base64Encode2String(FileIOUtils.readFile2BytesByStream(new File(imgFile))));
        SimpleCommonCallback<String> callBack = new SimpleCommonCallback<String>(this) {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                ImgUploadBean mData = new Gson()
                        .fromJson(result, new TypeToken<ImgUploadBean>() {
                        }.getType());
                if (mData.getStatus() == 0) {
                    uploadCallback(mData.getData().getFile_url(), type);
                } else {
                    showToast(mData.getMessage());
                }
            }
        }.setShowProgress(true);

        request.execute(callBack);
    }

    // Uploads the three ID photos one after another (skipping already uploaded ones), then submits
    protected void uploadCallback(String file_url, int step) {
        // Example: photo one uploaded earlier, photo two re-cropped, photo three uploaded earlier.
        // Commit calls step 0 with the stored URL, and step 0 uploads photo two. Its response
        // calls step 1, which reuses photo three's URL and calls step 2 directly. Step 2 then
        // submits.
        switch (step) {
            case 0:
                imageOne_url = file_url;
                if (TextUtils.isEmpty(imageTwo_url)) {
                    uploadimg(imageTwo_path, 1);
                } else {
                    uploadCallback(imageTwo_url, 1);
                }
                break;
            case 1:
                imageTwo_url = file_url;
                if (TextUtils.isEmpty(imageThree_url)) {
                    uploadimg(imageThree_path, 2);
                } else {
                    uploadCallback(imageThree_url, 2);
                }
                break;
            case 2:
                imageThree_url = file_url;
                submitNew();
                break;
        }
    }

    /**
     * Posts through xUtils to BASE_URL plus AUTH_SAVE, adding user_id and sign from the login
     * record by hand. The loading dialog opened here is closed in onFinished, which xUtils runs
     * after success, error or cancel. On status 0 the screen closes; otherwise the server message
     * shows and the stored URLs stay for another submit.
     */
    private void submitNew() {
        showLoadingDialog();
        RequestParams params = new RequestParams(AppConfig.BASE_URL + AppConfig.Method.AUTH_SAVE);
        params.addParameter("user_id", LoginUserBean.getInstance().getUserId());
        params.addParameter("sign", LoginUserBean.getInstance().getSign());
        params.addParameter("real_name", name_et.getText().toString());
        params.addParameter("cid", num_et.getText().toString());
        params.addParameter("cid_front", imageOne_url);
        params.addParameter("cid_background", imageTwo_url);
        params.addParameter("cid_person", imageThree_url);
        x.http().request(HttpMethod.POST, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(TAG_LOG, "result=>" + result);
                ApplyShopBean mData = new Gson().fromJson(result, ApplyShopBean.class);
                if (mData.getStatus() == 0) {
                    showToast("申请成功");
                    finish();
                } else {
                    showToast(mData.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Shows a generic network failure message. All three URLs stay set, so a retry
                // goes straight to submitNew.
                showToast("网络请求失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                dissmissLoadingDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also handed to SimpleRxGalleryFinal.
        SimpleRxGalleryFinal.get().onActivityResult(requestCode, resultCode, data);
    }
}
