/*
 * The host's go-live screen: the user picks one gallery image, cropped square, which is previewed
 * and uploaded as base64, and the returned URL becomes the cover. Pressing publish posts the
 * title, cover URL and current time to create a room. On status 0 it stores the room and chat-room
 * ids on LoginUserBean, fills CurLiveInfo and opens LiveActivity as host. The bUploading flag ties
 * the two requests together: publishing is refused between the start of an upload and its answer.
 * Publishing without any successful upload sends an empty cover_image.
 */
package com.zalmedor.yangyu.app.activity.play;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.RxGalleryListener;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

import com.lzy.okgo.request.PostRequest;
import com.nate.customlibrary.baseui.BaseActivity;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.bean.ImgUploadBean;
import com.zalmedor.yangyu.app.bean.LiveAddBean;
import com.zalmedor.yangyu.app.bean.LoginUserBean;
import com.zalmedor.yangyu.app.http.HttpX;
import com.zalmedor.yangyu.app.http.SimpleCommonCallback;
import com.zalmedor.yangyu.app.presenters.model.CurLiveInfo;
import com.zalmedor.yangyu.app.utils.StringUtils;
import com.squareup.picasso.Picasso;
import com.yalantis.ucrop.model.AspectRatio;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.xutils.view.annotation.ViewInject;

/**
 * <p>
 * 主播开播界面
 * </p>
 */
