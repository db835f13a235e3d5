/*
 * Tests the add-car screen by typing a plate on its custom plate keyboard with synthetic touches
 * and then pressing add. The type helper finds each character's key on the layout shown at that
 * moment, taps its centre and drains the main looper before the next character. The find-car tests
 * reuse this helper. Each test signs in with its own phone number and reads the user's car list
 * back through AppRequest to see what was stored, or that nothing was.
 */
package cn.talrolor.cdb.modules.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.TestEnv;
import cn.talrolor.cdb.entity.car.CarListBean;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.widget.XKeyboardView;

@RunWith(RobolectricTestRunner.class)
public class AddCarActivityTest {

    /** Taps each character's key on the keyboard the screen shows at that moment. */
    static void type(Activity activity, String plate) {
        XKeyboardView keyboard = activity.findViewById(R.id.view_keyboard);
        // Keys have no usable position until the keyboard is laid out, so typing waits for a
        // non-zero width.
        TestEnv.await(() -> keyboard.getWidth() > 0);
        for (char c : plate.toCharArray()) {
            Keyboard.Key key = null;
            // The whole key list is scanned and the last key whose first code equals the character
            // is kept. Each character must have a key on the layout showing at that moment, or key
            // stays null.
            for (Keyboard.Key k : keyboard.getKeyboard().getKeys()) {
                if (k.codes[0] == c) {
                    key = k;
                }
            }
            // Key coordinates are relative to the keyboard's content, so padding is added to aim
            // at the key's centre. For example, a key at x 30 with width 60 and left padding 4 is
            // tapped at x 64.
            float x = keyboard.getPaddingLeft() + key.x + key.width / 2f;
            float y = keyboard.getPaddingTop() + key.y + key.height / 2f;
            long now = SystemClock.uptimeMillis();
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                // Down and up carry the same timestamp and point, forming one tap. Each event is
                // recycled once dispatched.
                MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
                keyboard.dispatchTouchEvent(e);
                e.recycle();
            }
            // Idling runs whatever the key press posted, such as a layout change, before the next
            // character's key is looked up.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void clickAdd(AddCarActivity activity) {
        activity.findViewById(R.id.btnAdd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void typesAPlateOnThePlateKeyboardAndAddsTheCar() {
        TestEnv.signIn("13800000303");
        try (ActivityController<AddCarActivity> controller = Robolectric.buildActivity(AddCarActivity.class).setup()) {
            AddCarActivity activity = controller.get();
            type(activity, "京A12345");
            // The display puts a dot after the first two characters, while the stored plate
            // checked below has none.
            assertEquals("京A·12345", ((TextView) activity.findViewById(R.id.tvInput)).getText().toString());
            clickAdd(activity);
            TestEnv.await(activity::isFinishing);
            assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
            List<CarListBean> cars = TestEnv.get(new AppRequest().getUserCarList());
            // Only one car should exist for this fresh user, stored with plate colour "1".
            assertEquals(1, cars.size());
            assertEquals("京A12345", cars.get(0).getPlatenum());
            assertEquals("1", cars.get(0).getPlatecolor());
        }
    }

    @Test
    public void aKeyTypedPastTheSeventhSlotOfABluePlateIsNotAdded() {
        TestEnv.signIn("13800000398");
        try (ActivityController<AddCarActivity> controller = Robolectric.buildActivity(AddCarActivity.class).setup()) {
            AddCarActivity activity = controller.get();
            // the keyboard stays open after the seventh character; the eighth slot is hidden
            type(activity, "京A123456");
            // The eighth character changed nothing, so the display and the stored plate both hold
            // the first seven.
            assertEquals("京A·12345", ((TextView) activity.findViewById(R.id.tvInput)).getText().toString());
            clickAdd(activity);
            TestEnv.await(activity::isFinishing);
            assertEquals("京A12345", TestEnv.get(new AppRequest().getUserCarList()).get(0).getPlatenum());
        }
    }

    @Test
    public void anIncompletePlateIsRefused() {
        TestEnv.signIn("13800000304");
        try (ActivityController<AddCarActivity> controller = Robolectric.buildActivity(AddCarActivity.class).setup()) {
            AddCarActivity activity = controller.get();
            type(activity, "京A123");
            clickAdd(activity);
            // A five-character plate is refused on the screen itself: the toast shows, the
            // activity stays open and the server list stays empty.
            assertEquals("请输入完整的车牌号码", ShadowToast.getTextOfLatestToast());
            assertFalse(activity.isFinishing());
            assertTrue(TestEnv.get(new AppRequest().getUserCarList()).isEmpty());
        }
    }
}
