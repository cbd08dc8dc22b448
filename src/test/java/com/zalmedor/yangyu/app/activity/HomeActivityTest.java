/*
 * Checks under Robolectric that the app's manifest launches HomeActivity and that its pager shows
 * three tabs. The pager must hold HomeFragment, LiveHomeFragment and MyFragment in that order. A
 * click on the "my" tab must switch the pager to that page.
 */
package com.zalmedor.yangyu.app.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.zalmedor.yangyu.app.AppTest;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.ZalmeDorApp;
import com.zalmedor.yangyu.app.fragment.HomeFragment;
import com.zalmedor.yangyu.app.fragment.LiveHomeFragment;
import com.zalmedor.yangyu.app.fragment.MyFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeActivityTest extends AppTest {

    /** The app starts from its manifest to HomeActivity with the Home, Live and Me tabs. */
    @Test
    public void startsToTheThreeTabs() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ZalmeDorApp);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());

        // setup() runs create, start and resume, so the layout exists before findViewById.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        ViewPager pager = activity.findViewById(R.id.home_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // The cast is needed because getItem belongs to FragmentPagerAdapter, not PagerAdapter;
        // positions 0 to 2 are checked in tab order.
        assertTrue(((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0) instanceof HomeFragment);
        assertTrue(((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1) instanceof LiveHomeFragment);
        assertTrue(((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(2) instanceof MyFragment);

        activity.findViewById(R.id.tab_my).performClick();
        assertEquals(2, pager.getCurrentItem());
    }
}
