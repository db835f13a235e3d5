/*
 * Drives the home screen under Robolectric, checking what each tab shows and which activity each
 * tap starts, both signed out and after TestEnv.signIn. Each test opens home through launchHome,
 * which waits for the home tab's data. Taps go through tap, which returns the intent that was
 * started. After each test, the fragments of the last home instance are handed to
 * TestEnv.forgetFragments.
 */
package cn.talrolor.cdb;

import static cn.talrolor.cdb.TestEnv.click;
import static cn.talrolor.cdb.TestEnv.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import cn.jpush.android.api.JPushInterface;
import cn.talrolor.cdb.entity.Events;
import cn.talrolor.cdb.fragment.MainFragment;
import cn.talrolor.cdb.fragment.NearFragment;
import cn.talrolor.cdb.modules.CustomWebActivity;
import cn.talrolor.cdb.modules.IntegralActivity;
import cn.talrolor.cdb.modules.PersonInfoActivity;
import cn.talrolor.cdb.modules.ScanCodeActivity;
import cn.talrolor.cdb.modules.SearchActivity;
import cn.talrolor.cdb.modules.StopSuggestActivity;
import cn.talrolor.cdb.modules.TouchBalanceActivity;
import cn.talrolor.cdb.modules.account.CouponActivity;
import cn.talrolor.cdb.modules.account.InvoiceActivity;
import cn.talrolor.cdb.modules.account.MyEarningsActivity;
import cn.talrolor.cdb.modules.account.RechargeActivity;
import cn.talrolor.cdb.modules.car.FindCarActivity;
import cn.talrolor.cdb.modules.car.MonthParkActivity;
import cn.talrolor.cdb.modules.car.MyCarActivity;
import cn.talrolor.cdb.modules.car.StopFeesActivity;
import cn.talrolor.cdb.modules.car.StopRecordActivity;
import cn.talrolor.cdb.modules.car.TemporaryParkActivity;
import cn.talrolor.cdb.modules.login.LoginActivity;
import cn.talrolor.cdb.modules.map.PanoViewActivity;
import cn.talrolor.cdb.modules.map.search.MapSearchActivity;
import cn.talrolor.cdb.modules.reservation.ReservationHomeActivity;
import cn.talrolor.cdb.modules.services.AllServicesActivity;
import cn.talrolor.cdb.modules.settings.SettingsActivity;
import cn.talrolor.cdb.modules.share.MyParkingActivity;
import cn.talrolor.cdb.modules.share.ShareMainActivity;
import cn.talrolor.cdb.modules.share.ShareParkPlaceListActivity;
import cn.talrolor.cdb.modules.share.fragment.ShareMapParkFragment;
import stubserver.Backend;
import stubserver.User;

