package cn.talrolor.cdb.modules.brtmap;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cn.talrolor.cdb.R;

import com.brtbeacon.map.map3d.BRTMapView;

/**
 * Host of a BRTBeacon indoor map: sets the subclass's layout, finds its map view (id mapView) and
 * lets the subclass set the map up.
 */
public abstract class BaseMapActivity extends AppCompatActivity {

    protected BRTMapView mapView;

    protected abstract int getContentViewId();

    protected abstract void initMapView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        mapView = findViewById(R.id.mapView);
        initMapView();
    }
}
