/*
 * Tests the my-cars list: rows for the signed-in user's cars, picking one to hand it back to the
 * caller, and swipe-to-delete with a confirmation. open starts MyCarActivity with the given "from"
 * extra, and rowText reads one TextView in a list row. Both helpers are package-visible so other
 * tests can reuse them. Cars are added through AppRequest before the screen opens, so the list
 * shows what the server holds on load.
 */
package cn.talrolor.cdb.modules.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.talrolor.cdb.App;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.TestEnv;
import cn.talrolor.cdb.entity.car.CarListBean;
import cn.talrolor.cdb.net.request.AppRequest;

@RunWith(RobolectricTestRunner.class)
public class MyCarActivityTest {

    static ActivityController<MyCarActivity> open(String from) {
        Intent intent = new Intent(App.context(), MyCarActivity.class).putExtra("from", from);
        return Robolectric.buildActivity(MyCarActivity.class, intent).setup();
    }

    static String rowText(ListView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static void touch(ListView list, int action, float x, float y) {
        // Each event gets a fresh timestamp and is followed by idling the main looper, so whatever
        // the list posts in reaction runs before the next event.
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        list.dispatchTouchEvent(e);
        e.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsMyCarsAndReturnsThePickedOne() {
        TestEnv.signIn("13800000301");
        TestEnv.get(new AppRequest().addCarInfo("京A12345", "1"));
        TestEnv.get(new AppRequest().addCarInfo("沪B67890", "2"));
        try (ActivityController<MyCarActivity> controller = open("payByTime")) {
            MyCarActivity activity = controller.get();
            ListView list = activity.findViewById(R.id.sListView);
            TestEnv.await(() -> list.getChildCount() == 2);
            assertEquals("京A12345", rowText(list, 0, R.id.tvInput));
            assertEquals("沪B67890", rowText(list, 1, R.id.tvInput));
            // The auth label is checked on the second car's row only.
            assertEquals("去认证", rowText(list, 1, R.id.tvToAuth));

            // Opened with "payByTime", tapping row 1 finishes the screen with result code 33 and
            // the picked car as the "bean" extra.
            list.performItemClick(list.getChildAt(1), 1, 1);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.isFinishing());
            assertEquals(33, shadowOf(activity).getResultCode());
            CarListBean bean = (CarListBean) shadowOf(activity).getResultIntent().getSerializableExtra("bean");
            assertEquals("沪B67890", bean.getPlatenum());
        }
    }

    @Test
    public void swipeOpensTheDeleteButtonAndDeletesTheCar() {
        TestEnv.signIn("13800000302");
        TestEnv.get(new AppRequest().addCarInfo("粤C11111", "3"));
        try (ActivityController<MyCarActivity> controller = open(null)) {
            ListView list = controller.get().findViewById(R.id.sListView);
            TestEnv.await(() -> list.getChildCount() == 1);
            // The swipe starts 10 px inside the right edge at the first row's vertical centre and
            // moves left in two steps, to 60 px and then to 300 px from the start.
            float y = list.getChildAt(0).getHeight() / 2f;
            float x = list.getWidth() - 10;
            touch(list, MotionEvent.ACTION_DOWN, x, y);
            touch(list, MotionEvent.ACTION_MOVE, x - 60, y);
            touch(list, MotionEvent.ACTION_MOVE, x - 300, y);
            touch(list, MotionEvent.ACTION_UP, x - 300, y);
            // the delete button now shows at the right edge
            touch(list, MotionEvent.ACTION_DOWN, x, y);
            touch(list, MotionEvent.ACTION_UP, x, y);
            AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("确定删除粤C11111的车辆吗？", shadowOf(confirm).getMessage().toString());
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Deleting finishes asynchronously. Afterwards the adapter is empty, the empty
            // placeholder shows and the server list is empty too.
            TestEnv.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(0, list.getAdapter().getCount());
            assertEquals(View.VISIBLE, controller.get().findViewById(R.id.llEmpty).getVisibility());
            assertTrue(TestEnv.get(new AppRequest().getUserCarList()).isEmpty());
        }
    }
}
