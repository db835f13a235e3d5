/*
 * Tests the offline-map screen: the province and hot-city lists, text search, downloading a city
 * until it moves from the loading list to the completed list, pausing and resuming, deleting after
 * a confirm dialog, and opening a downloaded city on the base map. Most helpers read rows by
 * asking a list's adapter to build a fresh view, so a row is checked even if the list never laid
 * it out; shownIcon instead reads a laid-out child. Downloads progress on the main looper, so
 * tests idle it or advance its clock instead of sleeping. After each test every city the offline
 * map reports is removed, so the next test starts with nothing downloaded.
 */
package cn.talrolor.cdb.modules.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.modules.BaseMapActivity;

@RunWith(RobolectricTestRunner.class)
public class OffLineActivityTest {

    /**
     * Set by open and read by view and the instance helpers, so each test must call open before
     * using them.
     */
    private OffLineActivity activity;

    @After
    public void removeDownloads() {
        // Uses its own MKOfflineMap and removes each city it reports; the loop condition also
        // tolerates a null list.
        MKOfflineMap offline = new MKOfflineMap();
        List<MKOLUpdateElement> all = offline.getAllUpdateInfo();
        for (int i = 0; all != null && i < all.size(); i++) {
            offline.remove(all.get(i).cityID);
        }
    }

    private ActivityController<OffLineActivity> open() {
        ActivityController<OffLineActivity> controller = Robolectric.buildActivity(OffLineActivity.class).setup();
        activity = controller.get();
        return controller;
    }

