/*
 * Follows shared parking spaces through their life on the stub backend. An owner publishes a space
 * with a photo and takes it down, a renter books a space and pays through a replayed WeChat
 * answer, and both sides see the same order in their lists and detail screens. Screens are chained
 * by reading the intent each one started and building the next activity from it. Lists are read by
 * laying out their RecyclerViews and matching rows by text, and wheel dialogs are driven by
 * turning their first NumberPicker. Each test ends by querying the backend through AppRequest to
 * confirm what the screens showed.
 */
package cn.talrolor.cdb.modules.share;

import static cn.talrolor.cdb.TestEnv.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.model.LatLng;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.talrolor.cdb.App;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.TestEnv;
import cn.talrolor.cdb.modules.share.entity.SharePayInfoModel;
import cn.talrolor.cdb.modules.share.fragment.MyParkingListFragment;
import cn.talrolor.cdb.modules.share.fragment.ShareOrderListFragment;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.wxapi.WXPayEntryActivity;
import stubserver.Backend;
import stubserver.ShareRoutes;

@RunWith(RobolectricTestRunner.class)
public class ShareSpacesTest {

    /**
     * OWNER is the owner shown on B2-019's detail in park SP001; it signs in to publish and take
     * down spaces and to read its rental records.
     */
    private static final String OWNER = "13900000021";

    /**
     * Resolves the id inside the given root, which may be a whole window or a single list row.
     */
    private static void click(View root, int id) {
        TestEnv.click(root.findViewById(id));
    }

    /** The rows of a list, laid out. */
    private static List<View> rows(RecyclerView list) {
        // The list is measured at an exact 480 px width with an unspecified height (a spec of 0),
        // then laid out 4000 px tall, so every row that fits in that height is bound as a child;
        // rows beyond it are not returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 480, 4000);
        List<View> rows = new ArrayList<>();
        // Only attached children are collected, in their on-screen order, so index 0 is the top
        // row.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The row whose detail holds the text, or null. */
    private static View row(RecyclerView list, int detail, String part) {
        // Returns the first laid-out row whose detail view contains the text; the null result lets
        // callers await until the row appears.
        for (View row : rows(list)) {
            if (text(row, detail).contains(part)) {
                return row;
            }
        }
        return null;
    }

    /**
     * Picks the tab fragment of the given class among those attached to the activity; if none is
     * attached, the test fails with the class as its message.
     */
    private static <T extends Fragment> T fragment(MyParkingActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type);
    }

