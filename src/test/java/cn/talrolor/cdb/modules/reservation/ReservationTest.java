/*
 * Walks the space-booking flow against the stub backend. It goes from a map marker to the park's
 * detail, its space grid, and the order screen with car, duration, coupon and payment choices,
 * then to the result, and checks that the space is taken and the booking is listed as mine. Other
 * tests cover opening the park list from a tapped marker, a place without street view, a WeChat
 * attempt followed by too small a balance, and ordering without a car. Every test starts from the
 * fixed location set in @Before, so markers come in a known order. Each screen is built through
 * launch from the intent the previous screen started.
 */
package cn.talrolor.cdb.modules.reservation;

import static cn.talrolor.cdb.TestEnv.click;
import static cn.talrolor.cdb.TestEnv.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;

import cn.talrolor.cdb.App;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.TestEnv;
import cn.talrolor.cdb.modules.car.AddCarActivity;
import cn.talrolor.cdb.modules.reservation.entity.ParkPlaceModel;
import cn.talrolor.cdb.net.request.AppRequest;

/** Booking a space of a seeded park (seed.json "share" "parks": 王府井 SP001, 200 spaces, 35 free). */
@RunWith(RobolectricTestRunner.class)
public class ReservationTest {

    @Before
    public void nearWangfujing() {
        // Starts the stub backend before the location is set, so later requests have a server to
        // reach.
        TestEnv.backend();
        App.setLocation(new LatLng(39.915071, 116.403907), "北京市东城区东长安街", "北京市");
    }

    /** Signs in with the car and, for a price id, a paid top-up. */
    private void signIn(String phone, String plate, String priceId) {
        TestEnv.signIn(phone);
        // A null plate skips adding a car, and a null price id skips the top-up; the tests use
        // this to set up accounts with neither, or with only a car.
        if (plate != null) {
            TestEnv.get(new AppRequest().addCarInfo(plate, "1"));
        }
        if (priceId != null) {
            TestEnv.topUp(priceId);
        }
    }

