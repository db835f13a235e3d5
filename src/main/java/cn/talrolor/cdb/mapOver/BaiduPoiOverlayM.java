/*
 * Builds map markers for a mixed list of Baidu POIs and shared parking entries, with fixed icons
 * and no selected state. Baidu POIs get the solid P resource. Each shared entry gets an inflated
 * label showing its remaining places. Taps on this overlay's markers are turned back into list
 * positions and passed to onPoiClick, which subclasses override.
 */
package cn.talrolor.cdb.mapOver;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.entity.CombineParkBean;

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

public class BaiduPoiOverlayM extends OverlayManager {
    private List<CombineParkBean> mPoiResult = null;
    private Activity context;

    public BaiduPoiOverlayM(BaiduMap baiduMap,Activity context) {
        super(baiduMap);
        this.context = context;
    }

    public void setData(List<CombineParkBean> baiduPoiList) {
        mPoiResult = baiduPoiList;
    }

    @Override
    public final List<OverlayOptions> getOverlayOptions() {
        // A null or empty list returns null rather than an empty marker list.
        if (mPoiResult == null || mPoiResult.size() == 0) {
            return null;
        }
        List<OverlayOptions> markerList = new ArrayList<>();
        for (int i = 0; i < mPoiResult.size(); i++) {
            Bundle bundle = new Bundle();
            // The bundle holds the list position, so POIs skipped for lacking a location leave
            // gaps in the marker indexes.
            bundle.putInt("index", i);
            //百度自带车位的标记
            if (mPoiResult.get(i).getPoiInfo() != null) {
                if (mPoiResult.get(i).getPoiInfo().location != null) {
                    markerList.add(new MarkerOptions().icon(BitmapDescriptorFactory
                            .fromResource(R.mipmap.icon_p_solid)).extraInfo(bundle)
                            .position(mPoiResult.get(i).getPoiInfo().location));
                }
            } else {
                //共享车位的标记
                List<Double> location = mPoiResult.get(i).getParkInfo().getLocation();
                // The location list is longitude then latitude, for example [116.4, 39.9] gives
                // LatLng(39.9, 116.4).
                LatLng position = new LatLng(location.get(1), location.get(0));
                // A fresh view is inflated and rasterised for each shared entry, so each marker
                // shows its own remaining count.
                View view = context.getLayoutInflater().inflate(R.layout.view_bitmap_layout, null);
                TextView tvSize = view.findViewById(R.id.tvSize);
                tvSize.setText(mPoiResult.get(i).getParkInfo().getResiduePlace());
                BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(view);
                markerList.add(new MarkerOptions().icon(descriptor).extraInfo(bundle).position(position));
            }

        }
        return markerList;
    }

    public List<CombineParkBean> getPoiResult() {
        return mPoiResult;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        // Only markers this overlay added count. Their "index" extra maps back into mPoiResult.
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