    /** Opens the activity the screen started, with the intent it started it with. */
    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        // Takes the next intent the screen started and checks that it targets the expected class.
        // It then builds and sets up that activity with the same intent, so the extras carry over.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup();
    }

    /** Turns the open wheel dialog's first wheel on by the given steps and confirms. */
    private static void pick(int steps) {
        // The dialog's view is either a single NumberPicker or a group whose first child is the
        // wheel turned here; with steps set to 0, the current value is confirmed as it is.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View wheels = shadowOf(dialog).getView();
        NumberPicker first = (NumberPicker) (wheels instanceof NumberPicker ? wheels : ((ViewGroup) wheels).getChildAt(0));
        first.setValue(first.getValue() + steps);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the confirm handler update the screen before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void publishesMySpaceAndTakesItDown() throws Exception {
        Backend backend = TestEnv.backend();
        TestEnv.signIn(OWNER);
        // A small file in the app's files directory serves as the photo; at the end its bytes are
        // compared with the image the backend stored.
        File photo = new File(App.context().getFilesDir(), "place.jpg");
        Files.write(photo.toPath(), "place photo".getBytes(StandardCharsets.UTF_8));
        try (ActivityController<MyParkingActivity> c = Robolectric.buildActivity(MyParkingActivity.class).setup()) {
            View mine = fragment(c.get(), MyParkingListFragment.class).getView();
            click(mine, R.id.flBottomBtn);
            try (ActivityController<MyParkPlacePublishActivity> p = next(c.get(), MyParkPlacePublishActivity.class)) {
                MyParkPlacePublishActivity publish = p.get();
                // The tap is retried until a dialog opens, since the park wheel can only appear
                // once the parks have loaded.
                TestEnv.await(() -> {
                    click(publish.getWindow().getDecorView(), R.id.tvParkName);
                    return ShadowAlertDialog.getLatestAlertDialog() != null;
                });
                // Confirming the first entry picks the park; confirming the first entry of the
                // next wheel picks space B2-018.
                pick(0);
                assertEquals("王府井共享停车场", text(publish.getWindow().getDecorView(), R.id.tvParkName));
                click(publish.getWindow().getDecorView(), R.id.tvParkPlace);
                pick(0);
                assertEquals("B2-018", text(publish.getWindow().getDecorView(), R.id.tvParkPlace));
                // start and end at the same time: too short
                click(publish.getWindow().getDecorView(), R.id.tvStartTime);
                // Start and end are both confirmed at their first values, giving a zero-length
                // period, which publishing refuses with the toast "sharing period cannot be less
                // than one day".
                pick(0);
                click(publish.getWindow().getDecorView(), R.id.tvEndTime);
                pick(0);
                click(publish.getWindow().getDecorView(), R.id.btnPublish);
                assertEquals("共享周期不能小于一天", ShadowToast.getTextOfLatestToast());
                click(publish.getWindow().getDecorView(), R.id.tvEndTime);
                // Turning the end wheel one step past the start gives a period that passes the
                // check.
                pick(1);
                ((EditText) publish.findViewById(R.id.etPrice)).setText("20");
                // The photo goes in through the album pick that the llSelectImg view starts.
                TestEnv.pickFromAlbum(publish, publish.findViewById(R.id.llSelectImg), photo);
                click(publish.getWindow().getDecorView(), R.id.btnPublish);
                // Publishing has succeeded once the screen finishes, followed by the toast "space
                // published successfully".
                TestEnv.await(publish::isFinishing);
                assertEquals("车位发布成功", ShadowToast.getTextOfLatestToast());
            }
            // back on my spaces: the new one is listed first
            c.pause().resume();
            RecyclerView list = mine.findViewById(R.id.recyclerView);
            TestEnv.await(() -> row(list, R.id.tvDetail, "B2-018") != null);
            // The newest space is the top row; it reads "listed" (已上架) and shows a rental price of
            // 20.
            View published = rows(list).get(0);
            assertEquals("已上架", text(published, R.id.btnAppoint));
            assertTrue(text(published, R.id.tvDetail).contains("出租价格：20元"));
            // it is listed under its park, with the uploaded photo
            try (ActivityController<ShareParkPlaceListActivity> park = Robolectric.buildActivity(ShareParkPlaceListActivity.class,
                    new Intent(App.context(), ShareParkPlaceListActivity.class).putExtra("parkId", "SP001")).setup()) {
                RecyclerView spaces = park.get().findViewById(R.id.recyclerView);
                TestEnv.await(() -> row(spaces, R.id.tvDetail, "B2-018") != null);
            }
            // the owner takes it down
            published.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            try (ActivityController<SharePlaceDetailPayActivity> d = next(c.get(), SharePlaceDetailPayActivity.class)) {
                TestEnv.await(() -> "B2-018".equals(text(d.get().getWindow().getDecorView(), R.id.tvPlaceNo)));
                assertEquals(View.GONE, d.get().findViewById(R.id.llPayLayout).getVisibility());
                click(d.get().getWindow().getDecorView(), R.id.tvConfirmBtn);
                TestEnv.await(d.get()::isFinishing);
                assertEquals("车位下架成功", ShadowToast.getTextOfLatestToast());
            }
            c.pause().resume();
            // After the takedown and a reload, the top row reads "not listed" (未上架).
            TestEnv.await(() -> "未上架".equals(text(rows(list).get(0), R.id.btnAppoint)));
        }
        // The first entry of the owner's share list carries the image URL; the backend must hold
        // exactly the photo's bytes under it, and park SP001 must no longer list B2-018.
        String url = TestEnv.get(new AppRequest().getUserShareList()).get(0).placeImgUrl;
        assertArrayEquals(Files.readAllBytes(photo.toPath()), ShareRoutes.of(backend).image(url));
        assertTrue(TestEnv.get(new AppRequest().parkShareParkPlaceList("SP001")).stream().noneMatch(s -> "B2-018".equals(s.placeName)));
    }

    @Test
    public void rentsASpaceThatWeChatPays() {
        Backend backend = TestEnv.backend();
        TestEnv.signIn("13900000041");
        try (ActivityController<ShareParkPlaceListActivity> park = Robolectric.buildActivity(ShareParkPlaceListActivity.class,
                new Intent(App.context(), ShareParkPlaceListActivity.class).putExtra("parkId", "SP001")).setup()) {
            RecyclerView spaces = park.get().findViewById(R.id.recyclerView);
            TestEnv.await(() -> row(spaces, R.id.tvDetail, "B2-019") != null);
            // The booking starts from the button inside B2-019's row on the park list.
            click(row(spaces, R.id.tvDetail, "B2-019"), R.id.btnAppoint);
            try (ActivityController<SharePlaceDetailPayActivity> d = next(park.get(), SharePlaceDetailPayActivity.class)) {
                SharePlaceDetailPayActivity detail = d.get();
                View root = detail.getWindow().getDecorView();
                // The detail has loaded once the charge reads "30元"; the owner's phone and the
                // park name come from the same reply.
                TestEnv.await(() -> "30元".equals(text(root, R.id.tvCharge)));
                assertEquals(OWNER, text(root, R.id.tvOwnPhone));
                assertEquals("王府井共享停车场", text(root, R.id.tvParkName));
                // the order is made; with no WeChat here it stays unpaid and the space listed
                click(root, R.id.tvConfirmBtn);
                TestEnv.await(() -> "您还未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
                String orderId = detail.mSharePayInfoModel.orderid;
                assertEquals("0", TestEnv.get(new AppRequest().getShareOrderInfoById(orderId)).status);

                // the test pays it, and WeChat answers the app as it does (signed by its SDK, with its token)
                ShareRoutes.of(backend).pay(orderId);
                PayResp resp = new PayResp();
                resp.errCode = PayResp.ErrCode.ERR_OK;
                TestEnv.wechatAnswers(WXPayEntryActivity.class, resp);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                assertTrue(detail.isFinishing());
                Intent order = shadowOf(detail).getNextStartedActivity();
                assertEquals(orderId, order.getStringExtra("EXTRA_SHARE_PARK_PLACE_ORDER_ID"));
            }
        }
        // Once paid, B2-019 is no longer among SP001's spaces.
        assertTrue(TestEnv.get(new AppRequest().parkShareParkPlaceList("SP001")).stream().noneMatch(s -> "B2-019".equals(s.placeName)));
        // the owner cannot take a rented space down
        TestEnv.signIn(OWNER);
        // The owner opens space S1's detail in "my" mode; confirming is refused with the toast
        // "space is rented or already taken down", and the screen stays open.
        try (ActivityController<SharePlaceDetailPayActivity> d = Robolectric.buildActivity(SharePlaceDetailPayActivity.class,
                new Intent(App.context(), SharePlaceDetailPayActivity.class)
                        .putExtra("EXTRA_SHARE_PARK_PLACE_ID", "S1").putExtra("EXTRA_SHARE_PARK_OPEN_TYPE", "my")).setup()) {
            click(d.get().getWindow().getDecorView(), R.id.tvConfirmBtn);
            TestEnv.await(() -> "车位已被租用或已下架".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(d.get().isFinishing());
        }
    }

    @Test
    public void listsOrdersOfRenterAndOwnerWithTheirDetails() {
        Backend backend = TestEnv.backend();
        TestEnv.signIn("13900000042");
        // The renter's order on S2 is paid first, so both sides list it as in progress.
        SharePayInfoModel pay = TestEnv.get(new AppRequest().temporaryStop("S2"));
        ShareRoutes.of(backend).pay(pay.orderid);
        // The saved location becomes the origin of the navigation link checked below.
        App.setLocation(new LatLng(39.9149, 116.4109), "北京市东城区王府井大街", "北京市");
        // the renter's share orders, and one's detail with navigation from here to the park
        try (ActivityController<ShareOrderListActivity> c = Robolectric.buildActivity(ShareOrderListActivity.class).setup()) {
            RecyclerView list = c.get().findViewById(R.id.recyclerView);
            // Rows are matched by order number; from the renter's side the state reads "in
            // progress" and the button reads "contact owner".
            TestEnv.await(() -> row(list, R.id.tvOderNo, pay.orderid) != null);
            View order = row(list, R.id.tvOderNo, pay.orderid);
            assertEquals("进行中", text(order, R.id.tvState));
            assertEquals("联系车位主", text(order, R.id.btnCall));
            order.performClick();
            try (ActivityController<ShareOrderDetailActivity> d = next(c.get(), ShareOrderDetailActivity.class)) {
                View root = d.get().getWindow().getDecorView();
                TestEnv.await(() -> pay.orderid.equals(text(root, R.id.tvOrderNum)));
                assertEquals("联系车位主：", text(root, R.id.tvContactTitle));
                assertEquals("25元", text(root, R.id.tvCostValue));
                // The navigation intent's data URI carries the saved coordinates as the origin,
                // and the park's coordinates and name as the destination.
                click(root, R.id.bflParkNav);
                Uri nav = shadowOf(d.get()).getNextStartedActivity().getData();
                assertTrue(nav.getQueryParameter("origin").startsWith("latlng:39.9149,116.4109|"));
                assertEquals("latlng:39.90902,116.45983|name:国贸共享停车场", nav.getQueryParameter("destination"));
            }
        }
        // the owner's rental records and the same order from the owner's side
        TestEnv.signIn(OWNER);
        try (ActivityController<MyParkingActivity> c = Robolectric.buildActivity(MyParkingActivity.class).setup()) {
            ((ViewPager) c.get().findViewById(R.id.viewPage)).setCurrentItem(1);
            RecyclerView list = fragment(c.get(), ShareOrderListFragment.class).getView().findViewById(R.id.recyclerView);
            TestEnv.await(() -> row(list, R.id.tvOderNo, pay.orderid) != null);
            // From the owner's side, the button reads "contact renter", and the detail's contact
            // starts with the renter's number followed by a parenthesis.
            assertEquals("联系租客", text(row(list, R.id.tvOderNo, pay.orderid), R.id.btnCall));
            row(list, R.id.tvOderNo, pay.orderid).performClick();
            try (ActivityController<ShareOrderDetailActivity> d = next(c.get(), ShareOrderDetailActivity.class)) {
                View root = d.get().getWindow().getDecorView();
                TestEnv.await(() -> "联系租客：".equals(text(root, R.id.tvContactTitle)));
                assertTrue(text(root, R.id.tvContact).startsWith("13900000042("));
            }
        }
    }
}
