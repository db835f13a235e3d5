// Stand-in for the Baidu map SDK's BaiduMap (not served): keeps the status and the overlays the code sets.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    final List<Overlay> overlays = new ArrayList<>();
    private OnMarkerClickListener markerListener;
    private InfoWindow infoWindow;
    private MapStatus status = new MapStatus.Builder().build();
    private final UiSettings uiSettings = new UiSettings();
    private boolean traffic;

    public void setMapStatus(MapStatusUpdate update) {
        status = update.status;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    /** The stand-in draws one plain map: type, zoom range and my-location layer change nothing. */
    public void setMapType(int type) {
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** The traffic layer draws nothing; its switch is kept. */
    public boolean isTrafficEnabled() {
        return traffic;
    }

    public void setTrafficEnabled(boolean enabled) {
        traffic = enabled;
    }

    /** Without gestures the status changes only through setMapStatus, which does not call this. */
    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
    }

    /** Without gestures the map is never tapped. */
    public void setOnMapClickListener(OnMapClickListener listener) {
    }

    /** The my-location layer draws nothing. */
    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
    }

    public void hideInfoWindow() {
        infoWindow = null;
    }

    /** Stand-in only (the user's tap): clicks the info window shown; false if none. */
    public boolean tapInfoWindow() {
        return infoWindow != null && infoWindow.view.performClick();
    }

    public void clear() {
        for (Overlay overlay : new ArrayList<>(overlays)) {
            overlay.remove();
        }
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerListener = listener;
    }

    /** Stand-in only (the user's tap): the marker listener gets the n-th marker drawn; false if none. */
    public boolean tapMarker(int n) {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker) {
                markers.add((Marker) overlay);
            }
        }
        return n < markers.size() && markerListener != null && markerListener.onMarkerClick(markers.get(n));
    }

    public interface OnMapStatusChangeListener {
        int REASON_GESTURE = 1;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolylineClickListener {
        boolean onPolylineClick(Polyline polyline);
    }
}
