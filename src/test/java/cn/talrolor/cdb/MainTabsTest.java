package cn.talrolor.cdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.model.LatLng;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.talrolor.cdb.fragment.MainFragment;
import cn.talrolor.cdb.fragment.NearFragment;
import cn.talrolor.cdb.modules.CustomWebActivity;
import cn.talrolor.cdb.modules.ScanCodeActivity;
import cn.talrolor.cdb.modules.SearchActivity;
import cn.talrolor.cdb.modules.StopSuggestActivity;
import cn.talrolor.cdb.modules.car.FindCarActivity;
import cn.talrolor.cdb.modules.car.MonthParkActivity;
import cn.talrolor.cdb.modules.car.TemporaryParkActivity;
import cn.talrolor.cdb.modules.login.LoginActivity;
import cn.talrolor.cdb.modules.map.PanoViewActivity;
import cn.talrolor.cdb.modules.map.search.MapSearchActivity;
import cn.talrolor.cdb.modules.reservation.ReservationHomeActivity;
import cn.talrolor.cdb.modules.services.AllServicesActivity;
import cn.talrolor.cdb.modules.share.ShareMainActivity;
import cn.talrolor.cdb.modules.share.ShareParkPlaceListActivity;
import cn.talrolor.cdb.modules.share.fragment.ShareMapParkFragment;

/** The home and near tabs, by the share parks of seed.json in Beijing. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    private HomeActivity home;

    @After
    public void forgetTabs() {
        // the tab fragments stay registered with EventBus for good: drop them for the next tests
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (EventBus.getDefault().isRegistered(f)) {
                EventBus.getDefault().unregister(f);
            }
        }
    }

    private View launchHome(Class<?> tab) {
        TestEnv.backend();
        App.setLocation(new LatLng(39.9140, 116.4080), "中国北京市东城区", "北京市");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View main = home.getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName()).getView();
        TestEnv.await(() -> text(main, R.id.tvLookStops).length() > 0);
        if (tab == NearFragment.class) {
            home.jump(1);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return home.getSupportFragmentManager().findFragmentByTag(tab.getName()).getView();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Taps the view and returns the activity it opened (its class name), or null. */
    private Intent tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    private static String name(Intent i) {
        return i.getComponent().getClassName();
    }

    @Test
    public void homeTabShowsBannersNewsServicesAndParksAndOpensEachEntry() {
        View main = launchHome(MainFragment.class);
        assertEquals(2, ((RadioGroup) main.findViewById(R.id.rgIndicatorGroup)).getChildCount());
        assertEquals("城市路边停车全面支持手机缴费", text(main, R.id.tvNewsTitle));
        // 2 share parks within 20 km and 2 places within 1500 m
        assertEquals("周边4个车场", text(main, R.id.tvStopNums));
        assertEquals("查看4个停车场", text(main, R.id.tvLookStops));
        ViewGroup grid = main.findViewById(R.id.customGridView);
        assertEquals(7, grid.getChildCount());

        // signed out: the services that need a login open it
        assertEquals(LoginActivity.class.getName(), name(tap(grid.getChildAt(0))));
        assertEquals(LoginActivity.class.getName(), name(tap(main.findViewById(R.id.llSearch))));
        assertEquals(AllServicesActivity.class.getName(), name(tap(main.findViewById(R.id.tvSelectAll))));
        assertEquals("https://wx.tuhu.cn/vue/wx", tap(grid.getChildAt(5)).getStringExtra("url"));

        TestEnv.signIn("13900140003");
        Class<?>[] services = {TemporaryParkActivity.class, MonthParkActivity.class, ReservationHomeActivity.class,
                FindCarActivity.class, ShareMainActivity.class, CustomWebActivity.class, CustomWebActivity.class};
        for (int i = 0; i < services.length; i++) {
            assertEquals(services[i].getName(), name(tap(grid.getChildAt(i))));
        }
        Intent search = tap(main.findViewById(R.id.iconVoice));
        assertEquals(SearchActivity.class.getName(), name(search));
        assertTrue(search.getBooleanExtra("voice", false));
        assertEquals(StopSuggestActivity.class.getName(), name(tap(main.findViewById(R.id.tvLookStops))));
        assertEquals(MapSearchActivity.class.getName(), name(tap(main.findViewById(R.id.tvCityName))));
        assertEquals(CustomWebActivity.class.getName(), name(tap(main.findViewById(R.id.imgNews))));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(ScanCodeActivity.class.getName(), name(tap(main.findViewById(R.id.flScan))));
    }

    @Test
    public void nearTabShowsParkCardsAndTheirActions() {
        TestEnv.signIn("13900140004");
        View near = launchHome(NearFragment.class);
        ViewPager cards = near.findViewById(R.id.viewPager);
        TestEnv.await(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 4);
        // the places of the map search first, then the share parks
        cards.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        View card = null;
        for (int i = 0; i < cards.getChildCount(); i++) {
            if ("王府井共享停车场".equals(text(cards.getChildAt(i), R.id.tvStopName))) {
                card = cards.getChildAt(i);
            }
        }
        assertTrue(text(card, R.id.tvEmptyStops).startsWith("车位数：35/"));
        Intent spaces = tap(card.findViewById(R.id.flParkInfo));
        assertEquals(ShareParkPlaceListActivity.class.getName(), name(spaces));
        assertEquals("SP001", spaces.getStringExtra("parkId"));
        Intent pano = tap(card.findViewById(R.id.llPano));
        assertEquals(PanoViewActivity.class.getName(), name(pano));
        assertEquals(39.914889, pano.getDoubleExtra("latitude", 0), 1e-6);
        Uri route = tap(card.findViewById(R.id.llNav)).getData();
        assertEquals("baidumap", route.getScheme());
        assertTrue(route.getQueryParameter("destination").endsWith("name:王府井共享停车场"));

        assertEquals(ReservationHomeActivity.class.getName(), name(tap(near.findViewById(R.id.tvAppoint))));
        assertEquals(TemporaryParkActivity.class.getName(), name(tap(near.findViewById(R.id.tvFee))));
        tap(near.findViewById(R.id.tvShare));
        assertTrue(home.getSupportFragmentManager().findFragmentByTag(ShareMapParkFragment.class.getName()).isVisible());
    }
}
