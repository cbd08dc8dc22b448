/*
 * Drives the Me tab of HomeActivity and the screens it opens under Robolectric, and checks each
 * one against the in-memory backend records reached through SERVER.store and MeApi.FILES. Each
 * test first logs users in and edits their Store records (follows, pay password, header bytes,
 * collections), then opens the tab with me(), which keeps the activity in the home field for later
 * clicks. Views are read by walking the hierarchy with collect and find, after texts() has forced
 * a layout. Clicks go through click(), which runs the main looper before and after, so posted work
 * has landed by the time a test asserts.
 */
package com.zalmedor.yangyu.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zalmedor.yangyu.app.activity.CommentsActivity;
import com.zalmedor.yangyu.app.activity.CustomWebViewActivity;
import com.zalmedor.yangyu.app.activity.HomeActivity;
import com.zalmedor.yangyu.app.activity.IonicWebViewActivity;
import com.zalmedor.yangyu.app.activity.MessageActivity;
import com.zalmedor.yangyu.app.activity.MessageDetailActivity;
import com.zalmedor.yangyu.app.activity.PhotoViewActivity;
import com.zalmedor.yangyu.app.activity.PointActivity;
import com.zalmedor.yangyu.app.activity.my.MyCollectActivity;
import com.zalmedor.yangyu.app.activity.my.MyFansActivity;
import com.zalmedor.yangyu.app.activity.my.MySettingsActivity;
import com.zalmedor.yangyu.app.config.AppConfig;
import com.zalmedor.yangyu.app.view.SignDialog;
import com.zalmedor.yangyu.app.view.UpdateAppDialog;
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
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab and its screens. Native graphics: pictures really decode, crop and encode. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeTabTest extends AppTest {

    /**
     * Set by each me() call, and a later call replaces it. Tests that reopen the tab, like
     * dailySignIn, therefore read the newest activity through this field.
     */
    private HomeActivity home;

    /** The Me tab, open, after the profile arrived. */
    private HomeActivity me(final Store.User user) throws Exception {
        // A fresh activity is built on every call, so the profile request runs again. dailySignIn
        // relies on this to see the state that its first visit left behind.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_my).performClick();
        // The user's nickname appearing in the name view shows that the profile answer has been
        // bound. Callers assert the other profile fields only after this point.
        waitFor(() -> user.nickname.equals(text(home, R.id.user_name_tv)));
        return home;
    }

    /** Every text under the view, laid out first. */
    private static List<String> texts(View view) {
        // Runs pending main-looper work first, so adapters have received their data before they
        // are laid out.
        idle();
        // Uses a fixed, exact size of 720 by 4000. List and recycler views create row views only
        // when measured and laid out, so without this the lists would yield no texts.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 4000);
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // EditText and Button extend TextView, so their contents are collected too. Order is
        // depth-first, with a parent before its children.
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static <T extends View> List<T> find(View view, Class<T> type, List<T> out) {
        // The root is tested as well as its descendants. Matches are appended in depth-first
        // order, which editProfile relies on when it sets wheels 0, 1 and 2 to 1995, 6 and 18 and
        // expects 1995-06-18.
        if (type.isInstance(view)) out.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), type, out);
        }
        return out;
    }

    private static void click(Activity activity, int id) {
        // Idling before the click lets earlier posts finish. Idling after it lets the click's own
        // posted work run before the caller asserts.
        idle();
        activity.findViewById(id).performClick();
        idle();
    }

    private static Dialog dialog() {
        // Returns the most recently created dialog whether or not it is still showing. That is why
        // profileRules checks isShowing on it.
        return ShadowDialog.getLatestDialog();
    }

    private static void follow(Store.User follower, Store.User followed) {
        // Creates the follower's set on first use. Because it is a set, a repeated follow of the
        // same user adds nothing.
        SERVER.store.follows.computeIfAbsent(follower.id, k -> new LinkedHashSet<>()).add(followed.id);
    }

    /** The Me tab shows my name, id, counters and real-name and pay-password state. */
    @Test
    public void profileSummary() throws Exception {
        Store.User fan = loggedIn("13800000001");
        Store.User user = loggedIn("13800000002");
        // One follower gives the fans count of 1 awaited below. The user follows no one, so the
        // follow counter stays 0.
        follow(fan, user);
        // The pay password and the auth value "1" drive the two status texts asserted at the end
        // of the test.
        user.payPassword = "123456";
        user.auth = "1";
        me(user);
        waitFor(() -> "1".equals(text(home, R.id.fans_num_tv)));
        assertEquals("ID:" + user.id, text(home, R.id.id_tv));
        assertEquals("0", text(home, R.id.collect_num_tv));
        assertEquals("0", text(home, R.id.focus_num_tv));
        assertEquals("实名认证(待审核)", text(home, R.id.real_name_status_tv));
        assertEquals("支付密码（已设置）", text(home, R.id.pay_password_tv));
    }

    /** My avatar, served by the backend, is drawn; tapping it shows it full screen. */
    @Test
    public void avatarFullScreen() throws Exception {
        Store.User user = loggedIn("13800000003");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // The picture is 40 by 30. The wait below uses a bitmap width of 40 to tell the served
        // picture from anything drawn before it.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        user.header = AppConfig.BASE_URL + "/uploads/avatar.jpg";
        // MeApi.FILES maps the header URL to the bytes the backend serves for it.
        MeApi.FILES.put(user.header, jpeg.toByteArray());
        me(user);
        ImageView avatar = home.findViewById(R.id.avatar_iv);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // Picasso hands over its images in batches, 200 ms apart on the looper clock
            return avatar.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 40;
        });
        click(home, R.id.avatar_iv);
        PhotoViewActivity photo = next(home, PhotoViewActivity.class);
        // The full-screen viewer receives the same URL as the header, and a tap on the photo
        // finishes it.
        assertEquals(user.header, photo.getIntent().getStringExtra("url"));
        photo.findViewById(R.id.photo_view).performClick();
        assertTrue(photo.isFinishing());
    }

    /** I edit nickname, sex, birthday, email and intro in the settings and save them. */
    @Test
    public void editProfile() throws Exception {
        Store.User user = loggedIn("13800000004");
        me(user);
        click(home, R.id.settings_iv);
        MySettingsActivity settings = next(home, MySettingsActivity.class);
        // The nickname field filling in marks the moment the settings screen has its profile data.
        // Sex and phone are asserted only after it.
        waitFor(() -> user.nickname.equals(text(settings, R.id.nick_name_et)));
        assertEquals("保密", text(settings, R.id.sex_tv));
        assertEquals("13800000004", text(settings, R.id.tel_tv));

        ((EditText) settings.findViewById(R.id.nick_name_et)).setText("小雨");
        click(settings, R.id.sex_ll);
        // The sex choices are the first ListView found in the latest dialog's decor view.
        ListView sexes = find(dialog().getWindow().getDecorView(), ListView.class, new ArrayList<>()).get(0);
        // Laying the list out creates its row views, so getChildAt(1) returns a row instead of
        // null.
        texts(sexes);
        // Choosing row 1 ends up stored on the user as sex "2", as the final assertion checks.
        sexes.performItemClick(sexes.getChildAt(1), 1, 1);
        assertEquals("女", text(settings, R.id.sex_tv));
        click(settings, R.id.age_ll);
        View picker = dialog().getWindow().getDecorView();
        List<NumberPicker> wheels = find(picker, NumberPicker.class, new ArrayList<>());
        wheels.get(0).setValue(1995);
        wheels.get(1).setValue(6);
        wheels.get(2).setValue(18);
        // The confirm button is located by its label among the picker dialog's TextViews.
        find(picker, TextView.class, new ArrayList<>()).stream().filter(t -> "确定".contentEquals(t.getText())).findFirst().get().performClick();
        assertEquals("1995-06-18", text(settings, R.id.birth_tv));
        ((EditText) settings.findViewById(R.id.email_et)).setText("rain@mail.example");
        ((EditText) settings.findViewById(R.id.desc_et)).setText("爱吃大米");
        // Saves the profile. Waiting for the success toast before reading the Store record keeps
        // the final assertion after the save request.
        click(settings, R.id.right_tv);
        waitFor(() -> "更新成功".equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(new String[]{"小雨", "2", "1995-06-18", "rain@mail.example", "爱吃大米"},
                new String[]{user.nickname, user.sex, user.birth, user.email, user.summary});
    }

    /** I pick a new avatar from the gallery; it is uploaded and becomes my header. */
    @Test
    public void changeAvatar() throws Exception {
        Store.User user = loggedIn("13800000005");
        // Opened directly, without the Me tab. The nickname wait shows that the profile has
        // loaded.
        MySettingsActivity settings = Robolectric.buildActivity(MySettingsActivity.class).setup().get();
        waitFor(() -> user.nickname.equals(text(settings, R.id.nick_name_et)));
        click(settings, R.id.avatar_ll);
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The gallery result will point at this real 40 by 30 PNG in the cache directory.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the gallery result by hand to the request that was just started.
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> "头像更新成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(user.header.startsWith(AppConfig.BASE_URL + "/uploads/"));
        // The stored upload begins with 0xFF, the JPEG start marker, while a PNG begins with 0x89.
        // So the picked PNG reaches the backend re-encoded as JPEG.
        assertEquals((byte) 0xFF, MeApi.FILES.get(user.header)[0]);
    }

    /** I sign in once a day and get the points it answers. */
    @Test
    public void dailySignIn() throws Exception {
        Store.User user = loggedIn("13800000006");
        me(user);
        TextView sign = home.findViewById(R.id.sign_txt);
        drainAnswers(); // the tab's own answers (the sign-in state among them) are in before the tap
        waitFor(() -> sign.isEnabled() && "签到".equals(sign.getText().toString()));
        click(home, R.id.sign_txt);
        waitFor(() -> dialog() instanceof SignDialog && dialog().isShowing());
        // The sign dialog's texts include the award line. The Store user then holds exactly 10
        // points.
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("获得10群恩积分"));
        assertEquals(10, user.points);
        // After a successful sign-in the button is disabled, so it cannot be tapped again on this
        // visit.
        assertFalse(sign.isEnabled());

        // the next visit shows it done; the backend refuses a second sign-in today
        me(user);
        TextView again = home.findViewById(R.id.sign_txt);
        waitFor(() -> !again.isEnabled());
        // Clicked even though it is disabled: performClick runs the listener regardless of the
        // enabled state. The backend's refusal toast is therefore what blocks the second sign-in,
        // and the points stay at 10.
        again.performClick();
        waitFor(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10, user.points);
    }

    /** A newer version shows its notes; its update button opens the download link. */
    @Test
    public void checkForUpdate() throws Exception {
        Store.User user = loggedIn("13800000007");
        me(user);
        // Tapping the version row leads to an UpdateAppDialog that carries the release notes as
        // one multi-line text.
        click(home, R.id.version_llt);
        waitFor(() -> dialog() instanceof UpdateAppDialog && dialog().isShowing());
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("1. 直播间新增红包\n2. 修复已知问题"));
        // The dialog's submit button starts an ACTION_VIEW intent whose data is the download link.
        dialog().findViewById(R.id.submit).performClick();
        Intent download = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://download.example/yangyu-2.1.apk", download.getDataString());
    }

    /** The Me rows open their web sections; the old store opens the shop page. */
    @Test
    public void webSections() throws Exception {
        Store.User user = loggedIn("13800000008");
        me(user);
        // rows and pages are parallel arrays of seven entries: row i must open the web page named
        // at pages[i].
        int[] rows = {R.id.my_order_ll, R.id.my_message_ll, R.id.my_fenxiao_ll, R.id.my_jifen_ll, R.id.my_comment_ll,
                R.id.my_address_ll, R.id.share_ll};
        String[] pages = {"MyOrder?index=-1", "MessageCenter", "MyDistribution", "MyIntegral", "MyEvaluate",
                "AddressManage", "MyCode"};
        for (int i = 0; i < rows.length; i++) {
            click(home, rows[i]);
            // Each click's intent is taken off the started-activity queue, so the next loop
            // iteration reads its own row's intent.
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(CustomWebViewActivity.class.getName(), intent.getComponent().getClassName());
            // Only the suffix is compared, so the host part of the web URL is left open.
            assertTrue(intent.getStringExtra("url").endsWith("/wap/index.html#/" + pages[i]));
        }
        click(home, R.id.oldstore_ll);
        IonicWebViewActivity store = next(home, IonicWebViewActivity.class);
        // The store page is checked by the URL its shadow WebView last loaded, not by an intent
        // extra.
        assertEquals(AppConfig.SHOP_CART_URL, shadowOf((android.webkit.WebView) store.findViewById(R.id.web)).getLastLoadedUrl());
    }

    /** My fans and the people I follow, each with their own fan count. */
    @Test
    public void fansAndFollows() throws Exception {
        Store.User star = loggedIn("13800000009");
        Store.User fan = loggedIn("13800000010");
        Store.User user = loggedIn("13800000011");
        // The user has fan as its only follower. Star is followed by both user and fan, so its row
        // shows a fan count of 2, while fan, whom nobody follows, shows 0.
        follow(fan, user);
        follow(user, star);
        follow(fan, star);
        me(user);
        click(home, R.id.my_fans_ll);
        MyFansActivity fans = next(home, MyFansActivity.class);
        waitFor(() -> "共1个人关注了你".equals(text(fans, R.id.count_tv)));
        assertTrue(texts(fans.findViewById(R.id.fans_rcv)).containsAll(Arrays.asList(fan.nickname, "粉丝 0")));

        // The follow list reuses MyFansActivity; its title and count text distinguish it from the
        // fans list.
        click(home, R.id.my_attention_ll);
        MyFansActivity follows = next(home, MyFansActivity.class);
        waitFor(() -> "你共关注了1人".equals(text(follows, R.id.count_tv)));
        assertEquals("关注", text(follows, R.id.title_tv));
        assertTrue(texts(follows.findViewById(R.id.fans_rcv)).containsAll(Arrays.asList(star.nickname, "粉丝 2")));
    }

    /** My collected goods (saved as the shop's goods page saves them; each user has their own), and one opened. */
    @Test
    public void collectedGoods() throws Exception {
        Store.User other = loggedIn("13800000015");
        // Another user saves a goods item first, so the list below must hold only this user's own
        // three saves.
        call("/api/user/collection/save", other, "topic=2&t_id=301");
        Store.User user = loggedIn("13800000012");
        for (String id : new String[]{"202", "302", "303"}) call("/api/user/collection/save", user, "topic=2&t_id=" + id);
        // An unknown goods id is refused with a message and is not saved, which keeps the total at
        // 3.
        assertEquals("商品不存在", call("/api/user/collection/save", user, "topic=2&t_id=999").get("message").getAsString());
        me(user);
        waitFor(() -> "3".equals(text(home, R.id.collect_num_tv)));
        click(home, R.id.collect_ll);
        MyCollectActivity collect = next(home, MyCollectActivity.class);
        android.support.v7.widget.RecyclerView list = collect.findViewById(R.id.my_collect_rcv);
        // Waits on the adapter count before laying out the list, because rows are only created for
        // items the adapter already holds.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        List<String> shown = texts(list);
        assertTrue(shown.containsAll(Arrays.asList("山茶油", "59.00", "土蜂蜜 500g")));
        // A goods name that is not among this user's saves must be absent from the list.
        assertFalse(shown.contains("有机大米 5kg"));
        // Child 1 is the second saved goods, id 302. Tapping it opens the goods detail web page
        // for that id.
        list.getChildAt(1).performClick();
        CustomWebViewActivity goods = next(collect, CustomWebViewActivity.class);
        assertTrue(goods.getIntent().getStringExtra("url").endsWith("/wap/index.html#/GoodsDetail?id=302"));
    }

    /** Points history with its three tabs, messages and a message's detail, comments. */
    @Test
    public void pointsMessagesComments() throws Exception {
        loggedIn("13800000013");
        // Opened directly. The idle call lets its lists fill before they are read.
        PointActivity points = Robolectric.buildActivity(PointActivity.class).setup().get();
        idle();
        assertTrue(texts(points.findViewById(R.id.indicator)).containsAll(Arrays.asList("全部", "积分收入", "积分使用")));
        List<String> rows = texts(points.findViewById(R.id.viewPager));
        // Rows are read across all the ViewPager pages that were created, so the counts total
        // every page's rows.
        assertEquals(10, rows.stream().filter("+10积分"::equals).count());
        assertEquals(5, rows.stream().filter("-10积分"::equals).count());

        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ViewGroup list = messages.findViewById(R.id.message_recycler);
        assertTrue(texts(list).containsAll(Arrays.asList("标题:0", "标题:2", "内容:1")));
        // Tapping the item view inside row 2 opens the detail screen. The next() call succeeding
        // is the check.
        list.getChildAt(2).findViewById(R.id.item).performClick();
        next(messages, MessageDetailActivity.class);

        CommentsActivity comments = Robolectric.buildActivity(CommentsActivity.class).setup().get();
        // Laying out the whole window creates the comment rows, and three are expected.
        texts(comments.getWindow().getDecorView());
        assertEquals(3, ((ViewGroup) comments.findViewById(R.id.comment_recycler)).getChildCount());
    }

    /** The profile rules: a bad email or an empty nickname is refused and nothing changes; a non-image upload is refused. */
    @Test
    public void profileRules() throws Exception {
        Store.User user = loggedIn("13800000014");
        MySettingsActivity settings = Robolectric.buildActivity(MySettingsActivity.class).setup().get();
        waitFor(() -> user.nickname.equals(text(settings, R.id.nick_name_et)));
        String name = user.nickname;
        ((EditText) settings.findViewById(R.id.email_et)).setText("not-an-email");
        click(settings, R.id.right_tv);
        // Waiting for the latest dialog to stop showing closes each save attempt before the next
        // edit begins.
        waitFor(() -> !dialog().isShowing());
        ((EditText) settings.findViewById(R.id.email_et)).setText("");
        ((EditText) settings.findViewById(R.id.nick_name_et)).setText(" ");
        click(settings, R.id.right_tv);
        waitFor(() -> !dialog().isShowing());
        // Neither attempt brought the success toast, and the Store record keeps the old nickname
        // and an empty email.
        assertNotEquals("更新成功", ShadowToast.getTextOfLatestToast());
        assertEquals(name, user.nickname);
        assertEquals("", user.email);

        File notImage = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.txt");
        try (FileOutputStream out = new FileOutputStream(notImage)) {
            // Plain text bytes with no image header.
            out.write("hello".getBytes());
        }
        click(settings, R.id.avatar_ll);
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notImage)));
        waitFor(() -> "图片格式错误".equals(ShadowToast.getTextOfLatestToast()));
        // The refused upload leaves the header empty.
        assertEquals("", user.header);
    }
}
