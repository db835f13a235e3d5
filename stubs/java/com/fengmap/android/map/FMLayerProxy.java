// Stand-in for the FengMap SDK's layer proxy (not served): the map's one line layer.
package com.fengmap.android.map;

import com.fengmap.android.map.layer.FMLineLayer;

public class FMLayerProxy {

    private final FMLineLayer lineLayer = new FMLineLayer();

    public FMLineLayer getFMLineLayer() {
        return lineLayer;
    }
}
