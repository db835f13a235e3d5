/*
 * Builds Baidu map markers for a mixed list of parking entries, where each entry is either a Baidu
 * POI or a shared parking record, and turns marker taps back into list indexes. Call setData
 * before the OverlayManager base class asks getOverlayOptions for markers. Each marker carries its
 * list position in an "index" extra. On a tap, onMarkerClick hands the marker to the base class's
 * selection handling and then passes the index to onPoiClick, which subclasses override. onChanged
 * builds the selected-state marker for an index from the descriptors with the _s suffix, which
 * must be set beforehand.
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
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class BaiduPoiOverlay extends OverlayManager {
    /**
     * Indexes stored in the markers' "index" extras point into this list, so it must not be
     * reordered while markers are shown.
     */
    private List<CombineParkBean> mPoiResult = null;
    /**
     * Used only to inflate the count label for shared parking markers.
     */
    private Activity context;

    public BaiduPoiOverlay(BaiduMap baiduMap, Activity context) {
        super(baiduMap);
        this.context = context;
    }

    public void setData(List<CombineParkBean> baiduPoiList) {
        mPoiResult = baiduPoiList;
    }

    @Override
    public final List<OverlayOptions> getOverlayOptions() {
        // With no data this returns null, not an empty list.
        if (mPoiResult == null || mPoiResult.size() == 0) {
            return null;
        }
        List<OverlayOptions> markerList = new ArrayList<>();
        for (int i = 0; i < mPoiResult.size(); i++) {
            // Each entry gets its own Bundle holding its list position. POIs without a location
            // are skipped, so the indexes can have gaps, for example 0, 2, 3.
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            PoiInfo poiInfo = mPoiResult.get(i).getPoiInfo();
            // An entry without PoiInfo is treated as shared parking, and getParkInfo() is then
            // dereferenced, so it must be non-null.
            if (poiInfo != null) {
                if (poiInfo.location != null) {
                    // If no custom POI icon is set, the built-in blue P resource is used.
                    if (poiInfoIconBitmapDescriptor == null) {
                        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_p_blue);
                        markerList.add(new MarkerOptions().icon(descriptor).extraInfo(bundle).position(mPoiResult.get(i).getPoiInfo().location));
                    } else {
                        markerList.add(new MarkerOptions().icon(poiInfoIconBitmapDescriptor)
                                .extraInfo(bundle).position(mPoiResult.get(i).getPoiInfo().location));
                    }

                }
            } else {
                List<Double> location = mPoiResult.get(i).getParkInfo().getLocation();
                // The location list holds longitude first. LatLng takes latitude first, so [116.4,
                // 39.9] becomes LatLng(39.9, 116.4).
                LatLng position = new LatLng(location.get(1), location.get(0));
                // If no custom icon is set, a label view is inflated for each entry, given that
                // entry's remaining-place text, and rasterised, so every marker shows its own
                // count.
                if (myIconBitmapDescriptor == null) {
                    View view = context.getLayoutInflater().inflate(R.layout.view_bitmap_layout, null);
                    TextView tvSize = view.findViewById(R.id.tvSize);
                    tvSize.setText(mPoiResult.get(i).getParkInfo().getResiduePlace());
                    BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(view);
                    markerList.add(new MarkerOptions().icon(descriptor).extraInfo(bundle).position(position));
                } else {
                    markerList.add(new MarkerOptions().icon(myIconBitmapDescriptor)
                            .extraInfo(bundle).position(position));
                }
            }

        }
        return markerList;
    }

    /**
     * When set, replaces the per-entry count label for every shared parking marker.
     */
    private BitmapDescriptor myIconBitmapDescriptor;

    public void setIconView(BitmapDescriptor descriptor) {
        this.myIconBitmapDescriptor = descriptor;
    }


    /**
     * Selected-state icon for shared parking, read only by onChanged.
     */
    private BitmapDescriptor myIconBitmapDescriptor_s;

    public void setIconViewSelected(BitmapDescriptor descriptor) {
        this.myIconBitmapDescriptor_s = descriptor;
    }

    private BitmapDescriptor poiInfoIconBitmapDescriptor;

    public void setPoiInfoIconBitmapDescriptor(BitmapDescriptor descriptor) {
        this.poiInfoIconBitmapDescriptor = descriptor;
    }

    /**
     * Selected-state icon for Baidu POIs, read only by onChanged.
     */
    private BitmapDescriptor poiInfoIconBitmapDescriptor_s;

    public void setPoiInfoIconBitmapDescriptor_s(BitmapDescriptor descriptor) {
        this.poiInfoIconBitmapDescriptor_s = descriptor;
    }


    /**
     * Writes the same field as setPoiInfoIconBitmapDescriptor.
     */
    public void setPoiInfoIconView(BitmapDescriptor descriptor) {
        this.poiInfoIconBitmapDescriptor = descriptor;
    }

    public List<CombineParkBean> getPoiResult() {
        return mPoiResult;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        // Markers that this overlay did not add (mOverlayList comes from the base class) are
        // ignored.
        if (!mOverlayList.contains(marker)) {
            return false;
        }
        // 单罗创建可选中的Overlay
        setSeleteOverlay(marker);
        if (marker.getExtraInfo() != null) {
            return onPoiClick(marker.getExtraInfo().getInt("index"));
        }
        return false;
    }

    @Override
    public OverlayOptions onChanged(int index, Overlay overlay) {
        // Branches on getParkInfo() being non-null, while getOverlayOptions branches on
        // getPoiInfo(), so an entry is judged by its park info here.
        BitmapDescriptor descriptor;
        LatLng position;
        if (mPoiResult.get(index).getParkInfo() != null) {
            //共享车位
            descriptor = myIconBitmapDescriptor_s;
            List<Double> location = mPoiResult.get(index).getParkInfo().getLocation();
            position = new LatLng(location.get(1), location.get(0));
        } else {
            //百度车位
            position = mPoiResult.get(index).getPoiInfo().location;
            descriptor = poiInfoIconBitmapDescriptor_s;
        }
        // Returns null when no selected icon is set for that kind of entry.
        if (descriptor != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("index", index);
            return new MarkerOptions().icon(descriptor).extraInfo(bundle).position(position);
        } else {
            return null;
        }
    }

    public boolean onPoiClick(int index) {
        return false;
    }


    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }

}
