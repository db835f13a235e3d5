/*
 * Turns a list of nearby parking entries into at most ten markers and reports taps as list
 * positions through onPoiClick, which subclasses override. Entries without a location are skipped.
 * The icon depends on whether the entry's remaining places equal "0". setData must run before the
 * OverlayManager base class requests options, and the list must keep its order while markers are
 * shown.
 */
package cn.talrolor.cdb.mapOver;

import android.os.Bundle;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.entity.car.NearParkListBean;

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

public class PoiOverlayNear extends OverlayManager {
    private List<NearParkListBean.ContentsBean> mPoiResult = null;
    /**
     * Limits markers actually drawn, not entries examined, so skipped entries do not use up the
     * ten slots.
     */
    private static final int MAX_POI_SIZE = 10;

    public PoiOverlayNear(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(List<NearParkListBean.ContentsBean> baiduPoiList) {
        mPoiResult = baiduPoiList;
    }

    @Override
    public final List<OverlayOptions> getOverlayOptions() {
        // A null list returns null. An empty list returns an empty marker list.
        if (mPoiResult == null) {
            return null;
        }
        List<OverlayOptions> markerList = new ArrayList<>();
        int markerSize = 0;
        for (int i = 0; i < mPoiResult.size()
                && markerSize < MAX_POI_SIZE; i++) {
            if ( mPoiResult.get(i).getLocation() != null) {
                BitmapDescriptor descriptor;
                // Only the exact string "0" selects icon_p_emtpy. Any other value, including null,
                // selects icon_p_empty.
                if ("0".equals(mPoiResult.get(i).getResiduePlace()))
                    descriptor=BitmapDescriptorFactory.fromResource(R.mipmap.icon_p_emtpy);
                else
                    descriptor=BitmapDescriptorFactory.fromResource(R.mipmap.icon_p_empty);
                markerSize++;
                List<Double> location = mPoiResult.get(i).getLocation();
                // The location list is longitude then latitude: [116.4, 39.9] gives LatLng(39.9,
                // 116.4).
                LatLng p=new LatLng(location.get(1),location.get(0));
                // 生成MarkerOption对象
                Bundle bundle = new Bundle();
                // Stores the list position, so with entry 0 lacking a location the first marker
                // carries index 1.
                bundle.putInt("index", i);
                markerList.add(new MarkerOptions().icon(descriptor)
                        .extraInfo(bundle).position(p));
            }
        }
        return markerList;
    }

    public List<NearParkListBean.ContentsBean> getPoiResult() {
        return mPoiResult;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        // Only markers in this overlay's mOverlayList are handled. The "index" extra then maps
        // straight back into mPoiResult.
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
