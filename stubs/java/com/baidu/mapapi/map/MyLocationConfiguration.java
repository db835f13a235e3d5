// Stand-in for the Baidu map SDK's MyLocationConfiguration (not served): how the my-location layer is drawn.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

    public enum LocationMode {
        NORMAL
    }

    public MyLocationConfiguration(LocationMode mode, boolean showDirection, BitmapDescriptor marker, int fillColor, int strokeColor) {
    }
}
