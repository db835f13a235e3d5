/*
 * Keeps a static list of activities in the order add is called. getActivity walks it from the end,
 * so the most recently added match wins, and it skips activities that are already finishing.
 */
package cn.talrolor.cdb.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The live activities, registered by BaseActivity.
 */
public class AppManager {

    private static final List<Activity> activities = new ArrayList<>();

    public static void add(Activity activity) {
        activities.add(activity);
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }

    /** The newest live activity of that class, or null. */
    public static <T extends Activity> T getActivity(Class<T> cls) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            // The match is on the exact class, so an instance of a subclass of cls is not
            // returned.
            if (activity.getClass() == cls && !activity.isFinishing()) {
                return cls.cast(activity);
            }
        }
        return null;
    }
}