public class PublishLiveActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.photo)
    private ImageView photo;
    @ViewInject(R.id.cover)
    private RelativeLayout cover;
    @ViewInject(R.id.live_title)
    private TextView tvTitle;
    @ViewInject(R.id.btn_publish)
    private TextView BtnPublish;
    @ViewInject(R.id.tv_pic_tip)
    private TextView tvPicTip;
    @ViewInject(R.id.title_tv)
    TextView title_tv;
    /**
     * Empty until an upload is answered with status 0. After that it holds the server's file URL,
     * which is sent as cover_image and copied into CurLiveInfo. A later failed upload leaves the
     * earlier URL in place.
     */
    private String coverURL = "";
    /**
     * Set when an image upload starts and cleared when the upload is answered or fails. While it is
     * set, the publish button does not create a room.
     */
    private boolean bUploading = false;
    /**
     * 权限监测
     */
    private final int REQUEST_PHONE_PERMISSIONS = 0;

    /**
     * RxGalleryListener is a singleton that keeps the listener set in choosePhoto, and that
     * listener refers to this activity and its preview view, so the listener is cleared when the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxGalleryListener.getInstance().setRadioImageCheckedListener(null);
    }


    /**
     * Bound to back_ll through the generated PublishLiveActivity_ViewBinding, which
     * ButterKnife.bind creates in initViewsAndEvents.
     */
    @OnClick(R.id.back_ll)
    public void onBackClick(View view) {
        finish();
    }

    /**
     * initViewsAndEvents attaches this listener to cover and the publish button. The other ids
     * here act only on views that get this listener some other way.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cover:
            case R.id.photo:
            case R.id.tv_pic_tip:
            case R.id.photo_2:
                choosePhoto();
                break;
            case R.id.btn_publish:
                // This check blocks a room from being created while a new cover is still
                // uploading, because coverURL would still hold the empty or previous value.
                if (bUploading) {
                    Toast.makeText(PublishLiveActivity.this, getString(R.string.publish_wait_uploading), Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    liveAdd();
                    break;
                }
            case R.id.back_ll:
                finish();
                break;
            default:
                break;
        }
    }

    private void liveAdd() {
        // start_at is the device clock in epoch milliseconds, sent as a decimal string, for
        // example "1700000000000".
        PostRequest request = (PostRequest) HttpX.post("/api/user/live/add")
                .params("user_id", LoginUserBean.getInstance().getUserId())
                .params("sign", LoginUserBean.getInstance().getSign())
                .params("title", tvTitle.getText().toString())
                .params("cover_image", coverURL)
                .params("start_at", String.valueOf(System.currentTimeMillis()));

        SimpleCommonCallback<LiveAddBean> callback = new SimpleCommonCallback<LiveAddBean>(this) {
            @Override
            public void onSuccess(LiveAddBean liveAddBean, Call call, Response response) {
                // Status 0 is treated as success. Any other status shows the server message, and
                // the screen stays open.
                if (liveAddBean.getStatus() == 0) {
                    // Both ids are stored as strings on the shared login singleton before
                    // startLive, so the live screen can read them from there.
                    LoginUserBean.getInstance().setAvRoomId(String.valueOf(liveAddBean.getData().getRoom_id()));
                    LoginUserBean.getInstance().setChatRoomId(String.valueOf(liveAddBean.getData().getChat_room_id()));
                    startLive(liveAddBean.getData().getRoom_id());
                } else {
                    showToast(liveAddBean.getMessage());
                }
            }
        }.setShowProgress(true);

        request.execute(callback);
    }

    /**
     * Marks the user as host in two places: the id_status extra and LoginUserBean's idStatus. It
     * also records the room in the static CurLiveInfo. The activity finishes afterwards, so
     * leaving the live screen does not return here.
     */
    private void startLive(int roomId) {
        Intent intent = new Intent(this, LiveActivity.class);
        // 1 = host
        intent.putExtra("id_status", 1);
        LoginUserBean.getInstance().setIdStatus(1);
        LoginUserBean.getInstance().setJoinRoomWay(true);
        CurLiveInfo.setTitle(tvTitle.getText().toString());
        CurLiveInfo.setHostID(LoginUserBean.getInstance().getUserId());
        CurLiveInfo.setRoomNum(roomId);
        CurLiveInfo.setCoverurl(coverURL);
        startActivity(intent);
        finish();
    }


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
                    }
                })
                .openGallery();

        // Each call replaces the singleton's listener, so only the latest one receives cropAfter.
        RxGalleryListener.getInstance().setRadioImageCheckedListener(new IRadioImageCheckedListener() {
            @Override
            public void cropAfter(Object t) {
                Log.e("TestMsg", "Msg:cropAfter: " + t.toString());
                // The preview is updated before the upload is answered. If the upload then fails,
                // the image shown and coverURL can differ.
                Picasso.with(PublishLiveActivity.this)
                        .load(new File(t.toString()))
                        .into(photo);

                uploadimg(t.toString());
            }


            @Override
            public boolean isActivityFinish() {
                return true;
            }
        });
    }

    /**
     * Reads the image at the path, encodes it with StringUtils.bitmapToString and prefixes it as a
     * jpg data URI. The flag is raised before the request so the publish button waits for the
     * answer.
     */
    protected void uploadimg(String imagePath) {
        Log.e("TestMsg", "Msg:uploadimg: " + imagePath);
        bUploading = true;
        PostRequest request = (PostRequest) HttpX.post("/api/common/base64FileUpload")
                .params("base64_image_content", "data:image/jpg;base64," + StringUtils.bitmapToString(imagePath));

        SimpleCommonCallback<ImgUploadBean> callback = new SimpleCommonCallback<ImgUploadBean>(this) {
            @Override
            public void onSuccess(ImgUploadBean imgUploadBean, Call call, Response response) {
                // Cleared on every answered response, whatever the status, so a rejected upload
                // does not keep blocking publish.
                bUploading = false;
                if (imgUploadBean.getStatus() == 0) {
                    coverURL = imgUploadBean.getData().getFile_url();
                } else {
                    showToast(imgUploadBean.getMessage());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Also cleared on a transport or parse error, after the base class handles the
                // error.
                bUploading = false;
            }
        }.setShowProgress(true);
        request.execute(callback);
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
    protected int getContentViewLayoutID() {
        return R.layout.activity_live_publish;
    }

    @Override
    protected void initViewsAndEvents() {
        // Creates PublishLiveActivity_ViewBinding, which wires back_ll to onBackClick.
        ButterKnife.bind(this);
        title_tv.setText("开始直播");
        checkPermission();
        cover.setOnClickListener(this);
        BtnPublish.setOnClickListener(this);
    }

    /**
     * Only on API 23 and above, it asks for storage write access when that access is not yet
     * granted. The list can hold at most that one permission.
     */
    void checkPermission() {
        List<String> permissionList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (permissionList.size() != 0) {
                requestPermissions(permissionList.toArray(new String[permissionList.size()]), REQUEST_PHONE_PERMISSIONS);
            }
        }

    }
}
