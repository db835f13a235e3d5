/*
 * Tests paying for parking on the temporary, monthly and daily-rent screens and on the pay-result
 * screens. It checks fees against the seeded tariffs, coupon deductions and the balance left on
 * the server. signIn binds a plate and can top up the balance. scanToPay follows the app's own
 * entry path: it taps scan on the home screen, feeds the camera fragment a generated QR bitmap and
 * relays the scan result back to home. pickCoupon makes the same round trip through the coupon
 * screen. The home field lets the next scan and the @After method clear the fragments of the last
 * home instance.
 */
package cn.talrolor.cdb.modules.car;

import static cn.talrolor.cdb.TestEnv.click;
import static cn.talrolor.cdb.TestEnv.text;
import static cn.talrolor.cdb.TestEnv.balance;
import static cn.talrolor.cdb.TestEnv.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import cn.talrolor.cdb.App;
import cn.talrolor.cdb.HomeActivity;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.TestEnv;
import cn.talrolor.cdb.entity.payment.PayByTimeBean;
import cn.talrolor.cdb.fragment.MainFragment;
import cn.talrolor.cdb.modules.ScanCodeActivity;
import cn.talrolor.cdb.modules.account.CouponActivity;
import cn.talrolor.cdb.net.request.AppRequest;

/** Parking fees (seed.json "fees"): each test's plate is parked there, its fee follows the park's tariff. */
@RunWith(RobolectricTestRunner.class)
public class ParkingFeeTest {

    /**
     * The home activity opened by the latest scanToPay. It is handed to TestEnv.forgetFragments
     * before a new home opens and after each test.
     */
    private HomeActivity home;

    private static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // Builds and sets up the activity and returns it without keeping the controller.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static View popup() {
        // Re-read on each call, so once a new popup opens it returns that popup's content rather
        // than an earlier one.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Signs in with the car, and a paid top-up of the price id (none for null). */
    private static void signIn(String phone, String plate, String priceId) {
        TestEnv.signIn(phone);
        TestEnv.get(new AppRequest().addCarInfo(plate, "1"));
        // A null price id skips the top-up.
        if (priceId != null) {
            TestEnv.topUp(priceId);
        }
    }

    @Test
    public void temporaryFeeByPlatePaidFromTheBalanceWhileWeChatStaysUnpaid() {
        signIn("13900070001", "京F10001", "P50");
        TemporaryParkActivity park = launch(TemporaryParkActivity.class, null);
        View screen = root(park);
        TestEnv.await(() -> "￥15.0".equals(text(screen, R.id.tvFees))); // 150 min: 3 started hours at 5
        assertEquals("京F10001", text(screen, R.id.tvSelect));
        TestEnv.await(() -> "￥50.00".equals(text(screen, R.id.tvBalance)));

        // WeChat is chosen first and fails with the not-installed toast. The order is still found
        // on the server afterwards, so the failed attempt leaves it unpaid.
        click(park.findViewById(R.id.rb_wx));
        click(park.findViewById(R.id.btnRecharge));
        TestEnv.await(() -> "您还未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(TestEnv.get(new AppRequest().findParkOrder("京F10001", "")));

        click(park.findViewById(R.id.rb_balance));
        click(park.findViewById(R.id.btnRecharge));
        // Paying from the balance starts PayResultActivity, built here from that intent. The
        // balance drops from 50.00 to 35.00, exactly the 15.0 fee, and the order is no longer
        // found.
        PayResultActivity result = launch(PayResultActivity.class, nextStarted(park));
        View shown = root(result);
        assertEquals("余额支付成功", text(shown, R.id.tvPayState));
        assertEquals("车牌号码：京F10001", text(shown, R.id.tvPlateNum));
        assertEquals("缴费方式：余额支付", text(shown, R.id.tvPayType));
        assertEquals("缴费金额：15.0元", text(shown, R.id.tvFees));
        assertEquals(new BigDecimal("35.00"), balance("13900070001"));
        assertNull(TestEnv.get(new AppRequest().findParkOrder("京F10001", "")));
    }

    @Test
    public void carStillInItsFreeMinutesHasNothingToPay() {
        signIn("13900070002", "京F10004", null);
        TemporaryParkActivity park = launch(TemporaryParkActivity.class, null);
        // The button's becoming enabled marks the fee as loaded. A zero fee still enables it, and
        // tapping it only raises the no-fee toast.
        TestEnv.await(() -> park.findViewById(R.id.btnRecharge).isEnabled());
        assertEquals("￥0.0", text(root(park), R.id.tvFees));
        click(park.findViewById(R.id.btnRecharge));
        assertEquals("暂未产生停车费用", ShadowToast.getTextOfLatestToast());
    }

    private static Bitmap qrImage(String text) throws Exception {
        // Renders the text as a 200 by 200 QR code. Pixel i sits at column i % 200 and row i /
        // 200, black where the matrix bit is set and white elsewhere; for example, i = 401 is
        // column 1, row 2.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        int[] pixels = new int[200 * 200];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = m.get(i % 200, i / 200) ? 0xFF000000 : 0xFFFFFFFF;
        }
        return Bitmap.createBitmap(pixels, 200, 200, Bitmap.Config.ARGB_8888);
    }

