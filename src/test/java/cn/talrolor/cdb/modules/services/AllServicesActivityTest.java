/*
 * Checks the all-services grid: each tapped cell either starts its screen, passes a web address to
 * the web screen, or shows the coming-soon toast, and monthly parking sends a signed-out user to
 * login. The tap helper fires a grid item click, runs the main looper and returns the intent that
 * was started, so each check sees only the result of its own tap.
 */
package cn.talrolor.cdb.modules.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.TestEnv;
import cn.talrolor.cdb.modules.CustomWebActivity;
import cn.talrolor.cdb.modules.car.MonthParkActivity;
import cn.talrolor.cdb.modules.car.TemporaryParkActivity;
import cn.talrolor.cdb.modules.login.LoginActivity;
import cn.talrolor.cdb.modules.reservation.ble.DeviceSettingActivity;

@RunWith(RobolectricTestRunner.class)
public class AllServicesActivityTest {

    private static Intent tap(AllServicesActivity activity, int grid, int position) {
        GridView view = activity.findViewById(grid);
        // The cell is built with the adapter's getView instead of being read from the grid's
        // children, so the tap works whether or not the grid is laid out; the position also serves
        // as the item id.
        view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the tap started nothing; each call takes the intent off the queue, so a later
        // tap never sees an earlier one.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void eachCellOpensItsServiceOrSaysComingSoon() {
        TestEnv.signIn("13800001301");
        try (ActivityController<AllServicesActivity> controller = Robolectric.buildActivity(AllServicesActivity.class).setup()) {
            AllServicesActivity activity = controller.get();
            // Sixteen cells, at positions 0 to 15.
            assertEquals(16, ((GridView) activity.findViewById(R.id.gridAll)).getAdapter().getCount());
            assertOpens(TemporaryParkActivity.class, tap(activity, R.id.gridAll, 2));
            // Web cells send their address in the url extra.
            assertEquals("https://wx.tuhu.cn/vue/wx", tap(activity, R.id.gridAll, 3).getStringExtra("url"));
            assertEquals("http://m.12123.com", tap(activity, R.id.gridAll, 4).getStringExtra("url"));
            Intent transfer = tap(activity, R.id.gridAll, 13);
            assertOpens(CustomWebActivity.class, transfer);
            assertTrue(transfer.getStringExtra("url").startsWith("https://auth.cx580.com/"));
            assertOpens(MonthParkActivity.class, tap(activity, R.id.gridAll, 14));
            assertOpens(DeviceSettingActivity.class, tap(activity, R.id.gridAll, 15));
            assertOpens(TemporaryParkActivity.class, tap(activity, R.id.gridSuggest, 2));
            // Cells with no service start nothing and show the coming-soon toast.
            for (int position : new int[]{0, 5, 6, 7, 8, 9, 10, 11, 12}) {
                assertNull(tap(activity, R.id.gridAll, position));
                assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
            }
            assertNull(tap(activity, R.id.gridAll, 1)); // share: back to the home screen's share tab
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void monthlyParkingAsksToSignInFirst() {
        // A backend with no signed-in user.
        TestEnv.backend();
        try (ActivityController<AllServicesActivity> controller = Robolectric.buildActivity(AllServicesActivity.class).setup()) {
            assertOpens(LoginActivity.class, tap(controller.get(), R.id.gridAll, 14));
        }
    }
}
