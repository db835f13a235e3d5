package cn.talrolor.cdb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * The start (not a test: `mvn test -Dtest=AppStart`): runs the app from the launcher of the real
 * manifest with the backend stand-in and a location fix, grants the location permission and taps
 * through the intro as a user would, follows each activity the app starts and saves a picture of
 * each screen in target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        TestEnv.backend();
        Application app = RuntimeEnvironment.getApplication();
        TestEnv.gpsFix(39.9140, 116.4080);

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        String first = app.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo.name;
        Intent intent = new Intent(launcher).setClassName(app, first);
        File dir = new File("target/screens");
        dir.mkdirs();
        for (int n = 1; intent != null; n++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            ShadowActivity shadow = shadowOf(activity);
            ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
            if (asked != null) {
                // the user allows what the screen asks for
                shadowOf(app).grantPermissions(asked.requestedPermissions);
                int[] granted = new int[asked.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
            }
            if (activity.findViewById(R.id.viewPage) != null) {
                // the user turns to the intro's last page and taps it
                ((ViewPager) activity.findViewById(R.id.viewPage)).setCurrentItem(2, false);
                shadowOf(Looper.getMainLooper()).idle();
                activity.findViewById(R.id.imgBg).performClick();
            }
            intent = next(shadow, 8000);
            save(activity.getWindow().getDecorView(), new File(dir, n + "-" + cls.getSimpleName() + ".png"));
        }
    }

    /** Runs the main looper until the screen starts another of the app's activities (null after ms without one). */
    private static Intent next(ShadowActivity shadow, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadow.getNextStartedActivity();
            if (started == null) {
                Thread.sleep(50);
            } else if (started.getComponent() != null) {
                // the system's own screens (the permission question) are not followed
                return started;
            }
        }
        return null;
    }

    private static void save(View view, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
