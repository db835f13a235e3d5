/*
 * Converts between dp and pixels with the display density, rounding to the nearest pixel.
 */
package cn.talrolor.cdb.utils;

import android.content.Context;

public class DimensionUtil {

    public static int dp2px(Context context, int dp) {
        // For example, 24 dp at density 2.75 is 66 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int px2dp(Context context, int px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }
}
