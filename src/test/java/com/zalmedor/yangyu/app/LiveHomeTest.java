/*
 * Robolectric tests that drive Home's Live tab, an anchor's page and the publishing screen against
 * the in-process backend SERVER, then check both the screens and the backend's store. A test logs
 * a user in with loggedIn and sets that user's anchor field to choose where the application
 * stands, and the store's seed is changed inside try/finally so later tests see it unchanged. The
 * helpers share one pattern: find a shown text with text, climb to its clickable row with up,
 * click it, and read the started screen with started or next. CurLiveInfo and LoginUserBean hold
 * the room the app entered and are compared with the store's rooms.
 */
package com.zalmedor.yangyu.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ajguan.library.EasyRefreshLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalmedor.yangyu.app.activity.AnchorActivity;
import com.zalmedor.yangyu.app.activity.AuditResultActivity;
import com.zalmedor.yangyu.app.activity.CustomWebViewActivity;
import com.zalmedor.yangyu.app.activity.HomeActivity;
import com.zalmedor.yangyu.app.activity.MoreLiveActivity;
import com.zalmedor.yangyu.app.activity.anchor.ApplyAnchorActivity;
import com.zalmedor.yangyu.app.activity.im.ConversationActivity;
import com.zalmedor.yangyu.app.activity.play.LiveActivity;
import com.zalmedor.yangyu.app.activity.play.PlayActivity;
import com.zalmedor.yangyu.app.activity.play.PublishLiveActivity;
import com.zalmedor.yangyu.app.bean.LoginUserBean;
import com.zalmedor.yangyu.app.bean.RoomBean;
import com.zalmedor.yangyu.app.config.AppConfig;
import com.zalmedor.yangyu.app.event.GoProductEvent;
import com.zalmedor.yangyu.app.presenters.model.CurLiveInfo;
import com.zalmedor.yangyu.server.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Live shows outside the room and the tab events. A tall screen shows every row of the lists. */
@Config(qualifiers = "w360dp-h2400dp")
public class LiveHomeTest extends AppTest {

    /** Home's "more anchors" (GoLiveEvent) shows the Live tab; the web page's goProduct opens the products page. */
    @Test
    public void eventsSwitchTabsAndOpenProducts() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The hot-anchor frame on Home switches the pager to index 1, the Live tab, with no login
        // and no wait.
        home.findViewById(R.id.hot_anchor_fl).performClick();
        assertEquals(1, ((ViewPager) home.findViewById(R.id.home_pager)).getCurrentItem());
        // The started intent is read right after posting, with no idling in between.
        EventBus.getDefault().post(new GoProductEvent());
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(CustomWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(AppConfig.PRODUCT_URL, web.getStringExtra("url"));
    }

