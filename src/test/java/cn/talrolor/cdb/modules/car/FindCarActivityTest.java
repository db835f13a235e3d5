/*
 * Tests finding a parked car. A bound plate is picked, or a plate is typed, on FindCarActivity,
 * and ToFindCarActivity shows the parking details with links to the indoor map and to paying the
 * fee. A further test checks pinch zoom on the map's ScaleView. The details helper fetches a
 * plate's stop info through AppRequest and starts the details screen with it as an extra, skipping
 * the search step. pinchOut and twoFingers build multi-pointer MotionEvents by hand, and scale
 * reads the zoom back from the image matrix. Each test signs in with its own phone number.
 */
package cn.talrolor.cdb.modules.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.talrolor.cdb.App;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.TestEnv;
import cn.talrolor.cdb.modules.car.entity.CarStopInfo;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.widget.ScaleView;

@RunWith(RobolectricTestRunner.class)
public class FindCarActivityTest {
    // parked in seed.json: one in a park with an indoor map, one in a park without
    private static final String IN_MAPPED_PARK = "京G30001";
    private static final String IN_PLAIN_PARK = "京G30002";

    private static void click(Activity activity, int id) {
        TestEnv.click(activity.findViewById(id));
    }

    private static String text(Activity activity, int id) {
        // The lookup starts from the decor view, so it covers the whole window.
        return TestEnv.text(activity.getWindow().getDecorView(), id);
    }

    private static ActivityController<ToFindCarActivity> details(String plate) {
        // The fetched stop info is passed as the extra the details screen reads, the same object
        // the search would produce.
        CarStopInfo info = TestEnv.get(new AppRequest().getCarStopInfo(plate));
        Intent intent = new Intent(App.context(), ToFindCarActivity.class).putExtra(ToFindCarActivity.EXTRA_CAR_STOP_INFO, info);
        return Robolectric.buildActivity(ToFindCarActivity.class, intent).setup();
    }

