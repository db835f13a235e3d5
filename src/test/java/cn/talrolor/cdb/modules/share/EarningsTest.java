/*
 * Checks end to end, against the stub backend, that a space owner's income from a paid rental
 * shows on the share earnings screen and can be withdrawn in full exactly once. It then checks
 * that the income appears on the account earnings screen under each period tab and in the owner's
 * balance. A renter signs in first and pays through ShareRoutes, so the owner's screens find one
 * income record when they load. The two earnings screens open one after the other, and
 * try-with-resources tears each down before the next step.
 */
package cn.talrolor.cdb.modules.share;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.TestEnv;
import cn.talrolor.cdb.modules.share.entity.SharePayInfoModel;
import cn.talrolor.cdb.net.request.AppRequest;
import stubserver.Backend;
import stubserver.ShareRoutes;

@RunWith(RobolectricTestRunner.class)
public class EarningsTest {

    /**
     * Looks the id up from the window's decor view rather than the content view, so any view in
     * the window can be read.
     */
    private static String text(Activity activity, int id) {
        return TestEnv.text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Resolves the id in the activity's layout and taps that view through TestEnv.click.
     */
    private static void click(Activity activity, int id) {
        TestEnv.click(activity.findViewById(id));
    }

    @Test
    public void showsIncomeByPeriodAndWithdrawsItAll() {
        // The backend handle is kept because the renter's order is marked paid directly on it.
        Backend backend = TestEnv.backend();
        String owner = "13900000023";
        // a renter rents the owner's space for 35 and pays
        TestEnv.signIn("13900000043");
        // The renter's temporary stop on S4 returns the order whose id is paid below; that payment
        // is what becomes the owner's 35.00 of income.
        SharePayInfoModel pay = TestEnv.get(new AppRequest().temporaryStop("S4"));
        ShareRoutes.of(backend).pay(pay.orderid);

        TestEnv.signIn(owner);
        try (ActivityController<MyEarningsActivity> c = Robolectric.buildActivity(MyEarningsActivity.class).setup()) {
            MyEarningsActivity activity = c.get();
            RecyclerView records = activity.findViewById(R.id.recyclerView);
            // The amounts load asynchronously, so the test waits for the withdrawable figure
            // before it checks the total and the single income record.
            TestEnv.await(() -> "35.00".equals(text(activity, R.id.tvToWithDraw)));
            assertEquals("35.00", text(activity, R.id.tvTotal));
            assertEquals(1, records.getAdapter().getItemCount());
            click(activity, R.id.tvCash);
            // After the withdrawal, the withdrawable amount drops to 0.00 and the total stays at
            // 35.00; the toast reads "withdrawal succeeded!" and the records list grows from 1
            // entry to 2.
            TestEnv.await(() -> "0.00".equals(text(activity, R.id.tvToWithDraw)));
            assertEquals("提现成功！", ShadowToast.getTextOfLatestToast());
            assertEquals("35.00", text(activity, R.id.tvTotal));
            assertEquals(2, records.getAdapter().getItemCount());
            // nothing is left to withdraw
            click(activity, R.id.tvCash);
            // A second tap has nothing to pay out, so the screen answers with the toast "no income
            // to withdraw".
            TestEnv.await(() -> "没有可提现的收益".equals(ShadowToast.getTextOfLatestToast()));
        }

        // the income went to the wallet; each period lists it
        try (ActivityController<cn.talrolor.cdb.modules.account.MyEarningsActivity> c =
                     Robolectric.buildActivity(cn.talrolor.cdb.modules.account.MyEarningsActivity.class).setup()) {
            cn.talrolor.cdb.modules.account.MyEarningsActivity activity = c.get();
            TestEnv.await(() -> "35.00".equals(text(activity, R.id.tvToWithDraw)));
            assertEquals("35.00", text(activity, R.id.tvTotal));
            // Each tab (all, 7 days, 30 days) must list the same +35.00 income, because the rental
            // falls inside every period.
            for (int tab : new int[]{R.id.rdAll, R.id.rd7Days, R.id.rd30Days}) {
                click(activity, tab);
                TestEnv.await(() -> {
                    // The lambda returns from the first fragment that is visible and has a view,
                    // so hidden tab fragments are skipped; if none qualifies yet it returns false
                    // and the await polls again.
                    for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                        if (!f.isHidden() && f.getView() != null) {
                            ListView list = f.getView().findViewById(R.id.listView);
                            // The first row is built straight from the adapter with no recycled
                            // view, and its earning label must read exactly "+35.00元".
                            return list.getAdapter().getCount() > 0 && "+35.00元".equals(
                                    ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tvEarning)).getText().toString());
                        }
                    }
                    return false;
                });
            }
        }
        // The balance is compared as a plain string, so its scale matters: a value of 35 with no
        // decimals would not match "35.00".
        assertEquals("35.00", TestEnv.balance(owner).toPlainString());
    }
}
