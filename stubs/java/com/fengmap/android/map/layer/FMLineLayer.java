// Stand-in for the FengMap SDK's FMLineLayer (not served): keeps the lines drawn on it.
package com.fengmap.android.map.layer;

import com.fengmap.android.map.marker.FMLineMarker;

import java.util.ArrayList;
import java.util.List;

public class FMLineLayer {

    private final List<FMLineMarker> markers = new ArrayList<>();

    public void addMarker(FMLineMarker marker) {
        markers.add(marker);
    }

    public List<FMLineMarker> getAll() {
        return markers;
    }
}
