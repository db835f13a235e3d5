// Stand-in for the Baidu map SDK's Marker (not served): a point; its icon is not kept, as no map draws it.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {

    LatLng position;

    public LatLng getPosition() {
        return position;
    }
}
