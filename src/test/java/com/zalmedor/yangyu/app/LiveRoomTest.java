/*
 * Drives the live-room activity under Robolectric against the test server's store, once as the
 * broadcasting host and once as a viewer who entered through /api/room/in. Every test first puts
 * an anchor and a live room into SERVER.store through anchorLive, which also registers `member`, a
 * listener standing for a second phone in the room, so outgoing room traffic lands in `heard`.
 * Incoming traffic is simulated by calling the SDK config's message listener directly through
 * fromMember. Assertions read views, dialogs, toasts, store balances and follow lists, and the
 * `heard` log. Some tests also call the server API directly to check its refusals.
 */
package com.zalmedor.yangyu.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.livesdk.ILVCustomCmd;
import com.tencent.livesdk.ILVLiveConfig;
import com.tencent.livesdk.ILVLiveManager;
import com.tencent.livesdk.ILVText;
import com.zalmedor.yangyu.app.activity.AnchorActivity;
import com.zalmedor.yangyu.app.activity.CustomWebViewActivity;
import com.zalmedor.yangyu.app.activity.play.LiveActivity;
import com.zalmedor.yangyu.app.activity.play.SendRedPacketActivity;
import com.zalmedor.yangyu.app.bean.LoginUserBean;
import com.zalmedor.yangyu.app.bean.RoomBean;
import com.zalmedor.yangyu.app.presenters.model.ChatEntity;
import com.zalmedor.yangyu.app.presenters.model.CurLiveInfo;
import com.zalmedor.yangyu.app.view.InputTextMsgDialog;
import com.zalmedor.yangyu.app.view.RedPacketDialog;
import com.zalmedor.yangyu.app.view.gift.GiftModel;
import com.zalmedor.yangyu.server.Store;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live room, as host (from publishing) and as viewer (after /api/room/in). */
public class LiveRoomTest extends AppTest {

    /**
     * Set by anchorLive; leaveRoom checks for null before removing the listener keyed by its id.
     */
    private Store.Room room;
    /** What another member of the room (one more phone) hears: "cmd param" or "text". */
    private final List<String> heard = new ArrayList<>();
    /**
     * Records each text message as its bare text and each custom command as "cmd param". For
     * example, command 3 with param "u1:nick" is recorded as "3 u1:nick". With an empty param the
     * record keeps a trailing space, as in "2049 ", which the invite test matches exactly.
     */
    private final ILVLiveConfig.ILVLiveMsgListener member = new ILVLiveConfig.ILVLiveMsgListener() {
        @Override
        public void onNewTextMsg(ILVText text, String senderId, String senderName) {
            heard.add(text.getText());
        }

        @Override
        public void onNewCustomMsg(ILVCustomCmd cmd, String senderId, String senderName) {
            heard.add(cmd.getCmd() + " " + cmd.getParam());
        }
    };

    /**
     * Runs after every test because the SDK managers are singletons and CurLiveInfo is static, so
     * a room left entered, a listener left registered or a stale title or host would carry into
     * the next test.
     */
    @After
    public void leaveRoom() {
        ILVLiveManager.getInstance().leaveCurrentRoom();
        if (room != null) ILVLiveManager.getInstance().removeRoomListener(room.id, member);
        CurLiveInfo.clear();
    }

    /** An anchor with gold and a live room, as /api/user/live/add leaves it; `other` is in the room too. */
    private Store.User anchorLive(String mobi, long gold, Store.User other) {
        Store.User host = loggedIn(mobi);
        // Every user and room change below is made while holding the store's monitor, the same one
        // hostBroadcasts takes before touching room.viewers.
        synchronized (SERVER.store) {
            // The value is copied as it stands; hostBroadcasts and others rely on the user being
            // an anchor with this field set.
            host.anchor = "2";
            host.gold = gold;
            room = new Store.Room();
            // nextId yields a string; parseInt throws NumberFormatException unless it is all
            // digits, and the numeric id is what CurLiveInfo.setRoomNum and the room listener
            // need.
            room.id = Integer.parseInt(SERVER.store.nextId());
            room.hostId = host.id;
            room.title = "茶山直播";
            // For example, room id 42 gives chat room "chat42".
            room.chatRoomId = "chat" + room.id;
            room.startedAt = System.currentTimeMillis();
            SERVER.store.rooms.put(room.id, room);
        }
        // Registered outside the lock. When no other user is given, the member joins under the
        // literal id "other", so `heard` still fills in viewer-only tests.
        ILVLiveManager.getInstance().addRoomListener(room.id, other == null ? "other" : other.id, member);
        return host;
    }

