/*
 * Each check needs both the device API level and the app's target SDK to reach Nougat (24) or
 * Marshmallow (23). A null context gives false.
 */
package com.bugtags.library.obfuscated;

import android.content.Context;
import android.os.Build;

public class VersionUtils {

    public static boolean isAtLeastNougat(Context app) {
        if (app == null) {
            return false;
        }

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && app.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N;
    }

    public static boolean isAtLeastMarshmallow(Context app) {
        if (app == null) {
            return false;
        }

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && app.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M;
    }
}
