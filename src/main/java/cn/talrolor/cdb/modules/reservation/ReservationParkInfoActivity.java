/*
 * Shows one parking lot's details and its position on a Baidu map, and offers navigation to it or
 * a reservation. redirectTo puts the park bean into the intent as a serializable extra. initData
 * reads it back, fills the name, address, distance and styled place-count text, then calls
 * initMap, which needs the bean, and creates the navigation helper. If the intent or the bean is
 * missing, the activity finishes before the map is set up. The map view's resume, pause and
 * destroy follow the activity's lifecycle, and onViewClick uses the bean to start navigation or
 * passes it on to the place list.
 */
package cn.talrolor.cdb.modules.reservation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talrolor.cdb.App;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.entity.CombineParkBean;
import cn.talrolor.cdb.entity.car.CommonParkBean;
import cn.talrolor.cdb.mapOver.BaiduPoiOverlay;
import cn.talrolor.cdb.utils.BaiduNavUtils;
import cn.talrolor.cdb.widget.TitleBuilder;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class ReservationParkInfoActivity extends BaseActivity {


    /**
     * Set only in initMap, so it stays null when initData finishes early, which is why onDestroy
     * checks it.
     */
    protected BaiduMap mBaiduMap;
    @BindView(R.id.tmv_map)
    TextureMapView mMapView;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tvDistance)
    TextView mDistanceTv;
    @BindView(R.id.tvParkPlace)
    TextView mParkPlaceTv;
    /**
     * Read from the intent in initData. initMap and onViewClick use it without a null check, so
     * they depend on initData having returned early when it was missing.
     */
    private CommonParkBean.ContentsBean mParkInfoBean;
    private BaiduNavUtils mBaiduNavUtils;

    public static void redirectTo(Context context, CommonParkBean.ContentsBean mParkInfoBean) {
        Intent intent = new Intent(context, ReservationParkInfoActivity.class);
        // The key must match the one read in initData, and the bean must be Serializable because
        // it is read back with getSerializableExtra.
        intent.putExtra("EXTRA_PARK_INFO", mParkInfoBean);
        context.startActivity(intent);
    }


    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this)
                .setMiddleTitleText("详情")
                .setLeftImageRes(R.mipmap.icon_white_left_back)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ReservationParkInfoActivity.this.finish();
                    }
                });

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_reservation_park_info;
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            // The extra is cast back to the type written by redirectTo, so a value of another type
            // under this key would throw ClassCastException.
            mParkInfoBean = (CommonParkBean.ContentsBean) getIntent().getSerializableExtra("EXTRA_PARK_INFO");
            if (mParkInfoBean != null) {
                tv_name.setText(mParkInfoBean.getParkName());
                tv_address.setText(mParkInfoBean.getAddressLine());
                // %d needs an integral distance, shown in metres, e.g. 350 becomes "350m".
                mDistanceTv.setText(String.format("%dm", mParkInfoBean.getDistance()));
                String placeCountText = String.format("总车位：%s", mParkInfoBean.getPlaceCount());
                String residueText = String.format("可预约车位：%s", mParkInfoBean.getResiduePlace());
                // The two labels are joined with four spaces, and the spans below find each half
                // from placeCountText.length() and that gap, e.g. a 7-character first label gives
                // colour one over 0–7 and colour two from 11 to the end.
                SpannableString span = new SpannableString(placeCountText + "    " + residueText);
                ForegroundColorSpan ncolour = new ForegroundColorSpan(Color.parseColor("#009CFF"));
                span.setSpan(ncolour, 0, placeCountText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan dcolour = new ForegroundColorSpan(Color.parseColor("#84BC3C"));
                span.setSpan(dcolour, placeCountText.length() + "    ".length(), span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                //设置文字大小AbsoluteSizeSpan,是否根据系统大小
                AbsoluteSizeSpan ztperlength = new AbsoluteSizeSpan(11, true);
                span.setSpan(ztperlength, 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mParkPlaceTv.setText(span);


            } else {
                // The return matters: without it, initMap would run with a null bean.
                finish();
                return;
            }
        } else {
            finish();
            return;
        }
        initMap();
        mBaiduNavUtils = new BaiduNavUtils(this);
    }

    protected void initMap() {
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // The zoom of 18 set at the end of initMap falls inside this 3 to 21 range.
        mBaiduMap.setMaxAndMinZoomLevel(21.0f, 3.0f);//地图最大缩放等级和最小缩放等级
        mMapView.showZoomControls(true);//缩放控件
        mMapView.showScaleControl(true);//比例尺控件
        mMapView.removeViewAt(1);//删除mapview的子view
        // Configures the location layer in NORMAL mode with direction enabled, no custom marker
        // (null) and zero for both colour arguments.
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true, null, 0, 0));
        // The overlay takes a list of combined beans, so the single park is wrapped in a
        // one-element list.
        List<CombineParkBean> searchResultBeans = new ArrayList<>();
        CombineParkBean combineParkBean = new CombineParkBean();
        combineParkBean.setParkInfo((mParkInfoBean));
        searchResultBeans.add(combineParkBean);
        BaiduPoiOverlay baiduPoiOverlay = new BaiduPoiOverlay(mBaiduMap, ReservationParkInfoActivity.this);
        // The overlay doubles as the marker click listener, so taps on its marker are routed to
        // it.
        mBaiduMap.setOnMarkerClickListener(baiduPoiOverlay);
        baiduPoiOverlay.setData(searchResultBeans);
        baiduPoiOverlay.setIconView(BitmapDescriptorFactory.fromResource(R.mipmap.icon_p));
        baiduPoiOverlay.setIconViewSelected(BitmapDescriptorFactory.fromResource(R.mipmap.icon_p_solid));
        baiduPoiOverlay.addToMap();
        // zoomToSpan fits the view to the overlay, but setMapStatus below then recentres at zoom
        // 18, so the final view comes from that later call.
        baiduPoiOverlay.zoomToSpan();

        // The "my location" layer is fed the park's coordinates, not the device's, so its dot
        // marks the park.
        mBaiduMap.setMyLocationEnabled(true);
        // The location list is ordered longitude, latitude: index 1 feeds latitude and index 0
        // feeds longitude, and onViewClick uses the same order.
        MyLocationData locationData = new MyLocationData.Builder()
                .latitude(mParkInfoBean.getLocation().get(1))
                .longitude(mParkInfoBean.getLocation().get(0))
                .build();
        mBaiduMap.setMyLocationData(locationData);
        LatLng ll = new LatLng(locationData.latitude, locationData.longitude);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(ll).zoom(18.0f);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        // The map is paused before super.onPause and destroyed before super.onDestroy, the mirror
        // of onResume, where the map resumes after super.
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Covers the case where initData finished early and initMap never assigned mBaiduMap.
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }

    @OnClick({R.id.llnavigation, R.id.btn_reservate})
    public void onViewClick(View view) {

        // Both ids arrive here through the debouncing listeners set in the binder.
        switch (view.getId()) {
            case R.id.llnavigation:
                // Index 1 is latitude and index 0 is longitude, as in initMap; the start point is
                // the app-wide stored location rather than a fresh fix.
                LatLng targetPt = new LatLng(mParkInfoBean.getLocation().get(1), mParkInfoBean.getLocation().get(0));
                LatLng startPt = App.getLocation();
                // From the app's stored location to the park.
                mBaiduNavUtils.startNav(startPt, targetPt, "", "");
                break;
            case R.id.btn_reservate:
                // The same bean read from the intent is handed on unchanged.
                ParkPlaceListActivity.redirectTo(this, mParkInfoBean);
                break;
        }
    }
}