    /** The host opens the room as PublishLiveActivity starts it (the IM login done by HomeActivity). */
    private LiveActivity host(Store.User host) {
        // Logs the host into the SDK with a fixed signature and no callback. The activity then
        // uses this identity when it enters the room.
        ILiveLoginManager.getInstance().iLiveLogin(host.id, "sig", null);
        // Host role: id status 1 and join way true. watch sets the opposite pair, 0 and false, and
        // the intent's "id_status" extra repeats the same value.
        LoginUserBean.getInstance().setIdStatus(1);
        LoginUserBean.getInstance().setJoinRoomWay(true);
        CurLiveInfo.setTitle(room.title);
        CurLiveInfo.setHostID(host.id);
        CurLiveInfo.setRoomNum(room.id);
        return open(new Intent().putExtra("id_status", 1));
    }

    /** A viewer enters as LiveHomeFragment / AnchorActivity do it after /api/room/in. */
    private LiveActivity watch(Store.User viewer) throws Exception {
        ILiveLoginManager.getInstance().iLiveLogin(viewer.id, "sig", null);
        // Goes through the real room-in endpoint, so the server records the viewer in room.viewers
        // before the screen opens. Its "data" object is parsed into the bean that is passed on to
        // the activity.
        RoomBean.DataBean bean = new Gson().fromJson(call("/api/room/in", viewer, "room_id=" + room.id).get("data"), RoomBean.DataBean.class);
        LoginUserBean.getInstance().setIdStatus(0);
        LoginUserBean.getInstance().setJoinRoomWay(false);
        CurLiveInfo.setTitle(bean.getTitle());
        CurLiveInfo.setHostID(room.hostId);
        CurLiveInfo.setMembers(bean.getViews());
        // The bean carries the id as a string; Integer.valueOf fails on anything non-numeric.
        CurLiveInfo.setRoomNum(Integer.valueOf(bean.getId()));
        return open(new Intent().putExtra("id_status", 0).putExtra("bean", bean)
                .putExtra("hasFans", bean.getHasFans()).putExtra("fans", bean.getFans()));
    }

