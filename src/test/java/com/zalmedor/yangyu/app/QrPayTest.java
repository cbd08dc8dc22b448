/*
 * Exercises the receive-money QR flow end to end. A payee's QR code is drawn on MyQrCodeActivity
 * and can be given an amount and a note through SetMoneyActivity. Its pixels are then read back
 * and fed to ScanActivity's CaptureFragment, which opens TransferActivity for the payer. Users are
 * prepared with payee() and payer(), and as() writes a user's login back into LoginUserBean when
 * the payee must see its own records. Payments go through payWithPassword, and the results are
 * read straight from the Store users; balances are BigDecimal compared with equals, so scale
 * counts: 100 and 100.00 are not equal.
 */
package com.zalmedor.yangyu.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.google.gson.Gson;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.zalmedor.yangyu.app.activity.HomeActivity;
import com.zalmedor.yangyu.app.activity.my.MyQrCodeActivity;
import com.zalmedor.yangyu.app.activity.my.QrRecordListActivity;
import com.zalmedor.yangyu.app.activity.my.ScanActivity;
import com.zalmedor.yangyu.app.activity.my.SetMoneyActivity;
import com.zalmedor.yangyu.app.activity.my.TransferActivity;
import com.zalmedor.yangyu.app.bean.LoginUserBean;
import com.zalmedor.yangyu.app.bean.RechargeBean;
import com.zalmedor.yangyu.app.config.AppConfig;
import com.zalmedor.yangyu.server.MeApi;
import com.zalmedor.yangyu.server.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.URL;
import java.time.Duration;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My receive-money QR code, scanning one and paying it, buying gold. Real pixels: the gallery decodes them. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrPayTest extends AppTest {

    /** Me, my QR code; put 12.50 and a note on it; save it to the gallery. */
    @Test
    public void myQrCodeWithAmountSaved() throws Exception {
        Store.User payee = payee("13800000801");
        MyQrCodeActivity qr = myQrCode(payee, "12.50", "房租");
        assertEquals("12.50", text(qr, R.id.money_tv));
        // The QR content is Base64 of UTF-8 text ending in the payee id, the amount and the note,
        // each preceded by #KM#. Only that tail is checked.
        String carried = new String(Base64.getDecoder().decode(CodeUtils.parseCode(qrBitmap(qr))), "UTF-8");
        assertTrue(carried, carried.endsWith("#KM#" + payee.id + "#KM#12.50#KM#房租"));

        // Saving writes one file under the zalmedor folder in external storage, inserts it into
        // MediaStore images and broadcasts a media-scan intent for that same path.
        click(qr.findViewById(R.id.download_qr_btn));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "zalmedor").listFiles();
        assertEquals(1, saved.length);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(RuntimeEnvironment.getApplication()
                .getContentResolver()).getInsertStatements().get(0).getUri());
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(saved[0].getAbsolutePath(), scan.getData().getPath());
    }

    /** With an avatar the code waits for it: saving before it shows says so; then it shows, kept over a GC. */
    @Test
    public void myQrCodeWithAvatar() throws Exception {
        loggedIn("13800000809");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        String avatar = AppConfig.BASE_URL + "/uploads/avatar.jpg";
        MeApi.FILES.put(avatar, jpeg.toByteArray());
        LoginUserBean.getInstance().setAvatar(avatar);
        MyQrCodeActivity qr = Robolectric.buildActivity(MyQrCodeActivity.class).setup().get();
        // Saving before the avatar has loaded and the code has been drawn gives the failure toast
        // instead of a file.
        click(qr.findViewById(R.id.download_qr_btn));
        assertEquals("二维码生成失败", ShadowToast.getTextOfLatestToast());
        System.gc(); // Picasso holds the screen's target weakly
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // Picasso hands over its images in batches
            // Success here means the screen's Picasso target survived the GC and still received
            // the avatar.
            return ((ImageView) qr.findViewById(R.id.qr_iv)).getDrawable() != null;
        });
    }

    /** A code with an amount, scanned from Me, pays that payee that amount; the payee sees it. */
    @Test
    public void scanAndPayFromBalance() throws Exception {
        Store.User payee = payee("13800000802");
        Bitmap code = qrBitmap(myQrCode(payee, "12.50", "房租"));
        Store.User payer = payer("13800000803");
        TransferActivity pay = scan(code);
        EditText money = pay.findViewById(R.id.money_et);
        // The amount carried by the code fills the field and locks it against editing.
        assertEquals("12.50", money.getText().toString());
        assertFalse(money.isEnabled());
        // 100.00 is the payer's balance of 100 shown with two decimal places.
        waitFor(() -> text(pay, R.id.balance).equals("余额支付:账户余额:100.00"));

        payWithPassword(pay, "123456");
        waitFor(() -> "余额转账成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(pay.isFinishing());
        // Taking 12.50 from 100 leaves 87.50 for the payer, and the payee, who started at zero,
        // holds 12.50.
        assertEquals(new BigDecimal("87.50"), payer.balance);
        assertEquals(new BigDecimal("12.50"), payee.balance);

        // payer() logged the payer in, so the payee's login must be restored before its records
        // are opened.
        as(payee);
        MyQrCodeActivity qr = myQrCode(payee, null, null);
        click(qr.findViewById(R.id.qr_record_ll));
        QrRecordListActivity records = next(qr, QrRecordListActivity.class);
        RecyclerView list = records.findViewById(R.id.rcv);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // measure(0, 0) gives an unspecified spec on both axes. The layout that follows creates
        // the single row view to read.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        assertEquals("转入¥：12.50", text(list.getChildAt(0), R.id.item_tv));
    }

    /** A code without an amount, the payer types one and picks Alipay or WeChat: nothing is paid. */
    @Test
    public void scanPayByAlipayOrWechatStaysUnpaid() throws Exception {
        Store.User payee = payee("13800000804");
        Bitmap code = qrBitmap(myQrCode(payee, null, null));
        Store.User payer = payer("13800000805");
        TransferActivity pay = scan(code);
        EditText money = pay.findViewById(R.id.money_et);
        // The code carries no amount, so the field stays editable and the payer types 8.
        assertTrue(money.isEnabled());
        money.setText("8");

        ((RadioButton) pay.findViewById(R.id.alipay)).setChecked(true);
        click(pay.findViewById(R.id.submit));
        // Each third-party payment ends in its own failure toast. The screen stays open and no
        // balance moves.
        waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        ((RadioButton) pay.findViewById(R.id.weixin)).setChecked(true);
        click(pay.findViewById(R.id.submit));
        waitFor(() -> "微信支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        assertEquals(new BigDecimal("100"), payer.balance);
        assertEquals(BigDecimal.ZERO, payee.balance);
    }

    /** The live room's gold panel opens a package to buy: paid from the balance it becomes gold. */
    @Test
    public void buyGoldPackage() throws Exception {
        Store.User user = payer("13800000806");
        // Package index 1 of the recharge list. Its money of 30 fills the amount field.
        TransferActivity buy = goldPackage(1);
        assertEquals("充值", text(buy, R.id.title_tv));
        assertEquals("30", text(buy, R.id.money_et));
        waitFor(() -> text(buy, R.id.balance).equals("余额支付:账户余额:100.00"));

        ((RadioButton) buy.findViewById(R.id.alipay)).setChecked(true);
        click(buy.findViewById(R.id.submit));
        waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        // The failed Alipay attempt leaves the gold at 0.
        assertEquals(0, user.gold);

        ((RadioButton) buy.findViewById(R.id.balance)).setChecked(true);
        payWithPassword(buy, "123456");
        waitFor(() -> "金币充值成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(300, user.gold);
        // Paying 30 from a balance of 100 leaves 70, and the package credits 300 gold.
        assertEquals(new BigDecimal("70"), user.balance);
    }

    /** The screens' checks and the server's refusals show their message; nothing moves. */
    @Test
    public void checksAndRefusalsShowTheirMessage() throws Exception {
        Store.User payee = payee("13800000807");
        MyQrCodeActivity qr = myQrCode(payee, null, null);
        click(qr.findViewById(R.id.set_money_btn));
        SetMoneyActivity set = next(qr, SetMoneyActivity.class);
        // Confirming without an amount keeps the set-money screen open and shows a toast, so the
        // QR code still carries no amount.
        click(set.findViewById(R.id.confirm_btn));
        assertEquals("请设置金额", ShadowToast.getTextOfLatestToast());
        Bitmap code = qrBitmap(qr);

        Store.User payer = payer("13800000808");
        TransferActivity pay = scan(code);
        click(pay.findViewById(R.id.submit));
        // An amount is required before any payment method is tried.
        assertEquals("请输入转账金额", ShadowToast.getTextOfLatestToast());
        ((EditText) pay.findViewById(R.id.money_et)).setText("100.01");
        payWithPassword(pay, "");
        // An empty password is rejected inside the dialog, which stays open and is cancelled by
        // hand.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.cancel_tv).performClick();
        payWithPassword(pay, "654321");
        // A wrong password is refused with its own toast, and the right password then reaches the
        // insufficient-balance refusal.
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        payWithPassword(pay, "123456");
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        assertEquals(new BigDecimal("100"), payer.balance);
        assertEquals(BigDecimal.ZERO, payee.balance);

        ScanActivity scan = scanScreen();
        // A blank bitmap holds no code, so scanning it gives the scan-failure toast.
        capture(scan).analyzeBitmap(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        assertEquals("扫码失败", ShadowToast.getTextOfLatestToast());
        // A valid QR code whose text is not in the payment format gives a different error, and the
        // scan screen stays open.
        capture(scan).analyzeBitmap(cn.bingoogolapple.qrcode.zxing.QRCodeEncoder.syncEncodeQRCode("hello", 300, 0xFF000000, null));
        waitFor(() -> "扫码转账错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(scan.isFinishing());
    }

    /**
     * Every QR code owner in these tests is made through here, with shop set to "2".
     */
    private static Store.User payee(String mobi) {
        Store.User user = loggedIn(mobi);
        user.shop = "2";
        return user;
    }

    /**
     * Pay password 123456 and a balance of 100 are the figures the tests' amounts and toasts
     * depend on.
     */
    private static Store.User payer(String mobi) {
        Store.User user = loggedIn(mobi);
        user.payPassword = "123456";
        user.balance = new BigDecimal("100");
        return user;
    }

    /** The user logged in again on the device. */
    private static void as(Store.User user) {
        // Writes the user's id and sign into the LoginUserBean singleton and saves them, so
        // screens opened next act as that user.
        LoginUserBean bean = LoginUserBean.getInstance();
        bean.setUserId(user.id);
        bean.setSign(user.sign);
        bean.save();
    }

    private static HomeActivity meTab() {
        // Builds a new HomeActivity and selects the Me tab.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home.findViewById(R.id.tab_my));
        return home;
    }

    /** Me, my QR code (shown to shops), with the amount and note set on it when given. */
    private static MyQrCodeActivity myQrCode(Store.User payee, String money, String note) throws Exception {
        HomeActivity home = meTab();
        // Waits for the QR row to become visible before tapping it.
        waitFor(() -> home.findViewById(R.id.qr_code_ll).getVisibility() == View.VISIBLE);
        click(home.findViewById(R.id.qr_code_ll));
        MyQrCodeActivity qr = next(home, MyQrCodeActivity.class);
        // Waits until a code is drawn. When no amount is given, this first code is what gets
        // returned.
        waitFor(() -> ((ImageView) qr.findViewById(R.id.qr_iv)).getDrawable() != null);
        if (money == null) return qr;
        // Kept so it can be compared by reference: the screen must swap in a new bitmap once the
        // amount is set.
        Bitmap before = qrBitmap(qr);
        click(qr.findViewById(R.id.set_money_btn));
        SetMoneyActivity set = next(qr, SetMoneyActivity.class);
        ((EditText) set.findViewById(R.id.money_et)).setText(money);
        // The note is typed into a dialog opened by the add-mark button, then confirmed.
        click(set.findViewById(R.id.add_mark_btn));
        Dialog mark = ShadowDialog.getLatestDialog();
        ((EditText) mark.findViewById(R.id.et)).setText(note);
        click(mark.findViewById(R.id.confirm_tv));
        click(set.findViewById(R.id.confirm_btn));
        assertTrue(set.isFinishing());
        // Hands the finished screen's result code and data to the QR screen as its activity
        // result, which makes it redraw the code with the amount.
        shadowOf(qr).receiveResult(set.getIntent(), shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
        waitFor(() -> qrBitmap(qr) != before);
        return qr;
    }

    private static Bitmap qrBitmap(MyQrCodeActivity qr) {
        // The cast assumes the ImageView holds a BitmapDrawable, so callers use this only after a
        // drawable has been set.
        return ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qr_iv)).getDrawable()).getBitmap();
    }

    private static ScanActivity scanScreen() {
        HomeActivity home = meTab();
        click(home.findViewById(R.id.scan_iv));
        return next(home, ScanActivity.class);
    }

    private static CaptureFragment capture(ScanActivity scan) {
        return (CaptureFragment) scan.getSupportFragmentManager().findFragmentById(R.id.fl_my_container);
    }

    /** Me, scan: the camera sees the code, the payment screen opens. */
    private static TransferActivity scan(Bitmap code) throws Exception {
        ScanActivity scan = scanScreen();
        // analyzeBitmap decodes the image as the camera would. A payment code finishes the scan
        // screen and starts TransferActivity.
        capture(scan).analyzeBitmap(code);
        waitFor(scan::isFinishing);
        return next(scan, TransferActivity.class);
    }

    /** The gift panel's gold tab: the packages /api/user/recharge_gold lists, the one at index opened to buy. */
    private static TransferActivity goldPackage(int index) throws Exception {
        // Reads the package list from the backend over HTTP and takes the entry at index.
        URL url = new URL(AppConfig.BASE_URL + "/api/user/recharge_gold");
        RechargeBean.DataBean item = new Gson().fromJson(new InputStreamReader(url.openStream(), "UTF-8"),
                RechargeBean.class).getData().get(index);
        Bundle bundle = new Bundle();
        bundle.putString("id", item.getId());
        bundle.putString("money", item.getMoney());
        // TransferActivity is opened with only the package's id and money as extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransferActivity.class).putExtras(bundle);
        return Robolectric.buildActivity(TransferActivity.class, intent).setup().get();
    }

    /** Submits with the balance and types the pay password into the dialog. */
    private static void payWithPassword(Activity pay, String password) {
        // Submitting with the balance method opens the password dialog. assertNotNull fails if no
        // dialog was ever created.
        click(pay.findViewById(R.id.submit));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ((EditText) dialog.findViewById(R.id.et)).setText(password);
        click(dialog.findViewById(R.id.confirm_tv));
    }
}