    @Test
    public void picksMyCarAndSeesWhereItIsParked() {
        TestEnv.signIn("13800001101");
        TestEnv.get(new AppRequest().addCarInfo(IN_MAPPED_PARK, "1"));
        // The entry time comes from the server's order before the screen opens, so the start time
        // shown can be compared exactly.
        String entry = TestEnv.get(new AppRequest().findParkOrder(IN_MAPPED_PARK, "")).getEnterTime();
        try (ActivityController<FindCarActivity> controller = Robolectric.buildActivity(FindCarActivity.class).setup()) {
            FindCarActivity activity = controller.get();
            // The bound plates load asynchronously, so the test waits for the activity's list to
            // fill before opening the selector.
            TestEnv.await(() -> !activity.mCarNoLists.isEmpty());
            click(activity, R.id.tvSelectCar);
            QMUIBottomSheet sheet = (QMUIBottomSheet) ShadowDialog.getLatestDialog();
            // The bottom sheet's content view holds the list as its first child, and one row is
            // expected for the single bound car.
            ListView list = (ListView) ((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0);
            TestEnv.await(() -> list.getChildCount() == 1);
            list.performItemClick(list.getChildAt(0), 0, 0);
            // Picking the row starts the details screen; its intent is reused to build that screen
            // as the app would.
            Intent next = TestEnv.nextStarted(activity);
            try (ActivityController<ToFindCarActivity> shown = Robolectric.buildActivity(ToFindCarActivity.class, next).setup()) {
                ToFindCarActivity screen = shown.get();
                assertEquals("B1-001", text(screen, R.id.tvParkPlaceNo));
                assertEquals("示例车场 示例路1号 B1层", text(screen, R.id.tvAddress));
                assertEquals(entry, text(screen, R.id.tvStartTime));
                assertTrue(text(screen, R.id.tvTotalTime).startsWith("1小时"));
                assertEquals("10.00元", text(screen, R.id.tvTotalCost));
            }
        }
    }

    @Test
    public void aTypedPlateThatIsNotParkedSaysSo() {
        TestEnv.signIn("13800001102");
        try (ActivityController<FindCarActivity> controller = Robolectric.buildActivity(FindCarActivity.class).setup()) {
            FindCarActivity activity = controller.get();
            click(activity, R.id.tvSelectCar);
            // A user with no bound car gets a toast instead of the selector sheet.
            assertEquals("暂无绑定车辆", ShadowToast.getTextOfLatestToast());
            // tvOne switches to typing a plate. The shared type helper works here because this
            // screen's keyboard uses the same view id as the add-car screen.
            click(activity, R.id.tvOne);
            AddCarActivityTest.type(activity, "京A99999");
            click(activity, R.id.btnSubmit);
            // The lookup answers asynchronously, so the toast is polled for, and no details screen
            // is started.
            TestEnv.await(() -> "未查询到该车辆的停车信息".equals(ShadowToast.getTextOfLatestToast()));
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void opensTheIndoorMapAndPaysTheFeeOfThatOrder() {
        TestEnv.signIn("13800001103");
        TestEnv.get(new AppRequest().addCarInfo(IN_MAPPED_PARK, "1"));
        try (ActivityController<ToFindCarActivity> controller = details(IN_MAPPED_PARK)) {
            ToFindCarActivity activity = controller.get();
            click(activity, R.id.btnNav);
            // The mapped park's navigation button starts MapShowActivity, while the plain park's
            // shows a toast instead.
            assertEquals(MapShowActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            click(activity, R.id.tvPay);
            Intent pay = shadowOf(activity).getNextStartedActivity();
            try (ActivityController<TemporaryParkActivity> shown = Robolectric.buildActivity(TemporaryParkActivity.class, pay).setup()) {
                TemporaryParkActivity screen = shown.get();
                // The pay screen fills its fields asynchronously, so the test waits until its exit
                // time equals the start time on the details screen.
                TestEnv.await(() -> text(screen, R.id.tvExitTime).equals(text(activity, R.id.tvStartTime)));
                assertEquals(IN_MAPPED_PARK, text(screen, R.id.tvSelect));
                assertEquals("￥10.0", text(screen, R.id.tvFees));
            }
        }
    }

    @Test
    public void aParkWithoutAnIndoorMapSaysSo() {
        TestEnv.signIn("13800001104");
        try (ActivityController<ToFindCarActivity> controller = details(IN_PLAIN_PARK)) {
            ToFindCarActivity activity = controller.get();
            assertEquals("1F-001", text(activity, R.id.tvParkPlaceNo));
            click(activity, R.id.btnNav);
            assertEquals("暂无该车场室内地图", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    /**
     * The matrix holds nine values; MSCALE_X, the horizontal scale factor, is read as the zoom
     * level.
     */
    private static float scale(ScaleView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Two fingers moving apart from dx to 4 dx either side of the view's centre. */
    private static void pinchOut(ScaleView view, float dx) {
        // With dx 40, the first finger goes down at cx-40. The second joins at cx+40, and the pair
        // spread to ±80, ±120 and ±160, so their distance grows from 80 to 320, four times.
        float cx = view.getWidth() / 2f;
        float cy = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx - dx, cy, 0));
        for (int step = 1; step <= 4; step++) {
            // The pointer-down and pointer-up actions carry pointer index 1 in their upper bits,
            // telling the view that the second finger is joining or leaving.
            int action = step == 1 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)
                    : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(twoFingers(t, t + step * 20, action, cx, cy, dx * step));
        }
        view.dispatchTouchEvent(twoFingers(t, t + 100, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx, cy, dx * 4));
        // The final ACTION_UP is for the first finger, still at its spread position cx - 4 dx.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, cx - dx * 4, cy, 0));
    }

    private static MotionEvent twoFingers(long down, long time, int action, float cx, float cy, float dx) {
        // Pointer ids 0 and 1 match the indexes encoded in the pointer actions. Finger 0 sits left
        // of centre and finger 1 right, both on the centre row.
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            props[i].id = i;
            coords[i].x = i == 0 ? cx - dx : cx + dx;
            coords[i].y = cy;
        }
        // The trailing arguments are meta state, button state, x and y precision of 1, device id,
        // edge flags, source and flags, with every one but the precisions set to zero.
        return MotionEvent.obtain(down, time, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void showsTheIndoorMapAndZoomsIt() {
        try (ActivityController<MapShowActivity> controller = Robolectric.buildActivity(MapShowActivity.class).setup()) {
            ScaleView map = controller.get().findViewById(R.id.img);
            TestEnv.await(() -> map.getWidth() > 0);
            float fit = scale(map);
            // Before any gesture the image is fitted to the view's width, so intrinsic width times
            // scale matches the view width within one pixel.
            assertEquals(map.getWidth(), map.getDrawable().getIntrinsicWidth() * fit, 1f);
            pinchOut(map, 40);
            assertTrue(scale(map) > fit);
            // More pinches keep pushing the zoom up, yet it ends at four times the fitted scale,
            // so that is the ceiling the view keeps.
            for (int i = 0; i < 8; i++) {
                pinchOut(map, 40);
            }
            assertEquals(fit * 4, scale(map), 0.01f);
        }
    }
}
