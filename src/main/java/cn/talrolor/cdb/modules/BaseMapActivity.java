/*
 * Shows a full-screen map centered on a point that the launching Intent may supply. initWidget
 * builds a title bar whose back icon finishes the activity. initData starts the map SDK and
 * applies the initial center and zoom. The lifecycle overrides pass pause, resume and destroy on
 * to the MapView.
 */
package cn.talrolor.cdb.modules;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.widget.TitleBuilder;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;

public class BaseMapActivity extends BaseActivity {
    @BindView(R.id.baseMap)
    MapView mMapView;

    @Override
    protected int getContentView() {
        return R.layout.activity_base_map_layout;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        new TitleBuilder(this).setMiddleTitleText("查看地图")
                .setLeftImageRes(R.mipmap.icon_white_left_back)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    protected void initData() {
        super.initData();
        SDKInitializer.initialize(this);
        // From here on the SDK reads coordinates as BD09 latitude/longitude, so the x and y extras
        // must use that system.
        SDKInitializer.setCoordType(CoordType.BD09LL);

        //加载地图
        MapStatus.Builder builder = new MapStatus.Builder();

        // 默认位置与缩放级别，可由 Intent 中的 x、y、level 覆盖
        LatLng loc = new LatLng(39.915071, 116.403907);
        float zoom = 11;

        Intent intent = getIntent();
        if (intent != null) {
            // Extra y is the latitude and x the longitude, and a missing extra keeps its default
            // part. For example, only x=120.0 and y=30.0 give LatLng(30.0, 120.0) at zoom 11.
            loc = new LatLng(intent.getDoubleExtra("y", loc.latitude), intent.getDoubleExtra("x", loc.longitude));
            zoom = intent.getFloatExtra("level", zoom);
        }

        builder.target(loc).zoom(zoom);
        mMapView.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onDestroy() {
        // mMapView.onDestroy has to run before the field is nulled, or the map view would never be
        // told to release.
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }

}
