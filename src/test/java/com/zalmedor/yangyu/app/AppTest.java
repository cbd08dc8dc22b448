package com.zalmedor.yangyu.app;

import android.os.Looper;

import com.zalmedor.yangyu.app.bean.LoginUserBean;
import com.zalmedor.yangyu.server.BackendServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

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

    /** Runs the main looper until the condition holds (answers from the backend arrive on other threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
