package cn.talrolor.cdb;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.concurrent.Callable;

import cn.talrolor.cdb.entity.account.LoginBean;
import cn.talrolor.cdb.entity.car.WxRecordInfo;
import cn.talrolor.cdb.fragment.MineFragment;
import cn.talrolor.cdb.modules.car.MyCarActivity;
import cn.talrolor.cdb.net.RetrofitClient;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.utils.LocationHelperUtil;
import rx.Observable;
import stubserver.Backend;
import stubserver.WalletRoutes;
import wxserver.WxServer;

/**
 * Test helpers: the backend and WeChat stand-ins on this machine, waiting on the main looper, signing in, the wallet,
 * the device's location, and the taps, picks and reads that the screens' tests share.
 */
public final class TestEnv {

    private static Backend backend;
    private static WxServer wechat;

    private TestEnv() {
    }

    /** Starts the backend stand-in once and points the app's base URL at it. */
    public static synchronized Backend backend() {
        if (backend == null) {
            backend = Backend.start(0);
        }
        RetrofitClient.baseUrl = "http://127.0.0.1:" + backend.port() + "/";
        wechat();
        return backend;
    }

    /** Starts WeChat's sign-in API stand-in once, for the app's id and secret, and points the app at it. */
    public static synchronized WxServer wechat() {
        if (wechat == null) {
            wechat = WxServer.start(0, App.WX_APP_ID, App.WX_APP_SECRET);
        }
        RetrofitClient.wxApiUrl = wechat.url();
        return wechat;
    }

    /** WeChat's answer to the app: sent by its SDK to the app's screen for it, which is started with it. */
    public static <T extends Activity> T wechatAnswers(Class<T> screen, BaseResp resp) {
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = App.context().getPackageName();
        args.targetClassName = screen.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.content = "weixin://sendresp";
        MMessageActV2.send(App.context(), args);
        Intent answer = shadowOf(App.instance).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        return Robolectric.buildActivity(screen, answer).setup().get();
    }

    /** Opens the home screen by the share parks of seed.json in Beijing. */
    public static ActivityController<HomeActivity> openHome() {
        backend();
        App.setLocation(new LatLng(39.9140, 116.4080), "中国北京市东城区", "北京市");
        return Robolectric.buildActivity(HomeActivity.class).setup();
    }

    /** Selects the home screen's mine tab and returns its view. */
    public static View mineTab(HomeActivity home) {
        home.jump(3);
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentByTag(MineFragment.class.getName()).getView();
    }

    /** The fragments of a screen stay registered with EventBus for good: drops them for the next tests. */
    public static void forgetFragments(FragmentActivity screen) {
        if (screen != null) {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (EventBus.getDefault().isRegistered(f)) {
                    EventBus.getDefault().unregister(f);
                }
            }
        }
    }

    /** Runs the main looper until the condition holds (requests run on io threads). */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 60000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    /** Subscribes and runs the main looper until the request delivers; a failure is rethrown. */
    @SuppressWarnings("unchecked")
    public static <T> T get(Observable<T> request) {
        final Object[] result = new Object[2];
        request.subscribe(item -> result[0] = item, error -> result[1] = error, () -> result[1] = "done");
        await(() -> result[1] != null);
        if (result[1] instanceof Throwable) {
            throw new AssertionError((Throwable) result[1]);
        }
        return (T) result[0];
    }

    /** Signs the phone in through the app's own requests and stores the login as LoginActivity does. */
    public static LoginBean signIn(String phone) {
        Backend server = backend();
        get(new AppRequest().getLoginCode(phone));
        LoginBean bean = get(new AppRequest().LoginRequest(phone, server.issuedCode(phone)));
        App.set("account_login_info_v1.0", new Gson().toJson(bean));
        return bean;
    }

    /** Tops the signed-in user's wallet up by the amount of the price id: a WeChat order, paid as the gateway would confirm it. */
    public static void topUp(String priceId) {
        WxRecordInfo order = get(new AppRequest().rechargeWxpay(priceId));
        WalletRoutes.of(backend()).pay(order.getPrepayid());
    }

    /** The wallet balance the backend keeps for the phone. */
    public static BigDecimal balance(String phone) {
        Backend server = backend();
        synchronized (server) {
            return server.store().byPhone(phone).accountAmount;
        }
    }

    /** Waits for the screen to start another, and takes the intent it started it with. */
    public static Intent nextStarted(Activity screen) {
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Taps the view that opens MyCarActivity, waits for its list of so many cars, picks this row's and hands it back. */
    public static void pickCar(Activity caller, View select, int cars, int row) {
        click(select);
        Intent pick = shadowOf(caller).getNextStartedActivity();
        MyCarActivity mine = Robolectric.buildActivity(MyCarActivity.class, pick).setup().get();
        ListView list = mine.findViewById(R.id.sListView);
        await(() -> list.getChildCount() == cars);
        list.performItemClick(list.getChildAt(row), row, row);
        shadowOf(caller).receiveResult(pick, shadowOf(mine).getResultCode(), shadowOf(mine).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Turns the open wheel dialog's wheels (CustomDatePicker's row, or one wheel) to the values in order, and confirms. */
    public static void pickWheels(int... values) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View wheels = shadowOf(dialog).getView();
        for (int i = 0; i < values.length; i++) {
            View wheel = wheels instanceof NumberPicker ? wheels : ((ViewGroup) wheels).getChildAt(i);
            ((NumberPicker) wheel).setValue(values[i]);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view, chooses the album (the sheet's second item), answers the picker with the file; returns the picker. */
    public static ShadowActivity.IntentForResult pickFromAlbum(Activity screen, View photo, File file) {
        click(photo);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    /** Gives the device a GPS fix taken now at this place, as its last known location. */
    public static void gpsFix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Drops LocationHelperUtil's process-wide singleton (it holds the first application's context) and the app's place. */
    public static void forgetLocation() {
        try {
            Field instance = LocationHelperUtil.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        App.setLocation(null, null, null);
    }

    /** Taps the view and runs the main looper. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the TextView with this id below the view. */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The view of the pager's page (fragment) at this index. */
    public static View page(FragmentActivity a, int index) {
        return a.getSupportFragmentManager().getFragments().get(index).getView();
    }

    /** Opens the tab and waits for its list to hold this many records. */
    public static RecyclerView rows(FragmentActivity a, int tab, int count) {
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page(a, tab).findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == count && list.getChildCount() > 0);
        return list;
    }
}
