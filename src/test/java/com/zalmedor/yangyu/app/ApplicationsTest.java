/*
 * Drives the app's anchor, shop and real-name application screens, the audit result screen and the
 * replay list through Robolectric against the backend that AppTest starts. Each test checks
 * toasts, finished screens and what the backend store recorded. A test builds a home screen on its
 * Me tab, then open() taps a row and waits for the screen it starts. From there pick() feeds
 * gallery results, type() fills fields and find() locates views inside dialogs. Tests with a
 * refused upload snapshot the keys of MeApi.FILES after the refusal, so a later assertion can show
 * that the resubmitted file was uploaded anew. Store changes made here take the store's lock,
 * because server threads read it.
 */
package com.zalmedor.yangyu.app;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.zalmedor.yangyu.app.activity.AuditResultActivity;
import com.zalmedor.yangyu.app.activity.HomeActivity;
import com.zalmedor.yangyu.app.activity.anchor.ApplyAnchorActivity;
import com.zalmedor.yangyu.app.activity.my.ActorRecordListActivity;
import com.zalmedor.yangyu.app.activity.my.ApplyShopActivity;
import com.zalmedor.yangyu.app.activity.my.CarColorSelectActivity;
import com.zalmedor.yangyu.app.activity.my.CarTypeActivity;
import com.zalmedor.yangyu.app.activity.my.RealNameActivity;
import com.zalmedor.yangyu.app.activity.play.PlayActivity;
import com.zalmedor.yangyu.app.config.AppConfig;
import com.zalmedor.yangyu.server.ApplyApi;
import com.zalmedor.yangyu.server.MeApi;
import com.zalmedor.yangyu.server.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Anchor, shop and real-name applications, their audit result, replays. */
public class ApplicationsTest extends AppTest {

    /**
     * PNG file written on the first pick() that needs it and reused by every later pick.
     */
    private static File photo;

