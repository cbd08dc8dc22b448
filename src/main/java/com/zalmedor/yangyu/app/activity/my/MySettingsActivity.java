/*
 * Lets the signed-in user view and edit their profile. On start it fetches the profile with a GET
 * keyed by the stored user id and fills the avatar, nickname, sex, birth date, email and summary
 * views. The phone number comes from the local login record. Editing is split in two. The avatar
 * is uploaded as a base64 image and saved on its own request as soon as a crop finishes. Nickname,
 * sex, birth date, summary and email are sent together only when the title bar's save text is
 * tapped. The sex field is the one piece of state shared by loading, the sex picker and saving.
 */
package com.zalmedor.yangyu.app.activity.my;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.RxGalleryListener;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

import com.bigkoo.pickerview.TimePickerView;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.lzy.okgo.request.PostRequest;
import com.nate.customlibrary.baseui.BaseActivity;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.activity.HomeActivity;
import com.zalmedor.yangyu.app.bean.ApplyShopBean;
import com.zalmedor.yangyu.app.bean.ImgUploadBean;
import com.zalmedor.yangyu.app.bean.LoginUserBean;
import com.zalmedor.yangyu.app.bean.UserInfoBean;
import com.zalmedor.yangyu.app.event.LogoutEvent;
import com.zalmedor.yangyu.app.http.HttpX;
import com.zalmedor.yangyu.app.http.SimpleCommonCallback;
import com.zalmedor.yangyu.app.utils.SimpleRxGalleryFinal;
import com.zalmedor.yangyu.app.utils.StringUtils;
import com.squareup.picasso.Picasso;
import com.yalantis.ucrop.model.AspectRatio;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class MySettingsActivity extends BaseActivity {

    @ViewInject(R.id.title_tv)
    TextView title_tv;
    @ViewInject(R.id.right_tv)
    TextView right_tv;
    @ViewInject(R.id.avatar_iv)
    CircleImageView avatar_iv;
    @ViewInject(R.id.sex_tv)
    TextView sex_tv;
    @ViewInject(R.id.birth_tv)
    TextView birth_tv;
    @ViewInject(R.id.tel_tv)
    TextView tel_tv;
    @ViewInject(R.id.nick_name_et)
    EditText nick_name_et;
    @ViewInject(R.id.email_et)
    EditText email_et;
    @ViewInject(R.id.desc_et)
    EditText desc_et;
    /**
     * Sex code sent on save: 0 is shown as keep private, 1 as male and 2 as female. It is set from
     * the server on load and overwritten by the sex picker, and stays 0 until either happens.
     */
    private int sex;

    @Override
    protected String[] getPERMISSIONS() {
        // Permissions this screen reports to BaseActivity: camera and external storage, alongside
        // the photo picker and crop flow it opens.
        return new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_settings;
    }

    @Override
    protected boolean isBindEventBus() {
        // This screen is not registered with EventBus; posting the logout event below does not
        // need registration.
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
        // The title reads personal settings, and the right-hand text becomes the save button
        // handled in onClick.
        title_tv.setText("个人设置");
        right_tv.setText("保存");
        right_tv.setVisibility(View.VISIBLE);
        // The profile request is asynchronous, so the phone number below is filled before the
        // profile data arrives.
        getUserData();
        tel_tv.setText(LoginUserBean.getInstance().getPhone());
    }

    private void getUserData() {
        SimpleCommonCallback<UserInfoBean> callBack = new SimpleCommonCallback<UserInfoBean>(this) {
            @Override
            public void onSuccess(UserInfoBean mData, Call call, Response response) {
                // Status 0 means success; any other status shows the server's message and leaves
                // the views as they were.
                if (mData.getStatus() == 0) {
                    if (mData.getData() != null) {
                        // An empty or missing header URL falls back to the bundled default avatar.
                        if (!TextUtils.isEmpty(mData.getData().getHeader())) {
                            Picasso.with(MySettingsActivity.this)
                                    .load(mData.getData().getHeader())
                                    .into(avatar_iv);
                        } else {
                            Picasso.with(MySettingsActivity.this)
                                    .load(R.mipmap.default_head_icon)
                                    .into(avatar_iv);
                        }
                        nick_name_et.setText(mData.getData().getNickname());
                        // Converts the server's sex value into the int code. The switch only
                        // labels 0, 1 and 2, so any other code leaves sex_tv's previous text.
                        sex = Integer.valueOf(mData.getData().getSex());
                        switch (sex) {
                            case 0:
                                sex_tv.setText("保密");
                                break;
                            case 1:
                                sex_tv.setText("男");
                                break;
                            case 2:
                                sex_tv.setText("女");
                                break;
                        }
                        birth_tv.setText("" + mData.getData().getBirth());
                        email_et.setText("" + mData.getData().getEmail());
                        desc_et.setText("" + mData.getData().getSummary());
                    }
                } else {
                    showToast(mData.getMessage());
                }
            }
        }.setShowProgress(true);

        HttpX.get("/api/user/info/view")
                .params("user_id", LoginUserBean.getInstance().getUserId())
                .execute(callBack);
    }

    @Event({R.id.back_ll, R.id.right_tv, R.id.age_ll, R.id.avatar_ll,
            R.id.sex_ll, R.id.new_tel_ll, R.id.change_pwd_ll, R.id.logout_btn})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.avatar_ll:
                choosePhoto();
                break;
            case R.id.back_ll:
                finish();
                break;
            case R.id.age_ll:
                showTimePicker();
                break;
            case R.id.sex_ll:
                showSexPop();
                break;
            case R.id.change_pwd_ll:
                goForResult(ChangePwdActivity.class, 0);
                break;
            case R.id.right_tv:
                commit();
                break;
            case R.id.logout_btn:
                // Broadcasts logout to any subscribers first, then goes to HomeActivity and closes
                // this screen.
                EventBus.getDefault().post(new LogoutEvent());
                goThenKill(HomeActivity.class);
                break;
        }
    }

    private void showTimePicker() {
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only the date part is kept, as yyyy-MM-dd, for example 1990-05-01. This text is
                // sent unchanged as birth on save.
                String dateTime = new SimpleDateFormat("yyyy-MM-dd")
                        .format(date);
                birth_tv.setText(dateTime);
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).build();
        // The picker starts at today, not at the loaded birth date.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    /**
     * Opens a single-choice gallery that crops to a 1:1 square. The subscriber only logs the pick.
     * The cropped file is handled by the listener set on the shared RxGalleryListener instance
     * below.
     */
    private void choosePhoto() {
        RxGalleryFinal
                .with(this)
                .image()
                .radio()
                .cropAspectRatioOptions(0, new AspectRatio("1:1", 100, 100))
                .crop()
                .imageLoader(ImageLoaderType.PICASSO)
                .subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                        LogUtil.e("选择图片事件" + imageRadioResultEvent.toString());
                    }
                })
                .openGallery();

        RxGalleryListener.getInstance().setRadioImageCheckedListener(new IRadioImageCheckedListener() {
            @Override
            public void cropAfter(Object t) {
                LogUtil.e("裁剪图片成功");
                Picasso.with(MySettingsActivity.this)
                        .load(new File(t.toString()))
                        .into(avatar_iv);
                // The preview shows the local file at once. The avatar is saved on the server only
                // after both the upload and updateHeadImage succeed.
                uploadimg(t.toString());
            }

            @Override
            public boolean isActivityFinish() {
                // Returning true lets the gallery close after cropping, as the log text
                // RealNameActivity prints for this callback states.
                return true;
            }
        });
    }

    /**
     * Sends the image as a data URI: the fixed "data:image/jpg;base64," prefix followed by what
     * StringUtils.bitmapToString returns for the file path. On status 0 the returned file URL goes
     * to updateHeadImage; otherwise the server message is shown.
     */
    protected void uploadimg(String photo) {
        PostRequest request = (PostRequest) HttpX.post("/api/common/base64FileUpload")
                .params("base64_image_content", "data:image/jpg;base64," + StringUtils.bitmapToString(photo));
        SimpleCommonCallback<ImgUploadBean> callBack = new SimpleCommonCallback<ImgUploadBean>(this) {
            @Override
            public void onSuccess(ImgUploadBean mData, Call call, Response response) {
                if (mData.getStatus() == 0) {
                    updateHeadImage(mData.getData().getFile_url());
                } else {
                    showToast(mData.getMessage());
                }
            }
        }.setShowProgress(true);

        request.execute(callBack);
    }

    /**
     * Saves only the avatar, with act set to header, separately from the act=set save in commit. A
     * null response or a non-zero status shows nothing.
     */
    private void updateHeadImage(String file_url) {
        PostRequest request = (PostRequest) HttpX.post("/api/user/info/save")
                .params("act", "header")
                .params("header", file_url);

        SimpleCommonCallback<ApplyShopBean> callBack = new SimpleCommonCallback<ApplyShopBean>(this) {
            @Override
            public void onSuccess(ApplyShopBean mData, Call call, Response response) {
                if (mData != null) {
                    if (mData.getStatus() == 0) {
                        showToast("头像更新成功");
                    }
                }
            }
        }.setShowProgress(true);
        request.execute(callBack);
    }

    /**
     * Sends the current text of every field plus the sex code in one act=set request. Nothing is
     * validated first, so empty fields go out as empty strings. The avatar is not part of this
     * request.
     */
    private void commit() {
        PostRequest request = (PostRequest) HttpX.post("/api/user/info/save")
                .params("act", "set")
                .params("nickname", nick_name_et.getText().toString())
                .params("sex", sex)
                .params("birth", birth_tv.getText().toString())
                .params("summary", desc_et.getText().toString())
                .params("email", email_et.getText().toString());
        SimpleCommonCallback<ApplyShopBean> callBack = new SimpleCommonCallback<ApplyShopBean>(this) {
            @Override
            public void onSuccess(ApplyShopBean mData, Call call, Response response) {
                if (mData != null) {
                    if (mData.getStatus() == 0) {
                        showToast("更新成功");
                    }
                }
            }
        }.setShowProgress(true);
        request.execute(callBack);
    }

    /**
     * Offers only male and female. Position 0 maps to code 1 and position 1 to code 2, matching
     * the labels in getUserData. Code 0 can only come from the server.
     */
    private void showSexPop() {
        final String[] stringItems = {"男", "女"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                sex = position == 0 ? 1 : 2;
                sex_tv.setText(stringItems[position]);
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
