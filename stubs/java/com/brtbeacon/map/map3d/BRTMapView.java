// Stand-in for the BRTBeacon 3D map view (not served): a plain view that loads no building data; a building
// has one floor. It reports the load and each floor shown to its listeners on the main looper.
package com.brtbeacon.map.map3d;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.brtbeacon.map.map3d.entity.BRTFloorInfo;
import com.brtbeacon.map.map3d.entity.BRTPoi;
import com.brtbeacon.map.map3d.entity.BRTPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BRTMapView extends View {

    public interface BRTMapViewListener {
        void mapViewDidLoad(BRTMapView mapView, Error error);

        void onFinishLoadingFloor(BRTMapView mapView, BRTFloorInfo floor);

        void onClickAtPoint(BRTMapView mapView, BRTPoint point);

        void onPoiSelected(BRTMapView mapView, List<BRTPoi> pois);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BRTMapViewListener> listeners = new ArrayList<>();
    private List<BRTFloorInfo> floors = Collections.emptyList();
    private BRTFloorInfo floor;

    public BRTMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(String buildingId, String appKey, int mode) {
        floors = Collections.singletonList(new BRTFloorInfo());
        main.post(new Runnable() {
            @Override
            public void run() {
                for (BRTMapViewListener l : listeners) {
                    l.mapViewDidLoad(BRTMapView.this, null);
                }
            }
        });
    }

    public void addMapListener(BRTMapViewListener listener) {
        listeners.add(listener);
    }

    public List<BRTFloorInfo> getFloorList() {
        return floors;
    }

    public void setFloor(final BRTFloorInfo floorInfo) {
        floor = floorInfo;
        main.post(new Runnable() {
            @Override
            public void run() {
                for (BRTMapViewListener l : listeners) {
                    l.onFinishLoadingFloor(BRTMapView.this, floorInfo);
                }
            }
        });
    }

    /** The floor shown, null before one is set. */
    public BRTFloorInfo getFloor() {
        return floor;
    }
}