    /**
     * Me, apply to be an anchor: pick the photos, fill the form, the application is under review.
     * A life photo the server refuses stops it; a certificate picked after that is the one sent.
     */
    @Test
    public void applyToBeAnchor() throws Exception {
        // Each test logs in with its own phone number and gets a new user from the shared store;
        // the number is checked against the form's prefilled field.
        Store.User user = loggedIn("13800000101");
        HomeActivity home = meTab();
        ApplyAnchorActivity apply = open(home, R.id.apply_to_be_actor_ll, ApplyAnchorActivity.class);
        assertEquals("13800000101", text(apply, R.id.mobi_et));
        fillAnchor(apply);
        // fillAnchor already added one life photo, so this non-image file becomes the second row
        // of the photo list.
        pick(apply, R.id.root_add_ll, notAPhoto());
        click(apply.findViewById(R.id.commit_btn));
        waitFor(() -> "图片格式错误".equals(ShadowToast.getTextOfLatestToast()));
        // Every URL uploaded up to the refusal is in this set, so a certificate URL outside it
        // proves the certificate picked below was uploaded again rather than reused.
        Set<String> uploaded = new HashSet<>(MeApi.FILES.keySet());
        RecyclerView photos = apply.findViewById(R.id.photo_rcv);
        // The RecyclerView has no child views until it is measured and laid out; 720 by 1280
        // leaves room for both rows.
        photos.measure(0, 0);
        photos.layout(0, 0, 720, 1280);
        // Child 1 is the refused file; child 0 is the photo fillAnchor picked.
        click(photos.getChildAt(1).findViewById(R.id.delete_ll));
        pick(apply, R.id.chooseCerIvBtn);
        click(apply.findViewById(R.id.commit_btn));
        waitFor(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(apply.isFinishing());
        // The accepted application leaves anchor at "1", the same value that auditResultAndRetry
        // sets to get the reviewing state.
        assertEquals("1", user.anchor);
        assertFalse(uploaded.contains(ApplyApi.anchors.get(user.id).get("certificate_photo")));
    }

    /** The audit result shows what the server holds: reviewing closes, a refusal retries. */
    @Test
    public void auditResultAndRetry() throws Exception {
        Store.User user = loggedIn("13800000102");
        // Writing the stored user directly decides what the audit screen shows: anchor "1" gives
        // the reviewing status, shop "3" gives the refusal checked below.
        user.anchor = "1";
        user.shop = "3";
        HomeActivity home = meTab();
        AuditResultActivity result = open(home, R.id.apply_to_be_actor_ll, AuditResultActivity.class);
        assertEquals("审核中...", text(result, R.id.status));
        assertEquals("13800000102", text(result, R.id.phone));
        // While under review, the submit button only closes the screen.
        click(result.findViewById(R.id.submit));
        assertTrue(result.isFinishing());

        // The same home screen is reused; open() first drains the intents it already started.
        result = open(home, R.id.apply_shop_ll, AuditResultActivity.class);
        assertEquals("审核失败", text(result, R.id.status));
        assertEquals("失败原因", text(result, R.id.name_tag));
        assertEquals("重试", text(result, R.id.submit));
        click(result.findViewById(R.id.submit));
        // Retrying after a refusal starts the shop form again.
        next(result, ApplyShopActivity.class);
    }

    /**
     * Me, open a shop: category, photos, province/city/area on the picker, then save. A license the
     * server refuses stops it; the photo picked again after that is sent anew, the licenses as a comma list.
     * Real pixels: the gallery's crop reads the photos.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void applyForShop() throws Exception {
        Store.User user = loggedIn("13800000103");
        HomeActivity home = meTab();
        ApplyShopActivity shop = open(home, R.id.apply_shop_ll, ApplyShopActivity.class);
        pickTopic(shop, "美食");
        // Slots one, two and four get the PNG; slot three gets the non-image file that the server
        // refuses.
        for (int id : new int[]{R.id.image_one_rl, R.id.image_two_rl, R.id.image_four_rl}) pick(shop, id);
        pick(shop, R.id.image_three_rl, notAPhoto());
        click(shop.findViewById(R.id.city_ll));
        // The picker dialog gets its NumberPicker only after the provinces arrive from the
        // backend, so the test polls for it.
        waitFor(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class) != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker provinces = find(picker.getWindow().getDecorView(), NumberPicker.class);
        // setValue does not call the change listener, so the listener is invoked by hand with old
        // value 0 and new value 1. That makes the dialog load the second province's cities and
        // areas.
        provinces.setValue(1);
        shadowOf(provinces).getOnValueChangeListener().onValueChange(provinces, 0, 1);
        // The third child of the province picker's parent is the area column.
        NumberPicker areas = (NumberPicker) ((ViewGroup) provinces.getParent()).getChildAt(2);
        // Waits until the area column shows the areas of the new province's first city.
        waitFor(() -> "西湖区".equals(areas.getDisplayedValues()[0]));
        click(find(picker.getWindow().getDecorView(), "确定"));
        assertEquals("浙江省 杭州市 西湖区", text(shop, R.id.city_name_tv));
        type(shop, R.id.shop_name_et, "小店");
        type(shop, R.id.detail_address_et, "文三路 1 号");
        type(shop, R.id.intro_et, "家常菜");
        type(shop, R.id.promise_et, "假一赔十");
        click(shop.findViewById(R.id.check_ll));
        click(shop.findViewById(R.id.commit_btn));
        waitFor(() -> "图片格式错误".equals(ShadowToast.getTextOfLatestToast()));
        // Snapshot after the refusal, used below to tell fresh uploads from earlier ones.
        Set<String> uploaded = new HashSet<>(MeApi.FILES.keySet());
        // Slot one is picked again, so the first shop photo must be a new upload. Slot three
        // replaces the refused license.
        pick(shop, R.id.image_one_rl);
        pick(shop, R.id.image_three_rl);
        click(shop.findViewById(R.id.commit_btn));
        waitFor(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shop.isFinishing());
        assertEquals("1", user.shop);
        Map<String, String> sent = ApplyApi.shops.get(user.id);
        // The first entry of the comma-separated shop_photo list comes from slot one.
        assertFalse(uploaded.contains(sent.get("shop_photo").split(",")[0]));
        // Each license URL in the comma list must be a file the backend stored.
        for (String url : sent.get("license_photo").split(",")) assertTrue(url, MeApi.FILES.containsKey(url));
        // After the accepted application, the shop row opens the audit screen showing the name
        // just submitted.
        AuditResultActivity result = open(home, R.id.apply_shop_ll, AuditResultActivity.class);
        assertEquals("审核中...", text(result, R.id.status));
        assertEquals("小店", text(result, R.id.name));
    }

    /** The first province's cities come back empty: no picker yet, so a later tap loads again and opens it. */
    @Test
    public void cityRowAfterNoCities() throws Exception {
        loggedIn("13800000108");
        // Built directly, because this test needs no Me tab.
        ApplyShopActivity shop = Robolectric.buildActivity(ApplyShopActivity.class).setup().get();
        // The seed's area rows; removing every row whose pid is "440000" leaves that province with
        // no cities.
        JsonArray areas = SERVER.store.seed.getAsJsonObject("apply").getAsJsonArray("areas");
        List<JsonElement> cities = new ArrayList<>();
        // Locked because backend threads read the same seed while answering.
        synchronized (SERVER.store) {
            for (JsonElement row : areas) if ("440000".equals(row.getAsJsonObject().get("pid").getAsString())) cities.add(row);
            for (JsonElement row : cities) areas.remove(row);
        }
        try {
            click(shop.findViewById(R.id.city_ll));
            // drainAnswers waits until no OkGo call is running and idles the looper. The city
            // request only goes out after the province answer, so a second drain is needed to wait
            // for it.
            drainAnswers(); // the provinces
            drainAnswers(); // the first one's cities: none
        } finally {
            // Restored in finally, so the following tests see the full seed even if the taps
            // throw.
            synchronized (SERVER.store) {
                for (JsonElement row : cities) areas.add(row);
            }
        }
        // No picker was kept after the empty answer, so this tap must load the provinces and
        // cities again.
        click(shop.findViewById(R.id.city_ll));
        waitFor(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class) != null);
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // With nothing changed, the picker's defaults give the first province, city and area.
        assertEquals("广东省 广州市 天河区", text(shop, R.id.city_name_tv));
    }

