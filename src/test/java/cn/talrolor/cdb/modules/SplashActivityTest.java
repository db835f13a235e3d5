/*
 * Checks where the splash screen sends the user and which location the app settles on. Before each
 * test the location is forgotten, preferences are cleared and both location permissions are
 * granted. start then builds the splash and waits for the intent it launches. One test gives a GPS
 * fix, walks the intro's pages to home and starts again; the other stores a place under
 * LAST_SET_LOCATION and expects that place to be used without a fix.
 */
package cn.talrolor.cdb.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import cn.talrolor.cdb.App;
import cn.talrolor.cdb.HomeActivity;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.TestEnv;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void freshStart() {
        TestEnv.forgetLocation();
        // Clearing preferences makes each start behave as a first start, with no saved place
        // carried over from another test.
        SPUtils.getInstance().clear();
        TestEnv.backend();
        // Both location permissions are granted up front, so the splash has no permission request
        // to wait on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Starts the app at the splash and returns the screen the splash opens. */
    private static Intent start() {
        ShadowActivity splash = shadowOf(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // A one-element array lets the lambda keep the intent it found, because a lambda can only
        // read effectively final locals; the intent that ends the wait is the one returned.
        Intent[] next = new Intent[1];
        TestEnv.await(() -> (next[0] = splash.getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void firstStartShowsTheIntroAndALaterStartGoesHome() {
        TestEnv.gpsFix(22.5431, 114.0579);

        Intent intro = start();
        assertEquals(WelcomeActivity.class.getName(), intro.getComponent().getClassName());
        // The city name is expected to come from the fix given above, before any page of the intro
        // is shown.
        assertEquals("深圳市", App.getCityName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, intro).setup().get();
        ViewPager pages = welcome.findViewById(R.id.viewPage);
        assertEquals(3, pages.getAdapter().getCount());
        // Jumps to the last of the three pages without animation; clicking its background image is
        // then expected to open home and finish the intro.
        pages.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        welcome.findViewById(R.id.imgBg).performClick();
        Intent home = shadowOf(welcome).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        Robolectric.buildActivity(HomeActivity.class, home).setup();
        // A second start, after home has been shown once, is expected to skip the intro and go
        // straight home.
        assertEquals(HomeActivity.class.getName(), start().getComponent().getClassName());
    }

    @Test
    public void savedPlaceIsUsedWithoutAFix() {
        PoiInfo saved = new PoiInfo();
        saved.location = new LatLng(31.2304, 121.4737);
        saved.city = "上海市";
        saved.address = "中国上海市";
        SPUtils.getInstance().put("LAST_SET_LOCATION", new Gson().toJson(saved));

        assertEquals(WelcomeActivity.class.getName(), start().getComponent().getClassName());
        assertEquals("上海市", App.getCityName());
        // The 1e-9 tolerance means the saved latitude must come back as stored after its trip
        // through Gson.
        assertEquals(31.2304, App.getLocation().latitude, 1e-9);
    }
}
