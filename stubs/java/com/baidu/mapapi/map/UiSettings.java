// Stand-in for the Baidu map SDK's UiSettings (not served): the stand-in map has no gestures to switch.
package com.baidu.mapapi.map;

public class UiSettings {

    public void setScrollGesturesEnabled(boolean enabled) {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }
}
