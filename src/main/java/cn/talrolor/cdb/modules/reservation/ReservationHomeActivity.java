/*
 * Runs the parking reservation map screen. It shows a Baidu map, gathers parks from two sources,
 * the app backend via AppRequest and a Baidu nearby POI search for parking lots, and draws both as
 * markers on one overlay. Either source finishing redraws the map from both lists, so markers fill
 * in as results arrive. Tapping a marker records the selection and recentres the map; a worker
 * thread then queries street-view data and posts to MyHandler, which fills the info panel on the
 * main thread. The bound buttons lead through onViewClick to city search, booking records, the
 * park list, navigation and booking.
 */
package cn.talrolor.cdb.modules.reservation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talrolor.cdb.App;
import cn.talrolor.cdb.Log.TLog;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.entity.CombineParkBean;
import cn.talrolor.cdb.entity.car.CommonParkBean;
import cn.talrolor.cdb.mapOver.BaiduPoiOverlay;
import cn.talrolor.cdb.modules.map.search.MapSearchActivity;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;
import cn.talrolor.cdb.utils.BaiduNavUtils;
import cn.talrolor.cdb.utils.LocationHelperUtil;
import cn.talrolor.cdb.widget.TitleBuilder;

import com.baidu.lbsapi.model.BaiduPanoData;
import com.baidu.lbsapi.panoramaview.PanoramaRequest;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.github.ybq.android.spinkit.style.Circle;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约车位页
 */
public class ReservationHomeActivity extends BaseActivity implements BaiduMap.OnMapClickListener, BaiduMap.OnMapStatusChangeListener {

