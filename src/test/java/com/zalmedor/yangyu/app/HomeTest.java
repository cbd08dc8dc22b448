package com.zalmedor.yangyu.app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalmedor.yangyu.app.activity.AnchorActivity;
import com.zalmedor.yangyu.app.activity.CustomWebViewActivity;
import com.zalmedor.yangyu.app.activity.HomeActivity;
import com.zalmedor.yangyu.app.activity.ShopListActivity;
import com.zalmedor.yangyu.app.activity.im.ConversationListActivity;
import com.zalmedor.yangyu.app.activity.search.SearchResultActivity;
import com.zalmedor.yangyu.app.config.AppConfig;
import com.zalmedor.yangyu.server.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import io.rong.imkit.RongIM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Home tab: the feed for the city of the device's fix or the picked city, and what it opens. */
public class HomeTest extends AppTest {

    private static final String WAP = "https://live.mall.example/wap/";
    private HomeActivity home;
    private RecyclerView rv;

    /** A GPS fix at lat/lng, now. */
    private static Location fix(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        return fix;
    }

    private static ShadowLocationManager locationManager() {
        return shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
    }

    /** The app started with the device's fix at lat/lng (none: null), after its first feed. */
    private void start(Double lat, Double lng) throws Exception {
        if (lat != null) locationManager().setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(lat, lng));
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        rv = home.findViewById(R.id.rv);
        waitFor(() -> ((BaseQuickAdapter) rv.getAdapter()).getData().size() > 0);
        settle();
    }

    /** waitFor, with the screen's frames running meanwhile. */
    private static void until(Callable<Boolean> condition) throws Exception {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.call();
        });
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The texts shown under view, each followed by '|'. */
    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView) sb.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    /** The feed's row at list position pos (0 is the head), scrolled into view; null when the feed has no such row any more. */
    private View row(int pos) {
        rv.scrollToPosition(pos);
        settle();
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(pos);
        return holder == null ? null : holder.itemView;
    }

    /** The texts of the feed's rows below the head, read again when a new feed replaces the rows meanwhile. */
    private String rows() {
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i <= ((BaseQuickAdapter) rv.getAdapter()).getData().size(); i++) {
            View row = row(i);
            if (row == null) return rows();
            sb.append(texts(row));
        }
        return sb.toString();
    }

    private void tap(View view) {
        view.performClick();
        settle();
    }

    /** The string extra `key` of the screen home started last, which must be a `screen`. */
    private String opened(Class<?> screen, String key) {
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra(key);
    }

    /** A finger pulling the list down from its top. */
    private void pull() {
        View lrl = home.findViewById(R.id.lrl);
        long t = SystemClock.uptimeMillis();
        lrl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 10; y <= 400; y += 30) lrl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        lrl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 400, 0));
        settle();
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the city `name` in the city picker's list. */
    private static void pick(ListView list, String name) {
        int i = 0;
        while (!list.getAdapter().getItem(i).toString().equals(name)) i++;
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        settle();
    }

    /** The feed shows; its first request goes out before the fix, a pull reloads it for the located city. */
    @Test
    public void feedRefreshBackToTop() throws Exception {
        start(23.125, 113.28);
        String head = texts(row(0));
        for (String s : new String[]{"新店入驻，全场八折", "美食", "生活服务", "小鱼", "--自营产品--", "自营红茶", "￥120.00", "特卖坚果"}) {
            assertTrue(s, head.contains(s));
        }
        assertTrue(rows().startsWith("春季美食节|2018-04-01|--热门商品--|东北大米 5kg|￥59.00|"));
        assertFalse(rows().contains("--推荐商家--"));

        row(0);
        pull();
        waitFor(() -> ((BaseQuickAdapter) rv.getAdapter()).getData().size() > 9);
        assertTrue(rows().endsWith("--推荐商家--|粤香茶楼|早茶点心|销量356|151m|川味小馆|地道川菜|销量120|2km|丽人美发|剪烫染|销量48|4km|"));
        assertTrue(rv.computeVerticalScrollOffset() > 0);
        tap(home.findViewById(R.id.back_top_ll));
        assertEquals(0, rv.computeVerticalScrollOffset());
    }

    /** A feed without an activity shows its goods first. */
    @Test
    public void feedWithoutActivity() throws Exception {
        JsonObject feed = SERVER.store.seed.getAsJsonObject("home");
        JsonElement activity = feed.remove("activity");
        try {
            start(null, null);
            assertTrue(rows().startsWith("--热门商品--|东北大米 5kg|"));
        } finally {
            feed.add("activity", activity);
        }
    }

    /** Location finds the city (the device's next fix when it has none); picking one finds its center by district search and shows its shops. */
    @Test
    public void cityFromLocationOrPicker() throws Exception {
        start(null, null);
        TextView city = home.findViewById(R.id.city);
        assertEquals("选择城市", city.getText().toString());
        locationManager().simulateLocation(fix(23.125, 113.28));
        settle();
        assertEquals("广州", city.getText().toString());
        pull();
        waitFor(() -> rows().contains("--推荐商家--|粤香茶楼|"));

        tap(city);
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView list = find(picker.getWindow().getDecorView(), ListView.class);
        assertEquals("定位城市：广州", list.getAdapter().getItem(0).toString());
        pick(list, "杭州");
        assertFalse(picker.isShowing());
        assertEquals("杭州", city.getText().toString());
        waitFor(() -> rows().contains("--推荐商家--|知味面馆|"));
        assertTrue(rows().endsWith("--推荐商家--|知味面馆|片儿川|销量203|314m|西湖酒店|湖景客房|销量77|3km|"));

        tap(city); // a city the district search didn't know before: its feed (no shops there) replaces 杭州's
        pick(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class), "哈尔滨");
        waitFor(() -> !rows().contains("--推荐商家--"));
    }

    /** A banner opens its web page, or AnchorActivity for an anchor link. */
    @Test
    public void banner() throws Exception {
        start(null, null);
        ViewPager pages = find(home.findViewById(R.id.banner), ViewPager.class);
        String opened = "";
        for (int i = 0; i < pages.getChildCount(); i++) {
            tap(pages.getChildAt(i));
            Intent intent = shadowOf(home).getNextStartedActivity();
            opened += intent.getComponent().getShortClassName() + " " + intent.getExtras().getString("url", intent.getStringExtra("id")) + ";";
        }
        assertTrue(opened, opened.contains(".activity.CustomWebViewActivity https://shop.example/wap/index.html#/ArticleDetail?id=21;"));
        assertTrue(opened, opened.contains(".activity.AnchorActivity 20001;"));
    }

    /** A notice opens its article; the one with id 0 opens nothing. */
    @Test
    public void notice() throws Exception {
        start(null, null);
        ViewGroup marquee = home.findViewById(R.id.notice_tv);
        tap(marquee.getChildAt(0));
        assertEquals(WAP + "index.html#/ArticleDetail?id=11", opened(CustomWebViewActivity.class, "url"));
        tap(marquee.getChildAt(1));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** A category opens the shops of that class near the fix, nearest first; a shop opens its store. */
    @Test
    public void category() throws Exception {
        start(23.125, 113.28);
        GridView grid = home.findViewById(R.id.gridView);
        assertEquals("美食|", texts(grid.getAdapter().getView(0, null, grid)));
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        ShopListActivity shops = next(home, ShopListActivity.class);
        RecyclerView list = shops.findViewById(R.id.lrv);
        waitFor(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() > 0);
        settle();
        assertEquals("美食", ((TextView) shops.findViewById(R.id.title_tv)).getText().toString());
        assertTrue(texts(list).startsWith("粤香茶楼|早茶点心|销量356|151m|川味小馆|地道川菜|销量120|2km|"));
        tap(list.getChildAt(1));
        Intent intent = shadowOf(shops).getNextStartedActivity();
        assertEquals(AppConfig.Shop_Detail_Url + "8001", intent.getStringExtra("url"));
    }

    /** The hot anchors are the anchor users (one approved later too); one opens AnchorActivity; "more" goes to the Live tab. */
    @Test
    public void hotAnchor() throws Exception {
        Store.User approved = loggedIn("13800000006");
        approved.anchor = "2"; // the anchor application's review (ApplyApi)
        start(null, null);
        RecyclerView anchors = home.findViewById(R.id.hot_anchor);
        assertEquals("阿杰|", texts(anchors.getChildAt(1)));
        assertTrue(texts(anchors), texts(anchors).contains(approved.nickname + "|"));
        tap(anchors.getChildAt(1));
        assertEquals("20002", opened(AnchorActivity.class, "id"));
        tap(home.findViewById(R.id.hot_anchor_fl));
        assertEquals(1, ((ViewPager) home.findViewById(R.id.home_pager)).getCurrentItem());
    }

    /** The activity, a hot product, a recommended shop and a self-run product open their web pages. */
    @Test
    public void rowsOpenWebPages() throws Exception {
        start(23.125, 113.28);
        pull();
        waitFor(() -> ((BaseQuickAdapter) rv.getAdapter()).getData().size() > 9);
        tap(row(1));
        assertEquals(WAP + "index.html#/ArticleDetail?id=21", opened(CustomWebViewActivity.class, "url"));
        tap(row(3));
        assertEquals(WAP + "index.html#/GoodsDetail?id=31", opened(CustomWebViewActivity.class, "url"));
        tap(row(11));
        assertEquals(WAP + "index.html#/AnchorStore?id=8002", opened(CustomWebViewActivity.class, "url"));
        View head = row(0);
        tap(((RecyclerView) head.findViewById(R.id.product_rec)).getChildAt(0));
        assertEquals(WAP + "#/DistGoodsDetail?id=41", opened(CustomWebViewActivity.class, "url"));
        tap(head.findViewById(R.id.product_more_txt));
        assertEquals(WAP + "#/SelfShop", opened(CustomWebViewActivity.class, "url"));
    }

    /** The keyboard's search opens the goods found, a page at a time; a result opens its detail. */
    @Test
    public void search() throws Exception {
        start(null, null);
        EditText search = home.findViewById(R.id.search);
        search.setText("米");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchResultActivity results = next(home, SearchResultActivity.class);
        RecyclerView list = results.findViewById(R.id.lrv);
        until(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("米", ((TextView) results.findViewById(R.id.title_tv)).getText().toString());
        assertTrue(texts(list).startsWith("东北大米 5kg|￥59.00|五常香米 10kg|￥128.00|小米粥礼盒|￥39.90|糯米糍|￥19.90|"));
        list.scrollToPosition(4); // down to the "loading" row, which asks for the next page
        until(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 5);
        settle();
        assertTrue(texts(list).contains("桂花米酒 500ml|￥32.00|"));
        tap(list.findViewHolderForAdapterPosition(4).itemView);
        assertEquals(AppConfig.Good_Detail_Url + "37", shadowOf(results).getNextStartedActivity().getStringExtra("url"));
    }

    /** The unread count of the IM client shows on "message", which opens the conversations. */
    @Test
    public void messages() throws Exception {
        loggedIn("13800000009");
        start(null, null);
        waitFor(() -> RongIM.getInstance().getCurrentUserId() != null); // the chat sign-in at start
        RongIM.getInstance().receivePrivateMessage("20001", "小鱼", "今晚八点开播");
        RongIM.getInstance().receivePrivateMessage("20001", "小鱼", "记得来看");
        settle();
        assertEquals("2", ((TextView) home.findViewById(R.id.msg_left)).getText().toString());
        tap(home.findViewById(R.id.message));
        ConversationListActivity conversations = next(home, ConversationListActivity.class);
        settle();
        ListView list = find(conversations.findViewById(R.id.conversation_fl), ListView.class);
        String shown = texts(list.getAdapter().getView(0, null, list));
        assertTrue(shown, shown.startsWith("小鱼|记得来看|") && shown.endsWith("|2|"));
    }

    /** The lists' rules: search needs a keyword and shows "no data" for none found; without a fix, no distances. */
    @Test
    public void listRules() throws Exception {
        start(null, null);
        EditText search = home.findViewById(R.id.search);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        next(home, SearchResultActivity.class);
        waitFor(() -> "请输入搜索内容".equals(ShadowToast.getTextOfLatestToast()));
        search.setText("咖啡");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchResultActivity none = next(home, SearchResultActivity.class);
        waitFor(() -> texts(none.findViewById(R.id.lrv)).contains("暂无数据"));

        GridView grid = home.findViewById(R.id.gridView);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        ShopListActivity shops = next(home, ShopListActivity.class);
        RecyclerView list = shops.findViewById(R.id.lrv);
        waitFor(() -> texts(list).contains("知味面馆"));
        assertTrue(texts(list).contains("粤香茶楼|早茶点心|销量356|--|"));
    }
}
