/*
 * dip2px defers to DimensionUtil.dp2px, and getScreenHeight reads the display height in pixels.
 */
package cn.talrolor.cdb.utils;

import android.content.Context;

public class ScreenUtil {

    public static int dip2px(Context context, int dip) {
        return DimensionUtil.dp2px(context, dip);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