    /** The Live tab lists anchors, live shows, replays and the ranking; a ranked anchor's page and a live card enter the room, a replay plays. */
    @Test
    public void liveTabListsShowsAndOpensThem() throws Exception {
        loggedIn("13800003001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // liveTab returns only after the ranking header shows, so every list checked below has
        // already been filled.
        View page = liveTab(home);
        // "300\n粉丝数" is a single TextView holding the fan count above its label; text() compares
        // whole strings.
        for (String text : new String[]{"小鱼", "阿杰", "米粒", "-- 最新主播 --", "茶山直播中", "周末歌会", "-- 排行榜 --", "带你逛茶山", "300\n粉丝数"}) {
            assertNotNull(text, text(page, text));
        }
        // an anchor of the ranking opens their page, whose live show enters their room
        up(text(page, "带你逛茶山"), R.id.ll_live_sort_item).performClick();
        AnchorActivity anchor = next(home, AnchorActivity.class);
        assertEquals("20002", anchor.getIntent().getStringExtra("id"));
        // The live entry shows only once the anchor's data has arrived, so a click before that
        // would hit a hidden view.
        waitFor(() -> anchor.findViewById(R.id.ll_anchor_live).isShown());
        anchor.findViewById(R.id.ll_anchor_live).performClick();
        assertEquals(LiveActivity.class.getName(), started(anchor).getComponent().getClassName());
        // CurLiveInfo holds the room number set by the click; looking it up in the store shows
        // whose room it is.
        Store.Room entered = SERVER.store.rooms.get(CurLiveInfo.getRoomNum());
        assertEquals("20002", entered.hostId);
        // a live card wears the live badge and enters the room as a viewer
        View card = up(text(page, "茶山直播中"), R.id.rl_live_new_item);
        // Only the live card shows its badge; the replay card 周末歌会 hides it, and below it opens
        // PlayActivity instead of LiveActivity.
        assertTrue(card.findViewById(R.id.ll_status).isShown());
        assertFalse(up(text(page, "周末歌会"), R.id.rl_live_new_item).findViewById(R.id.ll_status).isShown());
        card.performClick();
        Intent live = started(home);
        assertEquals(LiveActivity.class.getName(), live.getComponent().getClassName());
        RoomBean.DataBean room = (RoomBean.DataBean) live.getSerializableExtra("bean");
        Store.Room shown = SERVER.store.rooms.get(Integer.valueOf(room.getId()));
        assertEquals("20002", shown.hostId);
        // Status 0 enters as a viewer; publishing further down passes 1 for the host.
        assertEquals(0, live.getIntExtra("id_status", -1));
        assertEquals(shown.id, CurLiveInfo.getRoomNum());
        assertEquals("20002", CurLiveInfo.getHostID());
        assertEquals(shown.chatRoomId, LoginUserBean.getInstance().getChatRoomId());
        // Lets the work started by this entry finish before the replay is clicked.
        idle();
        // a replay plays its video
        up(text(page, "周末歌会"), R.id.rl_live_new_item).performClick();
        Intent play = started(home);
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        // The url is the stored path as it stands, with no BASE_URL in front.
        assertEquals("/uploads/video/s1.mp4", play.getStringExtra("url"));
    }

    /** A refresh that brings no ads keeps the banner and its links: a tap still opens the anchor of the first ad. */
    @Test
    public void refreshWithoutAdsKeepsTheBanner() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        liveTab(home);
        Fragment live = ((FragmentPagerAdapter) ((ViewPager) home.findViewById(R.id.home_pager)).getAdapter()).getItem(1);
        JsonObject seed = SERVER.store.seed.getAsJsonObject("live");
        // The original ads are kept so that finally can put them back even when the refresh
        // throws.
        JsonElement ads = seed.remove("ads");
        try {
            seed.add("ads", new JsonArray());
            ((EasyRefreshLayout.EasyEvent) live).onRefreshing();
            drainAnswers();
        } finally {
            seed.add("ads", ads);
        }
        ViewGroup banner = live.getView().findViewById(R.id.banner);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        assertEquals("20001", shadowOf(home).getNextStartedActivity().getStringExtra("id"));
    }

    /** "我要直播" (and Me's apply entry) leads where the anchor application stands. */
    @Test
    public void goLiveGateFollowsTheApplication() throws Exception {
        Store.User user = loggedIn("13800003002");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        liveTab(home);
        // The states and screens arrays pair up by index: state 0 opens the application form,
        // states 1 and 3 open the audit result, and state 2 opens publishing.
        String[] states = {"0", "1", "3", "2"};
        String[] screens = {ApplyAnchorActivity.class.getName(), AuditResultActivity.class.getName(),
                AuditResultActivity.class.getName(), PublishLiveActivity.class.getName()};
        for (int i = 0; i < states.length; i++) {
            // The stored user changes between clicks, and each click is checked against the state
            // set just before it.
            user.anchor = states[i];
            home.findViewById(R.id.ll_apply).performClick();
            Intent intent = started(home);
            assertEquals(screens[i], intent.getComponent().getClassName());
            // The extra is the index, not the state: i 1 (state "1") expects 1, and i 2 (state
            // "3") expects 2.
            if (i == 1 || i == 2) assertEquals(i, intent.getIntExtra("AuditResultActivity_ExtraForResult", 0));
        }
        // The loop ends on state "2", which leaves the label inviting the user to start a show.
        assertEquals("开始直播 >", ((TextView) home.findViewById(R.id.live_anchor_status)).getText().toString());
        // Me's apply entry follows the same gate, so for state "2" it also lands on publishing.
        home.findViewById(R.id.tab_my).performClick();
        idle();
        home.findViewById(R.id.apply_to_be_actor_ll).performClick();
        assertEquals(PublishLiveActivity.class.getName(), started(home).getComponent().getClassName());
    }

