// Stand-in for the Baidu map SDK's Logger (not served): writes to Android's log.
package com.baidu.mapapi.common;

import android.util.Log;

public class Logger {

    public static void logD(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logE(String tag, String msg) {
        Log.e(tag, msg);
    }
}
