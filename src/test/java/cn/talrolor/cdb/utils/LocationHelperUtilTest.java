/*
 * Checks that a location request through LocationHelperUtil reaches the registered listener and,
 * when there is a fix, updates the location, city and address that App keeps. Each test starts
 * from a cleared location. locate() registers a listener that stores the location it hears, starts
 * locating, and waits until something arrives.
 */
package cn.talrolor.cdb.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.baidu.location.BDLocation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.talrolor.cdb.App;
import cn.talrolor.cdb.TestEnv;

@RunWith(RobolectricTestRunner.class)
public class LocationHelperUtilTest {

    /**
     * A one-slot array lets the listener lambda assign the result that the test thread then reads.
     */
    private final BDLocation[] received = new BDLocation[1];

    @Before
    public void freshState() {
        TestEnv.forgetLocation();
    }

    private void locate() {
        LocationHelperUtil.getInstance(RuntimeEnvironment.getApplication())
                .registerLocationListener(location -> received[0] = location).startLocation();
        TestEnv.await(() -> received[0] != null);
    }

    @Test
    public void fixGoesToListenerAndApp() {
        // With a GPS fix set, the listener gets location type 61, and App keeps the coordinates
        // plus the city and address that come with them.
        TestEnv.gpsFix(22.5431, 114.0579);

        locate();
        assertEquals(61, received[0].getLocType());
        assertEquals(22.5431, App.getLocation().latitude, 1e-9);
        assertEquals(114.0579, App.getLocation().longitude, 1e-9);
        assertEquals("深圳市", App.getCityName());
        assertEquals("中国广东省深圳市", App.getAddress());
    }

    @Test
    public void withoutFixListenerHearsFailureAndAppKeepsNothing() {
        // With no fix set, the listener still gets a call, of type 62, and App's location stays
        // null.
        locate();
        assertEquals(62, received[0].getLocType());
        assertNull(App.getLocation());
    }
}
