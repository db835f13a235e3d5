/*
 * Exercises wallet screens against the stub backend: balance and points histories, a top-up that
 * stays unpaid, picking a coupon, adding and deleting a bank card, and a withdrawal followed
 * through to its record's details. Tests sign in a phone number, seed state through TestEnv or a
 * direct request, open screens with launch, and use TestEnv.await for network results to reach the
 * views. A step from one screen to the next reuses the intent the earlier screen started, and
 * results are handed back with receiveResult. Backend state is read while holding the backend's
 * lock.
 */
package cn.talrolor.cdb.modules.account;

import static cn.talrolor.cdb.TestEnv.click;
import static cn.talrolor.cdb.TestEnv.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;

import cn.talrolor.cdb.App;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.TestEnv;
import cn.talrolor.cdb.modules.IntegralActivity;
import cn.talrolor.cdb.modules.TouchBalanceActivity;
import cn.talrolor.cdb.net.request.AppRequest;
import stubserver.Backend;
import stubserver.User;
import stubserver.WalletRoutes;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * A null intent lets Robolectric build a default intent for the class, which suits screens
     * that need no extras.
     */
    private static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void balanceAndItsHistory() {
        TestEnv.signIn("13900040001");
        TestEnv.topUp("P50");
        TouchBalanceActivity activity = launch(TouchBalanceActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The wait ends only when exactly one history row is laid out.
        TestEnv.await(() -> list.getChildCount() == 1);
        // After the top-up the balance is expected to read 50.00, shown on one recharge row paid
        // by WeChat.
        assertEquals("￥50.00", text(activity.getWindow().getDecorView(), R.id.tvMoney));
        View row = list.getChildAt(0);
        assertEquals("50.00元", text(row, R.id.tvPayAmount));
        assertEquals("微信支付", text(row, R.id.tvPayType));
        assertEquals("充值", text(row, R.id.tvPayState));
    }

    @Test
    public void pointsAndTheirHistory() {
        TestEnv.signIn("13800000001");
        // The point total reaches the screen as a string extra, and the header is expected to show
        // it as given.
        IntegralActivity activity = launch(IntegralActivity.class,
                new Intent(App.context(), IntegralActivity.class).putExtra("point", "20"));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        TestEnv.await(() -> list.getChildCount() == 1);
        assertEquals("20", text(activity.getWindow().getDecorView(), R.id.tvPoint));
        assertEquals("注册奖励", text(list.getChildAt(0), R.id.tyPayType));
        assertEquals("+20", text(list.getChildAt(0), R.id.tvInteger));
    }

    @Test
    public void topUpCreatesAnOrderThatStaysUnpaid() {
        Backend backend = TestEnv.backend();
        String phone = "13900040003";
        TestEnv.signIn(phone);
        RechargeActivity activity = launch(RechargeActivity.class, null);
        AdapterView<?> grid = activity.findViewById(R.id.gridRecharge);
        // The grid is filled from the backend, so the test waits for its four options before
        // clicking position 2, which is expected to set the amount to 50.
        TestEnv.await(() -> grid.getAdapter().getCount() == 4);
        grid.performItemClick(null, 2, 2);
        assertEquals("￥50", text(activity.getWindow().getDecorView(), R.id.tvalance));
        click(activity.findViewById(R.id.btnCharge));
        // The charge stops at the toast that no WeChat client is installed, so the order is
        // expected to exist but stay unpaid and the balance to stay at 0.00.
        TestEnv.await(() -> "您还未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (backend) {
            User user = backend.store().byPhone(phone);
            List<WalletRoutes.Topup> orders = WalletRoutes.of(backend).topups(user);
            assertEquals(1, orders.size());
            assertEquals(new BigDecimal("50.00"), orders.get(0).amount);
            assertEquals("PM10", orders.get(0).payType);
            assertFalse(orders.get(0).paid);
            assertEquals(new BigDecimal("0.00"), user.accountAmount);
        }
    }

    @Test
    public void pickedCouponGoesBackToTheCaller() {
        TestEnv.signIn("13800000001");
        CouponActivity activity = launch(CouponActivity.class, new Intent(App.context(), CouponActivity.class));
        // The coupon list lives in the first fragment's view, not in the activity's own layout.
        RecyclerView list = activity.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.recyclerView);
        TestEnv.await(() -> list.getChildCount() == 1);
        assertEquals("5元停车券", text(list.getChildAt(0), R.id.tvType));
        // Clicking the row is expected to finish the screen with RESULT_OK and the coupon's code
        // and name as extras.
        click(list.getChildAt(0));
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("TC20190001", shadow.getResultIntent().getStringExtra("couponCode"));
        assertEquals("5元停车券", shadow.getResultIntent().getStringExtra("couponName"));
    }

    @Test
    public void bindACardFromTheBankListThenDeleteIt() {
        Backend backend = TestEnv.backend();
        String phone = "13900040005";
        TestEnv.signIn(phone);
        BindCardActivity cards = launch(BindCardActivity.class, null);
        TextView empty = cards.findViewById(R.id.tvEmpty);
        // A new user has no cards, so the empty view must be shown before any card is added.
        TestEnv.await(() -> empty.getVisibility() == View.VISIBLE);

        click(cards.findViewById(R.id.llAddCard));
        AddCardActivity add = launch(AddCardActivity.class, shadowOf(cards).getNextStartedActivity());
        click(add.findViewById(R.id.llSelectCard));
        // The intent kept from the for-result start is passed back in receiveResult, so the result
        // reaches the add screen.
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        SelectBankActivity banks = launch(SelectBankActivity.class, pick.intent);
        ListView bankList = banks.findViewById(R.id.listBank);
        TestEnv.await(() -> bankList.getAdapter().getCount() == 3);
        // Position 1 of the three banks is expected to be 中国建设银行, which then shows on the add
        // screen.
        bankList.performItemClick(null, 1, 1);
        assertTrue(banks.isFinishing());
        shadowOf(add).receiveResult(pick.intent, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertEquals("中国建设银行", text(add.getWindow().getDecorView(), R.id.tvCardNo));

        ((EditText) add.findViewById(R.id.etHolder)).setText("张三");
        click(add.findViewById(R.id.btnAdd));
        // With a holder name but no card number, adding is refused with the card number toast.
        assertEquals("请输入正确的卡号", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.etCardNo)).setText("6217000010001234567");
        click(add.findViewById(R.id.btnAdd));
        TestEnv.await(add::isFinishing);

        ListView list = cards.findViewById(R.id.sListView);
        TestEnv.await(() -> list.getChildCount() == 1);
        assertEquals(View.GONE, empty.getVisibility());
        // The card number shows as its last four digits behind masks: 6217000010001234567 becomes
        // "**** **** **** 4567".
        assertEquals("**** **** **** 4567", text(list.getChildAt(0), R.id.tvCardNo));
        synchronized (backend) {
            assertEquals(1, backend.store().byPhone(phone).cardCount);
        }

        // swipe the row left to open its menu, delete, confirm
        View row = list.getChildAt(0);
        // The swipe runs at the row's vertical centre from x 300 through 150 to 20 within 100 ms,
        // a leftward drag of 280 px.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 150, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 20, y, 0));
        // The row's second child is its menu, and the menu's first child is the delete action.
        View menu = ((ViewGroup) row).getChildAt(1);
        assertEquals(View.VISIBLE, menu.getVisibility());
        click(((ViewGroup) menu).getChildAt(0));
        // Deleting asks for confirmation, and the positive button of the latest dialog gives it.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        TestEnv.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getCount());
        synchronized (backend) {
            assertEquals(0, backend.store().byPhone(phone).cardCount);
        }
    }

    @Test
    public void withdrawToACardThenSeeItInTheMonthsRecords() {
        String phone = "13900040006";
        TestEnv.signIn(phone);
        TestEnv.topUp("P100");
        // The card is bound by a direct request, so the withdrawal's card list is expected to hold
        // exactly this one card.
        TestEnv.get(new AppRequest().bindCard("6225000011112222", "招商银行", "王五"));
        // the mine tab's 我的钱包 opens 我的收益, whose 提现 opens the withdrawal
        MyEarningsActivity earnings = launch(MyEarningsActivity.class, null);
        // The available amount must read 100.00 before the withdrawal opens, matching the checks
        // on the amount below.
        TestEnv.await(() -> "100.00".equals(text(earnings.getWindow().getDecorView(), R.id.tvToWithDraw)));
        click(earnings.findViewById(R.id.title_right_text));
        WithDrawActivity activity = launch(WithDrawActivity.class, shadowOf(earnings).getNextStartedActivity());

        click(activity.findViewById(R.id.llSelectCard));
        // The card list opens in a popup window, found through the application shadow's latest
        // popup.
        TestEnv.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView cardList = pop.getContentView().findViewById(R.id.cardListView);
        TestEnv.await(() -> cardList.getAdapter().getCount() == 1);
        cardList.performItemClick(null, 0, 0);
        // The label joins the bank name with the card's last four digits, 2222 from
        // 6225000011112222.
        assertEquals("招商银行(2222)", text(activity.getWindow().getDecorView(), R.id.tvCardNo));

        EditText amount = activity.findViewById(R.id.etWithDraw);
        View submit = activity.findViewById(R.id.btnWithDraw);
        // 100.01 is more than the 100.00 available, so submit stays disabled; 30 fits and enables
        // it.
        amount.setText("100.01");
        assertFalse(submit.isEnabled());
        amount.setText("30");
        assertTrue(submit.isEnabled());
        click(submit);
        TestEnv.await(activity::isFinishing);
        // 100.00 less the 30 withdrawn leaves 70.00 on the account.
        assertEquals(new BigDecimal("70.00"), TestEnv.balance(phone));

        WithSuccessActivity success = launch(WithSuccessActivity.class, shadowOf(activity).getNextStartedActivity());
        click(success.findViewById(R.id.btnRecord));
        WithDrawRecordActivity records = launch(WithDrawRecordActivity.class, shadowOf(success).getNextStartedActivity());
        ListView list = records.findViewById(R.id.listRecord);
        // The record list loads from the backend; once it has at least one entry, the first is
        // opened.
        TestEnv.await(() -> list.getAdapter().getCount() > 0);
        list.performItemClick(null, 0, 0);
        WithDrawInfoActivity info = launch(WithDrawInfoActivity.class, shadowOf(records).getNextStartedActivity());
        View root = info.getWindow().getDecorView();
        // llEmpty turning gone marks the details as loaded, so the fields below hold backend data.
        TestEnv.await(() -> info.findViewById(R.id.llEmpty).getVisibility() == View.GONE);
        assertEquals("招商银行", text(root, R.id.tvBankName));
        // The amount is expected with one decimal place, "30.0元", unlike the two places shown
        // elsewhere.
        assertEquals("30.0元", text(root, R.id.tvWithDrawMoney));
        assertEquals("王五", text(root, R.id.tvWithName));
        assertEquals("提现中", text(root, R.id.tvState));
    }
}