/** The home screen: its four tabs and the tab bar's scan button, by the share parks of seed.json in Beijing. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Kept so a test can pause, resume or rotate the same activity after launchHome.
     */
    private ActivityController<HomeActivity> controller;
    /**
     * Reassigned after a configuration change, because the controller then holds a new activity
     * instance.
     */
    private HomeActivity home;

    @After
    public void forgetTabs() {
        // Uses whichever home was current at the end, the rotated one if the test rotated.
        TestEnv.forgetFragments(home);
    }

    /** Opens home by the share parks of seed.json in Beijing, once the home tab has loaded. */
    private void launchHome() {
        controller = TestEnv.openHome();
        home = controller.get();
        View main = tab(MainFragment.class).getView();
        // Waits through TestEnv.await until the home tab has filled its parks text, so later
        // checks read loaded views rather than empty ones.
        TestEnv.await(() -> text(main, R.id.tvLookStops).length() > 0);
    }

    private Fragment tab(Class<?> type) {
        // Tabs are looked up by a tag equal to their class name; the result is null when no
        // fragment with that tag has been added.
        return home.getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    /** Taps the view and returns the activity it opened. */
    private Intent tap(View v) {
        click(v);
        // getNextStartedActivity pops the oldest unread start, so this is the tap's own intent
        // only if no earlier start is pending; null means nothing was started.
        return shadowOf(home).getNextStartedActivity();
    }

    private static String name(Intent i) {
        // Throws for a null intent or an implicit one with no component, so implicit intents are
        // checked by their data instead.
        return i.getComponent().getClassName();
    }

    @Test
    public void homeTabShowsBannersNewsServicesAndParksAndOpensEachEntry() {
        launchHome();
        View main = tab(MainFragment.class).getView();
        // Two indicators, matching the two banner pages tapped below.
        assertEquals(2, ((RadioGroup) main.findViewById(R.id.rgIndicatorGroup)).getChildCount());
        assertEquals("城市路边停车全面支持手机缴费", text(main, R.id.tvNewsTitle));
        // 2 share parks within 20 km and 2 places within 1500 m
        assertEquals("周边4个车场", text(main, R.id.tvStopNums));
        assertEquals("查看4个停车场", text(main, R.id.tvLookStops));
        ViewGroup grid = main.findViewById(R.id.customGridView);
        // Seven service cells; the services array below fixes their order, and index 5 is the
        // outside web page that opens even when signed out.
        assertEquals(7, grid.getChildCount());
        // a banner with a link opens it; the one without stays
        RecyclerView pages = (RecyclerView) ((ViewGroup) main.findViewById(R.id.convenientBanner)).getChildAt(0);
        assertEquals("https://www.server.example/act/park-pay.html", tap(pages.getChildAt(0)).getStringExtra("url"));
        // The second page is scrolled into place and the looper idled so its view holder exists
        // before the tap; the null result shows the tap started nothing.
        pages.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(tap(pages.findViewHolderForAdapterPosition(1).itemView));

        // signed out: the services that need a login open it
        assertEquals(LoginActivity.class.getName(), name(tap(grid.getChildAt(0))));
        // The search bar also asks for a login, while "select all" and the outside link do not.
        assertEquals(LoginActivity.class.getName(), name(tap(main.findViewById(R.id.llSearch))));
        assertEquals(AllServicesActivity.class.getName(), name(tap(main.findViewById(R.id.tvSelectAll))));
        assertEquals("https://wx.tuhu.cn/vue/wx", tap(grid.getChildAt(5)).getStringExtra("url"));

        // The same home is reused after signIn without a relaunch, so the grid and entries are
        // expected to check the login state when clicked.
        TestEnv.signIn("13900140003");
        Class<?>[] services = {TemporaryParkActivity.class, MonthParkActivity.class, ReservationHomeActivity.class,
                FindCarActivity.class, ShareMainActivity.class, CustomWebActivity.class, CustomWebActivity.class};
        // Cells map to the services array by index; the last two cells both open
        // CustomWebActivity.
        for (int i = 0; i < services.length; i++) {
            assertEquals(services[i].getName(), name(tap(grid.getChildAt(i))));
        }
        Intent search = tap(main.findViewById(R.id.iconVoice));
        assertEquals(SearchActivity.class.getName(), name(search));
        // The voice icon opens SearchActivity with the boolean extra voice set to true.
        assertTrue(search.getBooleanExtra("voice", false));
        assertEquals(StopSuggestActivity.class.getName(), name(tap(main.findViewById(R.id.tvLookStops))));
        // the suggestion card shows the nearest server park, and its tap opens that park's shared spaces
        assertEquals(View.VISIBLE, main.findViewById(R.id.llhomeSuggest).getVisibility());
        assertEquals("SP001", tap(main.findViewById(R.id.llStopLayout)).getStringExtra("parkId"));
        assertEquals(MapSearchActivity.class.getName(), name(tap(main.findViewById(R.id.tvCityName))));
        assertEquals(CustomWebActivity.class.getName(), name(tap(main.findViewById(R.id.imgNews))));
        // Granting the camera permission first lets the scan button start ScanCodeActivity
        // directly, without the permission request checked in the share tab test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(ScanCodeActivity.class.getName(), name(tap(main.findViewById(R.id.flScan))));
    }

    /** JPush's part: its custom message with the notice as the extras, sent to the app as JPush does. */
    private static void push(String notice) {
        String app = RuntimeEnvironment.getApplication().getPackageName();
        // Category and package are the app's own, which limits delivery to this app's receivers;
        // idling the looper delivers the broadcast before push returns.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .addCategory(app).setPackage(app).putExtra(JPushInterface.EXTRA_EXTRA, notice));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pushedExitNoticeShowsOnTheHomeTab() {
        TestEnv.signIn("13900140005");
        launchHome();
        View main = tab(MainFragment.class).getView();
        // A type "2" message leaves the exit notice hidden, unlike the type "1" message with an
        // order and amount that follows.
        push("{\"type\":\"2\",\"content\":\"系统消息\",\"orderId\":\"\",\"totalAmount\":\"\"}");
        assertEquals(View.GONE, main.findViewById(R.id.llExitNotify).getVisibility());

        push("{\"type\":\"1\",\"content\":\"您的车辆已驶出停车场\",\"orderId\":\"PO-7\",\"totalAmount\":\"6.00\"}");
        assertEquals(View.VISIBLE, main.findViewById(R.id.llExitNotify).getVisibility());
        // The pushed amount appears exactly as sent, followed by a unit suffix.
        assertEquals("6.00元", text(main, R.id.tvNotifyMoney));
        assertEquals("您的车辆已驶出停车场", text(main, R.id.tvNotifyContent));
        assertTrue(main.findViewById(R.id.tvNotifyCheck).isShown());
        // The check link opens PayResultActivity with the pushed orderId as its id extra.
        Intent order = tap(main.findViewById(R.id.tvNotifyCheck));
        assertEquals(cn.talrolor.cdb.modules.orderpay.PayResultActivity.class.getName(), name(order));
        assertEquals("PO-7", order.getStringExtra("id"));
    }

    @Test
    public void nearTabShowsParkCardsAndTheirActions() {
        TestEnv.signIn("13900140004");
        launchHome();
        // jump(1) switches to the near tab; idling lets its fragment be created before it is
        // looked up.
        home.jump(1);
        shadowOf(Looper.getMainLooper()).idle();
        View near = tab(NearFragment.class).getView();
        ViewPager cards = near.findViewById(R.id.viewPager);
        // Waits for four cards, the same four parks the home tab counted.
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
        // The info area opens the spaces list for the same server park id the home tab's
        // suggestion card used.
        Intent spaces = tap(card.findViewById(R.id.flParkInfo));
        assertEquals(ShareParkPlaceListActivity.class.getName(), name(spaces));
        assertEquals("SP001", spaces.getStringExtra("parkId"));
        Intent pano = tap(card.findViewById(R.id.llPano));
        assertEquals(PanoViewActivity.class.getName(), name(pano));
        // The panorama screen gets the park's coordinates; the latitude is compared to within
        // 1e-6.
        assertEquals(39.914889, pano.getDoubleExtra("latitude", 0), 1e-6);
        // Navigation starts an implicit intent, so its data URI is checked instead of a component
        // name.
        Uri route = tap(card.findViewById(R.id.llNav)).getData();
        assertEquals("baidumap", route.getScheme());
        assertTrue(route.getQueryParameter("destination").endsWith("name:王府井共享停车场"));

        // Reserving and paying start activities, while sharing switches home to the share map tab
        // instead.
        assertEquals(ReservationHomeActivity.class.getName(), name(tap(near.findViewById(R.id.tvAppoint))));
        assertEquals(TemporaryParkActivity.class.getName(), name(tap(near.findViewById(R.id.tvFee))));
        tap(near.findViewById(R.id.tvShare));
        assertTrue(tab(ShareMapParkFragment.class).isVisible());
    }

    @Test
    public void shareTabNeedsALoginAndTheScanButtonLeadsToPaying() {
        launchHome();
        // Signed out, tapping the share tab starts LoginActivity rather than switching tabs.
        assertEquals(LoginActivity.class.getName(), name(tap(home.findViewById(R.id.nav_item_share))));

        TestEnv.signIn("13900140001");
        // Once signed in, the share tab is opened through the EventBus jump event rather than a
        // tap; idling delivers it.
        EventBus.getDefault().post(new Events.JumpManinShareEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab(ShareMapParkFragment.class).isVisible());

        // the camera permission is asked first; the user allows it
        click(home.findViewById(R.id.tvScan));
        // The request is read from the shadow, answered with a grant and fed back through
        // onRequestPermissionsResult, after which the scanner starts.
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        Intent scan = shadowOf(home).getNextStartedActivity();
        assertEquals(ScanCodeActivity.class.getName(), name(scan));

        // A plain link as the scan result raises the wrong-code toast.
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "https://other.example/"));
        assertEquals("请扫码正确的二维码", ShadowToast.getTextOfLatestToast());
        // The permission is already granted, so this tap starts the scanner directly and tap
        // returns its intent.
        scan = tap(home.findViewById(R.id.tvScan)); // allowed now: no question
        String code = "{\"parkId\":\"PK2\",\"couponCode\":\"\"}";
        // A JSON code with a parkId starts StopFeesActivity, which carries the raw scanned text as
        // its result extra.
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", code));
        Intent pay = shadowOf(home).getNextStartedActivity();
        assertEquals(StopFeesActivity.class.getName(), name(pay));
        assertEquals(code, pay.getStringExtra("result"));

        // the phone is turned with the share tab open: home comes back on its first tab
        RuntimeEnvironment.setQualifiers("+land");
        // configurationChange recreates the activity, so home is read again from the controller
        // before the selected tab is checked.
        controller.configurationChange();
        home = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.findViewById(R.id.nav_item_main).isSelected());
    }

    @Test
    public void mineTabShowsTheAccountAndOpensEachEntry() {
        launchHome();
        View mine = TestEnv.mineTab(home);
        // Signed out, both the car entry and the login prompt start LoginActivity.
        assertEquals(LoginActivity.class.getName(), name(tap(mine.findViewById(R.id.llCar))));
        assertEquals(LoginActivity.class.getName(), name(tap(mine.findViewById(R.id.llNoLogin))));

        // signed in (as LoginActivity does) and back on the home screen
        Backend backend = TestEnv.backend();
        TestEnv.signIn("13900140002");
        // The user record is edited while holding the backend's monitor; the 12 points and the
        // 25.50 balance reappear below as the point extra and the balance text.
        synchronized (backend) {
            User u = backend.store().byPhone("13900140002");
            u.nickname = "小明";
            u.point = 12;
            u.accountAmount = new BigDecimal("25.50");
        }
        EventBus.getDefault().post(new Events.LoginSuccess());
        // The login event and a pause and resume are meant to make the tab reload the account;
        // await waits until the balance shows the edited amount.
        controller.pause().resume();
        TestEnv.await(() -> "余额：25.50".equals(text(mine, R.id.tvMoney)));
        assertEquals("小明", text(mine, R.id.tvUserName));
        assertEquals("13900140002", text(mine, R.id.tvPhone));
        assertEquals(View.GONE, mine.findViewById(R.id.llNoLogin).getVisibility());

        // Each row pairs a view id with the activity its tap must start; llCar, which opened
        // LoginActivity while signed out, now opens MyCarActivity.
        Object[][] entries = {
                {R.id.loginLayout, PersonInfoActivity.class}, {R.id.llMoney, TouchBalanceActivity.class},
                {R.id.tvCoupon, CouponActivity.class}, {R.id.llGold, IntegralActivity.class},
                {R.id.llRechrge, RechargeActivity.class}, {R.id.llCar, MyCarActivity.class},
                {R.id.llWallet, MyEarningsActivity.class},
                {R.id.llstopRecord, StopRecordActivity.class}, {R.id.llInvoice, InvoiceActivity.class},
                {R.id.tvStall, MyParkingActivity.class}, {R.id.imgSettings, SettingsActivity.class}};
        for (Object[] e : entries) {
            Intent next = tap(mine.findViewById((Integer) e[0]));
            assertEquals(((Class<?>) e[1]).getName(), name(next));
            if (e[1] == IntegralActivity.class) {
                // The points entry also carries the point count as a string extra.
                assertEquals("12", next.getStringExtra("point"));
            }
        }
        click(mine.findViewById(R.id.imgMessage));
        // The message icon is checked only through the text of its toast.
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
    }
}
