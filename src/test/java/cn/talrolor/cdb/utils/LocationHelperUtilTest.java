package cn.talrolor.cdb.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.baidu.location.BDLocation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import cn.talrolor.cdb.App;
import cn.talrolor.cdb.TestEnv;

@RunWith(RobolectricTestRunner.class)
public class LocationHelperUtilTest {

    private final BDLocation[] received = new BDLocation[1];

    @Before
    public void freshState() throws Exception {
        // the helper is a process-wide singleton holding the first application's context
        Field instance = LocationHelperUtil.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        App.setLocation(null, null, null);
    }

    private void locate() {
        LocationHelperUtil.getInstance(RuntimeEnvironment.getApplication())
                .registerLocationListener(location -> received[0] = location).startLocation();
        TestEnv.await(() -> received[0] != null);
    }

    @Test
    public void fixGoesToListenerAndApp() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.5431);
        fix.setLongitude(114.0579);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        locate();
        assertEquals(61, received[0].getLocType());
        assertEquals(22.5431, App.getLocation().latitude, 1e-9);
        assertEquals(114.0579, App.getLocation().longitude, 1e-9);
        assertEquals("深圳市", App.getCityName());
        assertEquals("中国广东省深圳市", App.getAddress());
    }

    @Test
    public void withoutFixListenerHearsFailureAndAppKeepsNothing() {
        locate();
        assertEquals(62, received[0].getLocType());
        assertNull(App.getLocation());
    }
}
