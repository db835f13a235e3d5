/*
 * Measures the device screen on each init call and keeps the results in one lazily created
 * instance. init reads the real pixel size by a method suited to the API level, then derives
 * density and dp sizes. It then has BarsHelper measure the status and navigation bars from system
 * resources. The static getters read the instance and warn when init has not run, giving zeros
 * before the first init.
 */
package com.bugtags.library.obfuscated;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class ScreenInfo {

    /**
     * The instance is created when Holder is first used, following the Java class initialization
     * rules.
     */
    static final class Holder {
        private static final ScreenInfo INSTANCE = new ScreenInfo();
    }

    /**
     * Set only at the end of an init with a non-null context, and never reset.
     */
    private static boolean initialized = false;

    static class BarsHelper {

        private int statusBarHeight;
        private boolean noSoftNavBar;
        private int navBarHeight;
        private boolean navBarAtBottom;

        private BarsHelper() {
        }

        private void measureBars(Context context, ScreenInfo instance) {
            if (context == null) {
                Logger.warn("Context should not be null!");
                return;
            }

            // Fields are reset first so that a rerun does not keep values from an earlier
            // measurement.
            statusBarHeight = 0;
            noSoftNavBar = false;
            navBarHeight = 0;
            navBarAtBottom = false;

            // density must already be set, which is why init fills it before calling measureBars.
            float density = instance.density;

            Resources resources = context.getResources();

            // Calculate the status bar height
            int statusBarHeightId =
                    resources.getIdentifier("status_bar_height", "dimen", "android");
            if (statusBarHeightId > 0) {
                statusBarHeight = resources.getDimensionPixelSize(statusBarHeightId);
            } else {
                // Falls back to 25 dp in pixels, for example 75 px at density 3.0.
                statusBarHeight = (int) (density * 25f);
            }

            // True when the device shows no soft navigation bar
            int showNavBarId =
                    resources.getIdentifier("config_showNavigationBar", "bool", "android");
            // A missing resource and a false value both count as no soft bar, which leaves
            // navBarHeight at 0.
            noSoftNavBar =
                    showNavBarId <= 0 || !resources.getBoolean(showNavBarId);

            if (!noSoftNavBar) {
                // Get the size of the nav bar height
                int orientation = context.getResources().getConfiguration().orientation;
                String navBarHeightName = orientation == Configuration.ORIENTATION_PORTRAIT ?
                        "navigation_bar_height" : "navigation_bar_height_landscape";

                int navBarHeightId = resources.getIdentifier(navBarHeightName, "dimen", "android");
                if (navBarHeightId > 0) {
                    navBarHeight = resources.getDimensionPixelSize(navBarHeightId);
                } else {
                    navBarHeight = (int) (density * 25f);
                }
                // Determine if the nav bar is at the bottom
                Configuration cfg = context.getResources().getConfiguration();
                // Requires API 13 or later. It is then true when the smallest width is 600 dp or
                // more, when the screen is square, or when width is less than height.
                navBarAtBottom =
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2 &&
                                ((cfg.smallestScreenWidthDp >= 600 || instance.widthPx == instance.heightPx)
                                || instance.widthPx < instance.heightPx);
            }

            Logger.debug("statusBarHeight: ", statusBarHeight);
            Logger.debug("hasSoftNavigationBar: ", noSoftNavBar);
            Logger.debug("navigationBarHeight: ", navBarHeight);
            Logger.debug("navigationBarAtBottom: ", navBarAtBottom);
        }
    }

    private int heightPx;
    private int widthPx;
    private float density;
    private int screenWidthDp;
    private int screenHeightDp;

    private BarsHelper barsHelper;

    /**
     * synchronized so that concurrent init calls do not interleave their writes. The getters do
     * not take this lock.
     */
    @SuppressLint("NewApi")
    public static synchronized void init(Context context) {
        if (context == null) {
            Logger.warn("Context should not be null!");
            return;
        }
        int realWidth = 0;
        int realHeight = 0;

        Display display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // API 17 and up uses getRealSize. API 13 to 16 looks up getRawWidth and getRawHeight by
        // reflection and falls back to getSize on any exception. Older versions use getWidth and
        // getHeight.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point outPoint = new Point();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // include window decor (statusbar/menu)
                display.getRealSize(outPoint);
            } else {
                try {
                    outPoint.x =
                            (Integer) Display.class.getMethod("getRawWidth").invoke(display);
                    outPoint.y =
                            (Integer) Display.class.getMethod("getRawHeight").invoke(display);
                } catch (Exception e) {
                    display.getSize(outPoint);
                }
            }
            realWidth = outPoint.x;
            realHeight = outPoint.y;
        } else {
            // before api 13
            realWidth = display.getWidth();
            realHeight = display.getHeight();
        }

        // The first use of Holder creates the instance, and each init overwrites its fields.
        ScreenInfo instance = Holder.INSTANCE;

        instance.widthPx = realWidth;
        instance.heightPx = realHeight;

        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        instance.density = dm.density;

        // dp sizes truncate pixels divided by density; for example, 1080 px at density 2.625 gives
        // 411 dp.
        instance.screenWidthDp = (int) (instance.widthPx / instance.density);
        instance.screenHeightDp = (int) (instance.heightPx / instance.density);

        Logger.debug("display",String.format("screen pixels %s %s", instance.widthPx, instance.heightPx));
        Logger.debug("display",String.format("screen dp %s %s", instance.screenWidthDp, instance.screenHeightDp));
        Logger.debug("display",String.format("density %s", instance.density));

        // The helper is created once and reused by later init calls.
        if (instance.barsHelper == null) {
            instance.barsHelper = new BarsHelper();
        }
        instance.barsHelper.measureBars(context, instance);

        initialized = true;
    }


    /**
     * Logs a warning when init has not run, but still returns the instance, whose fields are then
     * 0.
     */
    private static ScreenInfo getInstance() {
        if (!initialized) {
            Logger.warn("has not been calculated yet!");
        }
        return Holder.INSTANCE;
    }

    public static int getHeightPx() {
        return getInstance().heightPx;
    }

    public static int getWidthPx() {
        return getInstance().widthPx;
    }
}
