// Stand-in for the Baidu search SDK's PoiSearch (not served; the search runs on Baidu's servers): searches
// the places of stubs/baidu/places.csv and answers on the main looper.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.StubData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** Places of the city (a name like "北京" finds "北京市") whose name or address holds the keyword. */
    public boolean searchInCity(PoiCitySearchOption option) {
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo p : places(option.keyword)) {
            if (option.city != null && !option.city.isEmpty() && p.city.startsWith(option.city)) {
                found.add(p);
            }
        }
        deliver(new PoiResult(found, option.pageNum, option.pageCapacity));
        return true;
    }

    /** Places within the radius whose name or address holds the keyword, nearest first. */
    public boolean searchNearby(final PoiNearbySearchOption option) {
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo p : places(option.keyword)) {
            if (DistanceUtil.getDistance(option.location, p.location) <= option.radius) {
                found.add(p);
            }
        }
        found.sort(Comparator.comparingDouble(p -> DistanceUtil.getDistance(option.location, p.location)));
        deliver(new PoiResult(found, option.pageNum, option.pageCapacity));
        return true;
    }

    public void destroy() {
        listener = null;
    }

    private static List<PoiInfo> places(String keyword) {
        List<PoiInfo> list = new ArrayList<>();
        for (String[] row : StubData.read("places.csv")) {
            if (keyword != null && (row[0].contains(keyword) || row[1].contains(keyword))) {
                PoiInfo p = new PoiInfo();
                p.name = row[0];
                p.address = row[1];
                p.city = row[2];
                p.location = new LatLng(Double.parseDouble(row[3]), Double.parseDouble(row[4]));
                list.add(p);
            }
        }
        return list;
    }

    private void deliver(final PoiResult result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
    }
}
