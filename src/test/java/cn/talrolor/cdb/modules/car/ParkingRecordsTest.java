/*
 * Drives the parking-records screen of a seeded account under Robolectric. The first test narrows
 * the temporary-parking page by month and then by car, and follows the one remaining row to the
 * pay result screen. The second opens a monthly-card row on the second page and its detail screen.
 * Each test signs in before building the activity, and each next screen is built from the intent
 * the tapped row started, so it gets exactly the extras the list passed.
 */
package cn.talrolor.cdb.modules.car;

import static cn.talrolor.cdb.TestEnv.click;
import static cn.talrolor.cdb.TestEnv.page;
import static cn.talrolor.cdb.TestEnv.rows;
import static cn.talrolor.cdb.TestEnv.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.TestEnv;

/** The seeded user has paid parking of two cars in May and June 2019, and a monthly card of each. */
@RunWith(RobolectricTestRunner.class)
public class ParkingRecordsTest {

    /**
     * Shared by both tests, so each signs in as the same seeded account.
     */
    public static final String PHONE = "13800000003";

    @Test
    public void temporaryRecordsByMonthAndPlateOpenTheirPayResult() {
        TestEnv.signIn(PHONE);
        StopRecordActivity a = Robolectric.buildActivity(StopRecordActivity.class).setup().get();
        // The counts given to rows on page 0 go from three to two to one as the month and then the
        // car are applied.
        rows(a, 0, 3);
        click(page(a, 0).findViewById(R.id.tvDate));
        // Tapping tvDate opens the wheel picker, and this chooses May 2019 in it.
        TestEnv.pickWheels(2019, 5);
        rows(a, 0, 2);
        TestEnv.pickCar(a, page(a, 0).findViewById(R.id.tvCarSelct), 2, 0);
        RecyclerView list = rows(a, 0, 1);
        View row = list.getChildAt(0);
        assertEquals("车牌：京F30001", text(row, R.id.tvPlateNum));
        assertEquals("入场日期：2019-05-03 08:00", text(row, R.id.tvEnterTime));
        assertEquals("已缴费15.0元", text(row, R.id.tvFees));

        click(row);
        // The row tap is not followed by the real activity; the recorded intent is read here and
        // used below to build the pay result screen by hand.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(cn.talrolor.cdb.modules.orderpay.PayResultActivity.class.getName(), next.getComponent().getClassName());
        FragmentActivity result = Robolectric.buildActivity(cn.talrolor.cdb.modules.orderpay.PayResultActivity.class, next)
                .setup().get();
        // The fee is checked with await because the result screen fills it in after setup returns;
        // the plate is asserted only once the fee has appeared.
        TestEnv.await(() -> text(result.getWindow().getDecorView(), R.id.tvFees).equals("缴费金额：15.0元"));
        assertEquals("车牌号码：京F30001", text(result.getWindow().getDecorView(), R.id.tvPlateNum));
    }

    @Test
    public void monthlyRecordsOpenTheirDetail() {
        TestEnv.signIn(PHONE);
        StopRecordActivity a = Robolectric.buildActivity(StopRecordActivity.class).setup().get();
        // Page 1 holds the monthly cards, one row for each of the two cars.
        RecyclerView list = rows(a, 1, 2);
        View row = list.getChildAt(0);
        assertEquals("车牌：京F30002", text(row, R.id.tvRentType));
        assertEquals("月卡状态：已付款", text(row, R.id.tvState));
        assertEquals("2019-08-31", text(row, R.id.tvEnterTime));

        click(row);
        Intent next = shadowOf(a).getNextStartedActivity();
        StopMonthDetActivity detail = Robolectric.buildActivity(StopMonthDetActivity.class, next).setup().get();
        // Waits for the detail screen to load its fee before checking the expiry date it shows
        // beside it.
        TestEnv.await(() -> text(detail.getWindow().getDecorView(), R.id.tvFees).equals("缴费金额：90.0元"));
        assertEquals("到期时间：2019-08-31", text(detail.getWindow().getDecorView(), R.id.tvEtaTime));
    }
}
