/*
 * Gathers an anchor application form, checks it, uploads its images and then posts the whole form
 * with the image URLs the server returned. A submit runs in a fixed chain: canCommit validates.
 * uploadimgCer sends the certificate image if no URL is stored yet. uploadimgLifePhotoes then
 * sends the life photos one at a time. doFinalCommit posts the form only after the last upload
 * succeeds. The chain shares lifePhotos (local file paths shown by the horizontal list) and
 * lifePhotoUrls (server URLs in the same order). Any failed step shows the server message and
 * stops the chain, so the user has to submit again.
 */
package com.zalmedor.yangyu.app.activity.anchor;

import android.Manifest;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nate.customlibrary.baseui.BaseActivity;
import com.nate.customlibrary.utils.LogUtils;
import com.nate.customlibrary.utils.ScreenUtils;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.activity.CustomWebViewActivity;
import com.zalmedor.yangyu.app.adapter.LifeAdapter;
import com.zalmedor.yangyu.app.bean.ApplyShopBean;
import com.zalmedor.yangyu.app.config.AppConfig;
import com.zalmedor.yangyu.app.bean.ImgUploadBean;
import com.zalmedor.yangyu.app.bean.LoginUserBean;
import com.zalmedor.yangyu.app.http.HttpX;
import com.zalmedor.yangyu.app.http.SimpleCommonCallback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ApplyAnchorActivity extends BaseActivity {

    @ViewInject(R.id.title_tv)
    TextView title_tv;
    @ViewInject(R.id.mobi_et)
    EditText mobi_et;
    @ViewInject(R.id.email_et)
    EditText email_et;
    @ViewInject(R.id.nickname_et)
    EditText nickname_et;
    @ViewInject(R.id.realname_et)
    EditText realname_et;
    @ViewInject(R.id.sex_tv)
    TextView sex_tv;
    @ViewInject(R.id.birth_tv)
    TextView birth_tv;
    @ViewInject(R.id.cer_et)
    EditText cer_et;
    @ViewInject(R.id.cer_iv)
    ImageView cer_iv;
    @ViewInject(R.id.photo_rcv)
    RecyclerView photo_rcv;
    @ViewInject(R.id.desc_et)
    EditText desc_et;
    @ViewInject(R.id.other_desc_et)
    EditText other_desc_et;
    @ViewInject(R.id.check_iv)
    ImageView check_iv;


    /**
     * Shows lifePhotos plus an add tile as its footer, and reports deletes back through
     * OnItemDelListener.
     */
    private LifeAdapter mLifeAdapter;
    /**
     * Local paths of the picked life photos. The footer click check and the gallery maxSize keep
     * it at no more than MAX_LIFE_PHOTOS_NUM entries.
     */
    private List<String> lifePhotos = new ArrayList<>();
    /**
     * Rebuilt from index 0 on each submit, so entry i is the server URL for lifePhotos entry i.
     */
    private List<String> lifePhotoUrls = new ArrayList<>();
    /**
     * Local path of the chosen certificate image. It stays null until the single-pick gallery
     * returns.
     */
    private String cerPath;
    /**
     * Set once the certificate upload succeeds. A later submit then skips that upload and starts
     * with the life photos. Picking another certificate clears it, so the new one is uploaded.
     */
    private String cerUrl;
    /**
     * Stays 0 until a choice is made in showSexPop, which sets 1 for the first option and 2 for
     * the second. canCommit checks sex_tv's text, not this field.
     */
    private int sex = 0;
    /**
     * Agreement tick state, flipped by check_ll and required true by canCommit.
     */
    private boolean isChecked = false;
    private static final int MAX_LIFE_PHOTOS_NUM = 5;

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected String[] getPERMISSIONS() {
        return new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };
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
    protected int getContentViewLayoutID() {
        return R.layout.activity_apply_anchor;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    /**
     * Wires the life photo list: the delete callback, a prefilled phone number, the add-photo
     * footer and a horizontal layout.
     */
    @Override
    protected void initViewsAndEvents() {
        title_tv.setText("申请主播");
        mLifeAdapter = new LifeAdapter(R.layout.item_life_photo, lifePhotos, new LifeAdapter.OnItemDelListener() {
            @Override
            public void onDel(int position) {
                // Removing from the backing list before notifying keeps the adapter's count in
                // step with lifePhotos.
                lifePhotos.remove(position);
                mLifeAdapter.notifyItemRemoved(position);
            }
        });

        // Prefills the phone field only when the logged-in user has a phone on record; otherwise
        // the field stays empty for typing.
        if (!TextUtils.isEmpty(LoginUserBean.getInstance().getPhone())) {
            mobi_et.setText(LoginUserBean.getInstance().getPhone());
        }

        // Inflated with no parent, so the tile gets explicit 120dp square LayoutParams below.
        View footerView = LayoutInflater.from(this).inflate(R.layout.item_add_photo, null);
        LinearLayout root_add_ll = (LinearLayout) footerView.findViewById(R.id.root_add_ll);
        root_add_ll.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.dp2px(this, 120), ScreenUtils.dp2px(this, 120)));
        root_add_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With 5 photos already picked, the tile only shows a toast. Otherwise the gallery
                // allows the remaining count, e.g. 2 picked gives maxSize 3, so the total cannot
                // pass 5.
                if (lifePhotos.size() >= MAX_LIFE_PHOTOS_NUM) {
                    showToast("生活照已达" + MAX_LIFE_PHOTOS_NUM + "张");
                    return;
                }

                RxGalleryFinal
                        .with(ApplyAnchorActivity.this)
                        .image()
                        .multiple()
                        .maxSize(MAX_LIFE_PHOTOS_NUM - lifePhotos.size())
                        .imageLoader(ImageLoaderType.PICASSO)
                        .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                            @Override
                            protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                                // Appends each chosen image's original path and then refreshes the
                                // whole list, footer included.
                                for (int i = 0; i < imageMultipleResultEvent.getResult().size(); i++) {
                                    lifePhotos.add(imageMultipleResultEvent.getResult().get(i).getOriginalPath());
                                }
                                mLifeAdapter.notifyDataSetChanged();
                            }
                        })
                        .openGallery();
            }
        });
        mLifeAdapter.addFooterView(footerView);
        photo_rcv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        photo_rcv.setAdapter(mLifeAdapter);

        // Draws the initial unchecked icon, since isChecked starts false.
        refreshCheckStatus();
    }

    /**
     * Picks the checked or unchecked icon from isChecked. It runs at startup and after every
     * toggle so the icon matches the flag.
     */
    private void refreshCheckStatus() {
        if (isChecked) {
            check_iv.setBackgroundResource(R.mipmap.register_checked_icon);
        } else {
            check_iv.setBackgroundResource(R.mipmap.register_uncheck_icon);
        }
    }

    /**
     * xUtils routes clicks on each of these view ids to this single handler.
     */
    @Event({
            R.id.back_ll,
            R.id.chooseCerIvBtn,
            R.id.commit_btn,
            R.id.rule_ll,
            R.id.sex_ll,
            R.id.birth_ll,
            R.id.check_ll})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_ll:
                finish();
                break;

            case R.id.chooseCerIvBtn:
                RxGalleryFinal
                        .with(this)
                        .image()
                        .radio()
                        .imageLoader(ImageLoaderType.PICASSO)
                        .subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {
                            @Override
                            protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                                // Stores the new path and drops any URL from the previous
                                // certificate.
                                cerPath = imageRadioResultEvent.getResult().getOriginalPath();
                                cerUrl = null;
                                // Previews the picked file and makes the preview visible.
                                Picasso.with(ApplyAnchorActivity.this).load(new File(cerPath)).into(cer_iv);
                                cer_iv.setVisibility(View.VISIBLE);
                            }
                        })
                        .openGallery();
                break;

            case R.id.commit_btn:
                // After validation, the certificate is uploaded only when no URL is stored, and
                // that upload then starts the life photos. Otherwise the life photos start
                // straight away at index 0. Either way every life photo is re-uploaded on each
                // submit.
                if (canCommit()) {
                    if (TextUtils.isEmpty(cerUrl)) {
                        uploadimgCer();
                    } else {
                        uploadimgLifePhotoes(0);
                    }
                }
                break;

            case R.id.rule_ll:
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://live.example/wap/index.html#/ArticleSingleDetail?alias=protocol_live");
                go(CustomWebViewActivity.class, bundle);
                break;

            case R.id.sex_ll:
                showSexPop();
                break;

            case R.id.birth_ll:
                showTimePicker();
                break;

            case R.id.check_ll:
                // Toggles agreement and redraws the icon right away.
                isChecked = !isChecked;
                refreshCheckStatus();
                break;
        }
    }

    /**
     * Reads the whole certificate file into memory, base64-encodes it behind a data URI prefix and
     * posts it. cerPath is set here because canCommit needs a path or a URL, and this runs only
     * when the URL is empty. On status 0 the URL is stored and the life photo chain starts.
     */
    private void uploadimgCer() {
        HttpX.post("/api/common/base64FileUpload")
                .params("base64_image_content", "data:image/jpg;base64," + EncodeUtils.base64Encode2String(FileIOUtils.readFile2BytesByStream(new File(cerPath))))
                .execute(new SimpleCommonCallback<String>(this) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        ImgUploadBean bean = gson.fromJson(s, new TypeToken<ImgUploadBean>() {
                        }.getType());
                        if (bean.getStatus() == 0) {
                            cerUrl = bean.getData().getFile_url();
                            uploadimgLifePhotoes(0);
                        } else {
                            showToast(bean.getMessage());
                        }
                    }
                }.setShowProgress(true));
    }

    /**
     * Uploads one life photo per call, and each success calls the next index. With 3 photos the
     * calls go 0, 1, 2; at 2 the test 2 < 2 fails, so doFinalCommit runs. canCommit guarantees at
     * least one photo, so index 0 exists.
     */
    private void uploadimgLifePhotoes(int position) {
        // Clears URLs from an earlier attempt, so a retry does not leave stale or duplicate
        // entries ahead of the new ones.
        if (position == 0) {
            lifePhotoUrls.clear();
        }

        HttpX.post("/api/common/base64FileUpload")
                .params("base64_image_content", "data:image/jpg;base64," + EncodeUtils.base64Encode2String(FileIOUtils.readFile2BytesByStream(new File(lifePhotos.get(position)))))
                .execute(new SimpleCommonCallback<String>(this) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        ImgUploadBean bean = gson.fromJson(s, new TypeToken<ImgUploadBean>() {
                        }.getType());
                        if (bean.getStatus() == 0) {
                            lifePhotoUrls.add(bean.getData().getFile_url());
                            if (position < lifePhotos.size() - 1) {
                                uploadimgLifePhotoes(position + 1);
                            } else {
                                doFinalCommit();
                            }
                        } else {
                            // A failed upload ends the chain here, and lifePhotoUrls holds only
                            // the photos before this one until the next submit clears it.
                            showToast(bean.getMessage());
                        }
                    }
                }.setShowProgress(true));
    }

    /**
     * Posts the form through xUtils rather than HttpX, with its own loading dialog that onFinished
     * closes.
     */
    private void doFinalCommit() {
        showLoadingDialog();

        // Joins the URLs with commas and no trailing separator, e.g. [a, b, c] gives "a,b,c".
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < lifePhotoUrls.size(); i++) {
            if (i == 0) {
                builder.append(lifePhotoUrls.get(i));
            } else {
                builder.append(",");
                builder.append(lifePhotoUrls.get(i));
            }
        }

        RequestParams params = new RequestParams(AppConfig.BASE_URL + AppConfig.Method.USER_ANCHOR_SVAE);
        // Identifies the request with the logged-in user's id and sign from LoginUserBean.
        params.addParameter("user_id", LoginUserBean.getInstance().getUserId());
        params.addParameter("sign", LoginUserBean.getInstance().getSign());

        params.addParameter("mobi", mobi_et.getText().toString());
        params.addParameter("email", email_et.getText().toString());
        params.addParameter("nickname", nickname_et.getText().toString());
        params.addParameter("realname", realname_et.getText().toString());
        // Sent as 1 or 2 after a choice. canCommit requires the label text, which is set together
        // with this value.
        params.addParameter("sex", sex);
        params.addParameter("birth", birth_tv.getText().toString());
        params.addParameter("certificate_no", cer_et.getText().toString());
        // Always set by now, because this method runs only at the end of a chain that began with
        // the certificate URL stored.
        params.addParameter("certificate_photo", cerUrl);
        params.addParameter("anchor_photo", builder.toString());
        params.addParameter("summary", desc_et.getText().toString());
        params.addParameter("other", other_desc_et.getText().toString());

        x.http().request(HttpMethod.POST, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(TAG_LOG, "result=>" + result);
                Gson gson = new Gson();
                ApplyShopBean bean = gson.fromJson(result, ApplyShopBean.class);
                // Status 0 means the application was accepted, so the screen closes. Any other
                // status shows the server message and leaves the form for editing.
                if (bean.getStatus() == 0) {
                    showToast("申请成功");
                    finish();
                } else {
                    showToast(bean.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showToast("网络请求失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel alike, so the loading dialog is closed on
                // every outcome.
                dissmissLoadingDialog();
            }
        });
    }

    /**
     * Opens a two-option sheet without a title. Position 0 maps to sex 1 and position 1 to sex 2,
     * and the chosen label goes into sex_tv.
     */
    private void showSexPop() {
        final String[] data = new String[]{"男", "女"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, data, null);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                sex = position == 0 ? 1 : 2;
                sex_tv.setText(data[position]);
            }
        });
    }

    /**
     * Offers year, month and day columns only, starting at today. The pick is written to birth_tv
     * as a four-digit year, two-digit month and two-digit day joined by hyphens, and that text is
     * sent as birth.
     */
    private void showTimePicker() {
        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(ApplyAnchorActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Kept as plain text so the value posted as birth is exactly what the user sees.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String timeStr = dateFormat.format(date);
                birth_tv.setText(timeStr);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .build();
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    /**
     * Checks the fields in screen order and stops at the first problem, showing one toast for it.
     * True means every step of the upload chain has the data it needs.
     */
    private boolean canCommit() {
        if (TextUtils.isEmpty(mobi_et.getText().toString())) {
            showToast("手机号不能为空");
            return false;
        }

        // Runs only after the emptiness check, so an empty field gets the "cannot be empty" toast
        // rather than the format toast.
        if (!RegexUtils.isMobileSimple(mobi_et.getText().toString())) {
            showToast("手机号格式不正确");
            return false;
        }

        if (TextUtils.isEmpty(email_et.getText().toString())) {
            showToast("邮箱不能为空");
            return false;
        }

        if (!RegexUtils.isEmail(email_et.getText().toString())) {
            showToast("邮箱格式不正确");
            return false;
        }

        if (TextUtils.isEmpty(nickname_et.getText().toString())) {
            showToast("昵称不能为空");
            return false;
        }

        if (TextUtils.isEmpty(realname_et.getText().toString())) {
            showToast("真实姓名不能为空");
            return false;
        }

        if (TextUtils.isEmpty(sex_tv.getText().toString())) {
            showToast("性别不能为空");
            return false;
        }

        if (TextUtils.isEmpty(birth_tv.getText().toString())) {
            showToast("生日不能为空");
            return false;
        }

        if (TextUtils.isEmpty(cer_et.getText().toString())) {
            showToast("证件号不能为空");
            return false;
        }

        // Accepts only what RegexUtils.isIDCard18 accepts, so shorter ID formats are rejected.
        if (!RegexUtils.isIDCard18(cer_et.getText().toString())) {
            showToast("证件号格式不对");
            return false;
        }

        // Passes if a certificate is picked locally or a URL from an earlier upload is stored,
        // since submit uses whichever it has.
        if (TextUtils.isEmpty(cerPath) && TextUtils.isEmpty(cerUrl)) {
            showToast("请上传真实照片");
            return false;
        }

        // At least one life photo is required because the upload chain always starts at index 0.
        if (lifePhotos.size() == 0) {
            showToast("请选择生活照");
            return false;
        }

        if (TextUtils.isEmpty(desc_et.getText().toString())) {
            showToast("简介不能为空");
            return false;
        }

        if (TextUtils.isEmpty(other_desc_et.getText().toString())) {
            showToast("其他说明不能为空");
            return false;
        }

        // The agreement tick is checked last, so field errors are reported before it.
        if (!isChecked) {
            showToast("请阅读并同意协议");
            return false;
        }

        return true;
    }
}