    @BindView(R.id.map)
    TextureMapView mMapView;
    @BindView(R.id.ll_address_info)
    LinearLayout ll_address_info;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_placeNumber)
    TextView mPlaceNumTv;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tvReservation)
    TextView tvReservation;
    @BindView(R.id.ll_reservate)
    LinearLayout mReservationLayout;
    /**
     * The map controller is taken from mMapView in initData; every overlay, centring and listener
     * call goes through it.
     */
    private BaiduMap mBaiduMap;
    /**
     * Created in initData before any search runs, because searchMapPark and onDestroy both use it.
     * Results arrive in the listener registered there.
     */
    private PoiSearch mPoiSearch;
    /**
     * Start point for navigation and centre for the park searches, refreshed from
     * App.getLocation().
     */
    private LatLng mCurrentLatLng;
    /**
     * Map centre and navigation destination. Null means no park is chosen, and setCenterPoi then
     * replaces it with mCurrentLatLng.
     */
    private LatLng mSelectParkLatLng;
    private String mCurrentAddress = "";
    /**
     * The map entry last tapped; MyHandler and the booking button both read it.
     */
    private CombineParkBean mSelectParkBean;
    /**
     * Parks from the backend, replaced whole by each successful response. updateMapTag draws these
     * first.
     */
    private List<CombineParkBean> mParkList = new ArrayList<>();
    /**
     * Parking POIs from the Baidu nearby search, replaced on every search result and drawn after
     * the backend parks.
     */
    private List<CombineParkBean> mBaiDuParkList = new ArrayList<>();
    private BaiduNavUtils baiduNavUtils;
    /**
     * Created on the main thread in initData, so messages posted from the panorama worker thread
     * are handled on the main thread.
     */
    private MyHandler handler;
    private final String baiudUrl = "http://pcsv1.map.bdimg.com/scape/?qt=pdata&pos=0_0&z=2&sid=";
    private float zoomLevel = 18f;//默认地图缩放比例
    private int radius = 2000;//范围  单位米
    private static final int accuracyCircleFillColor = 0;
    private static final int accuracyCircleStrokeColor = 0;

    /**
     * Static entry point; callers need only a Context to open this screen.
     */
    public static void redirectTo(Context mContext) {
        mContext.startActivity(new Intent(mContext, ReservationHomeActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_reservation_home;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this)
                .setMiddleTitleText("预约车位")
                .setLeftImageRes(R.mipmap.icon_white_left_back)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    /**
     * Request code 11001 matches the one passed to MapSearchActivity.redirectTo in onViewClick.
     * Only an OK result that carries a POI triggers a reload; otherwise the map stays as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 11001:
                if (RESULT_OK == resultCode) {
                    PoiInfo tipInfo = data.getParcelableExtra("RESPONSE_SEARCH_PoiINFO");
                    if (tipInfo != null) {
                        // The chosen POI is stored in App, then showParkListToMap reloads parks
                        // around App.getLocation().
                        App.setCurrentPoiInfo(tipInfo);
                        showParkListToMap();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        // The map view receives the lifecycle call before the base class does; updatePosition then
        // refreshes the city label from App every time the screen returns.
        mMapView.onResume();
        super.onResume();
        updatePosition();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The POI search and the location listener are stopped before the map view they feed is
        // destroyed.
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
        LocationHelperUtil.getInstance(this).unregisterLocationListener();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }

    @Override
    protected void initData() {
        super.initData();
        // Order matters: mPoiSearch and its listener must exist before showParkListToMap starts a
        // nearby search, and mBaiduMap must be set before any result redraws the map.
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                List<PoiInfo> allPoi = poiResult.getAllPoi();
                // The list is cleared even when getAllPoi returns null, so stale Baidu markers
                // disappear. Entries without a location are skipped because they cannot be placed
                // on the map.
                mBaiDuParkList.clear();
                if (allPoi != null) {
                    for (PoiInfo pi : allPoi) {
                        if (pi.location == null)
                            continue;
                        CombineParkBean bean = new CombineParkBean();
                        bean.setPoiInfo(pi);
                        mBaiDuParkList.add(bean);
                    }
                }
                // Recentres on the selected park, or on the current location when nothing is
                // selected, then redraws markers from both lists.
                setCenterPoi();
                updateMapTag();
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
            }
        });
        mCurrentAddress = App.getAddress();

        handler = new MyHandler();
        baiduNavUtils = new BaiduNavUtils(this);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // Zoom is limited to levels 3 through 21; the zoomLevel of 18 that setCenterPoi applies
        // lies inside this range.
        mBaiduMap.setMaxAndMinZoomLevel(21, 3);
        mMapView.showZoomControls(true);
        mMapView.showScaleControl(true);
        mMapView.removeViewAt(1);
        mBaiduMap.setOnMapStatusChangeListener(this);
        mBaiduMap.setOnMapClickListener(this);
        // NORMAL mode shows the location marker without making the map follow it, and the true
        // flag turns on direction display.
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null, 0,0);
        mBaiduMap.setMyLocationConfiguration(config);
        showParkListToMap();
    }

    /**
     * One handler serves every clickable view. ll_address_info, ll_head and ll_search have no case
     * below, so clicking them does nothing.
     */
    @OnClick({R.id.ll_address_info, R.id.llSearchHint, R.id.tv_city, R.id.ll_reservate, R.id.ll_head, R.id.ll_dh, R.id.iv_record_list, R.id.iv_map_cur, R.id.tv_list, R.id.ll_search})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_city:
            // Both open the search screen for a result under request code 11001, and hide the info
            // panel because the selection will be replaced.
            case R.id.llSearchHint:
                ll_address_info.setVisibility(View.GONE);
                MapSearchActivity.redirectTo(this, 11001);
                break;
            case R.id.iv_record_list:
                ReservationRecordListActivity.redirectTo(this);
                break;
            case R.id.ll_dh://导航
                // The route runs from mCurrentLatLng to the selected park and is labelled with the
                // name MyHandler wrote into tv_name.
                baiduNavUtils.startNav(mCurrentLatLng, mSelectParkLatLng, mCurrentAddress, tv_name.getText().toString());
                break;
            case R.id.ll_reservate://预约
                // Nothing happens until a marker has been tapped. MyHandler disables this layout
                // when the selected entry has no backend park info.
                if (mSelectParkBean != null) {
                    ReservationParkInfoActivity.redirectTo(this, mSelectParkBean.getParkInfo());
                }
                break;
            case R.id.iv_map_cur:
                // Clearing the selection means that when the nearby search answers,
                // onGetPoiResult's call to setCenterPoi recentres on the fresh location.
                mSelectParkLatLng = null;
                startLocation();
                break;
            case R.id.tv_list:
                // With no selection the list uses the app's stored location; otherwise it uses the
                // tapped park's coordinates.
                ReservationParkListActivity.redirectTo(this, mSelectParkLatLng == null ? App.getLocation() : mSelectParkLatLng);
                break;
        }
    }

    // 通过经纬度获得停车场基础信息列表
    private void findPrkBasicByLocation(String location) {
        // The callback shows a loading indicator with a circle spinner while the request runs, and
        // addRequest hands it to BaseActivity.
        Callback<CommonParkBean> callback = new Callback<CommonParkBean>(ReservationHomeActivity.this, "正在加载", new Circle()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(CommonParkBean data) {
                mParkList.clear();
                // Each backend content entry is wrapped with its park info set and no POI info;
                // onPoiClick relies on that difference to tell the two sources apart.
                for (CommonParkBean.ContentsBean bean : data.getContents()) {
                    CombineParkBean combineBean = new CombineParkBean();
                    combineBean.setParkInfo(bean);
                    mParkList.add(combineBean);
                }
                updateMapTag();
            }
        };
        addRequest(callback);
        new AppRequest().commonPark(location).subscribe(callback);
    }

    /**
     * Rebuilds every marker. The merged list holds backend parks first, then Baidu POIs, so with 3
     * backend and 5 Baidu parks, indices 0 to 2 are backend entries. It is synchronized so the two
     * result paths that call it never clear and rebuild the map at the same time.
     */
    protected synchronized void updateMapTag() {
        List<CombineParkBean> combines = new ArrayList<>();
        combines.addAll(mParkList);
        combines.addAll(mBaiDuParkList);
        // Removes every previous marker before the new overlay is added.
        mBaiduMap.clear();
        BaiduPoiOverlay allMapOverlay = new MyBaiudPoi(mBaiduMap, this);
        // A fresh overlay is registered as the marker click listener each time, so tap indices
        // refer to the current merged list.
        mBaiduMap.setOnMarkerClickListener(allMapOverlay);
        allMapOverlay.setData(combines);
        allMapOverlay.setIconView(BitmapDescriptorFactory.fromResource(R.mipmap.icon_p));
        allMapOverlay.setIconViewSelected(BitmapDescriptorFactory.fromResource(R.mipmap.icon_p_solid));
        allMapOverlay.setPoiInfoIconBitmapDescriptor_s(BitmapDescriptorFactory.fromResource(R.mipmap.icon_p_blue_s));
        allMapOverlay.setPoiInfoIconBitmapDescriptor(BitmapDescriptorFactory.fromResource(R.mipmap.icon_p_blue));
        allMapOverlay.addToMap();
        // Fits the view to the new markers, which can change the zoom that setCenterPoi applied.
        allMapOverlay.zoomToSpan();
    }

    // 根据当前位置/选择地址重新定位，并获取停车场，绘制地图
    protected void showParkListToMap() {
        // The selection is reset so setCenterPoi centres on this location. The backend takes
        // "longitude,latitude": latitude 39.91 and longitude 116.4 become "116.4,39.91".
        mCurrentLatLng = App.getLocation();
        mSelectParkLatLng = null;
        setCenterPoi();
        findPrkBasicByLocation(mCurrentLatLng.longitude + "," + mCurrentLatLng.latitude);
        updatePosition();
        searchMapPark(mCurrentLatLng);
    }

    protected void searchMapPark(LatLng latLng) {
        // Searches for the keyword 停车场 within radius metres (2000), nearest first. The answer
        // lands in the listener set in initData, which recentres and redraws the map.
        PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption()
                .keyword("停车场")
                .sortType(PoiSortType.distance_from_near_to_far)
                .location(latLng)
                .radius(radius);
        mPoiSearch.searchNearby(poiNearbySearchOption);
    }

    public void showSelectPosition() {
    }

    /**
     * 将地图中心设置到一个地址点
     */
    private void setCenterPoi() {
        // Posted with runOnUiThread so the map status change runs on the main thread whichever
        // caller invokes it; on the main thread it runs at once.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (mCurrentLatLng == null) {
                    mCurrentLatLng = App.getLocation();
                    mCurrentAddress = App.getAddress();
                }
                // 如果选择的地理位置为空，则使用当前的地理位置
                if (mSelectParkLatLng == null) {
                    // After this the current location counts as the selection, so the list button
                    // then passes it instead of App.getLocation().
                    mSelectParkLatLng = mCurrentLatLng;
                }
                updatePosition();
                // 设置地图中心的经纬度。
                LatLng ll = new LatLng(mSelectParkLatLng.latitude, mSelectParkLatLng.longitude);
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(zoomLevel);
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        });

    }

    /**
     * 显示当前城市
     */
    public void updatePosition() {
        tv_city.setText(App.getCityName());
    }

    /**
     * 开启定位获取当前地址
     */
    private void startLocation() {
        // Registers a listener on the shared LocationHelperUtil instance, which onDestroy
        // unregisters. Each fix reloads both park sources around App.getLocation() rather than the
        // coordinates of the received BDLocation.
        LocationHelperUtil.getInstance(this)
                .registerLocationListener(new LocationHelperUtil.BDLocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation location) {
                        Log.i(TAG, "MyLocationListener: " + location.getAddrStr());
                        mCurrentLatLng = App.getLocation();
                        // 获取当前经纬度的停车位并显示到地图上
                        searchMapPark(mCurrentLatLng);
                        findPrkBasicByLocation(App.getLocation().longitude + "," + App.getLocation().latitude);
                    }
                }).startLocation();
    }

    /**
     * The map status callbacks only log, so panning or zooming never triggers a new search.
     */
    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        TLog.v(TAG, "### onMapStatusChangeStart ###");
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
        TLog.v(TAG, "### onMapStatusChangeStart ###");
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
        TLog.v(TAG, "### onMapStatusChange ###");
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        TLog.v(TAG, "### onMapStatusChangeFinish ###");
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Tapping empty map closes the info window and hides the panel. INVISIBLE keeps the
        // panel's layout space, unlike the GONE used when opening search.
        mBaiduMap.hideInfoWindow();
        ll_address_info.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    /**
     * Fills the info panel from mSelectParkBean, which onPoiClick sets before starting the thread
     * that posts here. Only message 1 is handled, and its obj is not read.
     */
    private class MyHandler extends Handler {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {//更新地址
                ll_address_info.setVisibility(View.VISIBLE);
                // Backend entries carry park info and can be booked. Baidu-only entries go to the
                // else branch, where booking is disabled and the POI's name and address are shown.
                if (mSelectParkBean.getParkInfo() != null) {//可预约的停车场
                    mReservationLayout.setEnabled(true);
                    tv_name.setText(mSelectParkBean.getParkInfo().getParkName());
                    // An empty or null remaining count shows "0": "" becomes "0", while "12" stays
                    // "12".
                    mPlaceNumTv.setText(TextUtils.isEmpty(mSelectParkBean.getParkInfo().getResiduePlace()) ? "0" : mSelectParkBean.getParkInfo().getResiduePlace());
                    tv_address.setText(mSelectParkBean.getParkInfo().getAddressLine());
                    tv_desc.setText(mSelectParkBean.getParkInfo().getParkDesc());
                    tvReservation.setTextColor(getResources().getColor(R.color.home_txt_blue_color));
                    Drawable drawable = getResources()
                            .getDrawable(R.mipmap.icon_reservation_park);
                    // setCompoundDrawables draws nothing without bounds, so the drawable's minimum
                    // size is set first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    tvReservation.setCompoundDrawables(drawable, null, null, null);
                } else {//暂不可预约的停车场
                    mReservationLayout.setEnabled(false);
                    tv_name.setText(mSelectParkBean.getPoiInfo().name);
                    mPlaceNumTv.setText("0");
                    tv_address.setText(mSelectParkBean.getPoiInfo().address);
                    tv_desc.setText("");
                    tvReservation.setTextColor(getResources().getColor(R.color.home_txt_gray_color3));
                    Drawable drawable = getResources()
                            .getDrawable(R.mipmap.icon_reservation_park_u);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    tvReservation.setCompoundDrawables(drawable, null, null, null);
                }
            }
        }
    }

    /**
     * Overlay whose marker taps select a park, recentre the map and start the info panel update.
     */
    private class MyBaiudPoi extends BaiduPoiOverlay {


        public MyBaiudPoi(BaiduMap baiduMap, Activity context) {
            super(baiduMap, context);
            TLog.v(TAG, "### MyBaiudPoi ###");
        }

        @Override
        public boolean onPoiClick(int i) {
            super.onPoiClick(i);
            TLog.v(TAG, "### onPoiClick ###");
            // Index i is the tapped marker's position in the overlay's list, which updateMapTag
            // filled with CombineParkBean entries.
            final CombineParkBean bean = (CombineParkBean) getPoiResult().get(i);
            mSelectParkBean = bean;
            LatLng ll;
            if (bean.getPoiInfo() == null) {//后台返回的停车场
                // The backend location list is stored as [longitude, latitude]: [116.4, 39.91]
                // becomes LatLng(39.91, 116.4).
                ll = new LatLng(bean.getParkInfo().getLocation().get(1), bean.getParkInfo().getLocation().get(0));
                TLog.i(TAG, "接口经纬度：" + String.valueOf(bean.getParkInfo().getLocation().get(1)) + ":" + String.valueOf(bean.getParkInfo().getLocation().get(0)));
            } else {//百度地图数据
                PoiInfo info = bean.getPoiInfo();
                TLog.i(TAG, "百度经纬度：" + info.location.latitude + ":" + info.location.longitude);
                ll = new LatLng(info.location.latitude, info.location.longitude);
            }
            // Set before setCenterPoi so the map recentres on the tapped park instead of the
            // current location.
            mSelectParkLatLng = ll;

            setCenterPoi();

            // The panorama lookup runs on a worker thread. The info panel is shown whether or not
            // a street panorama exists; the panel does not use the panorama's address.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    BaiduPanoData panoData = PanoramaRequest.getInstance(ReservationHomeActivity.this.context).getPanoramaInfoByLatLon(ll.longitude, ll.latitude);
                    TLog.i(TAG, "有街景外");
                    if (panoData.hasStreetPano()) {
                        TLog.i(TAG, "有街景");
                        String baiduImgUrl = baiudUrl + panoData.getPid();
                        Message message = new Message();
                        message.what = 1;
                        message.obj = baiduImgUrl;
                        handler.sendMessage(message);
                    } else {
                        handler.sendEmptyMessage(1);
                    }
                }
            }).start();
            return true;
        }
    }
}