    /** An anchor picks a cover, names the show and goes live as its host. */
    @Test
    public void publishingOpensTheRoomAsHost() throws Exception {
        Store.User user = loggedIn("13800003003");
        user.anchor = "2";
        PublishLiveActivity publish = Robolectric.buildActivity(PublishLiveActivity.class).setup().get();
        // an upload that fails (the backend is down) holds publishing no longer
        SERVER.stop();
        pickCover(publish);
        waitFor(() -> "网络请求失败".equals(ShadowToast.getTextOfLatestToast()));
        // Restarts on the port from BASE_URL so that the app's requests reach the backend again.
        SERVER.start(Uri.parse(AppConfig.BASE_URL).getPort());
        // After the failed upload, publishing no longer waits; without a title it asks for one.
        publish.findViewById(R.id.btn_publish).performClick();
        waitFor(() -> "请填写直播标题".equals(ShadowToast.getTextOfLatestToast()));
        pickCover(publish);
        // publishing waits for the cover's upload
        publish.findViewById(R.id.btn_publish).performClick();
        // The toast is read at once, without waiting, because the second upload is still running.
        assertEquals(publish.getString(R.string.publish_wait_uploading), ShadowToast.getTextOfLatestToast());
        // The closing dialog is taken as the end of the upload.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) publish.findViewById(R.id.live_title)).setText("今晚聊聊茶");
        publish.findViewById(R.id.btn_publish).performClick();
        Intent live = started(publish);
        assertEquals(LiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(1, live.getIntExtra("id_status", -1));
        // Publishing finishes its own screen once the room has been opened.
        assertTrue(publish.isFinishing());
        Store.Room room = SERVER.store.rooms.get(CurLiveInfo.getRoomNum());
        assertEquals(user.id, room.hostId);
        assertEquals("今晚聊聊茶", room.title);
        // The cover points at a file the backend stored under /uploads/.
        assertTrue(room.live && room.cover.startsWith(AppConfig.BASE_URL + "/uploads/"));
        assertEquals(room.cover, CurLiveInfo.getCoverurl());
        assertEquals(user.id, CurLiveInfo.getHostID());
        assertEquals(String.valueOf(room.id), LoginUserBean.getInstance().getAvRoomId());
        assertEquals(room.chatRoomId, LoginUserBean.getInstance().getChatRoomId());
        assertEquals(1, LoginUserBean.getInstance().getIdStatus());
    }

    /** Publishing's rules: only anchors go live, and a show needs a title. */
    @Test
    public void publishingNeedsAnAnchorAndATitle() throws Exception {
        Store.User user = loggedIn("13800003004");
        PublishLiveActivity publish = Robolectric.buildActivity(PublishLiveActivity.class).setup().get();
        // The room count taken here shows that neither refused attempt created a room.
        int rooms = SERVER.store.rooms.size();
        ((EditText) publish.findViewById(R.id.live_title)).setText("试播");
        publish.findViewById(R.id.btn_publish).performClick();
        // A user whose anchor field is still unset is refused even with a title.
        waitFor(() -> "请先申请成为主播".equals(ShadowToast.getTextOfLatestToast()));
        user.anchor = "2";
        ((EditText) publish.findViewById(R.id.live_title)).setText("");
        publish.findViewById(R.id.btn_publish).performClick();
        waitFor(() -> "请填写直播标题".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(rooms, SERVER.store.rooms.size());
    }

    /** An anchor's page: profile, follow and unfollow, message, share, past shows and the full list. */
    @Test
    public void anchorPageFollowsMessagesSharesAndLists() throws Exception {
        Store.User user = loggedIn("13800003005");
        AnchorActivity anchor = Robolectric.buildActivity(AnchorActivity.class,
                new Intent().putExtra("id", "20001")).setup().get();
        // The profile loads from the backend, so every check waits for the name first.
        waitFor(() -> "小鱼".equals(text(anchor, R.id.anchor_name)));
        assertEquals("120", text(anchor, R.id.fans_count));
        // The count in brackets is the number of 20001's past shows, 3.
        assertEquals("直播列表(3)", text(anchor, R.id.live_list_count));
        assertEquals("关注", text(anchor, R.id.tv_follow));
        // follow, then unfollow
        anchor.findViewById(R.id.anchor_follow).performClick();
        waitFor(() -> "取消关注".equals(text(anchor, R.id.tv_follow)));
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        // The fan count goes from 120 to 121 after following and back to 120 after unfollowing,
        // matching the store's follows for this user's id.
        assertEquals("121", text(anchor, R.id.fans_count));
        assertTrue(SERVER.store.follows.get(user.id).contains("20001"));
        anchor.findViewById(R.id.anchor_follow).performClick();
        waitFor(() -> "关注".equals(text(anchor, R.id.tv_follow)));
        assertEquals("120", text(anchor, R.id.fans_count));
        assertFalse(SERVER.store.follows.get(user.id).contains("20001"));
        // message: a private chat with the anchor
        anchor.findViewById(R.id.anchor_msg).performClick();
        Intent chat = shadowOf(anchor).getNextStartedActivity();
        // The chat intent carries its target as a URI query parameter, and resolving it through
        // the package manager shows that it reaches ConversationActivity.
        assertEquals("20001", chat.getData().getQueryParameter("targetId"));
        assertEquals(ConversationActivity.class.getName(), anchor.getPackageManager().resolveActivity(chat, 0).activityInfo.name);
        // share: the popup offers WeChat, moments and QQ; sending closes it
        anchor.findViewById(R.id.anchor_share).performClick();
        // The share sheet is the application's latest popup window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.share_wechat_layout).performClick();
        assertFalse(popup.isShowing());
        // a past show plays
        up(text(anchor.findViewById(R.id.rv_live), "老歌新唱"), R.id.ll_anchor_live_item).performClick();
        assertEquals("/uploads/video/s2.mp4", next(anchor, PlayActivity.class).getIntent().getStringExtra("url"));
        // more: every past show
        anchor.findViewById(R.id.live_list_more).performClick();
        MoreLiveActivity more = next(anchor, MoreLiveActivity.class);
        // The full list loads on its own, so the wait is for its last show to appear.
        waitFor(() -> text(more.findViewById(R.id.rv_live), "新年特别场") != null);
        up(text(more.findViewById(R.id.rv_live), "新年特别场"), R.id.ll_anchor_live_item).performClick();
        assertEquals("新年特别场", next(more, PlayActivity.class).getIntent().getStringExtra("title"));
    }

    /** The anchor page's rules: no following oneself nor chatting with oneself; following needs a login. */
    @Test
    public void followNeedsAnotherUserAndALogin() throws Exception {
        Store.User user = loggedIn("13800003006");
        user.anchor = "2";
        // The page shows the logged-in user's own id, and that user is made an anchor so it has
        // one.
        AnchorActivity self = Robolectric.buildActivity(AnchorActivity.class, new Intent().putExtra("id", user.id)).setup().get();
        waitFor(() -> user.nickname.equals(text(self, R.id.anchor_name)));
        self.findViewById(R.id.anchor_follow).performClick();
        waitFor(() -> "不能关注自己".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("关注", text(self, R.id.tv_follow));
        self.findViewById(R.id.anchor_msg).performClick();
        assertEquals("不能和自己聊天", ShadowToast.getTextOfLatestToast());
        // Chatting with oneself is refused by a toast alone, and no screen starts.
        assertNull(shadowOf(self).getNextStartedActivity());

        // Clearing the cache leaves no logged-in user for the second page.
        LoginUserBean.getInstance().clearCache(self);
        AnchorActivity anchor = Robolectric.buildActivity(AnchorActivity.class, new Intent().putExtra("id", "20003")).setup().get();
        waitFor(() -> "米粒".equals(text(anchor, R.id.anchor_name)));
        anchor.findViewById(R.id.anchor_follow).performClick();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("关注", text(anchor, R.id.tv_follow));
        // No stored user follows 20003 after the refused follow.
        assertFalse(SERVER.store.follows.values().stream().anyMatch(followed -> followed.contains("20003")));
    }

    /** Picks a cover in the gallery; its upload starts at once. */
    private static void pickCover(PublishLiveActivity publish) throws Exception {
        publish.findViewById(R.id.cover).performClick();
        // The cover tap asks the gallery for content through startActivityForResult.
        Intent pick = shadowOf(publish).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File image = new File(publish.getCacheDir(), "picked.png");
        // A real 40 by 30 PNG in the cache directory gives the result's URI a readable image.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", image);
        // Returning the picked image starts the upload at once, with no further click.
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }

    /** Shows Home's Live tab and returns its page once its lists are loaded. */
    private static View liveTab(HomeActivity home) throws Exception {
        home.findViewById(R.id.tab_live).performClick();
        ViewPager pager = home.findViewById(R.id.home_pager);
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        // The ranking header is the last list's marker, so its presence means the page has loaded.
        waitFor(() -> text(page, "-- 排行榜 --") != null);
        return page;
    }

    /** The screen `from` starts next, once the backend has answered. */
    private static Intent started(Activity from) throws Exception {
        // Some clicks start a screen only after the backend answers; peek leaves the intent in
        // place, so the get below returns the same one.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        idle();
        return intent;
    }

    /** The shown TextView under root with this text, or null. */
    private static TextView text(View root, String text) {
        // isShown also needs every parent to be visible, so hidden rows and badges never match.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        // The search is depth-first and returns the first match in child order.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = text(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static View up(View view, int id) {
        while (view.getId() != id) view = (View) view.getParent();
        return view;
    }
}