    private static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        TestEnv.await(() -> !ShadowDialog.getLatestDialog().isShowing()); // the first request has come back
        return activity;
    }

    private static String text(Activity a, int id) {
        return TestEnv.text(a.getWindow().getDecorView(), id);
    }

    /** Picks a row of the bottom sheet shown last. */
    private static void pickInSheet(int position) {
        // The sheet's content view holds the ListView as its first child, which this relies on to
        // find it.
        ListView list = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        // The adapter builds the row passed as the clicked view, with the position as id; idling
        // lets the choice's posted work update the order screen.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the park-space extra by hand, so the order screen can be opened directly without
     * going through the map and grid; caruse "0" is the free state that the WeChat test later
     * expects to be unchanged.
     */
    private static Intent orderPay(String parkId, String place) {
        ParkPlaceModel.ParkPlace p = new ParkPlaceModel.ParkPlace();
        p.parkId = parkId;
        p.parkName = "国贸共享停车场";
        p.carParkNo = place;
        p.carParkName = place;
        p.caruse = "0";
        return new Intent(RuntimeEnvironment.getApplication(), ReservationOrderPayActivity.class).putExtra("EXTRA_PARK_PLACE_INFO", p);
    }

    /**
     * Placing an order takes two taps: btnSure, then the right-hand button of the confirm dialog
     * it shows.
     */
    private static void confirm(ReservationOrderPayActivity pay) {
        click(pay.findViewById(R.id.btnSure));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right));
    }

    @Test
    public void booksAFreeSpaceOfAParkOnTheMapAndPaysFromTheBalance() {
        String phone = "13900130001";
        signIn(phone, "京N13001", "P50");
        ReservationHomeActivity home = launch(ReservationHomeActivity.class, null);
        BaiduMap map = ((TextureMapView) home.findViewById(R.id.map)).getMap();
        assertTrue(map.tapMarker(0)); // the parks come first, nearest first
        TestEnv.await(() -> "王府井共享停车场".equals(text(home, R.id.tv_name))); // shown once its street view is found
        // The panel shows the park's free count, matching the seeded 35.
        assertEquals("35", text(home, R.id.tv_placeNumber));
        click(home.findViewById(R.id.ll_reservate));

        ReservationParkInfoActivity info = launch(ReservationParkInfoActivity.class, nextStarted(home));
        assertEquals("王府井共享停车场", text(info, R.id.tv_name));
        click(info.findViewById(R.id.llnavigation));
        // The navigation tap starts an intent whose data carries the park's point in its
        // destination parameter; only that prefix is checked.
        assertTrue(nextStarted(info).getData().getQueryParameter("destination").startsWith("latlng:39.914889,116.41086|"));
        click(info.findViewById(R.id.btn_reservate));

        ParkPlaceListActivity places = launch(ParkPlaceListActivity.class, nextStarted(info));
        GridView grid = places.findViewById(R.id.gridView);
        assertEquals(200, grid.getAdapter().getCount());
        click(places.findViewById(R.id.bflSearch)); // free spaces only
        // Filtering for free spaces reloads the grid asynchronously, so this waits for the count
        // to drop.
        TestEnv.await(() -> grid.getAdapter().getCount() == 35);
        click(grid.getAdapter().getView(0, null, grid));

        ReservationOrderPayActivity pay = launch(ReservationOrderPayActivity.class, nextStarted(places));
        assertEquals("A001", text(pay, R.id.tv_parkPlaceNo));
        click(pay.findViewById(R.id.llSelectCar));
        pickInSheet(0);
        assertEquals("京N13001", text(pay, R.id.tv_carNo));
        click(pay.findViewById(R.id.llSelectTime));
        // The second duration in the sheet is 40 minutes, and the price shown follows from it.
        pickInSheet(1);
        assertEquals("40分钟", text(pay, R.id.tv_time));
        assertEquals("￥20.0", text(pay, R.id.tv_money));
        click(pay.findViewById(R.id.llSelectyhq));
        // The coupon chooser is answered by feeding a result straight back to the order screen, so
        // no coupon screen is ever built.
        shadowOf(pay).receiveResult(nextStarted(pay), Activity.RESULT_OK,
                new Intent().putExtra("couponCode", "TC20190001").putExtra("couponName", "5元停车券"));
        assertEquals("5元停车券", text(pay, R.id.tv_yhq));
        click(pay.findViewById(R.id.rb_yue));
        confirm(pay);
        TestEnv.await(() -> "余额支付成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Advances the main looper two seconds before reading the started intent, so the result
        // screen has been started after the success toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent done = nextStarted(pay);
        assertEquals(new BigDecimal("30.00"), TestEnv.balance(phone)); // 50 less the 20 shown

        ReservationResultActivity result = launch(ReservationResultActivity.class, done);
        assertEquals("王府井共享停车场", text(result, R.id.tvParkName));
        assertEquals("A001", text(result, R.id.tvParkPlaceNo));
        assertEquals("京N13001", text(result, R.id.tvCardNo));
        assertEquals("余额支付", text(result, R.id.tvPayType));
        assertEquals("￥20.0", text(result, R.id.tvCostValue));
        assertEquals("预约成功", text(result, R.id.tvStatusTitle));
        assertEquals(View.VISIBLE, result.findViewById(R.id.llBottomBtn).getVisibility());

        // the space is now taken, and the booking is among mine
        places = launch(ParkPlaceListActivity.class, places.getIntent());
        GridView all = places.findViewById(R.id.gridView);
        click(all.getAdapter().getView(0, null, all));
        assertEquals("该车位已被预约，请选择其它车位", ShadowToast.getTextOfLatestToast());
        click(home.findViewById(R.id.iv_record_list));
        ReservationRecordListActivity mine = launch(ReservationRecordListActivity.class, nextStarted(home));
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        // Exactly one booking, the one just made.
        assertEquals(1, list.getAdapter().getItemCount());
        click(list.getChildAt(0));
        // Opening the listed booking passes the same order id the result screen got.
        assertEquals(done.getStringExtra("EXTRA_RESERVATION_ORDER_ID"),
                nextStarted(mine).getStringExtra("EXTRA_RESERVATION_ORDER_ID"));
    }

    @Test
    public void theParkListIsCentredOnTheTappedPark() {
        signIn("13900130004", null, null);
        ReservationHomeActivity home = launch(ReservationHomeActivity.class, null);
        BaiduMap map = ((TextureMapView) home.findViewById(R.id.map)).getMap();
        // Marker 1 is the second park on the map.
        assertTrue(map.tapMarker(1));
        TestEnv.await(() -> "国贸共享停车场".equals(text(home, R.id.tv_name)));
        click(home.findViewById(R.id.tv_list));
        ReservationParkListActivity parks = launch(ReservationParkListActivity.class, nextStarted(home));
        RecyclerView list = parks.findViewById(R.id.recyclerView);
        // Both parks are listed, with the tapped one moved to the top.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("国贸共享停车场", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        click(list.getChildAt(0));
        ReservationParkInfoActivity info = launch(ReservationParkInfoActivity.class, nextStarted(parks));
        assertEquals("国贸共享停车场", text(info, R.id.tv_name));
    }

    @Test
    public void aParkWithoutStreetViewStillShowsItsPanel() {
        signIn("13900130005", null, null);
        ReservationHomeActivity home = launch(ReservationHomeActivity.class, null);
        BaiduMap map = ((TextureMapView) home.findViewById(R.id.map)).getMap();
        assertTrue(map.tapMarker(3)); // after the two parks, the second Baidu place: no panorama within 100 m
        TestEnv.await(() -> "天安门广场停车场".equals(text(home, R.id.tv_name)));
        // With no panorama found the panel still shows the place, but booking from it stays
        // disabled.
        assertFalse(home.findViewById(R.id.ll_reservate).isEnabled());
    }

    @Test
    public void weChatBookingStaysUnpaidAndAShortBalanceIsRefused() {
        signIn("13900130002", "京N13002", null);
        // Opens the order screen directly for space A001 of SP002 without going through the map.
        ReservationOrderPayActivity pay = launch(ReservationOrderPayActivity.class, orderPay("SP002", "A001"));
        click(pay.findViewById(R.id.llSelectCar));
        pickInSheet(0);
        confirm(pay); // WeChat is checked first
        // The WeChat attempt stops at the missing client before any order exists.
        TestEnv.await(() -> "您还未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        click(pay.findViewById(R.id.rb_yue));
        confirm(pay);
        TestEnv.await(() -> "余额不足，请充值或选择其它支付方式".equals(ShadowToast.getTextOfLatestToast()));
        // Neither failed attempt created a booking or took the space.
        assertTrue(TestEnv.get(new AppRequest().getBookingList()).isEmpty());
        assertEquals("0", TestEnv.get(new AppRequest().getParkSpaceList("SP002", "0")).result.get(0).caruse);
    }

    @Test
    public void bookingWithoutACarLeadsToAddingOne() {
        signIn("13900130003", null, null);
        ReservationOrderPayActivity pay = launch(ReservationOrderPayActivity.class, orderPay("SP002", "A002"));
        click(pay.findViewById(R.id.btnSure));
        // Confirming with no car chosen is refused locally.
        assertEquals("请选择预约车辆", ShadowToast.getTextOfLatestToast());
        click(pay.findViewById(R.id.llSelectCar));
        // With no car on the account, the car row leads to the add-car screen.
        assertEquals(AddCarActivity.class.getName(), nextStarted(pay).getComponent().getClassName());
    }
}
