/*
 * Turns the contents of one CommonParkBean into at most ten empty-P markers, skipping entries
 * without a location. Call setData before the OverlayManager base class asks for options. A tap on
 * one of this overlay's markers passes the entry's contents index to onPoiClick, which subclasses
 * override.
 */
package cn.talrolor.cdb.mapOver;

import android.os.Bundle;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.entity.car.CommonParkBean;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PoiOverlay extends OverlayManager {
    private CommonParkBean mPoiResult = null;
    /**
     * The cap counts markers added, not entries scanned. With 15 entries where entries 0 and 1
     * lack a location, entries 2 to 11 are drawn and the loop stops once markerSize reaches 10.
     */
    private static final int MAX_POI_SIZE = 10;

    public PoiOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(CommonParkBean baiduPoiList) {
        mPoiResult = baiduPoiList;
    }

    @Override
    public final List<OverlayOptions> getOverlayOptions() {
        // A null bean or null contents returns null, while empty contents return an empty list.
        if (mPoiResult == null||mPoiResult.getContents()==null ) {
            return null;
        }
        List<OverlayOptions> markerList = new ArrayList<>();
        int markerSize = 0;
        for (int i = 0; i < mPoiResult.getContents().size()
                && markerSize < MAX_POI_SIZE; i++) {
            if ( mPoiResult.getContents().get(i).getLocation() != null) {
                BitmapDescriptor descriptor=BitmapDescriptorFactory.fromResource(R.mipmap.icon_p_empty);

                markerSize++;
                List<Double> location = mPoiResult.getContents().get(i).getLocation();
                // Longitude comes first in the list, so [116.4, 39.9] becomes LatLng(39.9, 116.4).
                LatLng p=new LatLng(location.get(1),location.get(0));
                // 生成MarkerOption对象
                Bundle bundle = new Bundle();
                // Stores the contents position rather than the marker count, so onPoiClick
                // receives an index into getContents().
                bundle.putInt("index", i);
                markerList.add(new MarkerOptions().icon(descriptor)
                        .extraInfo(bundle).position(p));
            }
        }
        return markerList;
    }

    public CommonParkBean getPoiResult() {
        return mPoiResult;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        // Markers added by other overlays are ignored, because mOverlayList holds only the markers
        // of this overlay.
        if (!mOverlayList.contains(marker)) {
            return false;
        }
        if (marker.getExtraInfo() != null) {
            return onPoiClick(marker.getExtraInfo().getInt("index"));
        }
        return false;
    }

    public boolean onPoiClick(int index) {
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }
}
