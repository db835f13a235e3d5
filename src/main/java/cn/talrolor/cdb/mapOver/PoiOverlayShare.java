/*
 * Draws at most ten markers for a list of shared parking results and reports taps as list
 * positions through onPoiClick, which subclasses override. Entries without a location are skipped.
 * The icon depends on whether the remaining places are "0". Call setData before the OverlayManager
 * base class builds the overlay, and keep the list unchanged while its markers are shown.
 */
package cn.talrolor.cdb.mapOver;

import android.os.Bundle;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.entity.car.ShareParkListBean;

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

/**
 * 用于显示共享车位查询结果的Overlay
 */
public class PoiOverlayShare extends OverlayManager {

    private List<ShareParkListBean> mPoiResult = null;
    /**
     * Counts markers added, so with 12 located entries only the first ten are drawn and the last
     * two are never examined.
     */
    private static final int MAX_POI_SIZE = 10;

    public PoiOverlayShare(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(List<ShareParkListBean> baiduPoiList) {
        mPoiResult = baiduPoiList;
    }

    @Override
    public final List<OverlayOptions> getOverlayOptions() {
        // A null list returns null, while an empty list returns an empty marker list.
        if (mPoiResult == null) {
            return null;
        }
        List<OverlayOptions> markerList = new ArrayList<>();
        int markerSize = 0;
        for (int i = 0; i < mPoiResult.size()
                && markerSize < MAX_POI_SIZE; i++) {
            if ( mPoiResult.get(i).getLocation() != null) {
                BitmapDescriptor descriptor;
                // The exact string "0" picks icon_p_emtpy. Every other value, including null,
                // picks icon_p_empty.
                if ("0".equals(mPoiResult.get(i).getResiduePlace()))
                    descriptor=BitmapDescriptorFactory.fromResource(R.mipmap.icon_p_emtpy);
                else
                    descriptor=BitmapDescriptorFactory.fromResource(R.mipmap.icon_p_empty);
                markerSize++;
                List<Double> location = mPoiResult.get(i).getLocation();
                // Longitude is stored first, so [116.4, 39.9] becomes LatLng(39.9, 116.4).
                LatLng p=new LatLng(location.get(1),location.get(0));
                // 生成MarkerOption对象
                Bundle bundle = new Bundle();
                // The index is the list position rather than the marker count, so gaps appear
                // where entries lacked a location.
                bundle.putInt("index", i);
                markerList.add(new MarkerOptions().icon(descriptor)
                        .extraInfo(bundle).position(p));
            }
        }
        return markerList;
    }

    public List<ShareParkListBean> getPoiResult() {
        return mPoiResult;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        // Taps on markers this overlay did not add are ignored. Otherwise the stored "index" is
        // passed on to onPoiClick.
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
