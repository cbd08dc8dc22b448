/*
 * Builds a QR code that encodes a timestamp, the user id, an amount and a note, drawn with the
 * user's avatar or the app logo as its logo, and lets the user save it to the gallery. makeQrCode
 * picks the logo bitmap, then genQrCode encodes on an io thread, shows the result on the main
 * thread and keeps it in bitmapQrCode for saving. Returning from SetMoneyActivity with RESULT_OK
 * replaces money and mark and rebuilds the code. Subscriptions go into a CompositeDisposable that
 * onDestroy disposes; onDestroy also recycles the kept bitmap.
 */
package com.zalmedor.yangyu.app.activity.my;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.jaeger.library.StatusBarUtil;
import com.nate.customlibrary.baseui.BaseActivity;
import com.nate.customlibrary.utils.LogUtils;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.bean.LoginUserBean;
import com.zalmedor.yangyu.app.utils.StringUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import it.sauronsoftware.base64.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class MyQrCodeActivity extends BaseActivity {

    @ViewInject(R.id.money_tv)
    TextView money_tv;
    @ViewInject(R.id.qr_iv)
    ImageView qr_iv;
    /**
     * Null until the first encode finishes. saveBitmapToFile checks it, and onDestroy recycles it.
     */
    private Bitmap bitmapQrCode;
    /**
     * Kept as strings because they go into the QR text verbatim. '0' and the default note are used
     * until SetMoneyActivity returns values.
     */
    private String money = "0";
    private String mark = "未设置";
    /** Held here: Picasso keeps its target only weakly. */
    private Target target;
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_qr_code;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setColor(this, Color.parseColor("#FED653"),0);

        makeQrCode();
        refreshMoneyTv();
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected String[] getPERMISSIONS() {
        // Write access to external storage is listed because saveBitmapToFile writes the image
        // there.
        return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    @Override
    protected boolean isCustomPendingTransition() {
        return false;
    }

    @Override
    protected TransitionMode getCustomPendingTransitionType() {
        return null;
    }


    @Event({R.id.back_ll, R.id.set_money_btn, R.id.download_qr_btn, R.id.qr_record_ll})
    private void onClick(View v){
        switch (v.getId()){
            case R.id.back_ll:
                finish();
                break;
            case R.id.set_money_btn:
                // Request code 0 is the value onActivityResult checks before picking up the new
                // amount and note.
                goForResult(SetMoneyActivity.class, 0);
                break;
            case R.id.download_qr_btn:
                // Any exception from creating, writing or registering the file ends here with a
                // failure toast, so a save that fails partway shows no success message.
                try {
                    saveBitmapToFile();
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("保存失败");
                }
                break;
            case R.id.qr_record_ll:
                go(QrRecordListActivity.class);
                break;
        }
    }

    private void refreshMoneyTv() {
        // A zero amount, including the default '0', leaves the label blank instead of showing a
        // formatted zero.
        if (StringUtils.stringToDouble(money) == 0){
            money_tv.setText("");
        } else {
            money_tv.setText(StringUtils.formatPrice(StringUtils.stringToDouble(money)));
        }
    }

    private void makeQrCode(){
        String imgUrl = LoginUserBean.getInstance().getAvatar();
        // An empty avatar URL skips the network load and encodes with the app logo straight away.
        if (TextUtils.isEmpty(imgUrl)){
            genQrCode(BitmapFactory.decodeResource(getResources(), R.mipmap.logo));
        } else {
            Picasso mPicasso = Picasso.with(this);
            // Both the loaded and the failed callbacks call genQrCode, so a code is still produced
            // with the logo when the avatar can't be fetched.
            target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    genQrCode(bitmap);
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    genQrCode(BitmapFactory.decodeResource(getResources(), R.mipmap.logo));
                }


                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            };
            mPicasso.load(imgUrl).into(target);
        }
    }

    private void genQrCode(Bitmap logoBitmap){
        Observable.just(logoBitmap)
                .map(new Function<Bitmap, Bitmap>() {
                    @Override
                    public Bitmap apply(Bitmap bitmap) throws Exception {
                        // The timestamp is taken inside map, at encode time on the io thread, so
                        // each rebuild gets a fresh time. A new formatter is created for each
                        // call.
                        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
                        String time = format.format(new Date());
                        LogUtils.e(TAG_LOG, "time=>"+time);
                        // Fields are joined with '#KM#'. For example, time T, user id 15, money 10
                        // and note N give 'T#KM#15#KM#10#KM#N'.
                        String content = time + "#KM#" +
                                LoginUserBean.getInstance().getUserId() + "#KM#" +
                                money + "#KM#" +
                                mark;
                        // The joined text is Base64-encoded from its UTF-8 bytes, so a scanner
                        // reads the Base64 string, not the raw fields.
                        String encodedContent = Base64.encode(content, "UTF-8");
                        // 500 is the code's size in pixels. The bitmap passed through the stream
                        // is drawn as the code's logo.
                        return QRCodeEncoder.syncEncodeQRCode(encodedContent, 500, Color.BLACK, bitmap);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding each subscription lets onDestroy cancel an encode that is still
                        // running when the screen closes.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        MyQrCodeActivity.this.bitmapQrCode = bitmap;
                        qr_iv.setImageBitmap(bitmap);
                    }

                    // On an encode error the previous code, if any, stays on screen and
                    // bitmapQrCode keeps its old value.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void saveBitmapToFile() throws Exception {
        if (bitmapQrCode != null){
            // Files go into a fixed folder under the external storage root, which is created on
            // first save.
            final String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/zalmedor/";
            File appDir = new File(dirPath);
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            // A random UUID in the name makes each save create a new file rather than overwrite
            // the previous one.
            String fileName = "qrCode" + UUID.randomUUID().toString() + ".jpeg";
            File file = new File(appDir, fileName);
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // Saved as JPEG at quality 85. The finally block closes the stream even if
                // compress or flush throws, and the exception still reaches onClick.
                bitmapQrCode.compress(Bitmap.CompressFormat.JPEG, 85, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            // The file is also inserted into MediaStore, and the scan broadcast below points at
            // the same path built from dirPath and fileName.
            MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), fileName, null);

            // 最后通知图库更新
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + dirPath + fileName)));
            showToast("保存成功");
        } else {
            showToast("二维码生成失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read only for request 0 with RESULT_OK. Missing keys fall back to the same
        // defaults the fields start with.
        if (requestCode == 0 && resultCode == RESULT_OK){
            money = data.getExtras().getString("money", "0");
            mark = data.getExtras().getString("mark", "未设置");
            // makeQrCode rather than genQrCode is called, because the earlier logo bitmap is not
            // kept and must be loaded again.
            makeQrCode();
            refreshMoneyTv();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending encode from delivering a bitmap to this activity after its
        // kept bitmap has been recycled.
        disposables.dispose();
        if (bitmapQrCode != null){
            bitmapQrCode.recycle();
            bitmapQrCode = null;
        }
    }
}
