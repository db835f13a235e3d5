/*
 * Startup screen that asks for the two location permissions; if they are granted, a background
 * thread either restores the last saved location from preferences into App or starts a location
 * fix. Either path ends in isFirstLogin, which posts to mhandler, and the handler opens
 * WelcomeActivity while the "is_first" preference is true or absent, and HomeActivity otherwise.
 * startActivitys stops location updates, launches the chosen screen and finishes the splash. If
 * permission is refused, no branch runs and the splash stays open.
 */
package cn.talrolor.cdb.modules;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.talrolor.cdb.App;
import cn.talrolor.cdb.HomeActivity;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.utils.LocationHelperUtil;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.core.PoiInfo;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

public class SplashActivity extends BaseActivity {
    /**
     * Message codes for mhandler: one selects HomeActivity and the other WelcomeActivity.
     */
    private static final int KEY_JUMP_MAIN = 546;
    private static final int KEY_JUMP_LEAD = 547;
    /**
     * The handler is created with the activity on the main thread, so messages posted from the
     * background thread or the location callback start activities on the main thread.
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case KEY_JUMP_MAIN:
                    startActivitys(HomeActivity.class);
                    break;
                case KEY_JUMP_LEAD:
                    startActivitys(WelcomeActivity.class);
                    break;
                default:
                    break;
            }
        }
    };

    private void startActivitys(Class<?> clazz) {
        // The location listener is removed before leaving so that no further fix can trigger
        // another navigation.
        LocationHelperUtil.getInstance(this).unregisterLocationListener();
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        startActivity(intent);
        finish();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_splash_layout;
    }


    @Override
    protected void initData() {
        super.initData();
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        // Only a grant is handled; a refusal leaves this screen as it is.
                        if (granted) {
                            // The preference read and the JSON parse run off the main thread;
                            // navigation goes back through mhandler.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    String locationJson = SPUtils.getInstance().getString("LAST_SET_LOCATION", "");
                                    // The empty-string default means no location has been saved,
                                    // so a fresh fix is needed.
                                    if (!TextUtils.isEmpty(locationJson)) {
                                        PoiInfo mCurrentLocation = new Gson().fromJson(locationJson, new TypeToken<PoiInfo>() {}.getType());
                                        App.setCurrentPoiInfo(mCurrentLocation);
                                        isFirstLogin();
                                    } else {
                                        startLocation();
                                    }
                                }
                            }).start();
                        }
                    }

                });
    }

    protected void isFirstLogin() {
        // Defaults to true, so a missing preference routes to WelcomeActivity.
        boolean isFirst = SPUtils.getInstance().getBoolean("is_first", true);
        if (isFirst) {
            mhandler.sendEmptyMessage(KEY_JUMP_LEAD);
        } else {
            mhandler.sendEmptyMessage(KEY_JUMP_MAIN);
        }
    }

    private void startLocation() {
        // Every received location triggers routing, whatever the fix contains; startActivitys then
        // unregisters this listener.
        LocationHelperUtil.getInstance(this) .registerLocationListener(new LocationHelperUtil.BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                isFirstLogin();
            }
        }).startLocation();
    }

    @Override
    protected void onDestroy() {
        // Location updates and pending navigation stop when the screen goes away.
        LocationHelperUtil.getInstance(this).unregisterLocationListener();
        mhandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
