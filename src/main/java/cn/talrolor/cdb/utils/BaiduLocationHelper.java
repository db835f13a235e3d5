/*
 * Wraps the location client for a single fix. Set the callback with setLocationCallBack before
 * startLocation, since the listener reads the field only when the fix arrives. Each startLocation
 * makes a new client that stops itself on its first result.
 */
package cn.talrolor.cdb.utils;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

import java.util.HashMap;

/**
 * One location fix: startLocation asks the location client once and hands the result, with its
 * city, province and address in a map, to the callback.
 */
public class BaiduLocationHelper {

    public interface MyLocationResultI {
        void doLocationResult(BDLocation location, HashMap map);
    }

    private MyLocationResultI callBack;

    public void setLocationCallBack(MyLocationResultI callBack) {
        this.callBack = callBack;
    }

    public void startLocation(Context context) {
        final LocationClient client = new LocationClient(context);
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Stopping on the first result makes each client a one-shot request.
                client.stop();
                HashMap<String, String> map = new HashMap<>();
                map.put("city", location.getCity());
                map.put("province", location.getProvince());
                map.put("address", location.getAddrStr());
                // With no callback set, the fix is dropped.
                if (callBack != null) {
                    callBack.doLocationResult(location, map);
                }
            }
        });
        client.start();
    }
}
