package cn.talrolor.cdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.baidu.mapapi.model.LatLng;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import cn.talrolor.cdb.entity.Events;
import cn.talrolor.cdb.fragment.MineFragment;
import cn.talrolor.cdb.modules.IntegralActivity;
import cn.talrolor.cdb.modules.PersonInfoActivity;
import cn.talrolor.cdb.modules.ScanCodeActivity;
import cn.talrolor.cdb.modules.TouchBalanceActivity;
import cn.talrolor.cdb.modules.account.CouponActivity;
import cn.talrolor.cdb.modules.account.InvoiceActivity;
import cn.talrolor.cdb.modules.account.RechargeActivity;
import cn.talrolor.cdb.modules.car.MyCarActivity;
import cn.talrolor.cdb.modules.car.StopRecordActivity;
import cn.talrolor.cdb.modules.car.TemporaryParkActivity;
import cn.talrolor.cdb.modules.login.LoginActivity;
import cn.talrolor.cdb.modules.settings.SettingsActivity;
import cn.talrolor.cdb.modules.share.MyParkingActivity;
import cn.talrolor.cdb.modules.share.fragment.ShareMapParkFragment;
import stubserver.Backend;
import stubserver.User;

/** The home screen's tab bar, share and mine tabs (the home and near tabs: MainTabsTest). */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private ActivityController<HomeActivity> controller;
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

    private void launchHome() {
        TestEnv.backend();
        App.setLocation(new LatLng(39.9140, 116.4080), "中国北京市", "北京市");
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment tab(Class<?> type) {
        return home.getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    private String opened() {
        Intent next = shadowOf(home).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void shareTabNeedsALoginAndTheScanButtonLeadsToPaying() {
        launchHome();
        click(home.findViewById(R.id.nav_item_share));
        assertEquals(LoginActivity.class.getName(), opened());

        TestEnv.signIn("13900140001");
        EventBus.getDefault().post(new Events.JumpManinShareEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab(ShareMapParkFragment.class).isVisible());

        // the camera permission is asked first; the user allows it
        click(home.findViewById(R.id.tvScan));
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        Intent scan = shadowOf(home).getNextStartedActivity();
        assertEquals(ScanCodeActivity.class.getName(), scan.getComponent().getClassName());

        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "https://other.example/"));
        assertEquals("请扫码正确的二维码", ShadowToast.getTextOfLatestToast());
        click(home.findViewById(R.id.tvScan)); // allowed now: no question
        scan = shadowOf(home).getNextStartedActivity();
        String code = "{\"parkId\":\"PK2\",\"couponCode\":\"\"}";
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", code));
        Intent pay = shadowOf(home).getNextStartedActivity();
        assertEquals(TemporaryParkActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(code, pay.getStringExtra("result"));
    }

    @Test
    public void mineTabShowsTheAccountAndOpensEachEntry() {
        launchHome();
        home.jump(3);
        shadowOf(Looper.getMainLooper()).idle();
        View mine = tab(MineFragment.class).getView();
        click(mine.findViewById(R.id.llCar));
        assertEquals(LoginActivity.class.getName(), opened());
        click(mine.findViewById(R.id.llNoLogin));
        assertEquals(LoginActivity.class.getName(), opened());

        // signed in (as LoginActivity does) and back on the home screen
        Backend backend = TestEnv.backend();
        TestEnv.signIn("13900140002");
        synchronized (backend) {
            User u = backend.store().byPhone("13900140002");
            u.nickname = "小明";
            u.point = 12;
            u.accountAmount = new BigDecimal("25.50");
        }
        EventBus.getDefault().post(new Events.LoginSuccess());
        controller.pause().resume();
        TestEnv.await(() -> "余额：25.50".equals(((TextView) mine.findViewById(R.id.tvMoney)).getText().toString()));
        assertEquals("小明", ((TextView) mine.findViewById(R.id.tvUserName)).getText().toString());
        assertEquals("13900140002", ((TextView) mine.findViewById(R.id.tvPhone)).getText().toString());
        assertEquals(View.GONE, mine.findViewById(R.id.llNoLogin).getVisibility());

        Object[][] entries = {
                {R.id.loginLayout, PersonInfoActivity.class}, {R.id.llMoney, TouchBalanceActivity.class},
                {R.id.tvCoupon, CouponActivity.class}, {R.id.llGold, IntegralActivity.class},
                {R.id.llRechrge, RechargeActivity.class}, {R.id.llCar, MyCarActivity.class},
                {R.id.llstopRecord, StopRecordActivity.class}, {R.id.llInvoice, InvoiceActivity.class},
                {R.id.tvStall, MyParkingActivity.class}, {R.id.imgSettings, SettingsActivity.class}};
        for (Object[] e : entries) {
            click(mine.findViewById((Integer) e[0]));
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) e[1]).getName(), next.getComponent().getClassName());
            if (e[1] == IntegralActivity.class) {
                assertEquals("12", next.getStringExtra("point"));
            }
        }
        click(mine.findViewById(R.id.imgMessage));
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
    }
}
