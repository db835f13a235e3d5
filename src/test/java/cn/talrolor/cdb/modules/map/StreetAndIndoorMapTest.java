/*
 * Smoke-tests three map screens built on third-party map views. The street-view screen resolves a
 * panorama id for given coordinates, or none when no panorama is near. The indoor-navigation
 * screen draws exactly one line between its points, and the indoor map opens on its first floor
 * and finishes when closed. Each test builds its activity with setup and reads the resulting view
 * state directly; the two indoor tests idle the main looper first so posted map work has run.
 */
package cn.talrolor.cdb.modules.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.brtbeacon.map.map3d.BRTMapView;
import com.fengmap.android.map.FMMapView;
import com.fengmap.android.map.geometry.FMMapCoord;
import com.fengmap.android.map.layer.FMLineLayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.modules.brtmap.MapGpsActivity;

@RunWith(RobolectricTestRunner.class)
public class StreetAndIndoorMapTest {

    /**
     * Builds the street-view screen with latitude, longitude and uid extras and returns the
     * panorama id its view ended on, null when none was found; try-with-resources closes the
     * activity before returning.
     */
    private static String panoramaAt(double latitude, double longitude) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PanoViewActivity.class)
                .putExtra("latitude", latitude).putExtra("longitude", longitude).putExtra("uid", "poi-1");
        try (ActivityController<PanoViewActivity> controller = Robolectric.buildActivity(PanoViewActivity.class, intent).setup()) {
            return ((PanoramaView) controller.get().findViewById(R.id.panorama)).getPid();
        }
    }

    @Test
    public void streetViewShowsNearbyPanoramaOrNone() {
        // 40 m from a known panorama, then a place far from any
        assertEquals("pano-sz-0001", panoramaAt(22.54346, 114.05787));
        assertNull(panoramaAt(39.084158, 117.200983));
    }

    @Test
    public void indoorNavDrawsRouteBetweenItsPoints() {
        try (ActivityController<IndoorNavActivity> controller = Robolectric.buildActivity(IndoorNavActivity.class).setup()) {
            shadowOf(Looper.getMainLooper()).idle();
            FMMapView mapView = controller.get().findViewById(R.id.map_view);
            FMLineLayer layer = mapView.getFMMap().getFMLayerProxy().getFMLineLayer();
            // Exactly one line must be on the line layer, so no route is drawn twice.
            assertEquals(1, layer.getAll().size());
            // Reads the point list of the first segment of that line; only the first point's x and
            // the last point's y are compared, each within 1e-6.
            List<FMMapCoord> route = layer.getAll().get(0).getSegments().get(0).getPointList();
            assertEquals(12961573.57171745, route.get(0).x, 1e-6);
            assertEquals(4861826.46384646, route.get(route.size() - 1).y, 1e-6);
        }
    }

    @Test
    public void indoorMapOpensFirstFloorAndCloses() {
        try (ActivityController<MapGpsActivity> controller = Robolectric.buildActivity(MapGpsActivity.class).setup()) {
            shadowOf(Looper.getMainLooper()).idle();
            BRTMapView mapView = controller.get().findViewById(R.id.mapView);
            // assertSame checks that the current floor is the very object at the head of the floor
            // list, not just an equal one.
            assertSame(mapView.getFloorList().get(0), mapView.getFloor());
            controller.get().findViewById(R.id.imgClose).performClick();
            // The close tap finishes the screen synchronously, so no idling is needed before the
            // check.
            assertTrue(controller.get().isFinishing());
        }
    }
}
