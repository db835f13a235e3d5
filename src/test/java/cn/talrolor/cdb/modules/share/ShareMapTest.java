/*
 * Drives the share map screen and the park list screen under Robolectric. The first test checks
 * that nearby parks become tappable markers, and that a place picked on the search screen
 * recentres the map and changes the city. The second test checks that the search screen filters
 * places, changes city through a dialog that first locates the device, and hands the chosen place
 * back. Results between screens are passed by hand: the test reads the intent the first screen
 * started. It then either feeds back a PoiInfo it built, or builds the search activity from that
 * intent and returns the search activity's result code and intent.
 */
package cn.talrolor.cdb.modules.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import cn.talrolor.cdb.App;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.TestEnv;
import cn.talrolor.cdb.modules.map.search.MapSearchActivity;

@RunWith(RobolectricTestRunner.class)
public class ShareMapTest {

    /**
     * Looks the id up from the window's decor view, so any view in the window can be read.
     */
    private static String text(Activity activity, int id) {
        return TestEnv.text(activity.getWindow().getDecorView(), id);
    }

    /** Taps the first marker until its card shows the park (the parks arrive after the places). */
    private static void tapFirstMarker(Activity activity, String park) {
        // The map comes from the MapView in the screen's layout; markers are tapped by index on
        // it.
        BaiduMap map = ((MapView) activity.findViewById(R.id.map)).getMap();
        // Both conditions are retried together: tapMarker(0) must succeed and the card's name must
        // equal the park. An earlier tap may show a card before the park data has arrived.
        TestEnv.await(() -> map.tapMarker(0) && park.equals(text(activity, R.id.tv_name)));
    }

    @Test
    public void mapShowsNearParksAndMovesToAPickedPlace() {
        TestEnv.signIn("13900000031");
        // The app's saved location is set before the screen opens, because the city label and the
        // nearby parks come from it.
        App.setLocation(new LatLng(31.2397, 121.4998), "上海市黄浦区中山东一路", "上海市");
        try (ActivityController<ShareMainActivity> c = Robolectric.buildActivity(ShareMainActivity.class).setup()) {
            ShareMainActivity activity = c.get();
            assertEquals("上海市", text(activity, R.id.tv_city));
            tapFirstMarker(activity, "外滩共享停车场");
            // The card for the first park reports a place count of 1.
            assertEquals("1", text(activity, R.id.tv_placeNumber));

            // the search screen hands back a place in Beijing
            activity.findViewById(R.id.tv_city).performClick();
            // Idling the main looper runs the click's queued work, so the search activity has been
            // started before its intent is read.
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(MapSearchActivity.class.getName(), search.intent.getComponent().getClassName());
            // A place in another city is built by hand and returned under the extra key the share
            // screen reads back, "RESPONSE_SEARCH_PoiINFO".
            PoiInfo place = new PoiInfo();
            place.name = "国贸商城停车场";
            place.address = "北京市朝阳区建国门外大街1号";
            place.city = "北京市";
            place.location = new LatLng(39.909020, 116.459830);
            shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK,
                    new Intent().putExtra("RESPONSE_SEARCH_PoiINFO", place));
            assertEquals("北京市", text(activity, R.id.tv_city));
            // The map's centre must move to the picked place's latitude, within 1e-9.
            assertEquals(39.909020, ((MapView) activity.findViewById(R.id.map)).getMap().getMapStatus().target.latitude, 1e-9);
            tapFirstMarker(activity, "国贸共享停车场");
        }
    }

    @Test
    public void searchesPlacesInACityAndHandsOneBack() {
        // Only the backend is started and no one signs in, so the park list is used signed out.
        TestEnv.backend();
        // The saved location is in Beijing while the GPS fix is in Shenzhen, so the located city
        // differs from the city the list starts with.
        App.setLocation(new LatLng(39.9149, 116.4109), "北京市东城区王府井大街", "北京市");
        TestEnv.gpsFix(22.5431, 114.0579);
        try (ActivityController<ShareParkListActivity> c = Robolectric.buildActivity(ShareParkListActivity.class).setup()) {
            ShareParkListActivity list = c.get();
            RecyclerView parks = list.findViewById(R.id.recyclerView);
            // Two parks are listed near the saved location before the search begins.
            TestEnv.await(() -> parks.getAdapter().getItemCount() == 2);
            list.findViewById(R.id.tv_city).performClick();
            ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
            // The search screen is built from the intent the list started, so it receives the same
            // extras the list put on it.
            try (ActivityController<MapSearchActivity> s = Robolectric.buildActivity(MapSearchActivity.class, started.intent).setup()) {
                MapSearchActivity search = s.get();
                RecyclerView found = search.findViewById(R.id.recyclerView);
                ((EditText) search.findViewById(R.id.etSearch)).setText("国贸");
                // Advancing the looper clock by 500 ms lets the delayed search run after the text
                // changes; the query "国贸" matches one place.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                assertEquals(1, found.getAdapter().getItemCount());
                // nothing found keeps the list
                ((EditText) search.findViewById(R.id.etSearch)).setText("火星");
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                // A query with no matches leaves the previous result in place, so the count stays
                // at 1.
                assertEquals(1, found.getAdapter().getItemCount());

                // the picker locates the device, then its city is picked
                search.findViewById(R.id.tvCityName).performClick();
                // The city dialog's view is a ListView. The first tap on row 0 asks for the
                // device's location, the await waits until row 0 becomes the located city, and the
                // second tap picks it.
                ListView cities = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
                cities.performItemClick(null, 0, 0);
                TestEnv.await(() -> "深圳市".equals(cities.getItemAtPosition(0)));
                cities.performItemClick(null, 0, 0);
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals("深圳市", text(search, R.id.tvCityName));
                // The results list is measured and laid out by hand so its rows exist as child
                // views that text lookups can reach.
                found.measure(0, 0);
                found.layout(0, 0, 480, 800);
                assertEquals("深圳北站停车场", text(search, R.id.tvSearchName));
                search.findViewById(R.id.llItemContent).performClick();
                // Tapping a result finishes the search screen with a result. Its code and intent
                // are then delivered to the list by hand, as the system would deliver them.
                assertTrue(search.isFinishing());
                shadowOf(list).receiveResult(started.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
            }
            assertEquals("深圳市", text(list, R.id.tv_city));
            // Once the city changes to the located one, no parks are listed for it, so the empty
            // layout is shown.
            TestEnv.await(() -> parks.getAdapter().getItemCount() == 0);
            assertEquals(View.VISIBLE, list.findViewById(R.id.llEmpty).getVisibility());
        }
    }
}
