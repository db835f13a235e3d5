/*
 * Drives the appointment screen under Robolectric in one test. The car row starts MyCarActivity,
 * and the date row opens a wheel picker whose year fills the date field. The rates link shows and
 * hides the rate list and swaps its own label. The book button asks for confirmation before
 * ShareOrderDetailActivity starts. The click helper looks each view up by id on the same activity
 * the controller set up and hands the tap to TestEnv.
 */
package cn.talrolor.cdb.modules.appoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.TestEnv;
import cn.talrolor.cdb.modules.car.MyCarActivity;
import cn.talrolor.cdb.modules.share.ShareOrderDetailActivity;

@RunWith(RobolectricTestRunner.class)
public class ToAppointActivityTest {

    private static void click(ToAppointActivity activity, int id) {
        TestEnv.click(activity.findViewById(id));
    }

    @Test
    public void showsTheRatesAndConfirmsTheBooking() {
        // The controller is closed when the block ends, even after a failed assertion.
        try (ActivityController<ToAppointActivity> controller = Robolectric.buildActivity(ToAppointActivity.class).setup()) {
            ToAppointActivity activity = controller.get();
            click(activity, R.id.llCarSelect);
            assertEquals(MyCarActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            click(activity, R.id.llDate);
            // Only the year is picked on the wheels, so the check below looks at the prefix alone
            // and leaves month and day to whatever the picker holds.
            TestEnv.pickWheels(2029);
            assertTrue(((TextView) activity.findViewById(R.id.tvDate)).getText().toString().startsWith("2029-"));
            // The same view toggles both ways: the first tap shows the rates and changes its
            // label, and the second tap hides them again.
            click(activity, R.id.tvDisplay);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.llrates).getVisibility());
            assertEquals("点击收起收费标准", ((TextView) activity.findViewById(R.id.tvDisplay)).getText().toString());
            click(activity, R.id.tvDisplay);
            assertEquals(View.GONE, activity.findViewById(R.id.llrates).getVisibility());
            // cancelling the confirmation books nothing; confirming goes on to the order screen
            click(activity, R.id.btnAppoint);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            // getNextStartedActivity takes the intent off the queue, so the MyCarActivity intent
            // was already used up at the car step. Null here means the negative button started
            // nothing.
            assertEquals(null, shadowOf(activity).getNextStartedActivity());
            click(activity, R.id.btnAppoint);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertEquals(ShareOrderDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
