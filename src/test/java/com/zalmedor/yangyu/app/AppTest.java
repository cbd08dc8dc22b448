package com.zalmedor.yangyu.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.zalmedor.yangyu.app.bean.LoginUserBean;
import com.zalmedor.yangyu.server.BackendServer;
import com.zalmedor.yangyu.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: one backend stand-in per Robolectric sandbox, started before the app reads
 * AppConfig.BASE_URL; each test starts logged out.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final BackendServer SERVER;

    static {
        try {
            SERVER = new BackendServer();
            System.setProperty("zalmedor.base_url", SERVER.start(0));
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    @Before
    public void logOut() {
        LoginUserBean.getInstance().clearCache(RuntimeEnvironment.getApplication());
    }

    /** Answers still on their way land in this test, not in the next one's looper. */
    @After
    public void drainAnswers() throws Exception {
        waitFor(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        idle();
    }

    /** A user the backend knows, logged in on the device as LoginActivity leaves it. */
    protected static Store.User loggedIn(String mobi) {
        Store.User user = new Store.User();
        synchronized (SERVER.store) {
            user.id = SERVER.store.nextId();
            user.mobi = mobi;
            user.password = "secret1";
            user.nickname = "user" + user.id;
            SERVER.store.users.put(user.id, user);
            SERVER.store.newSign(user);
        }
        LoginUserBean bean = LoginUserBean.getInstance();
        bean.setLogin(true);
        bean.setUserId(user.id);
        bean.setSign(user.sign);
        bean.setPhone(mobi);
        bean.setNickname(user.nickname);
        bean.save();
        return user;
    }

    /** A backend call made as `as` (the app's own calls go through its screens). */
    protected static JsonObject call(String path, Store.User as, String query) throws Exception {
        String url = System.getProperty("zalmedor.base_url") + path + "?user_id=" + as.id + "&sign=" + as.sign + "&" + query;
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    /** The screen `from` started last, which must be a `type`, created and resumed. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view and lets the main looper run what the tap posted. */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the condition holds (answers from the backend arrive on other threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