    /** Opens the fee screen as the app does: the home tab's scan, the camera decoding the park's QR code. */
    private StopFeesActivity scanToPay(String parkId, String couponCode) throws Exception {
        // Camera permission is granted before the scan tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The last home's fragments are dropped before a new home opens. MainFragment is found
        // under its class name as tag.
        TestEnv.forgetFragments(home);
        home = TestEnv.openHome().get();
        View main = home.getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName()).getView();
        click(main.findViewById(R.id.flScan));
        Intent open = shadowOf(home).getNextStartedActivity();
        ScanCodeActivity scan = launch(ScanCodeActivity.class, open);
        click(scan.findViewById(R.id.imbLight)); // the torch goes on, whatever an earlier scan left
        assertEquals("关灯", text(root(scan), R.id.tvLight));
        CaptureFragment camera = (CaptureFragment) scan.getSupportFragmentManager().findFragmentById(R.id.fl_my_container);
        // A blank frame holds no code, so the scan screen stays open. Only the frame with the QR
        // JSON naming parkId and couponCode finishes it.
        camera.onPreviewFrame(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)); // nothing in view yet
        assertFalse(scan.isFinishing());
        camera.onPreviewFrame(qrImage("{\"parkId\":\"" + parkId + "\",\"couponCode\":\"" + couponCode + "\"}"));
        assertTrue(scan.isFinishing());
        // The scan's result code and intent are handed to home as its activity result. Home then
        // starts the fee screen, which is built from that next intent.
        shadowOf(home).receiveResult(open, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        return launch(StopFeesActivity.class, nextStarted(home));
    }

    @After
    public void forgetHome() {
        // Runs after every test, so a home opened by scanToPay does not carry its fragments into
        // the next test.
        TestEnv.forgetFragments(home);
    }

    @Test
    public void scannedOrAnotherPickedCarPaysItsFeeLessThePickedCouponWhichIsThenUsedUp() throws Exception {
        signIn("13900070003", "京F10002", "P20"); // seed.json gives this user a 5元停车券
        TestEnv.get(new AppRequest().addCarInfo("京F10006", "1"));
        // The second car's trade number is kept to check later that the payment went to its order.
        String second = TestEnv.get(new AppRequest().findParkOrder("京F10006", "")).getPlatformtradeno();

        StopFeesActivity fees = scanToPay("PK2", "");
        // The first fragment is the per-visit fee tab, holding the plate, park, fee and coupon
        // fields.
        View tab = fees.getSupportFragmentManager().getFragments().get(0).getView();
        TestEnv.await(() -> tab.findViewById(R.id.btnRecharge).isEnabled());
        assertEquals("京F10002", text(tab, R.id.tvSelect));
        assertEquals("城东停车场", text(tab, R.id.tvParkName));
        assertEquals(" 8.0元", text(tab, R.id.tvFees)); // 100 min, 30 free: 2 started hours at 4
        pickCoupon(fees, tab.findViewById(R.id.llCoupon));
        TestEnv.await(() -> "优惠5.0元".equals(text(tab, R.id.tvYhq)));
        click(tab.findViewById(R.id.btnRecharge));
        // The popup shows the 8.0 fee less the 5.0 coupon, 3.0. Closing it pays nothing, so the
        // first car's order stays open.
        assertEquals("￥3.0", text(popup(), R.id.tvMoney));
        assertEquals("实际支付：￥3.0", text(popup(), R.id.tvRealMoney));
        click(popup().findViewById(R.id.imgButtonClose));

        // TestEnv.pickCar switches the tab to the second bound car, whose order lies in another
        // park with its own tariff.
        TestEnv.pickCar(fees, tab.findViewById(R.id.tvSelect), 2, 1);
        TestEnv.await(() -> " 20.0元".equals(text(tab, R.id.tvFees))); // 200 min: 4 started hours at 5
        assertEquals("京F10006", text(tab, R.id.tvSelect));
        assertEquals("示例车场", text(tab, R.id.tvParkName));
        // The coupon is picked again for this car before paying, which brings 20.0 down to 15.0.
        pickCoupon(fees, tab.findViewById(R.id.llCoupon));
        TestEnv.await(() -> "优惠5.0元".equals(text(tab, R.id.tvYhq)));
        click(tab.findViewById(R.id.btnRecharge));
        assertEquals("实际支付：￥15.0", text(popup(), R.id.tvRealMoney));
        click(popup().findViewById(R.id.btnPay)); // the balance is the preset way
        TestEnv.await(fees::isFinishing);
        // Paying finishes the fee screen and starts the next one with the second car's trade
        // number as "id".
        assertEquals(second, shadowOf(fees).getNextStartedActivity().getStringExtra("id"));
        assertEquals(new BigDecimal("5.00"), balance("13900070003")); // 20 less the 5 of the coupon
        assertNotNull(TestEnv.get(new AppRequest().findParkOrder("京F10002", ""))); // still to pay

        // Scanning again with the coupon code in the QR, now spent, shows the used-coupon toast
        // and leaves pay disabled. The coupon screen then lists nothing.
        StopFeesActivity again = scanToPay("PK2", "TC20190001");
        TestEnv.await(() -> "优惠券已被使用".equals(ShadowToast.getTextOfLatestToast()));
        View used = again.getSupportFragmentManager().getFragments().get(0).getView();
        assertFalse(used.findViewById(R.id.btnRecharge).isEnabled());
        click(used.findViewById(R.id.llCoupon));
        CouponActivity coupons = launch(CouponActivity.class, shadowOf(again).getNextStartedActivity());
        View left = coupons.getSupportFragmentManager().getFragments().get(0).getView();
        TestEnv.await(() -> left.findViewById(R.id.llEmpty).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) left.findViewById(R.id.recyclerView)).getChildCount());
    }

    /** Picks the 5元停车券 on the coupon screen that the view opens, and hands it back to the caller. */
    private static void pickCoupon(Activity caller, View open) {
        // The tap starts CouponActivity, which is built from that intent. The test waits for the
        // single coupon row, taps it and hands the result back to the caller as its activity
        // result.
        click(open);
        Intent pick = shadowOf(caller).getNextStartedActivity();
        CouponActivity coupons = launch(CouponActivity.class, pick);
        RecyclerView list = coupons.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
        TestEnv.await(() -> list.getChildCount() == 1);
        click(list.getChildAt(0));
        shadowOf(caller).receiveResult(pick, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
    }

    @Test
    public void monthlyCardForACarPaidFromTheBalance() {
        signIn("13900070004", "京F20001", "P100");
        MonthParkActivity month = launch(MonthParkActivity.class, null);
        View screen = root(month);
        // The monthly price starts at 30.0, and choosing 3个月 below triples it to 90.0.
        TestEnv.await(() -> "￥30.0".equals(text(screen, R.id.tvParkPay)));
        assertEquals("京F20001", text(screen, R.id.tvCarName));

        click(month.findViewById(R.id.tvParkName));
        ListView parks = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        // The park dialog's list is driven by position alone, so a null view is enough to pick
        // entry 0, 示例车场.
        parks.performItemClick(null, 0, 0);
        assertEquals("示例车场", text(screen, R.id.tvParkName));

        // Position 2 in the duration popup is 3个月, and it takes effect only once tv_sure confirms
        // it.
        click(month.findViewById(R.id.tvExitTime));
        ((ListView) popup().findViewById(R.id.carNoList)).performItemClick(null, 2, 2);
        click(popup().findViewById(R.id.tv_sure));
        assertEquals("3个月", text(screen, R.id.tvExitTime));
        assertEquals("￥90.0", text(screen, R.id.tvParkPay));
        click(month.findViewById(R.id.tvExitTime)); // a month tapped, then the list closed unconfirmed
        ((ListView) popup().findViewById(R.id.carNoList)).performItemClick(null, 0, 0);
        // Closing with tv_back discards the first entry just tapped, so the label stays at 3个月.
        click(popup().findViewById(R.id.tv_back));
        assertEquals("3个月", text(screen, R.id.tvExitTime));

        click(month.findViewById(R.id.rb_balance));
        click(month.findViewById(R.id.btnRecharge));
        PayResultActivity result = launch(PayResultActivity.class, nextStarted(month));
        assertEquals("时间：3个月", text(root(result), R.id.tvEts));
        assertEquals("缴费金额：90.0元", text(root(result), R.id.tvFees));
        // The 90.0 paid from the balance leaves 10.00.
        assertEquals(new BigDecimal("10.00"), balance("13900070004"));
    }

    @Test
    public void monthlyPayWithNoCarSaysThereIsNothingToPay() {
        TestEnv.signIn("13900070008");
        MonthParkActivity month = launch(MonthParkActivity.class, null);
        // With no car the empty view shows, yet pay stays visible and enabled; the missing amount
        // is only reported by a toast on tap.
        TestEnv.await(() -> month.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        View pay = month.findViewById(R.id.btnRecharge);
        assertTrue(pay.isShown() && pay.isEnabled());
        click(pay);
        assertEquals("没有缴费金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void temporaryPayWithNoCarConfirmsTheEmptyPlateList() {
        TestEnv.signIn("13900070010");
        TemporaryParkActivity park = launch(TemporaryParkActivity.class, null);
        click(park.findViewById(R.id.tvSelect));
        click(popup().findViewById(R.id.tv_sure));
        // Confirming the empty plate popup leaves the plate field blank.
        assertEquals("", text(root(park), R.id.tvSelect));
    }

    @Test
    public void dailyRentOrderCreatedThenPaidAndItsRecordShown() throws Exception {
        signIn("13900070005", "京F20002", "P20");
        StopFeesActivity fees = scanToPay("PK1", "");
        View tab = monthTab(fees);
        click(tab.findViewById(R.id.btnGet)); // no park chosen yet
        assertEquals("请选择停车场", ShadowToast.getTextOfLatestToast());

        click(tab.findViewById(R.id.llParkList));
        TestEnv.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The park dialog's positive button chooses 示例车场 as the park.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("示例车场", text(tab, R.id.tvParkName));
        // Day rent is chosen with 5 days typed in. btnGet then creates the order, and pay is
        // enabled once it exists.
        click(tab.findViewById(R.id.rbDay));
        ((EditText) tab.findViewById(R.id.etDay)).setText("5");
        click(tab.findViewById(R.id.btnGet));
        TestEnv.await(() -> tab.findViewById(R.id.btnPay).isEnabled());

        click(tab.findViewById(R.id.btnPay));
        assertEquals("￥10.0", text(popup(), R.id.tvMoney)); // 5 days at 2
        click(popup().findViewById(R.id.btnPay));
        // Paying from the balance opens the record screen for this order. The 10.0 fee leaves a
        // balance of 10.00.
        StopMonthDetActivity record = launch(StopMonthDetActivity.class, nextStarted(fees));
        View shown = root(record);
        TestEnv.await(() -> "缴费金额：10.0元".equals(text(shown, R.id.tvFees)));
        assertEquals("缴费时长：5天", text(shown, R.id.tvPayTime));
        assertEquals("缴费类型：日租", text(shown, R.id.tv_pay_type));
        assertEquals("支付方式：余额支付", text(shown, R.id.tv_pay_mode));
        assertEquals(new BigDecimal("10.00"), balance("13900070005"));
    }

    /** Turns to the 按月收费 tab, as the user's tap on its title does. */
    private static View monthTab(StopFeesActivity fees) {
        // Tab index 1 is the second tab, and its page is the second fragment the manager holds.
        TabLayout tabs = fees.findViewById(R.id.tabLayout);
        click(tabs.getTabAt(1).view);
        return fees.getSupportFragmentManager().getFragments().get(1).getView();
    }

    @Test
    public void unpaidRentOrderIsOfferedAndCancelled() throws Exception {
        signIn("13900070006", "京F20003", null);
        // An unpaid rent order is created before the scan, so opening the month tab offers it in a
        // dialog. The negative button cancels it, and the server's unpaid list is polled until it
        // is empty.
        TestEnv.get(new AppRequest().payRentMonth("R001", "", "2", "P001", "2", ""));
        monthTab(scanToPay("PK1", ""));
        TestEnv.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        TestEnv.await(() -> TestEnv.get(new AppRequest().findNotPayRentOrder()).isEmpty());
    }

    @Test
    public void payResultOpenedFromItsRecordPaysTheOrder() {
        signIn("13900070007", "京F10005", "P50");
        PayByTimeBean order = TestEnv.get(new AppRequest().findParkOrder("京F10005", ""));
        // The order-pay PayResultActivity is a different class from this package's own, and here
        // it gets the order's trade number as "id".
        Intent open = new Intent(App.context(), cn.talrolor.cdb.modules.orderpay.PayResultActivity.class)
                .putExtra("id", order.getPlatformtradeno());
        Activity record = launch(cn.talrolor.cdb.modules.orderpay.PayResultActivity.class, open);
        View shown = root(record);
        TestEnv.await(() -> "未付款".equals(text(shown, R.id.tvPayState)));
        assertEquals("缴费金额：45.0元", text(shown, R.id.tvFees)); // 25 h: a day's cap of 40, then one hour at 5

        click(record.findViewById(R.id.btnToPay));
        ListView ways = popup().findViewById(R.id.payListView);
        // Position 2 in the pay-way list gives the missing-Alipay toast, and the balance stays at
        // 50.00. Position 0, chosen after reopening the list through tvPayType, pays the 45.0 from
        // the balance and leaves 5.00.
        ways.performItemClick(null, 2, 2);
        click(popup().findViewById(R.id.btnPay));
        TestEnv.await(() -> "未安装支付宝客户端".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(new BigDecimal("50.00"), balance("13900070007"));

        click(popup().findViewById(R.id.tvPayType));
        ways.performItemClick(null, 0, 0);
        click(popup().findViewById(R.id.btnPay));
        TestEnv.await(() -> "已付款".equals(text(shown, R.id.tvPayState)));
        assertEquals(new BigDecimal("5.00"), balance("13900070007"));

        // A fresh screen for the same order shows it as paid and by which method.
        View again = root(launch(cn.talrolor.cdb.modules.orderpay.PayResultActivity.class, open));
        TestEnv.await(() -> "已付款".equals(text(again, R.id.tvPayState)));
        assertEquals("缴费方式：余额支付", text(again, R.id.tvPayType));
    }

    @Test
    public void couponChosenOnTheCouponScreenLowersTheFee() {
        String phone = "13900070009"; // seed.json gives this user a 5元停车券
        signIn(phone, "京F10003", "P20");
        TemporaryParkActivity park = launch(TemporaryParkActivity.class, null);
        View screen = root(park);
        TestEnv.await(() -> "￥10.0".equals(text(screen, R.id.tvFees)));

        // The coupon field is tappable here. Picking the 5元 coupon brings the 10.0 fee down to 5.0
        // to pay, while the fee shown stays 10.0.
        assertTrue(park.findViewById(R.id.tvYhq).isEnabled());
        pickCoupon(park, park.findViewById(R.id.tvYhq));
        TestEnv.await(() -> "￥5.0".equals(text(screen, R.id.tv_pay)));
        assertEquals("￥10.0", text(screen, R.id.tvFees));
        assertEquals("5元停车券", text(screen, R.id.tvYhq));

        click(park.findViewById(R.id.btnRecharge));
        PayResultActivity result = launch(PayResultActivity.class, nextStarted(park));
        // Only the 5.0 actually paid is recorded and taken from the balance, which ends at 15.00.
        assertEquals("缴费金额：5.0元", text(root(result), R.id.tvFees));
        assertEquals(new BigDecimal("15.00"), balance(phone));
    }
}
