// Stand-in for the Baidu map SDK's BitmapDescriptor (not served): keeps where a marker's image comes from.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

    /** A drawable resource id or the view to draw. */
    final Object source;

    BitmapDescriptor(Object source) {
        this.source = source;
    }
}
