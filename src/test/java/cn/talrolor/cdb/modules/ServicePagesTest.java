/*
 * Drives three service screens under Robolectric by building each activity, clicking or touching
 * its views, and checking the text shown and the intent it starts. An intent captured with
 * getNextStartedActivity on one screen is fed to buildActivity for the next, so each test follows
 * a navigation path without a real launcher. The tap helper turns a keyboard key index into touch
 * events at that key's centre and then drains the main looper, so posted work lands before the
 * assertions. Controllers sit in try-with-resources and are closed when their block ends.
 */
package cn.talrolor.cdb.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.TestEnv;
import cn.talrolor.cdb.modules.car.WashCarActivity;
import cn.talrolor.cdb.modules.rule.BreakeDetailsActivity;
import cn.talrolor.cdb.modules.settings.MessageActivity;
import cn.talrolor.cdb.widget.XKeyboardView;

@RunWith(RobolectricTestRunner.class)
public class ServicePagesTest {

    @Test
    public void trafficQueryLeadsToDetails() {
        // setup() takes the activity through create, start and resume, so its views exist and
        // findViewById works straight after.
        try (ActivityController<TrafficQueryActivity> controller = Robolectric.buildActivity(TrafficQueryActivity.class).setup()) {
            TrafficQueryActivity activity = controller.get();
            XKeyboardView keyboard = activity.findViewById(R.id.view_keyboard);
            click(activity, R.id.tvDistract);
            assertEquals(View.VISIBLE, keyboard.getVisibility());
            // the delete key changes nothing; a province key fills it in and closes the keyboard
            tap(keyboard, keyboard.getKeyboard().getKeys().size() - 1);
            assertEquals("京", text(activity, R.id.tvDistract));
            // Index 25 counts into the keyboard's own key list, so reordering the layout's keys
            // changes which text this step expects.
            tap(keyboard, 25);
            assertEquals("粤", text(activity, R.id.tvDistract));
            assertEquals(View.GONE, keyboard.getVisibility());

            click(activity, R.id.btnSubmit);
            // getNextStartedActivity takes the intent off the shadow's queue, so a second call
            // would return the next started intent, not this one.
            Intent next = shadowOf(activity).getNextStartedActivity();
            // The details screen is built from the captured intent, so the extras the query screen
            // put into it drive the title and fine checked below.
            try (ActivityController<BreakeDetailsActivity> details = Robolectric.buildActivity(BreakeDetailsActivity.class, next).setup()) {
                assertEquals("违章详情", text(details.get(), R.id.title_middle_text));
                assertEquals("罚款：100元", text(details.get(), R.id.tvAmount));
            }
        }
    }

    @Test
    public void washCarTabsAndBusinessDetails() {
        try (ActivityController<WashCarActivity> controller = Robolectric.buildActivity(WashCarActivity.class).setup()) {
            WashCarActivity activity = controller.get();
            TabLayout tabs = activity.findViewById(R.id.tabLayout);
            assertEquals("周边商户", tabs.getTabAt(0).getText().toString());
            tabs.getTabAt(1).select();
            // Selecting a tab can post the page change to the main looper; idling runs it before
            // the pager's current item is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPage)).getCurrentItem());
            click(activity, R.id.itemBussiness);
            Intent next = shadowOf(activity).getNextStartedActivity();
            try (ActivityController<BussinessDetActivity> details = Robolectric.buildActivity(BussinessDetActivity.class, next).setup()) {
                click(details.get(), R.id.title_right_img);
                // The right title icon reports through a toast, and ShadowToast keeps the text of
                // the latest one shown.
                assertEquals("联系客服", ShadowToast.getTextOfLatestToast());
            }
        }
    }

    @Test
    public void insuranceAndMessagePagesOpen() {
        // Both pages go through the same checks in turn: a non-empty title, and finishing when the
        // left title icon is clicked.
        for (Class<? extends Activity> page : java.util.List.of(CarInsuranceActivity.class, MessageActivity.class)) {
            try (ActivityController<? extends Activity> controller = Robolectric.buildActivity(page).setup()) {
                Activity activity = controller.get();
                assertTrue(text(activity, R.id.title_middle_text).length() > 0);
                click(activity, R.id.title_left_img);
                assertTrue(activity.isFinishing());
            }
        }
    }

    /** A finger down and up on the middle of the keyboard's key at this index. */
    private static void tap(XKeyboardView view, int index) {
        Keyboard.Key key = view.getKeyboard().getKeys().get(index);
        // Key coordinates are measured from inside the keyboard's padding, so the padding is
        // added; a key at x 100 with width 60 and left padding 4 is touched at 4 + 100 + 30 = 134.
        float x = view.getPaddingLeft() + key.x + key.width / 2f;
        float y = view.getPaddingTop() + key.y + key.height / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up share one down time and one point, with the up 50 ms later, so the view sees
        // a press and release on the same key.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches the whole window's decor view, so the id is found anywhere in the window, not only
     * in the content layout.
     */
    private static String text(Activity activity, int id) {
        return TestEnv.text(activity.getWindow().getDecorView(), id);
    }

    private static void click(Activity activity, int id) {
        TestEnv.click(activity.findViewById(id));
    }
}
