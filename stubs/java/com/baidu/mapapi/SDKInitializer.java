// Stand-in for the Baidu map SDK's SDKInitializer (not served): there is no engine to start.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }

    /** The stand-in's maps take every coordinate as it is given. */
    public static void setCoordType(CoordType type) {
    }
}
