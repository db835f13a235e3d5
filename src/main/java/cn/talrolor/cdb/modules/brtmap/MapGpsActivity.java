/*
 * Shows an indoor map in an activity that redirectTo starts with an explicit intent and no extras.
 * initMapView initialises mapView, registers mapViewListener and makes the close image finish the
 * activity. When the map reports a load without error, the listener switches to the first entry of
 * the floor list. The point, floor and poi callbacks do nothing.
 */
package cn.talrolor.cdb.modules.brtmap;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import cn.talrolor.cdb.R;

import com.brtbeacon.map.map3d.BRTMapView;
import com.brtbeacon.map.map3d.entity.BRTFloorInfo;
import com.brtbeacon.map.map3d.entity.BRTPoi;
import com.brtbeacon.map.map3d.entity.BRTPoint;

import java.util.List;

public class MapGpsActivity extends BaseMapActivity {

    private BRTMapView.BRTMapViewListener mapViewListener = new BRTMapView.BRTMapViewListener() {
        @Override
        public void mapViewDidLoad(BRTMapView brtMapView, Error error) {
            // Only a successful load reads the floor list, and get(0) needs that list to hold at
            // least one floor.
            if (error == null) {
                //地图加载完成，显示第一个楼层
                mapView.setFloor(mapView.getFloorList().get(0));
            }
        }

        @Override
        public void onFinishLoadingFloor(BRTMapView brtMapView, BRTFloorInfo brtFloorInfo) {

        }

        @Override
        public void onClickAtPoint(BRTMapView brtMapView, BRTPoint brtPoint) {
            //点击地图的时候会回调此方法，可以获取点击的坐标
        }

        /**
         * 在地图选中poi兴趣点的时候会回调此方法
         */
        @Override
        public void onPoiSelected(BRTMapView brtMapView, List<BRTPoi> list) {

        }
    };

    /**
     * Static entry point that builds an explicit intent for this activity and starts it from the
     * given context.
     */
    public static final void redirectTo(Context mContext) {
        Intent intent = new Intent(mContext, MapGpsActivity.class);

        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initMapView() {
        mapView.init("ZS040011", "YOUR_BRT_APP_KEY", 1);
        // mapViewDidLoad on this listener is the only place a floor is chosen, so without this
        // registration no floor is ever set.
        mapView.addMapListener(mapViewListener);
        // The close image only finishes the activity; it does not remove the map listener first.
        findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapGpsActivity.this.finish();
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_gps_map;
    }
}
