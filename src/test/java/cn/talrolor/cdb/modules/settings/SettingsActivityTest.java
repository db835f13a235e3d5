/*
 * Checks the settings screen. Switch states survive into a new screen. The cache size adds up the
 * app's cache folder and its external cache, and it clears after confirming. The offline map,
 * guide and logout entries each act on a tap. Dialog answers go through answer(), which taps a
 * button of the latest alert dialog and then runs the main looper.
 */
package cn.talrolor.cdb.modules.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import cn.talrolor.cdb.App;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.TestEnv;
import cn.talrolor.cdb.modules.CustomWebActivity;
import cn.talrolor.cdb.modules.map.OffLineActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void switchesKeepTheirStateAndCacheIsShownThenCleared() throws IOException {
        // 2 MB in a folder of the cache and 0.5 MB in the external cache
        Context app = RuntimeEnvironment.getApplication();
        // Marked as mounted so the external cache folder exists and is counted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // 2 << 20 is 2,097,152 bytes (2 MB) and 1 << 19 is 524,288 bytes (0.5 MB); together they
        // show as 2.5M.
        fill(new File(app.getCacheDir(), "img/a.bin"), 2 << 20);
        fill(new File(app.getExternalCacheDir(), "b.bin"), 1 << 19);
        try (ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup()) {
            SettingsActivity activity = controller.get();
            assertEquals("2.5M", text(activity, R.id.tvCaheSize));
            assertFalse(activity.findViewById(R.id.swVoice).isSelected());
            // Voice tapped once ends on; GPS tapped twice ends off, as the second screen checks.
            click(activity, R.id.swVoice);
            click(activity, R.id.swGps);
            click(activity, R.id.swGps);
        }
        // A fresh screen reads the stored switch states back.
        try (ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup()) {
            SettingsActivity activity = controller.get();
            assertTrue(activity.findViewById(R.id.swVoice).isSelected());
            assertFalse(activity.findViewById(R.id.swGps).isSelected());
            click(activity, R.id.llClearCahe);
            answer(DialogInterface.BUTTON_POSITIVE);
            // After clearing, the size still shows one decimal place, as 0.0M.
            assertEquals("0.0M", text(activity, R.id.tvCaheSize));
            assertEquals("缓存已清理", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void offlineMapsGuideAndLogOut() {
        TestEnv.signIn("13800000013");
        try (ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup()) {
            SettingsActivity activity = controller.get();
            click(activity, R.id.llOffLineMap);
            // The offline map screen is built from the intent the settings screen started, and it
            // stays open.
            try (ActivityController<OffLineActivity> maps = Robolectric.buildActivity(OffLineActivity.class, next(activity)).setup()) {
                assertFalse(maps.get().isFinishing());
            }
            click(activity, R.id.lloper);
            Intent guide = next(activity);
            assertEquals(CustomWebActivity.class.getName(), guide.getComponent().getClassName());
            assertTrue(guide.getStringExtra("url").endsWith("/operationGuide.html"));

            // cancelling keeps the login; confirming ends it and closes the screen
            click(activity, R.id.tvLoginOut);
            answer(DialogInterface.BUTTON_NEGATIVE);
            assertTrue(App.isLogin());
            assertFalse(activity.isFinishing());
            click(activity, R.id.tvLoginOut);
            answer(DialogInterface.BUTTON_POSITIVE);
            assertFalse(App.isLogin());
            assertTrue(activity.isFinishing());
        }
    }

    private static void fill(File file, int bytes) throws IOException {
        // Creates any missing folders, such as img/ under the cache directory.
        file.getParentFile().mkdirs();
        try (RandomAccessFile f = new RandomAccessFile(file, "rw")) {
            // setLength makes the file that many bytes long without writing any data.
            f.setLength(bytes);
        }
    }

    private static void answer(int which) {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next(SettingsActivity activity) {
        // Takes the intent off the queue, so the next call sees only later starts.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(SettingsActivity activity, int id) {
        // Searches the whole window, starting from the decor view.
        return TestEnv.text(activity.getWindow().getDecorView(), id);
    }

    private static void click(SettingsActivity activity, int id) {
        TestEnv.click(activity.findViewById(id));
    }
}
