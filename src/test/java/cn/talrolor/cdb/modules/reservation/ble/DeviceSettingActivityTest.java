/*
 * Drives the BLE device-setting screen under Robolectric against a simulated lock hub. Each test
 * launches the screen and lets the scan find the hub through the shadow Bluetooth adapter. It taps
 * the hub to connect, then clicks buttons and dialog rows and checks both the toasts and the state
 * the hub recorded (open locks, whitelist, Wi-Fi and server settings). Work posted to the main
 * looper runs only when a helper idles it, so taps go through click(), which idles afterwards, and
 * answers from the hub are polled with await. The helpers must be called in order: launch before
 * anything that reads activity, and scanFinds before tapHub.
 */
package cn.talrolor.cdb.modules.reservation.ble;

import static cn.talrolor.cdb.TestEnv.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import blehub.LockHub;
import cn.talrolor.blelibrary.scan.BLEScanThread;
import cn.talrolor.cdb.R;

@RunWith(RobolectricTestRunner.class)
public class DeviceSettingActivityTest {

    /**
     * Adapter from the shadowed Bluetooth service, enabled in setUp; hubs attach to it and
     * advertise through it.
     */
    private BluetoothAdapter adapter;
    /**
     * The default hub, named with the CP_ prefix the screen lists; tests seed its whitelist and
     * flags before connect() and read its recorded state afterwards.
     */
    private LockHub hub;
    /**
     * Null until launch(); tearDown destroys the screen only when this is set, which is why a test
     * that destroys the screen itself clears it.
     */
    private ActivityController<DeviceSettingActivity> controller;
    private DeviceSettingActivity activity;

    @Before
    public void setUp() {
        Context app = RuntimeEnvironment.getApplication();
        // The screen checks for BLE support at launch; one test turns this off again to reach the
        // no-BLE path.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        hub = new LockHub("CP_HUB01", "AA:BB:CC:DD:EE:01").attach(adapter);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
        // Destroying the screen posts work to the main looper, which runs here before the
        // library's scan is stopped.
        idle();
        // the library's singletons outlive the screen: end its scan before the next test
        BLEScanThread.getInstance().stopScan();
        // The scan thread's looper is idled so whatever stopScan queued there runs, and the main
        // looper is idled afterwards for anything posted back from that thread.
        shadowOf(BLEScanThread.getInstance().getHandlerThread().getLooper()).idle();
        idle();
    }

    private static void idle() {
        // Robolectric's paused main looper runs queued work only when told to; this runs
        // everything due now without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void launch() {
        // setup() takes the screen through create, start and resume and makes it visible, so its
        // views are laid out when this returns.
        controller = Robolectric.buildActivity(DeviceSettingActivity.class).setup();
        activity = controller.get();
    }

    private void awaitToast(String text) {
        // Polls until the latest toast has exactly this text; click() has already cleared any
        // toast from before the tap.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void click(View view) {
        // Cleared first so a later toast check sees only what this tap showed.
        ShadowToast.reset();
        view.performClick();
        idle();
    }

    private void click(int id) {
        click(activity.findViewById(id));
    }

    private static Dialog dialog() {
        // Robolectric remembers the most recently shown dialog; the helpers below assume that the
        // dialog under test is this one.
        return ShadowDialog.getLatestDialog();
    }

    private static void type(int id, String text) {
        ((EditText) dialog().findViewById(id)).setText(text);
    }

    /** The list of the dialog on top once it shows n rows, else null. */
    private static RecyclerView dialogList(int n) {
        // Null while no dialog is up or the top one has closed, and null until the list holds
        // exactly n rows, so await(() -> dialogList(n) != null) waits for a reload to finish.
        RecyclerView list = dialog() == null || !dialog().isShowing() ? null : dialog().findViewById(R.id.recyclerView);
        return list != null && list.getAdapter().getItemCount() == n ? list : null;
    }

