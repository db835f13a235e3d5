/*
 * Wraps one Baidu LocationClient in a process-wide singleton and passes its results to listeners
 * on the main thread. startLocation builds a fresh client with the options from
 * getLocationClientOption and registers the inner MyLocationListener. Each fix it receives is
 * stored through App.setCurrentPoiInfo when its type is one of three codes, then handed to
 * dealResult. dealResult posts to a main-looper Handler that calls every listener in listenerMap,
 * plus a one-shot listener given to startLocation. Map entries are keyed by the class name
 * recorded in the latest getInstance call, so getInstance should come right before registering or
 * unregistering.
 */
package cn.talrolor.cdb.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.talrolor.cdb.App;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.HashMap;
import java.util.Map;

public class LocationHelperUtil {

    private String TAG = getClass().getSimpleName();
    private static LocationHelperUtil instance;
    private MyLocationListener myLocationListener = new MyLocationListener();
    /**
     * Holds at most one listener per key; keys are caller class simple names taken from the static
     * key field.
     */
    private Map<String, BDLocationListener> listenerMap = new HashMap<>();
    /**
     * Bound to the main looper, so every listener callback in dealResult runs on the UI thread
     * whatever thread the SDK reports on.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Rewritten on every getInstance call, not only the first, so it always names the most recent
     * caller; for example a context of class HomeActivity makes later register calls store under
     * "HomeActivity".
     */
    private static String key = "";

    private Context context;
    // 定位相关
    private LocationClient mLocationClient;
    /**
     * One-shot listener: dealResult calls it with the next result and then sets it to null.
     */
    private BDLocationListener locationListener;

    private LocationHelperUtil(Context context) {
        this.context = context;
    }

    public static LocationHelperUtil getInstance(Context con) {
        key = con.getClass().getSimpleName();
        if (instance == null) {
            synchronized (LocationHelperUtil.class) {
                if (instance == null) {
                    // Keeps the application context, so the singleton does not hold on to the
                    // calling activity.
                    instance = new LocationHelperUtil(con.getApplicationContext());
                }
            }
        }
        return instance;
    }

    //开始定位
    public void startLocation() {
        // An existing client is stopped and unhooked first, so a repeat call replaces the client
        // instead of stacking a second one on myLocationListener.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myLocationListener); //注销掉定位监听
            mLocationClient.stop();
            mLocationClient = null;
        }
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(context); // 声明定位类
            mLocationClient.setLocOption(getLocationClientOption());
            // 注册监听函数，用于接收定位结果
            mLocationClient.registerLocationListener(myLocationListener);
        }
        mLocationClient.start(); // 开启定位
    }

    //开始定位
    public void startLocation(BDLocationListener listener) {
        // A second call before the next result arrives replaces the earlier one-shot listener,
        // which is then never called.
        this.locationListener = listener;
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myLocationListener); //注销掉定位监听
            mLocationClient.stop();
            mLocationClient = null;
        }
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(context); // 声明定位类
            mLocationClient.setLocOption(getLocationClientOption());
            // 注册监听函数，用于接收定位结果
            mLocationClient.registerLocationListener(myLocationListener);
        }
        mLocationClient.start(); // 开启定位
    }

    /**
     * 重定位
     */
    public void restartLocation() {
        // Requires startLocation to have run, since mLocationClient is only created there.
        mLocationClient.restart();
    }

    /**
     * 结束定位
     */
    public void stopLocation() {
        // Clears every map listener, not just the caller's; the one-shot locationListener is kept.
        // startLocation must have run first.
        listenerMap.clear();
        mLocationClient.unRegisterLocationListener(myLocationListener); //注销掉定位监听
        mLocationClient.stop(); // 停止定位
    }

    public synchronized LocationHelperUtil registerLocationListener(BDLocationListener listener) {
        // A key already present keeps its first listener, so a second register from the same class
        // is ignored even with a different listener.
        if (!listenerMap.containsKey(key)) {
            listenerMap.put(key, listener);
        }
        return this;
    }

    public synchronized LocationHelperUtil unregisterLocationListener(BDLocationListener listener) {
        // Removes by value whatever key it sits under; values().remove drops only the first
        // matching entry.
        if (listener != null && listenerMap.containsValue(listener)) {
            // 按监听对象移除对应条目
            listenerMap.values().remove(listener);
        }
        return this;
    }

    public synchronized LocationHelperUtil unregisterLocationListener() {
        // Removes the entry under the key set by the latest getInstance call, which may not be the
        // class that registered.
        if (listenerMap.containsKey(key)) {
            listenerMap.remove(key);
        }
        return this;
    }

    public interface BDLocationListener {
        void onReceiveLocation(BDLocation location);
    }

    private LocationClientOption getLocationClientOption() {
        LocationClientOption mOption = new LocationClientOption();
        mOption.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);//可选，默认Hight_Accuracy，设置定位模式，高精度，低功耗，仅设备
        mOption.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
        // 1000 × 60 = 60,000 ms, so the client requests a fix once a minute.
        int span = 1000 * 60;
        mOption.setScanSpan(span);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        mOption.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        mOption.setIsNeedLocationDescribe(true);
        //可选，设置是否需要地址描述
        mOption.setNeedDeviceDirect(false);//可选，设置是否需要设备方向结果
        mOption.setLocationNotify(true);//可选，默认false，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        mOption.setIgnoreKillProcess(true);//可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        mOption.setIsNeedLocationDescribe(true);//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
        mOption.setIsNeedLocationPoiList(true);//可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        mOption.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
        mOption.setOpenGps(true);//可选，默认false,设置是否开启Gps定位
        mOption.setIsNeedAltitude(false);//可选，默认false，设置定位时是否需要海拔信息，默认不需要，除基础定位版本都可用
        mOption.setOpenAutoNotifyMode();//开启位置变化自动回调
        mOption.setOpenAutoNotifyMode(3000, 1, 1);//设置自动回调的最短时间间隔、最短距离和灵敏度
        return mOption;
    }

    /**
     * 实现实时位置回调监听
     */
    public final class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            Log.e("MyLocationListener", "LocType:" + location.getLocType() +
                    "  Latitude:" + location.getLatitude() +
                    "  Longitude:" + location.getLongitude() +
                    "  AddrStr:" + location.getAddrStr() +
                    "  Address:" + location.getAddress() +
                    "  Street:" + location.getStreet());
            // 定位成功时保存当前位置
            if (location.getLocType() == 61 || location.getLocType() == 161 || location.getLocType() == 66) {
                PoiInfo info = new PoiInfo();
                info.location = new LatLng(location.getLatitude(), location.getLongitude());
                info.city = location.getCity();
                info.address = location.getAddrStr();
                App.setCurrentPoiInfo(info);
            }
            // Every result reaches the listeners, including fixes whose type did not update the
            // current POI above.
            dealResult(location);
        }
    }

    private synchronized void dealResult(final BDLocation location) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Iterates over a copy so a callback that registers or unregisters cannot break
                // the loop; the null check skips keys an earlier callback removed.
                for (String name : new HashMap<>(listenerMap).keySet()) {
                    if (listenerMap.get(name) != null) {
                        listenerMap.get(name).onReceiveLocation(location);
                    }
                }
                if (locationListener != null) {
                    locationListener.onReceiveLocation(location);
                    // Cleared after one delivery, which makes the listener given to
                    // startLocation(listener) one-shot.
                    locationListener = null;
                }
            }
        });
    }
}
