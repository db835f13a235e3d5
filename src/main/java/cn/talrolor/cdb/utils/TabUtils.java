/*
 * Uses reflection to reach TabLayout's private slidingTabIndicator container and gives every tab
 * an equal share of its width, with fixed side margins.
 */
package cn.talrolor.cdb.utils;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

public class TabUtils {
    /**
     * 修改Tab长度，实现居中
     *
     * @param tabs 要修改的TabLayout
     * @param leftDip 每个Tab的左边距（dp）
     * @param rightDip 每个Tab的右边距（dp）
     */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = TabLayout.class;
        Field tabStrip = null;
        try {
            // If the library in use has no field by this name, the method logs and returns without
            // changing any tab.
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return;
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // dp are converted with the system display metrics and truncated by the int cast, for
        // example 10 dp at density 2.75 gives 27 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip,
                Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip,
                Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 makes the tabs share the strip equally whatever their text
            // length; padding is cleared so the margins alone set the spacing.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