    /** Row i of a list, laid out so it can be tapped. */
    private static View row(RecyclerView list, int i) {
        // RecyclerView creates view holders only during layout, so the list is measured 1080 px
        // wide with a height of at most 1920 px and laid out at that size; without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Drags row i of a list to the left, as a finger would to bring out its menu. */
    private static View swipeLeft(RecyclerView list, int i) {
        View row = row(list, i);
        // Vertical middle of the row, so every event lands on it.
        float y = row.getTop() + row.getHeight() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Moves from x=1000 to x=200 in two steps, 800 px in all, then lifts at 200; the events
        // are 10 ms apart.
        float[] xs = {1000, 700, 200, 200};
        for (int k = 0; k < actions.length; k++) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, k * 10, actions[k], xs[k], y, 0));
        }
        return row;
    }

    private RecyclerView hubList() {
        return activity.findViewById(R.id.recyclerView);
    }

    private String hubRow(int id) {
        // Reads a text view of the first row, which is the only row when a single hub is listed.
        return ((TextView) row(hubList(), 0).findViewById(id)).getText().toString();
    }

    /** While the screen scans, the hubs advertise; waits until one is listed. */
    private void scanFinds(LockHub... hubs) {
        // Waits for the refresh indicator, which shows the scan is running, so the advertisements
        // arrive while the screen listens.
        await(() -> activity.srf_dev.isRefreshing());
        for (LockHub h : hubs) {
            h.advertise(adapter);
        }
        // Expects one row even when several hubs advertise, because devices not named CP_ are left
        // out.
        await(() -> hubList().getAdapter().getItemCount() == 1);
    }

    /** Lets the scan end (taps are ignored while it runs), taps the hub, waits for the link. */
    private void tapHub() {
        // Moves main-looper time six seconds ahead so the timed end of the scan fires; a tap made
        // before that would be ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        await(() -> !activity.srf_dev.isRefreshing());
        click(row(hubList(), 0));
        // The hub counts as connected once the row's state text shows the connected label.
        await(() -> "已连接".equals(hubRow(R.id.tv_hub_state)));
    }

    private void connect() {
        launch();
        scanFinds(hub);
        tapHub();
    }

    @Test
    public void scanListsTheHubAndConnectEnablesNotifications() {
        launch();
        // a command before connecting is refused
        click(R.id.btn_open);
        // Read right after the tap with no await: the refusal needs no answer from the hub.
        assertEquals("请先连接设备", ShadowToast.getTextOfLatestToast());
        // a device not named CP_ is left out
        scanFinds(new LockHub("LOCK_9", "AA:BB:CC:DD:EE:09").attach(adapter), hub);
        assertEquals("CP_HUB01", hubRow(R.id.tv_hub_name));
        tapHub();
        // Connecting updates the existing row instead of adding a second one.
        assertEquals(1, hubList().getAdapter().getItemCount());
    }

    @Test
    public void hubHeardWithoutAdvertisementRecordIsListed() {
        launch();
        // The scan callbacks exist only once the scan has started.
        await(() -> activity.srf_dev.isRefreshing());
        // a scan result may come without its advertisement record
        ScanResult bare = new ScanResult(adapter.getRemoteDevice(hub.address), null, -50, System.nanoTime());
        // The callbacks are copied before the loop so that any callback added or removed while a
        // result is handled does not disturb the iteration; 1 is the all-matches callback type.
        for (ScanCallback cb : new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks())) {
            cb.onScanResult(1, bare);
        }
        await(() -> hubList().getAdapter().getItemCount() == 1);
        // The name still shows, although the result carries no scan record.
        assertEquals("CP_HUB01", hubRow(R.id.tv_hub_name));
    }

    @Test
    public void openAllLocksThenCloseTickedOnes() {
        // Seeded before connect(), so the hub already knows both lock IDs when the screen first
        // talks to it.
        hub.whitelist.put(0, "4C76C9CC");
        hub.whitelist.put(1, "1915622A");
        connect();
        // Ticking cb_sounce before opening leaves the hub's quiet flag set, as the check on
        // hub.quiet shows.
        click(R.id.cb_sounce);
        click(R.id.btn_open);
        awaitToast("操作成功");
        // Both whitelisted locks open: the open button covers every lock the hub holds.
        assertEquals(2, hub.openLocks.size());
        assertTrue(hub.quiet);

        // the local list holds 18 preset IDs; tick the first and close it
        click(R.id.btn_get_roster_l);
        RecyclerView list = dialog().findViewById(R.id.recyclerView);
        click(row(list, 0).findViewById(R.id.cb_roster_select));
        // btn_right closes the ticked locks; row 0 holds 4C76C9CC, so only that lock closes and
        // 1915622A stays open.
        click(dialog().findViewById(R.id.btn_right));
        awaitToast("操作成功");
        assertFalse(hub.openLocks.contains("4C76C9CC"));
        assertTrue(hub.openLocks.contains("1915622A"));

        // opening it with a lock the hub does not know is refused (the first row stays ticked)
        click(R.id.btn_get_roster_l);
        // The list taken from the first opening is used again, so this step depends on the dialog
        // showing the same view; row 2 is ticked along with row 0.
        click(row(list, 2).findViewById(R.id.cb_roster_select));
        // btn_center opens the ticked locks; one of the IDs is unknown to the hub, so the command
        // fails and 4C76C9CC stays closed.
        click(dialog().findViewById(R.id.btn_center));
        awaitToast("操作失败");
        assertFalse(hub.openLocks.contains("4C76C9CC"));
    }

    @Test
    public void readWhitelistPageByPageThenAddDeleteRenumber() {
        hub.whitelist.put(0, "4C76C9CC");
        hub.whitelist.put(1, "1915622A");
        hub.whitelist.put(2, "19155FC8");
        hub.whitelist.put(3, "11FD0E5F");
        connect();
        click(R.id.btn_get_roster);
        // Waits for all four entries, which the hub sends page by page.
        await(() -> dialogList(4) != null);
        RecyclerView list = dialogList(4);
        // Row 3 holds index 3, so the rows follow the hub's index order.
        assertEquals("11FD0E5F", ((TextView) row(list, 3).findViewById(R.id.tv_roster_id)).getText().toString());

        // add: candidates are numbered after the last index; tick the first (index 4)
        click(R.id.btn_set_roster);
        RecyclerView candidates = dialog().findViewById(R.id.recyclerView);
        // The candidate count is read before adding so that the drop by one can be awaited.
        int offered = candidates.getAdapter().getItemCount();
        click(row(candidates, 0).findViewById(R.id.cb_roster_select));
        click(dialog().findViewById(R.id.btn_left));
        // Once the add is done, the top dialog lists offered - 1 candidates.
        await(() -> dialogList(offered - 1) != null);
        // The hub stores the first candidate's ID under index 4.
        assertEquals("00000004", hub.whitelist.get(4));

        // delete index 0 from its row menu
        click(R.id.btn_get_roster);
        // Five entries now, indexes 0 to 4.
        await(() -> dialogList(5) != null);
        // The list taken at the first read is swiped, so this step depends on the roster dialog
        // showing that same view again.
        View first = swipeLeft(list, 0);
        // The row scrolls sideways by 810 px to reveal its menu.
        assertEquals(810, first.getScrollX());
        click(first.findViewById(R.id.tv_delete));
        // Back to four rows once the hub has answered the delete.
        await(() -> dialogList(4) != null);
        assertFalse(hub.whitelist.containsKey(0));

        // renumber the entry of index 1 to 9
        View entry = row(list, 0);
        click(entry.findViewById(R.id.tv_edit));
        ((EditText) entry.findViewById(R.id.et_index)).setText("9");
        click(entry.findViewById(R.id.tv_sure));
        awaitToast("白名单更新成功");
        assertEquals("1915622A", hub.whitelist.get(9));
        // Renumbering moves the entry instead of copying it.
        assertFalse(hub.whitelist.containsKey(1));
        // the list stays in index order: the new index 9 comes last
        RecyclerView renumbered = dialog().findViewById(R.id.recyclerView);
        // The last row after a fresh layout; index 9 sorts after indexes 2, 3 and 4.
        View last = row(renumbered, renumbered.getAdapter().getItemCount() - 1);
        assertEquals("9", ((TextView) last.findViewById(R.id.tv_roster_index)).getText().toString());
    }

    @Test
    public void addingAllCandidatesAtOnceIsRefusedWithAToast() {
        connect();
        // The query's answer toast is awaited so that command has finished before the add dialog
        // opens.
        click(R.id.btn_query);
        awaitToast("连接未成功");
        click(R.id.btn_set_roster);
        // Ticks every candidate at once.
        click(dialog().findViewById(R.id.cb_select_all));
        click(dialog().findViewById(R.id.btn_left));
        awaitToast("一次不能添加太多");
        // Nothing reaches the hub when the batch is refused.
        assertTrue(hub.whitelist.isEmpty());
    }

    @Test
    public void closeButtonSendsNothingOnceTheTickedEntryIsDeleted() {
        hub.whitelist.put(0, "4C76C9CC");
        hub.whitelist.put(1, "1915622A");
        connect();
        click(R.id.btn_open);
        awaitToast("操作成功");
        click(R.id.btn_get_roster);
        await(() -> dialogList(2) != null);
        // Ticks the entry for 4C76C9CC, which is first in index order.
        click(row(dialogList(2), 0).findViewById(R.id.cb_roster_select));
        // btn_left deletes the ticked entry and leaves one row.
        click(dialog().findViewById(R.id.btn_left));
        await(() -> dialogList(1) != null);
        // nothing is ticked any more: the right button only goes back
        TextView right = dialog().findViewById(R.id.btn_right);
        assertEquals("返回", right.getText().toString());
        click(right);
        // 1915622A is still open, so the tap sent no close command.
        assertTrue(hub.openLocks.contains("1915622A"));
    }

    @Test
    public void sendWifiAndServerSettingsAndQueryNetworkState() {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // Two networks the phone can see, with Garage listed first.
        shadowOf(wifi).setScanResults(Arrays.asList(ShadowScanResult.newInstance("Garage", "00:11:22:33:44:01", "", -40, 2412),
                ShadowScanResult.newInstance("Office", "00:11:22:33:44:02", "", -60, 2437)));
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The phone is on Garage, so that row gets the highlight colour.
        shadowOf(info).setSSID("Garage");
        shadowOf(wifi).setConnectionInfo(info);
        connect();
        click(R.id.btn_query);
        awaitToast("连接未成功");

        click(R.id.btn_wifi);
        // The Wi-Fi dialog opens within the tap, so its two rows are read without an await.
        RecyclerView networks = dialogList(2);
        // the network the phone is on shows red
        assertEquals(Color.RED, ((TextView) row(networks, 0).findViewById(android.R.id.text1)).getCurrentTextColor());
        // pick one network, cancel, pick the other: the password goes with the second name
        click(row(networks, 0));
        // btn_right cancels the password prompt that was opened for Garage.
        click(dialog().findViewById(R.id.btn_right));
        click(row(networks, 1));
        type(R.id.et_value, "secret");
        click(dialog().findViewById(R.id.btn_left));
        awaitToast("设置成功");
        // The hub receives the quoted name and the quoted password joined by a comma.
        assertEquals("\"Office\",\"secret\"", hub.wifi);
        click(R.id.btn_query);
        awaitToast("已连接 WIFI AP");

        click(R.id.btn_set_server_address);
        // Sending with both fields empty is refused before anything goes to the hub, which is why
        // the toast is read without an await.
        click(dialog().findViewById(R.id.btn_left));
        assertEquals("请输入正确的服务器地址及端口", ShadowToast.getTextOfLatestToast());
        type(R.id.et_value_1, "127.0.0.1");
        type(R.id.et_value_2, "9000");
        click(dialog().findViewById(R.id.btn_left));
        awaitToast("设置成功");
        // The address is quoted and the port is sent bare.
        assertEquals("\"127.0.0.1\",9000", hub.server);
        click(R.id.btn_query);
        awaitToast("已登录服务器");
    }

    @Test
    public void timedOutCommandReportsItsErrorAndNextCommandRuns() {
        connect();
        // The hub now ignores commands, so no answer comes back.
        hub.silent = true;
        click(R.id.btn_open);
        // A waiting dialog stays up while the command is outstanding.
        assertTrue(dialog().isShowing());
        // Sixty-one seconds of main-looper time passes the screen's wait for an answer, which
        // closes the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertFalse(dialog().isShowing());
        assertEquals(0, hub.openLocks.size());
        click(R.id.btn_query);
        // The next command still gets its answer, so the timed-out command no longer holds it up.
        awaitToast("连接未成功");
    }

    @Test
    public void spoiltAndLostAnswerFramesAreAskedAgain() {
        hub.whitelist.put(0, "4C76C9CC");
        hub.whitelist.put(1, "1915622A");
        hub.whitelist.put(2, "19155FC8");
        connect();
        // Answers now carry a bad check value; the query still ends with its answer toast, so the
        // spoilt frame was asked for again.
        hub.badCheck = true;
        click(R.id.btn_query);
        awaitToast("连接未成功");
        // the first page takes two frames; the first is lost once
        hub.dropFrame = 0;
        click(R.id.btn_get_roster);
        // All three entries arrive despite the lost frame.
        await(() -> dialogList(3) != null);
    }

    @Test
    public void bluetoothOffAsksToTurnItOnAndNoBleClosesTheScreen() {
        // Bluetooth is off at launch, so the screen asks the system to turn it on.
        shadowOf(adapter).setEnabled(false);
        launch();
        // The request is started for a result.
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent prompt = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, prompt.getAction());
        shadowOf(adapter).setEnabled(true);
        // Delivering RESULT_OK after Bluetooth is turned on lets the scan go ahead.
        shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK, null);
        scanFinds(hub);
        controller.destroy();
        // Cleared so tearDown does not destroy this screen a second time.
        controller = null;

        // The phone now reports no BLE support.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false);
        launch();
        assertEquals("该手机不支持蓝牙功能，无法使用", ShadowToast.getTextOfLatestToast());
        // The screen shows the toast and finishes itself at launch.
        assertTrue(activity.isFinishing());
    }
}