    /** The 的士 category asks for the car: model from brand/series/type, colour, plate. */
    @Test
    public void registerAsTaxiDriver() throws Exception {
        Store.User user = loggedIn("13800000104");
        ApplyShopActivity shop = open(meTab(), R.id.apply_shop_ll, ApplyShopActivity.class);
        pickTopic(shop, "的士");
        // This category reveals the car rows and retitles the name field.
        assertEquals(View.VISIBLE, shop.findViewById(R.id.car_ll).getVisibility());
        assertEquals("司机姓名", text(shop, R.id.name_title));

        click(shop.findViewById(R.id.car_type_ll));
        CarTypeActivity car = next(shop, CarTypeActivity.class);
        ListView brands = car.findViewById(R.id.car_brand_lv);
        ListView types = car.findViewById(R.id.car_type_lv);
        // The first brand's types load on their own; it has two.
        waitFor(() -> types.getAdapter().getCount() == 2);
        // Position 1, with id 1 and no view, selects the second brand, whose type list has one
        // entry.
        brands.performItemClick(null, 1, 1);
        waitFor(() -> types.getAdapter().getCount() == 1);
        types.performItemClick(null, 0, 0);
        // Robolectric does not return the finished child's result by itself, so handBack passes it
        // to the shop form.
        handBack(shop, car);
        assertEquals("丰田 卡罗拉 1.2T 自动", text(shop, R.id.car_type_tv));

        click(shop.findViewById(R.id.car_color_ll));
        CarColorSelectActivity colors = next(shop, CarColorSelectActivity.class);
        RecyclerView rcv = colors.findViewById(R.id.rcv);
        // findViewHolderForAdapterPosition finds nothing until the list is measured and laid out.
        rcv.measure(0, 0);
        rcv.layout(0, 0, 720, 1280);
        rcv.findViewHolderForAdapterPosition(2).itemView.performClick();
        handBack(shop, colors);
        assertEquals("黄色", text(shop, R.id.car_color_tv));

        // image_four_rl is left out of this category's picks.
        for (int id : new int[]{R.id.image_one_rl, R.id.image_two_rl, R.id.image_three_rl, R.id.image_five_rl,
                R.id.image_six_rl}) pick(shop, id);
        click(shop.findViewById(R.id.city_ll));
        waitFor(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class) != null);
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals("广东省 广州市 天河区", text(shop, R.id.city_name_tv));
        type(shop, R.id.shop_name_et, "王师傅");
        type(shop, R.id.intro_et, "十年驾龄");
        type(shop, R.id.promise_et, "不绕路");
        click(shop.findViewById(R.id.check_ll));
        click(shop.findViewById(R.id.commit_btn));
        // No waitFor: the missing-plate check runs before any request, so the toast is already
        // shown.
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
        // The plate is split over three fields.
        type(shop, R.id.car_num_one_et, "粤");
        type(shop, R.id.car_num_two_et, "A");
        type(shop, R.id.car_num_three_et, "T1234");
        click(shop.findViewById(R.id.commit_btn));
        waitFor(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", user.shop);
    }