    private LiveActivity open(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), LiveActivity.class);
        // setup() takes the activity through create, start, resume and visible. The idle that
        // follows lets work posted during startup, such as entering the room and first loads, run
        // before assertions.
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class, intent).setup().get();
        idle();
        return live;
    }

    /** A view of a screen or a dialog. */
    private static View find(Object root, int id) {
        // Only a Dialog or an Activity is accepted; any other root fails the cast.
        return root instanceof Dialog ? ((Dialog) root).findViewById(id) : ((android.app.Activity) root).findViewById(id);
    }

    private static void click(Object root, int id) {
        find(root, id).performClick();
        // Idling after the click lets handlers and posted callbacks finish, so callers can assert
        // straight away.
        idle();
    }

    private static String text(Object root, int id) {
        return ((TextView) find(root, id)).getText().toString();
    }

    /** The room's message list as the user reads it: "name text" lines. */
    private static String chat(LiveActivity live) {
        // Walks the adapter rather than child views, so messages scrolled out of sight still
        // count.
        ListView list = live.findViewById(R.id.im_msg_listview);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ChatEntity e = (ChatEntity) list.getAdapter().getItem(i);
            // Each entry becomes "sender content\n". The newline end lets callers match a whole
            // message, as in "nick 主播好\n", and not just a prefix of a longer one.
            sb.append(e.getSenderName()).append(' ').append(e.getContext()).append('\n');
        }
        return sb.toString();
    }

    /** Every button of the bottom row that is not gone lies within a 360dp screen. */
    private static void assertBottomRowOnScreen(LiveActivity live) {
        // Advances the main looper 50 ms so pending layout passes run and widths and positions are
        // set before they are measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Under the w360dp xhdpi qualifier this is 720 px.
        int width = live.getResources().getDisplayMetrics().widthPixels;
        int[] at = new int[2];
        for (int id : new int[]{R.id.btn_7, R.id.btn_8, R.id.btn_6, R.id.btn_redpacket, R.id.switch_camera,
                R.id.btn_share, R.id.fullscreen_btn, R.id.btn_gift, R.id.btn_like, R.id.btn_back}) {
            View button = live.findViewById(id);
            // Only GONE buttons are skipped; INVISIBLE ones still take space and must fit.
            if (button.getVisibility() == View.GONE) continue;
            button.getLocationOnScreen(at);
            // The button must be laid out with a non-zero width, and its right edge must not pass
            // the screen. For example, a 96 px button at x=640 ends at 736 > 720 and fails, and
            // the message names the resource and its x.
            assertTrue(live.getResources().getResourceEntryName(id) + " at " + at[0], button.getWidth() > 0 && at[0] + button.getWidth() <= width);
        }
    }

    /** A command from another member of the room reaching this phone. */
    private static void fromMember(int cmd, String param, Store.User who) {
        // Feeds the command into this phone's own listener, the one the activity installed in the
        // SDK config, as if member `who` had sent it. It bypasses `heard`, which only records this
        // phone's outgoing traffic.
        ILVLiveManager.getInstance().getConfig().getLiveMsgListener().onNewCustomMsg(new ILVCustomCmd(cmd, param), who.id, who.nickname);
        idle();
    }

    @Test
    public void hostBroadcasts() throws Exception {
        Store.User viewer = loggedIn("13911110001");
        Store.User host = anchorLive("13811110001", 0, viewer);
        LiveActivity live = host(host);
        assertTrue(ILiveRoomManager.getInstance().isEnterRoom());
        assertEquals(room.id, ILiveRoomManager.getInstance().getRoomId());
        // The beauty level the host's room is entered with.
        assertEquals(6.48f, ILiveRoomManager.getInstance().getBeautyLevel(), 0.01f);
        assertTrue(live.getSharedPreferences("data", 0).getBoolean("living", false));
        assertEquals("ID:" + room.id, text(live, R.id.room_id));
        // btn_8 stays invisible for the host, while a viewer taps it to message the host.
        // btn_redpacket is the reverse: visible here and GONE in viewerWatches.
        assertEquals(View.INVISIBLE, live.findViewById(R.id.btn_8).getVisibility());
        assertEquals(View.VISIBLE, live.findViewById(R.id.btn_redpacket).getVisibility());
        // a viewer comes in: the count, the chat line and the viewers' heads follow
        synchronized (SERVER.store) {
            // The viewer is put into the server's room record before the entry command arrives, so
            // the server's room record already lists the one viewer that "1人在线" reports.
            room.viewers.add(viewer.id);
        }
        // Command 1 is the entry notice; its param has the form "id:nickname".
        fromMember(1, viewer.id + ":" + viewer.nickname, viewer);
        waitFor(() -> chat(live).contains(viewer.nickname + " 进入房间"));
        assertEquals("1人在线", text(live, R.id.line_tv));
        RecyclerView heads = live.findViewById(R.id.member_head_rv);
        // The viewers' head list fills asynchronously, hence the wait rather than an immediate
        // count.
        waitFor(() -> heads.getAdapter().getItemCount() == 1);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void hostEndsAndSeesSummary() throws Exception {
        Store.User viewer = loggedIn("13911110002");
        LiveActivity live = host(anchorLive("13811110002", 0, viewer));
        assertBottomRowOnScreen(live);
        // One like (command 3) and one entry (command 1) arrive first, so the summary below can
        // show 1 admire and 1 member.
        fromMember(3, viewer.id + ":" + viewer.nickname, viewer);
        fromMember(1, viewer.id + ":" + viewer.nickname, viewer);
        // Sleeping 1.3 s ensures the elapsed time exceeds a second, so the summary's "00:0[1-9]"
        // pattern rules out a zero duration while allowing up to nine seconds.
        Thread.sleep(1300);
        live.findViewById(R.id.btn_back).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // cancelling keeps the show on, also for the backend
        confirm.findViewById(R.id.btn_cancel).performClick();
        // After cancel, pending server answers are drained so that a stop request, had one gone
        // out, would already show in room.live.
        drainAnswers();
        assertTrue(room.live);
        live.findViewById(R.id.btn_back).performClick();
        // The second back press re-shows the same dialog object that was cancelled.
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.btn_sure).performClick();
        waitFor(() -> !room.live);
        // The host's leave notice is command 2, built from LoginUserBean's id and nickname.
        assertTrue(heard.contains("2 " + LoginUserBean.getInstance().getUserId() + ":" + LoginUserBean.getInstance().getNickname()));
        assertFalse(ILiveRoomManager.getInstance().isEnterRoom());
        Dialog summary = ShadowDialog.getLatestDialog();
        assertTrue(summary.isShowing());
        // Pairs with the sleep above: 1.3 s of broadcast renders as "00:01".
        assertTrue(text(summary, R.id.tv_time).matches("00:0[1-9]"));
        assertEquals("1", text(summary, R.id.tv_admires));
        assertEquals("1", text(summary, R.id.tv_members));
        // The "living" flag set on start is cleared on end, so a later launch does not see a live
        // show.
        assertFalse(live.getSharedPreferences("data", 0).getBoolean("living", true));
        summary.findViewById(R.id.btn_cancel).performClick();
        assertTrue(live.isFinishing());
    }

    @Test
    public void viewerWatches() throws Exception {
        // No other user here, so the room member listens as "other".
        Store.User host = anchorLive("13811110003", 0, null);
        Store.User viewer = loggedIn("13911110003");
        LiveActivity live = watch(viewer);
        assertTrue(room.viewers.contains(viewer.id));
        assertEquals(room.id, ILiveRoomManager.getInstance().getRoomId());
        assertEquals(host.nickname, text(live, R.id.host_name));
        assertEquals(View.GONE, live.findViewById(R.id.btn_redpacket).getVisibility());
        // Entering makes this phone send entry command 1 with "viewerId:nickname", which the
        // member hears.
        assertTrue(heard.contains("1 " + viewer.id + ":" + viewer.nickname));
        waitFor(() -> chat(live).contains(viewer.nickname + " 进入房间"));
        // The follower count loads asynchronously; "0已关注" reads as zero follows.
        waitFor(() -> text(live, R.id.member_counts).equals("0已关注"));
        assertEquals("1人在线", text(live, R.id.line_tv));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void viewerLeavesOrIsSentOut() throws Exception {
        Store.User host = anchorLive("13811110004", 0, null);
        Store.User viewer = loggedIn("13911110004");
        LiveActivity live = watch(viewer);
        assertBottomRowOnScreen(live);
        live.findViewById(R.id.btn_back).performClick();
        idle();
        assertTrue(live.isFinishing());
        // Exactly one leave notice (command 2) is sent for this viewer, so the back path does not
        // send it twice.
        assertEquals(1, heard.stream().filter(h -> h.startsWith("2 " + viewer.id)).count());
        waitFor(() -> !room.viewers.contains(viewer.id));

        // The same viewer re-enters through /api/room/in after leaving, reusing the helper state.
        LiveActivity again = watch(viewer);
        // Command 2 from the host means the show ended; the viewer sees the alert "主播已结束直播", and
        // only its positive button closes the screen and leaves the SDK room.
        fromMember(2, host.id + ":" + host.nickname, host);
        AlertDialog ended = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("主播已结束直播", shadowOf(ended).getMessage().toString());
        ended.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(again.isFinishing());
        assertFalse(ILiveRoomManager.getInstance().isEnterRoom());
    }

    @Test
    public void chatsInTheRoom() throws Exception {
        Store.User host = anchorLive("13811110005", 0, null);
        Store.User viewer = loggedIn("13911110005");
        LiveActivity live = watch(viewer);
        // btn_7 opens the text input dialog. An empty send only shows the "请输入内容" toast and keeps
        // the dialog open.
        click(live, R.id.btn_7);
        InputTextMsgDialog input = (InputTextMsgDialog) ShadowDialog.getLatestDialog();
        input.findViewById(R.id.btn_send_msg).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.et_input_message)).setText("主播好");
        input.findViewById(R.id.btn_send_msg).performClick();
        idle();
        assertFalse(input.isShowing());
        // The member hears the plain text, without the sender name that the local chat line adds.
        assertTrue(heard.contains("主播好"));
        // A message from the host's id is shown with the "【主播】" tag before the name. The next
        // message, from id "other", must show no tag.
        ILVLiveManager.getInstance().getConfig().getLiveMsgListener().onNewTextMsg(new ILVText("欢迎", ILVText.ILVTextType.eGroupMsg, ""), host.id, host.nickname);
        idle();
        waitFor(() -> chat(live).contains(viewer.nickname + " 主播好\n") && chat(live).contains("【主播】" + host.nickname + " 欢迎"));
        // a member whose name merely starts with "id"
        ILVLiveManager.getInstance().getConfig().getLiveMsgListener().onNewTextMsg(new ILVText("晚上好", ILVText.ILVTextType.eGroupMsg, ""), "other", "idol");
        waitFor(() -> chat(live).contains("idol 晚上好\n"));
    }

    @Test
    public void likes() throws Exception {
        anchorLive("13811110006", 0, null);
        Store.User viewer = loggedIn("13911110006");
        LiveActivity live = watch(viewer);
        // Three taps in quick succession: the first on view_like and the next two on btn_like.
        for (int i = 0; i < 3; i++) find(live, i == 0 ? R.id.view_like : R.id.btn_like).performClick();
        idle();
        // two likes a second at most
        assertEquals(2, heard.stream().filter(h -> h.startsWith("3 ")).count());
        assertEquals("2", text(live, R.id.heart_counts));
    }

    @Test
    public void sendsAGift() throws Exception {
        Store.User host = anchorLive("13811110007", 0, null);
        Store.User viewer = loggedIn("13911110007");
        // Gold is set before entering so the balance the room screen shows starts at " 150", with
        // the leading space the view adds.
        viewer.gold = 150;
        LiveActivity live = watch(viewer);
        waitFor(() -> text(live, R.id.tv_gold).equals(" 150"));
        click(live, R.id.btn_gift);
        assertEquals(View.VISIBLE, live.findViewById(R.id.ll_gift).getVisibility());
        GridView grid = live.findViewById(R.id.dynamicSoreView).findViewById(R.id.gridView);
        // Picks the grid item at position 1. Its cost, traced from the balances below, is 100:
        // viewer 150 → 50 and host 0 → 100.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        click(live, R.id.gift_send);
        assertEquals(" 50", text(live, R.id.tv_gold));
        waitFor(() -> viewer.gold == 50 && host.gold == 100);
        // The gift goes out to the room as command 2060, the same command giftRules feeds in from
        // a sender.
        assertTrue(heard.get(heard.size() - 1).startsWith("2060 "));
        waitFor(() -> chat(live).contains(viewer.nickname + " 送了(跑车)x1"));
        assertEquals(View.VISIBLE, live.findViewById(R.id.gift_layout1).getVisibility());
        // the balance no longer covers it: refused on the phone, nothing sent
        click(live, R.id.gift_send);
        assertEquals("金币不足，请充值", ShadowToast.getTextOfLatestToast());
        assertEquals(1, heard.stream().filter(h -> h.startsWith("2060 ")).count());
    }

    @Test
    public void hostSendsARedPacket() throws Exception {
        Store.User viewer = loggedIn("13911110008");
        Store.User host = anchorLive("13811110008", 1000, viewer);
        LiveActivity live = host(host);
        waitFor(() -> text(live, R.id.tv_gold).equals(" 1000"));
        click(live, R.id.btn_redpacket);
        SendRedPacketActivity send = next(live, SendRedPacketActivity.class);
        // The send screen shows the host's balance, 1000.
        assertEquals("1000", text(send, R.id.text1));
        click(send, R.id.btn_send);
        // An empty amount is refused with a toast and the screen stays open.
        assertEquals("请输入红包金额", ShadowToast.getTextOfLatestToast());
        ((EditText) find(send, R.id.edit1)).setText("5");
        ((EditText) find(send, R.id.edit2)).setText("5");
        click(send, R.id.btn_send);
        assertEquals("红包金额要大于红包个数", ShadowToast.getTextOfLatestToast());
        ((EditText) find(send, R.id.edit1)).setText("100");
        click(send, R.id.btn_send);
        waitFor(send::isFinishing);
        assertEquals(900, host.gold);
        // Red packets go out as command 2062 with a numeric param, the bag id that grabsARedPacket
        // replays.
        assertTrue(heard.get(heard.size() - 1).matches("2062 \\d+"));
        assertEquals(View.VISIBLE, find(live, R.id.redpacket_name).getVisibility());
        assertEquals(host.nickname + "的红包", text(live, R.id.redpacket_name));
    }

    @Test
    public void grabsARedPacket() throws Exception {
        Store.User host = anchorLive("13811110009", 1000, null);
        // The packet is made through the API before the viewer enters, so its banner must appear
        // from what entering loads, not from a live command.
        call("/api/user/bag/add", host, "room_id=" + room.id + "&amount=100&num=2");
        Store.User viewer = loggedIn("13911110009");
        LiveActivity live = watch(viewer);
        waitFor(() -> find(live, R.id.redpacket_name).getVisibility() == View.VISIBLE);
        click(live, R.id.redpacket_name);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RedPacketDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // 100 gold in 2 parts: the first grab lands between 1 and 99, leaving at least one gold
        // for the second part.
        assertTrue(viewer.gold >= 1 && viewer.gold < 100);
        assertEquals("¥" + viewer.gold, text(dialog, R.id.result));
        assertEquals("已领取1/2个", text(dialog, R.id.count));
        assertEquals(host.nickname + "的红包", text(dialog, R.id.name));
        // the next packet is gone before this viewer taps it
        String bag = call("/api/user/bag/add", host, "room_id=" + room.id + "&amount=10&num=1").getAsJsonObject("data").get("bag_id").getAsString();
        call("/api/user/bag/receive", host, "bag_id=" + bag);
        // The 2062 command with the new bag id replaces the banner's packet. The viewer's tap then
        // finds the same dialog updated to "1/1" with the too-late message.
        fromMember(2062, bag, host);
        click(live, R.id.redpacket_name);
        waitFor(() -> text(dialog, R.id.count).equals("已领取1/1个"));
        assertEquals("来晚一步，红包抢完了", text(dialog, R.id.result));
    }

    @Test
    public void followsTheAnchor() throws Exception {
        Store.User host = anchorLive("13811110010", 0, null);
        Store.User viewer = loggedIn("13911110010");
        LiveActivity live = watch(viewer);
        waitFor(() -> text(live, R.id.member_counts).equals("0已关注"));
        assertEquals("关注", text(live, R.id.live_anchor_follow));
        click(live, R.id.live_anchor_follow);
        waitFor(() -> text(live, R.id.live_anchor_follow).equals("已关注"));
        // The follow is written to the store's follows map under the viewer's id.
        assertTrue(SERVER.store.follows.get(viewer.id).contains(host.id));
        assertEquals("1已关注", text(live, R.id.member_counts));
        // a second tap neither unfollows nor counts again
        click(live, R.id.live_anchor_follow);
        drainAnswers();
        assertTrue(SERVER.store.follows.get(viewer.id).contains(host.id));
        assertEquals("1已关注", text(live, R.id.member_counts));
    }

    @Test
    public void messagesTheAnchor() throws Exception {
        Store.User host = anchorLive("13811110011", 0, null);
        LiveActivity live = watch(loggedIn("13911110011"));
        click(live, R.id.btn_8);
        Intent chat = shadowOf(live).getNextStartedActivity();
        // btn_8 starts a chat screen whose data URI carries the host's id as targetId and nickname
        // as title.
        assertEquals(host.id, chat.getData().getQueryParameter("targetId"));
        assertEquals(host.nickname, chat.getData().getQueryParameter("title"));
        // the host's header opens the host's page
        click(live, R.id.head_up_layout);
        assertEquals(host.id, next(live, AnchorActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void cleansTheScreenAndSwitchesCamera() throws Exception {
        Store.User viewer = loggedIn("13911110012");
        LiveActivity live = host(anchorLive("13811110012", 0, viewer));
        android.view.ViewGroup hearts = live.findViewById(R.id.heart_layout);
        ILVLiveConfig.ILVLiveMsgListener phone = ILVLiveManager.getInstance().getConfig().getLiveMsgListener();
        // Full screen hides the controls. A like still raises the counter, but no floating heart
        // view is added to heart_layout while they are hidden.
        click(live, R.id.fullscreen_btn);
        assertEquals(View.INVISIBLE, find(live, R.id.controll_ui).getVisibility());
        // Called without idle, so the counter update must happen synchronously inside the
        // listener.
        phone.onNewCustomMsg(new ILVCustomCmd(3, viewer.id + ":" + viewer.nickname), viewer.id, viewer.nickname);
        assertEquals("1", text(live, R.id.heart_counts));
        assertEquals(0, hearts.getChildCount());
        // normal_btn restores the controls and hides itself. The next like then adds one heart
        // view.
        click(live, R.id.normal_btn);
        assertEquals(View.VISIBLE, find(live, R.id.controll_ui).getVisibility());
        assertEquals(View.GONE, find(live, R.id.normal_btn).getVisibility());
        phone.onNewCustomMsg(new ILVCustomCmd(3, viewer.id + ":" + viewer.nickname), viewer.id, viewer.nickname);
        assertEquals(1, hearts.getChildCount());
        int camera = ILiveRoomManager.getInstance().getCurCameraId();
        click(live, R.id.switch_camera);
        // With camera ids 0 and 1, 1 − current is the other camera: 0 → 1 or 1 → 0.
        assertEquals(1 - camera, ILiveRoomManager.getInstance().getCurCameraId());
    }

    @Test
    public void sharesTheRoom() throws Exception {
        LiveActivity live = host(anchorLive("13811110013", 0, null));
        click(live, R.id.btn_share);
        // The share popup opens asynchronously; tapping its WeChat row must dismiss it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        share.getContentView().findViewById(R.id.share_wechat_layout).performClick();
        assertFalse(share.isShowing());
    }

    @Test
    public void opensTheAnchorsGoods() throws Exception {
        Store.User anchor = anchorLive("13811110014", 0, null);
        // Changed after the room exists, so /api/room/in reports this host and the goods list
        // loads that anchor's goods.
        room.hostId = "20002"; // the seed anchor who sells 201 and 202
        LiveActivity live = watch(loggedIn("13911110014"));
        RecyclerView goods = live.findViewById(R.id.goods_rv);
        waitFor(() -> {
            // The tap is repeated on every check until the goods list shows, so a tap made before
            // the list has loaded does not end the test.
            click(live, R.id.btn_6);
            return goods.getVisibility() == View.VISIBLE;
        });
        assertEquals(2, goods.getAdapter().getItemCount());
        View first = goods.getLayoutManager().findViewByPosition(0);
        assertEquals("手工茶具", ((TextView) first.findViewById(R.id.goods_name)).getText().toString());
        first.findViewById(R.id.goods_btn).performClick();
        Intent web = shadowOf(live).getNextStartedActivity();
        assertEquals(CustomWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The buy button opens a web view on the detail page of item 201, the first item.
        assertTrue(web.getStringExtra("url").endsWith("GoodsDetail?id=201"));
        first.findViewById(R.id.goods_close).performClick();
        assertEquals(View.GONE, goods.getVisibility());
        // The room's own anchor has no goods, which confirms the two listed items came from the
        // seed anchor.
        assertEquals(0, call("/api/room/goods", anchor, "anchor_id=" + anchor.id).getAsJsonObject("data").getAsJsonArray("list").size());
    }

    @Test
    public void invitesACoHostAndCancels() throws Exception {
        Store.User viewer = loggedIn("13911110015");
        LiveActivity live = host(anchorLive("13811110015", 0, viewer));
        // showInviteView fills the first slot with the viewer's id and sends command 2049 with an
        // empty param.
        assertTrue(live.showInviteView(viewer.id));
        idle();
        assertEquals(viewer.id, text(live, R.id.invite_view1));
        assertTrue(heard.contains("2049 "));
        // A repeat invite to the same id returns false and shows the "已经邀请" toast.
        assertFalse(live.showInviteView(viewer.id));
        assertEquals("已经邀请", ShadowToast.getTextOfLatestToast());
        // Tapping the filled slot withdraws the invite: the slot hides and command 2050 names the
        // viewer.
        click(live, R.id.invite_view1);
        assertEquals(View.INVISIBLE, find(live, R.id.invite_view1).getVisibility());
        assertTrue(heard.contains("2050 " + viewer.id));
        // an invite nobody answers is withdrawn after 30 s; the cancelled slot is free again
        assertTrue(live.showInviteView(viewer.id));
        assertEquals(View.VISIBLE, find(live, R.id.invite_view1).getVisibility());
        // 31 s of idle passes the 30 s timeout, so the slot hides and command 2057 with the
        // viewer's id goes out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(View.INVISIBLE, find(live, R.id.invite_view1).getVisibility());
        assertTrue(heard.contains("2057 " + viewer.id));
    }

    /** Only the sender reports (pays for) a gift; members who receive it just show it. */
    @Test
    public void giftRules() throws Exception {
        Store.User viewer = loggedIn("13911110016");
        Store.User host = anchorLive("13811110016", 0, viewer);
        LiveActivity live = host(host);
        GiftModel gift = GiftModel.create("3", "火箭", 1, "", System.currentTimeMillis(), 500);
        gift.setSendUserName(viewer.nickname);
        // The gift arrives as a serialized GiftModel under command 2060. The host's screen shows
        // the banner, the " 500" amount and a chat line, and reports nothing to the server.
        fromMember(2060, new Gson().toJson(gift), viewer);
        assertEquals(View.VISIBLE, find(live, R.id.gift_layout1).getVisibility());
        assertEquals(" 500", text(live, R.id.gold_tv));
        assertTrue(chat(live).contains(viewer.nickname + " 送了(火箭)x1"));
        String q = "to_user_id=" + host.id + "&num=1&room_id=" + room.id + "&gift_id=";
        // Gift 1 fails for want of gold, and gift 9 fails as unknown.
        assertEquals("金币不足，请充值", call("/api/live_gift/send", viewer, q + "1").get("message").getAsString());
        assertEquals("礼物不存在", call("/api/live_gift/send", viewer, q + "9").get("message").getAsString());
        // Both balances still total zero: the displayed gift credited nobody, and the refused
        // sends moved nothing.
        assertEquals(0, host.gold + viewer.gold);
        // After the host leaves with /api/room/out, both gift sends and room entry are refused
        // with "直播已结束".
        call("/api/room/out", host, "room_id=" + room.id);
        assertEquals("直播已结束", call("/api/live_gift/send", viewer, q + "1").get("message").getAsString());
        assertEquals("直播已结束", call("/api/room/in", viewer, "room_id=" + room.id).get("message").getAsString());
    }

    @Test
    public void redPacketRules() throws Exception {
        Store.User viewer = loggedIn("13911110017");
        viewer.gold = 1000;
        Store.User host = anchorLive("13811110017", 50, null);
        String q = "room_id=" + room.id + "&num=3&amount=";
        // The viewer's 1000 gold does not matter: only the anchor may create a packet.
        assertEquals("只有主播可以这样做", call("/api/user/bag/add", viewer, q + "10").get("message").getAsString());
        // 60 exceeds the host's 50, so it is refused for gold.
        assertEquals("金币不足，请充值", call("/api/user/bag/add", host, q + "60").get("message").getAsString());
        // 3 gold in 3 parts is refused because the amount must be strictly greater than the count.
        assertEquals("红包金额要大于红包个数", call("/api/user/bag/add", host, q + "3").get("message").getAsString());
        String bag = "bag_id=" + call("/api/user/bag/add", host, q + "10").getAsJsonObject("data").get("bag_id").getAsString();
        // A valid 10-gold packet takes the host from 50 to 40.
        assertEquals(40, host.gold);
        long shared = 0;
        for (Store.User u : new Store.User[]{viewer, loggedIn("13911110018"), loggedIn("13911110019")}) {
            long before = u.gold;
            JsonObject got = call("/api/user/bag/receive", u, bag).getAsJsonObject("data");
            // Each receive reports exactly the gold the user gained.
            assertEquals(u.gold - before, got.get("amount").getAsLong());
            shared += u.gold - before;
        }
        // The three shares add up to the full 10.
        assertEquals(10, shared);
        // A second claim by the same user is refused, and a fourth claimant finds the packet
        // empty.
        assertEquals("你已经领过这个红包了", call("/api/user/bag/receive", viewer, bag).get("message").getAsString());
        assertEquals("红包已抢完", call("/api/user/bag/receive", host, bag).get("message").getAsString());
        assertEquals(3, call("/api/user/bag", host, bag).getAsJsonObject("data").getAsJsonArray("list").size());
        // The bag record lists all 3 claims, while the room's open-packet list is empty once the
        // packet is fully claimed.
        assertEquals(0, call("/api/user/bag/view", host, "room_id=" + room.id).getAsJsonArray("data").size());
    }
}
