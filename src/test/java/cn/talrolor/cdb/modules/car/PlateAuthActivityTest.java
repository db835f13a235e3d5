/*
 * Checks plate certification from end to end. A signed-in user with one added car opens the
 * certification screen from the car list, attaches a front and a back photo through the album
 * picker, and submits. The car list then reloads to the submitted state, and the stub backend
 * holds the car with auth state 2 and the exact bytes of both files. The photo files are written
 * by the test into the app's files directory, so their bytes can be compared with what the backend
 * stored.
 */
package cn.talrolor.cdb.modules.car;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import cn.talrolor.cdb.App;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.TestEnv;
import cn.talrolor.cdb.net.request.AppRequest;
import stubserver.Backend;
import stubserver.Car;

@RunWith(RobolectricTestRunner.class)
public class PlateAuthActivityTest {

    private static final String PHONE = "13800000305";

    /**
     * Shortcut that finds a view on the activity and taps it through TestEnv.
     */
    private static void click(Activity activity, int id) {
        TestEnv.click(activity.findViewById(id));
    }

    /** Taps the photo, chooses the album in the sheet, and answers the device picker with the file. */
    private static void pick(PlateAuthActivity activity, int id, File photo) {
        // The picker request returned for the tapped photo must be a get-content intent, which
        // confirms the album path was taken rather than the camera.
        ShadowActivity.IntentForResult picker = TestEnv.pickFromAlbum(activity, activity.findViewById(id), photo);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
    }

    @Test
    public void certifiesAPlateWithTheLicencePhotos() throws Exception {
        Backend backend = TestEnv.backend();
        TestEnv.signIn(PHONE);
        // Adding the car before the list opens leaves exactly one row, which the await on the
        // child count relies on.
        TestEnv.get(new AppRequest().addCarInfo("苏E55555", "1"));
        File front = new File(App.context().getFilesDir(), "front.jpg");
        File back = new File(App.context().getFilesDir(), "back.jpg");
        // The contents are plain text, not images; the test only compares bytes, so any content
        // works.
        Files.write(front.toPath(), "licence front".getBytes(StandardCharsets.UTF_8));
        Files.write(back.toPath(), "licence back".getBytes(StandardCharsets.UTF_8));

        try (ActivityController<MyCarActivity> cars = MyCarActivityTest.open(null)) {
            ListView list = cars.get().findViewById(R.id.sListView);
            TestEnv.await(() -> list.getChildCount() == 1);
            list.getChildAt(0).findViewById(R.id.tvToAuth).performClick();
            // The certification screen is built from the intent that the row's tvToAuth tap
            // started, so it receives whatever extras the row passed.
            Intent started = shadowOf(cars.get()).getNextStartedActivity();
            try (ActivityController<PlateAuthActivity> controller = Robolectric.buildActivity(PlateAuthActivity.class, started).setup()) {
                PlateAuthActivity activity = controller.get();
                pick(activity, R.id.imgFront, front);
                pick(activity, R.id.imageBack, back);
                // The submit button is checked only after both photos are set.
                assertTrue(activity.findViewById(R.id.btnSubmit).isEnabled());
                click(activity, R.id.btnSubmit);
                // Submission completes asynchronously; the screen finishing is the signal that the
                // backend has answered.
                TestEnv.await(activity::isFinishing);
            }
            // the list reloads and shows the new state
            TestEnv.await(() -> "已提交".equals(MyCarActivityTest.rowText(list, 0, R.id.tvToAuth)));
        }
        // Reads the stub store while holding the backend's monitor, so the read does not
        // interleave with other code that synchronizes on the same object.
        synchronized (backend) {
            Car car = backend.store().byPhone(PHONE).cars.get(0);
            // State 2 is what the backend records after submission, matching the list label
            // checked above.
            assertEquals(2, car.authstate);
            assertArrayEquals(Files.readAllBytes(front.toPath()), car.front);
            assertArrayEquals(Files.readAllBytes(back.toPath()), car.back);
        }
    }
}
