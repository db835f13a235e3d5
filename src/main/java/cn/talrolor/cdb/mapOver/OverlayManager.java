package cn.talrolor.cdb.mapOver;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the marker overlays: draws the options of getOverlayOptions() on a Baidu map, takes its
 * marker clicks (subclasses answer them) and shows a clicked marker with its selected look.
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener,
        BaiduMap.OnPolylineClickListener, OnChangedSeleteOverlayListener {

    protected String TAG = getClass().getSimpleName();
    protected BaiduMap mBaiduMap;
    protected List<Overlay> mOverlayList = new ArrayList<>();
    /** The normal look of each overlay of mOverlayList, in the same order. */
    private List<OverlayOptions> mOptionsList = new ArrayList<>();
    /** Position in mOverlayList of the overlay shown selected, -1 for none. */
    private int selected = -1;

    public OverlayManager(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    public abstract List<OverlayOptions> getOverlayOptions();

    /** Replaces the overlays drawn before with the current options. */
    public final void addToMap() {
        for (Overlay overlay : mOverlayList) {
            overlay.remove();
        }
        mOverlayList.clear();
        mOptionsList.clear();
        selected = -1;
        List<OverlayOptions> options = getOverlayOptions();
        if (options == null) {
            return;
        }
        for (OverlayOptions option : options) {
            mOptionsList.add(option);
            mOverlayList.add(mBaiduMap.addOverlay(option));
        }
    }

    /**
     * Centres the map on the markers. A world 360 degrees wide at zoom 0 halves with each level,
     * so the zoom is the level at which the markers' span fills about one map tile.
     */
    public final void zoomToSpan() {
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (Overlay overlay : mOverlayList) {
            if (overlay instanceof Marker) {
                LatLng p = ((Marker) overlay).getPosition();
                minLat = Math.min(minLat, p.latitude);
                maxLat = Math.max(maxLat, p.latitude);
                minLng = Math.min(minLng, p.longitude);
                maxLng = Math.max(maxLng, p.longitude);
            }
        }
        if (minLat > maxLat) {
            return;
        }
        double span = Math.max(maxLat - minLat, maxLng - minLng);
        float zoom = span == 0 ? 18 : (float) Math.max(3, Math.min(18, Math.log(360 / span) / Math.log(2)));
        MapStatus.Builder builder = new MapStatus.Builder()
                .target(new LatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2)).zoom(zoom);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * Gives the marker the look onChanged returns for it (none: it stays as it is) and the marker
     * selected before its normal look.
     */
    public void setSeleteOverlay(Marker marker) {
        int position = mOverlayList.indexOf(marker);
        if (position < 0) {
            return;
        }
        if (selected >= 0) {
            replace(selected, mOptionsList.get(selected));
            selected = -1;
        }
        Bundle extra = marker.getExtraInfo();
        OverlayOptions look = extra == null ? null : onChanged(extra.getInt("index"), marker);
        if (look != null) {
            replace(position, look);
            selected = position;
        }
    }

    private void replace(int position, OverlayOptions options) {
        mOverlayList.get(position).remove();
        mOverlayList.set(position, mBaiduMap.addOverlay(options));
    }

    @Override
    public OverlayOptions onChanged(int index, Overlay overlay) {
        return null;
    }
}