    /** Me, verify my real name: name, ID number, three ID photos. */
    @Test
    public void verifyRealName() throws Exception {
        Store.User user = loggedIn("13800000105");
        RealNameActivity real = open(meTab(), R.id.real_name_ll, RealNameActivity.class);
        type(real, R.id.name_et, "张三");
        type(real, R.id.num_et, "110101199003071234");
        // All three ID photo slots get the same PNG.
        for (int id : new int[]{R.id.image_one_rl, R.id.image_two_rl, R.id.image_three_rl}) pick(real, id);
        click(real.findViewById(R.id.commit_btn));
        waitFor(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(real.isFinishing());
        // The accepted verification leaves auth at "1".
        assertEquals("1", user.auth);
    }

    /** Me, my replays: newest first, delete one; a row plays its video under its title. */
    @Test
    public void replaysDeleteAndPlay() throws Exception {
        Store.User user = loggedIn("13800000106");
        // With anchor "2", the home screen shows the replay row once its data loads, which the
        // test waits for.
        user.anchor = "2";
        // Each show() gets a larger id and a later start time. Only the two finished rooms of this
        // user can be listed, newest first; the live room and the other host's room cannot.
        Store.Room old = show(user.id, "第一场", false);
        Store.Room last = show(user.id, "第二场", false);
        show(user.id, "正在直播", true);
        show("other", "别人的", false);
        HomeActivity home = meTab();
        waitFor(() -> home.findViewById(R.id.actor_record_ll).getVisibility() == View.VISIBLE);
        ActorRecordListActivity records = open(home, R.id.actor_record_ll, ActorRecordListActivity.class);
        RecyclerView list = records.findViewById(R.id.lrv);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        assertEquals("第二场", text(list.getChildAt(0), R.id.actor_record_title_txt));

        // Deletes the newest replay, the first row.
        click(list.getChildAt(0).findViewById(R.id.delete_img));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The delete reached the backend: the room is gone from the store.
        assertNull(SERVER.store.rooms.get(last.id));
        // Laying out again makes the child views reflect the adapter after the delete.
        list.layout(0, 0, 720, 1280);
        assertEquals("第一场", text(list.getChildAt(0), R.id.actor_record_title_txt));

        // Tapping a row starts the player for that replay.
        click(list.getChildAt(0));
        PlayActivity play = next(records, PlayActivity.class);
        assertEquals("第一场", text(play, R.id.title_tv));
        ShadowVideoView video = shadowOf((VideoView) play.findViewById(R.id.video_view));
        // The video address is built from BASE_URL, the room id and the vod path.
        assertEquals(AppConfig.BASE_URL + "/vod/" + old.id + ".mp4", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    /**
     * The checks the forms make show their message; the server refuses a malformed ID number, and a
     * photo picked again after that is sent anew.
     */
    @Test
    public void formChecksShowTheirMessage() throws Exception {
        Store.User user = loggedIn("13800000107");
        // These form checks run before any request, so each toast is asserted right after the tap.
        ApplyAnchorActivity anchor = Robolectric.buildActivity(ApplyAnchorActivity.class).setup().get();
        click(anchor.findViewById(R.id.commit_btn));
        assertEquals("邮箱不能为空", ShadowToast.getTextOfLatestToast());
        type(anchor, R.id.email_et, "zhang@");
        click(anchor.findViewById(R.id.commit_btn));
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        fillAnchor(anchor);
        // A 14-digit certificate number fails the form's own check.
        type(anchor, R.id.cer_et, "11010119900307");
        click(anchor.findViewById(R.id.commit_btn));
        assertEquals("证件号格式不对", ShadowToast.getTextOfLatestToast());
        type(anchor, R.id.cer_et, "110101199003071234");
        // fillAnchor already tapped the agreement box once, so this tap leaves it unticked.
        click(anchor.findViewById(R.id.check_ll));
        click(anchor.findViewById(R.id.commit_btn));
        assertEquals("请阅读并同意协议", ShadowToast.getTextOfLatestToast());

        ApplyShopActivity shop = Robolectric.buildActivity(ApplyShopActivity.class).setup().get();
        click(shop.findViewById(R.id.commit_btn));
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
        pickTopic(shop, "美食");
        type(shop, R.id.shop_name_et, "小店");
        click(shop.findViewById(R.id.commit_btn));
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());

        RealNameActivity real = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        type(real, R.id.name_et, "张三");
        click(real.findViewById(R.id.commit_btn));
        assertEquals("请填写身份证号", ShadowToast.getTextOfLatestToast());
        // "1234" gets past the form's own checks. The server refuses it after the uploads, which
        // is why the toast is waited for below.
        type(real, R.id.num_et, "1234");
        for (int id : new int[]{R.id.image_one_rl, R.id.image_two_rl, R.id.image_three_rl}) pick(real, id);
        click(real.findViewById(R.id.commit_btn));
        waitFor(() -> "身份证号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(real.isFinishing());
        // The refusal leaves the stored auth at "0".
        assertEquals("0", user.auth);
        Set<String> uploaded = new HashSet<>(MeApi.FILES.keySet());
        type(real, R.id.num_et, "110101199003071234");
        // Picks the front photo again after the snapshot, so the cid_front URL finally sent must
        // be a fresh upload.
        pick(real, R.id.image_one_rl);
        click(real.findViewById(R.id.commit_btn));
        waitFor(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(uploaded.contains(ApplyApi.auths.get(user.id).get("cid_front")));
    }

    /**
     * Each call builds a new home screen and switches it to the Me tab.
     */
    private static HomeActivity meTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home.findViewById(R.id.tab_my));
        return home;
    }

    /** Clicks a row of the Me tab and waits for the screen it starts. */
    private static <T extends Activity> T open(Activity from, int row, Class<T> type) throws Exception {
        while (shadowOf(from).getNextStartedActivity() != null) ; // the gallery's picks went the result's way
        // The loop above drains intents the screen already started, including gallery picks, so
        // the wait below sees only what this tap starts.
        click(from.findViewById(row));
        // The screen a row starts can depend on a backend answer, so the test polls instead of
        // reading the intent at once.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, type);
    }

    /**
     * Fills every field the anchor form checks: one certificate photo, one life photo, and a
     * ticked agreement box.
     */
    private static void fillAnchor(ApplyAnchorActivity apply) throws Exception {
        type(apply, R.id.email_et, "zhang@example.com");
        type(apply, R.id.nickname_et, "小张");
        type(apply, R.id.realname_et, "张三");
        // The sex row opens a dialog whose list gets item 1; the assertion below ties it to the
        // expected label.
        click(apply.findViewById(R.id.sex_ll));
        ((ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class)).performItemClick(null, 1, 1);
        assertEquals("女", text(apply, R.id.sex_tv));
        click(apply.findViewById(R.id.birth_ll));
        // Confirms the birth date dialog with its default date.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        type(apply, R.id.cer_et, "110101199003071234");
        pick(apply, R.id.chooseCerIvBtn);
        pick(apply, R.id.root_add_ll);
        type(apply, R.id.desc_et, "爱唱歌");
        type(apply, R.id.other_desc_et, "无");
        click(apply.findViewById(R.id.check_ll));
    }

    /**
     * Categories come from the backend, so early taps may show no dialog or a sheet without the
     * name. The row is tapped again on each poll until the sheet holds the name.
     */
    private static void pickTopic(ApplyShopActivity shop, String name) throws Exception {
        waitFor(() -> {
            click(shop.findViewById(R.id.type_ll));
            return ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), name) != null;
        });
        ListView sheet = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < sheet.getAdapter().getCount(); i++) {
            // Adapter items are compared as strings, and only a matching item is clicked, with no
            // view and id equal to position.
            if (name.equals(sheet.getAdapter().getItem(i))) sheet.performItemClick(null, i, i);
        }
        assertEquals(name, text(shop, R.id.type_name_tv));
    }

    /** Taps the view that opens the gallery, and picks a photo there. */
    private static void pick(Activity activity, int opener) throws Exception {
        // A 40 by 30 PNG is written once to the cache directory; later picks reuse the file.
        if (photo == null) {
            photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        pick(activity, opener, photo);
    }

    /** Taps the view that opens the gallery, and picks the file there. */
    private static void pick(Activity activity, int opener, File file) {
        // The opener must start a GET_CONTENT request for a result. Its answer is the file's Uri,
        // fed back as RESULT_OK, and the looper is idled so the screen handles it.
        click(activity.findViewById(opener));
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A picked file that is no JPEG or PNG: the server refuses its upload. */
    private static File notAPhoto() throws Exception {
        // A file with a photo-like name whose content is plain text.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.heic");
        Files.write(file.toPath(), "no picture".getBytes("UTF-8"));
        return file;
    }

    /** Hands the result the child screen finished with back to the screen that started it. */
    private static void handBack(Activity from, Activity child) {
        // The child must already have called finish before its result is handed back.
        assertTrue(child.isFinishing());
        // The child's own intent serves as the request to match; the result code and data are what
        // the child set.
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private static Store.Room show(String host, String title, boolean live) {
        Store.Room room = new Store.Room();
        synchronized (SERVER.store) {
            // The id comes from the store's shared counter. startedAt grows with it, so a room
            // made later counts as newer.
            room.id = Integer.parseInt(SERVER.store.nextId());
            room.hostId = host;
            room.title = title;
            room.live = live;
            room.startedAt = room.id * 1000L;
            SERVER.store.rooms.put(room.id, room);
        }
        return room;
    }

    /** The first view under root of the class, or the first TextView showing the text. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, Object what) {
        // A Class argument matches any instance of that class; any other value matches a TextView
        // whose text equals it. The search checks the root first, then each child depth-first in
        // index order, and returns null when nothing matches.
        if (what instanceof Class ? ((Class<?>) what).isInstance(root)
                : root instanceof TextView && what.equals(((TextView) root).getText().toString())) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), what);
                if (found != null) return found;
            }
        }
        return null;
    }
}
