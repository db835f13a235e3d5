// Stand-in for the Baidu panorama lookup service (not served): the nearest panorama of stubs/baidu/panoramas.csv
// within RADIUS metres.
package com.baidu.lbsapi.panoramaview;

import android.content.Context;

import com.baidu.lbsapi.model.BaiduPanoData;
import com.baidu.mapapi.StubData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

public class PanoramaRequest {

    private static final double RADIUS = 100;
    private static final PanoramaRequest INSTANCE = new PanoramaRequest();

    public static PanoramaRequest getInstance(Context context) {
        return INSTANCE;
    }

    /** Longitude first, as in the SDK. */
    public BaiduPanoData getPanoramaInfoByLatLon(double lon, double lat) {
        LatLng here = new LatLng(lat, lon);
        String pid = null;
        double best = RADIUS;
        for (String[] row : StubData.read("panoramas.csv")) {
            double d = DistanceUtil.getDistance(here, new LatLng(Double.parseDouble(row[1]), Double.parseDouble(row[2])));
            if (d <= best) {
                best = d;
                pid = row[0];
            }
        }
        return new BaiduPanoData(pid);
    }
}
