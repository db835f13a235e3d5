// Stand-in for the FengMap SDK's FMMap (not served): loads no map data; opening a map reports success with
// the path its file would have, on the main looper.
package com.fengmap.android.map;

import android.os.Handler;
import android.os.Looper;

import com.fengmap.android.map.event.OnFMMapInitListener;
import com.fengmap.android.map.layer.FMLineLayer;

public class FMMap {

    private final FMLayerProxy layerProxy = new FMLayerProxy();
    private OnFMMapInitListener listener;

    public void setOnFMMapInitListener(OnFMMapInitListener listener) {
        this.listener = listener;
    }

    public void openMapById(final String mapId, boolean update) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onMapInitSuccess("fmap/" + mapId + "/" + mapId + ".fmap");
                }
            }
        });
    }

    public FMLayerProxy getFMLayerProxy() {
        return layerProxy;
    }

    public void addLayer(FMLineLayer layer) {
    }

    public void onDestroy() {
        listener = null;
    }
}
