// Stand-in for the Baidu location SDK's LocationClient (not served): hands Android's last known fix, with the
// nearest city of stubs/baidu/cities.csv as its address, to the listeners on the main looper.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.StubData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    /**
     * The option is ignored: each start gives one fix, where the Baidu SDK keeps reporting at the
     * option's scan span.
     */
    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        request();
    }

    public void restart() {
        start();
    }

    public void stop() {
        started = false;
    }

    private void request() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (started) {
                    BDLocation location = locate();
                    for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
                        l.onReceiveLocation(location);
                    }
                }
            }
        });
    }

    /**
     * Reads Android's last known GPS or network fix and the nearest city from the data file,
     * instead of Baidu's own positioning.
     */
    private BDLocation locate() {
        BDLocation result = new BDLocation();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (fix == null || l.getTime() > fix.getTime())) {
                    fix = l;
                    result.locType = LocationManager.GPS_PROVIDER.equals(provider) ? 61 : 161;
                }
            }
        } catch (SecurityException e) {
            // no location permission: no fix
        }
        if (fix == null) {
            return result;
        }
        result.latitude = fix.getLatitude();
        result.longitude = fix.getLongitude();
        // the nearest city (a row with a package size) and its province
        LatLng here = new LatLng(result.latitude, result.longitude);
        List<String[]> rows = StubData.read("cities.csv");
        String[] nearest = null;
        double best = Double.MAX_VALUE;
        for (String[] row : rows) {
            if ("0".equals(row[4])) {
                continue;
            }
            double d = DistanceUtil.getDistance(here, new LatLng(Double.parseDouble(row[5]), Double.parseDouble(row[6])));
            if (d < best) {
                best = d;
                nearest = row;
            }
        }
        if (nearest != null) {
            result.city = nearest[1];
            result.province = nearest[1];
            for (String[] p : rows) {
                if (p[0].equals(nearest[2])) {
                    result.province = p[1];
                }
            }
        }
        return result;
    }
}
