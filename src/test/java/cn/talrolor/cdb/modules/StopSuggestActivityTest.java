/*
 * Checks the parking suggestion screen from start to finish. The screen opens around a place given
 * as the key, Lat and Lon extras and lists the parks near it. The test then starts map navigation
 * from a row, opens a street view from a map marker, pauses and resumes, and searches again around
 * a place picked in the search screen. The name helper builds a fresh row from the adapter to read
 * a park's name, so it works for any position whether or not that row is laid out.
 */
package cn.talrolor.cdb.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import cn.talrolor.cdb.App;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.TestEnv;
import cn.talrolor.cdb.modules.map.PanoViewActivity;

@RunWith(RobolectricTestRunner.class)
public class StopSuggestActivityTest {

    /**
     * getView with a null convertView reads the adapter's data directly, apart from whatever the
     * list has laid out.
     */
    private static String name(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tvStopName)).getText().toString();
    }

    @Test
    public void suggestsParksAroundAPlaceWithStreetViewAndNavigation() {
        // The app location is set to a point apart from the Lat and Lon extras, which describe the
        // searched place.
        App.setLocation(new LatLng(39.915071, 116.403907), "北京市东城区东长安街", "北京市");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StopSuggestActivity.class)
                .putExtra("key", "王府井").putExtra("Lat", 39.914889).putExtra("Lon", 116.410860);
        try (ActivityController<StopSuggestActivity> controller = Robolectric.buildActivity(StopSuggestActivity.class, intent).setup()) {
            StopSuggestActivity activity = controller.get();
            // Runs pending main-looper work so results delivered there are in the list before it
            // is counted.
            shadowOf(Looper.getMainLooper()).idle();
            ListView list = activity.findViewById(R.id.list_view);
            assertEquals(2, list.getAdapter().getCount()); // parking places within 1500 m, nearest first
            assertEquals("王府井地下停车场", name(list, 0));

            // The click goes to the navigation button of a freshly built row, so it uses the
            // listener the adapter attaches.
            list.getAdapter().getView(0, null, list).findViewById(R.id.tvOration).performClick();
            Intent nav = shadowOf(activity).getNextStartedActivity();
            assertEquals("baidumap", nav.getData().getScheme());
            // The destination must end with "|name:" followed by the park's name, so the label
            // travels with the coordinates.
            assertTrue(nav.getData().getQueryParameter("destination").endsWith("|name:王府井地下停车场"));

            // the street-view window opens over a place with a panorama and leads to the panorama
            BaiduMap map = ((TextureMapView) activity.findViewById(R.id.map)).getMap();
            assertTrue(map.tapMarker(0));
            // tapInfoWindow is the wait's condition, so tapping is repeated through await until it
            // reports success.
            TestEnv.await(map::tapInfoWindow);
            Intent pano = shadowOf(activity).getNextStartedActivity();
            assertEquals(PanoViewActivity.class.getName(), pano.getComponent().getClassName());
            // The panorama opens at the searched place's latitude from the extras, checked to
            // within 1e-6.
            assertEquals(39.914889, pano.getDoubleExtra("latitude", 0), 1e-6);

            // the user leaves for a moment and comes straight back: the map stays shown
            controller.pause().resume();
            // One second of looper time lets any delayed work queued by pause or resume run before
            // the map's visibility is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.map).getVisibility());

            // a place picked in the search comes back and the parks around it are shown
            activity.findViewById(R.id.llSearch).performClick();
            Intent search = shadowOf(activity).getNextStartedActivity();
            try (ActivityController<SearchActivity> searching = Robolectric.buildActivity(SearchActivity.class, search).setup()) {
                ((EditText) searching.get().findViewById(R.id.etInput)).setText("国贸");
                // Half a second of looper time passes after typing and remaining work is then
                // drained, so suggestions delayed after input have appeared.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                shadowOf(Looper.getMainLooper()).idle();
                ListView suggest = searching.get().findViewById(R.id.listSuggest);
                suggest.performItemClick(suggest.getAdapter().getView(0, null, suggest), 0, 0);
                assertTrue(searching.get().isFinishing());
                // The search screen's result intent goes back by hand, with 666 passed as the
                // result code.
                shadowOf(activity).receiveResult(search, 666, shadowOf(searching.get()).getResultIntent());
            }
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("国贸商城停车场", ((TextView) activity.findViewById(R.id.tvResult)).getText().toString());
            // After the new place the list is rebuilt and holds only one park.
            assertEquals(1, list.getAdapter().getCount());
            assertEquals("国贸商城停车场", name(list, 0));
        }
    }
}