    /**
     * The return type is inferred from the caller's variable, so no cast is needed at each use.
     */
    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    /**
     * Runs every task already due on the main looper without moving its clock forward.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Name and, when shown, state of each row as the list's adapter draws it. */
    private static List<String> rows(ExpandableListView list) {
        List<String> rows = new ArrayList<>();
        // Only group rows are read, one per province or city, and each is built with a null
        // convert view so it reflects the adapter's current state.
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            rows.add(row(list.getExpandableListAdapter().getGroupView(i, false, null, list)));
        }
        return rows;
    }

    private static String row(View row) {
        TextView state = row.findViewById(R.id.tvState);
        String name = ((TextView) row.findViewById(R.id.tvCityName)).getText().toString();
        // The state text is appended only when visible, giving for example "深圳市 正在下载" for a
        // downloading city and just "北京市" for an untouched one.
        return state.getVisibility() == View.VISIBLE ? name + " " + state.getText() : name;
    }

    private String hotRow(int position) {
        ListView hot = view(R.id.lvHotCity);
        // Builds the hot-city row at a position from the adapter, so it works for rows not drawn
        // on screen.
        return row(hot.getAdapter().getView(position, null, hot));
    }

    /** The button of a download row (its child row). */
    private static TextView button(int listId, OffLineActivity activity, int row, int buttonId) {
        ExpandableListView list = activity.findViewById(listId);
        // A download row keeps its buttons in child 0 under its group, so the child view is built
        // fresh and the button looked up in it.
        return list.getExpandableListAdapter().getChildView(row, 0, true, null, list).findViewById(buttonId);
    }

    /** Lets the downloads run for long enough to finish any package. */
    private static void runDownloads() {
        // Advances the main looper's clock by two seconds, running every task that falls due in
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The resource of the icon drawn on a shown row of a list. */
    private int shownIcon(int listId, int position) {
        // Unlike rows, this reads the laid-out child at the position, so the position must be
        // among the rows the list has drawn.
        ImageView icon = ((ViewGroup) view(listId)).getChildAt(position).findViewById(R.id.imageDown);
        // The shadow reports which drawable resource the icon was created from, letting the test
        // compare it with a resource id.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    private void tapHotCity(int position) {
        ListView hot = view(R.id.lvHotCity);
        // Passes the drawn child and uses the position as the row id, as a real tap would, then
        // idles so the click's posted work runs.
        hot.performItemClick(hot.getChildAt(position), position, position);
        idle();
    }

    @Test
    public void listsAndSearchesCities() {
        try (ActivityController<OffLineActivity> ignored = open()) {
            // Provinces and municipalities in the order the expandable list groups them.
            assertEquals(Arrays.asList("北京市", "上海市", "天津市", "重庆市", "广东省", "浙江省", "江苏省"),
                    rows(view(R.id.expandListView)));
            // Five hot cities, the fourth of which is 深圳市; with no downloads the empty-download
            // view is shown.
            assertEquals(5, ((ListView) view(R.id.lvHotCity)).getAdapter().getCount());
            assertEquals("深圳市", hotRow(3));
            assertEquals(View.VISIBLE, view(R.id.downEmpty).getVisibility());

            EditText input = view(R.id.edt_input_city);
            // Any city whose name contains the typed character matches; while the search has text,
            // the main province list is hidden.
            input.setText("州");
            assertEquals(Arrays.asList("广州市", "杭州市", "苏州市"), rows(view(R.id.lvSearch)));
            assertEquals(View.GONE, view(R.id.expandListView).getVisibility());
            input.setText("巴黎");
            assertTrue(rows(view(R.id.lvSearch)).isEmpty());
            // Clearing the search brings the province list back.
            input.setText("");
            assertEquals(View.VISIBLE, view(R.id.expandListView).getVisibility());
        }
    }

    @Test
    public void downloadsSearchedCityThenShowsItOnMap() {
        Intent mapIntent;
        try (ActivityController<OffLineActivity> ignored = open()) {
            ((EditText) view(R.id.edt_input_city)).setText("广东");
            ExpandableListView search = view(R.id.lvSearch);
            search.expandGroup(0);
            // Expanding group 0 and idling lets the list update before the click; with the group
            // expanded, flat position 0 is the province row and 1 and 2 are its first two cities.
            idle();
            // the province's second city
            search.performItemClick(null, 2, 0);
            idle();
            // The city appears in the loading list with its downloading state, and the empty view
            // hides once anything is downloading.
            assertEquals(Arrays.asList("深圳市 正在下载"), rows(view(R.id.lvLoading)));
            assertEquals(View.GONE, view(R.id.downEmpty).getVisibility());

            runDownloads();
            assertEquals(Arrays.asList("深圳市 已下载"), rows(view(R.id.lvComplete)));
            assertEquals(View.GONE, view(R.id.lvLoading).getVisibility());
            // The hot-city row shows the same state as the download list, since both read the same
            // download records.
            assertEquals("深圳市 已下载", hotRow(3));

            TextView check = button(R.id.lvComplete, activity, 0, R.id.btnCheck);
            assertTrue(check.isEnabled());
            check.performClick();
            idle();
            // The intent is captured inside the try, before the controller is closed, and is then
            // used to build the map activity.
            mapIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(BaseMapActivity.class.getName(), mapIntent.getComponent().getClassName());
        try (ActivityController<BaseMapActivity> map = Robolectric.buildActivity(BaseMapActivity.class, mapIntent).setup()) {
            MapStatus status = ((MapView) map.get().findViewById(R.id.baseMap)).getMap().getMapStatus();
            // The map opens centred on the downloaded city's point at zoom 13.
            assertEquals(22.543099, status.target.latitude, 1e-9);
            assertEquals(114.057868, status.target.longitude, 1e-9);
            assertEquals(13f, status.zoom, 0);
        }
    }

    @Test
    public void mapWithoutPointShowsDefaultPlace() {
        // Without an intent the map falls back to a default centre at zoom 11; only its latitude
        // is checked.
        try (ActivityController<BaseMapActivity> map = Robolectric.buildActivity(BaseMapActivity.class).setup()) {
            MapStatus status = ((MapView) map.get().findViewById(R.id.baseMap)).getMap().getMapStatus();
            assertEquals(39.915071, status.target.latitude, 1e-9);
            assertEquals(11f, status.zoom, 0);
        }
    }

    @Test
    public void pausesAndResumesDownload() {
        try (ActivityController<OffLineActivity> ignored = open()) {
            tapHotCity(0);
            // Only 100 ms pass, short enough that the download is still running, unlike
            // runDownloads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals(Arrays.asList("北京市 正在下载"), rows(view(R.id.lvLoading)));

            TextView down = button(R.id.lvLoading, activity, 0, R.id.btnDown);
            assertEquals("暂停下载", down.getText().toString());
            down.performClick();
            idle();
            // Two seconds pass while paused; the row must still read paused, so no progress was
            // made.
            runDownloads();
            assertEquals(Arrays.asList("北京市 已暂停"), rows(view(R.id.lvLoading)));
            assertEquals("北京市 已暂停", hotRow(0));

            // The button view is built again because the earlier one still carries the old label.
            down = button(R.id.lvLoading, activity, 0, R.id.btnDown);
            assertEquals("开始下载", down.getText().toString());
            down.performClick();
            idle();
            runDownloads();
            assertEquals(Arrays.asList("北京市 已下载"), rows(view(R.id.lvComplete)));
        }
    }

    @Test
    public void deletesDownloadedCityAfterConfirming() {
        try (ActivityController<OffLineActivity> ignored = open()) {
            tapHotCity(1);
            runDownloads();
            assertEquals(Arrays.asList("上海市 已下载"), rows(view(R.id.lvComplete)));

            // Delete opens a confirm dialog; the negative button must leave the city downloaded.
            button(R.id.lvComplete, activity, 0, R.id.btnDelete).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            idle();
            assertEquals(Arrays.asList("上海市 已下载"), rows(view(R.id.lvComplete)));

            // This time the positive button confirms, and the city leaves the completed list.
            button(R.id.lvComplete, activity, 0, R.id.btnDelete).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals(View.VISIBLE, view(R.id.downEmpty).getVisibility());
            assertFalse(rows(view(R.id.lvComplete)).contains("上海市 已下载"));
            // the city's shown rows go back to the download icon
            assertEquals(R.drawable.map_down, shownIcon(R.id.lvHotCity, 1));
            // Position 1 of the province list is 上海市, the same city as hot-city position 1.
            assertEquals(R.drawable.map_down, shownIcon(R.id.expandListView, 1));
        }
    }
}
