/*
 * Shows parking places on a map and in a slide-up list around a chosen point. The places come from
 * a JSON cache in SPUtils under "combine_pakr", or from Baidu nearby-POI searches. Those searches
 * start from a search screen result, from intent extras, or at the end of a map pan or zoom. Each
 * new result refills parkLists, redraws the markers through MyBaiudPoi and updates suggestAdapter.
 * Tapping a marker stores the item and its position, then looks up a street panorama on a worker
 * thread; MyHandler then shows the info window and sets infoMove, so the recentring that follows
 * does not start another search. The map, search, adapter and handler are all created in initData,
 * which every later callback relies on.
 */
package cn.talrolor.cdb.modules;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talrolor.cdb.Adapter.SuggestAdapter;
import cn.talrolor.cdb.App;
import cn.talrolor.cdb.Log.TLog;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.entity.CombineParkBean;
import cn.talrolor.cdb.entity.Events;
import cn.talrolor.cdb.mapOver.BaiduPoiOverlay;
import cn.talrolor.cdb.modules.car.TemporaryParkActivity;
import cn.talrolor.cdb.modules.login.LoginActivity;
import cn.talrolor.cdb.modules.map.PanoViewActivity;
import cn.talrolor.cdb.modules.reservation.ReservationHomeActivity;
import cn.talrolor.cdb.modules.services.AllServicesActivity;
import cn.talrolor.cdb.modules.share.ShareParkPlaceListActivity;
import cn.talrolor.cdb.utils.BaiduNavUtils;
import cn.talrolor.cdb.utils.PhoneValidUtils;
import cn.talrolor.cdb.utils.ScreenUtil;
import cn.talrolor.cdb.widget.TitleBuilder;
import cn.talrolor.cdb.widget.dialog.CustomAlertDialog;

import com.baidu.lbsapi.model.BaiduPanoData;
import com.baidu.lbsapi.panoramaview.PanoramaRequest;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yinglan.scrolllayout.ScrollLayout;
import com.yinglan.scrolllayout.content.ContentListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * 停车推荐
 */

public class StopSuggestActivity extends BaseActivity implements OnGetPoiSearchResultListener {

    /**
     * Controller for mMapView, obtained in initData and used for markers, camera and listeners.
     */
    private BaiduMap mMapViewMap;
    @BindView(R.id.map)
    TextureMapView mMapView;
    /**
     * Camera zoom that setCenterPoi applies. It is refreshed from the map after each finished pan
     * or zoom, so recentring keeps the user's zoom.
     */
    private float zoomLevel = 18;

    /**
     * center is always the user's location from App; point is where the camera should go, and it
     * moves with searches, marker taps and pans.
     */
    private LatLng center;
    private LatLng point;
    private BaiduNavUtils baiduNavUtils;
    @BindView(R.id.scroll_down_layout)
    ScrollLayout mScrollLayout;
    @BindView(R.id.tvPop)
    TextView tvPop;
    /**
     * Request code that lets onActivityResult recognise results coming back from SearchActivity.
     */
    private static final int REQ_SEARCH_CODE = 0x00E9;
    @BindView(R.id.llFoot)
    LinearLayout llFoot;

    //搜索热点
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.llStopLayout)
    LinearLayout llStopLayout;
    @BindView(R.id.tvStopName)
    TextView tvStopName;
    @BindView(R.id.tvEmptyStops)
    TextView tvEmptyStops;
    @BindView(R.id.tvStopDistance)
    TextView tvStopDistance;
    @BindView(R.id.tvStopOration)
    TextView tvStopOration;
    private PoiSearch mPoiSearch;

    /**
     * Both colours are passed to MyLocationConfiguration for the accuracy circle; 0 as an ARGB int
     * is fully transparent.
     */
    private static final int accuracyCircleFillColor = 0;
    private static final int accuracyCircleStrokeColor = 0;
    /**
     * Prefix to which a panorama id is appended in onPoiClick; MyHandler loads the resulting
     * address into imgPanorama.
     */
    private final String baiudUrl = "http://pcsv1.map.bdimg.com/scape/?qt=pdata&pos=0_0&z=2&sid=";
    private ImageView imgPanorama;
    private TextView tvDesc;
    private View infoView;

    private MyHandler handler;
    /**
     * Set by MyHandler right before it recentres the map for the info window. The next
     * onMapStatusChangeFinish consumes it and skips a search, and a gesture start clears it.
     */
    private boolean infoMove = false;
    /**
     * Item whose marker was tapped last; the info window's click reads it. It stays null until a
     * marker has been tapped.
     */
    private CombineParkBean pointBean;
    /**
     * Search radius in metres for every nearby search.
     */
    private int radius = 1500;
    /**
     * True while the slide-up list is closed; the title bar's back button then reopens the list
     * instead of finishing.
     */
    private boolean isOverLay = false;
    /**
     * Shared by the overlays, the adapter and both list callbacks; list positions index straight
     * into it.
     */
    private List<CombineParkBean> parkLists = new ArrayList<>();
    private SuggestAdapter suggestAdapter;

    @BindView(R.id.list_view)
    ContentListView contentListView;

    /**
     * The info view is inflated once and reused by each InfoWindow that MyHandler builds. Its
     * click goes to the panorama screen for search POIs, and otherwise to the shared-place list
     * for a cached park.
     */
    private void initInfoWindow() {
        infoView = getLayoutInflater().inflate(R.layout.pop_panorama_info_layout, null);
        infoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only items that came from a search have PoiInfo. They open the panorama at
                // point, which onPoiClick set to that marker.
                if (pointBean.getPoiInfo() != null) {
                    Intent intent = new Intent(StopSuggestActivity.this, PanoViewActivity.class);
                    intent.putExtra("latitude", point.latitude);
                    intent.putExtra("longitude", point.longitude);
                    if (pointBean.getPoiInfo() == null) {
                        intent.putExtra("uid", pointBean.getParkInfo().getUid());
                    } else {
                        intent.putExtra("uid", pointBean.getPoiInfo().uid);
                    }
                    startActivity(intent);
                } else {
                    // Cached park records have no PoiInfo, so they open the shared-place list by
                    // their search id.
                    Intent intent = new Intent(StopSuggestActivity.this, ShareParkPlaceListActivity.class);
                    intent.putExtra("parkId", pointBean.getParkInfo().getSearchId());
                    startActivity(intent);
                }
            }
        });
        imgPanorama = infoView.findViewById(R.id.imgPanorama);
        tvDesc = infoView.findViewById(R.id.tvDesc);
    }

    /**
     * One handler serves every bound click view, chosen by view id.
     */
    @OnClick({R.id.tvRCondition, R.id.llFoot, R.id.tvCustomer, R.id.tvLocation, R.id.tvAppoint, R.id.tvShare, R.id.tvFee, R.id.tvFind, R.id.tvAll, R.id.llSearch, R.id.iconVoice})
    public void onViewClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iconVoice:
                // Voice search needs a logged-in user; otherwise the login screen opens.
                if (App.getLoginBean() != null) {
                    intent = new Intent(this, SearchActivity.class);
                    intent.putExtra("voice", true);
                    intent.putExtra("from", "MainFragment");
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.llFoot:
                mScrollLayout.setToOpen();
                break;
            case R.id.tvCustomer:
                // Builds the call-confirmation dialog. Its positive button dials the fixed number,
                // and its negative listener has an empty body.
                new CustomAlertDialog(this).builder().setTitle("拨号提示")
                        .setMsg("4000000000").setPositiveButton("拨号", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhoneValidUtils.takecallNow("4000000000", StopSuggestActivity.this);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
                break;
            case R.id.tvLocation:
                // point is cleared so that setCenterPoi below falls back to the user's location.
                mMapViewMap.clear();
                point = null;
                // An empty or missing cache entry gives a new empty list, so the map and list then
                // show nothing.
                String json = SPUtils.getInstance().getString("combine_pakr", "");
                if (!TextUtils.isEmpty(json)) {
                    parkLists = new Gson().fromJson(json, new TypeToken<List<CombineParkBean>>() {
                    }.getType());
                } else {
                    parkLists = new ArrayList<>();
                }
                // The overlay becomes the marker click listener, so taps on these markers reach
                // MyBaiudPoi.onPoiClick.
                BaiduPoiOverlay overlay = new MyBaiudPoi(mMapViewMap, this);
                mMapViewMap.setOnMarkerClickListener(overlay);
                overlay.setData(parkLists);
                overlay.addToMap();
                overlay.zoomToSpan();
                // Runs after zoomToSpan and sets its own camera status, at the user's location and
                // zoomLevel.
                setCenterPoi();
                suggestAdapter.updateData(parkLists);
                tvResult.setText("");
                // Only addresses longer than two characters are shown, minus their first two
                // characters: "ABxyz" shows as "xyz", and "AB" leaves tvPop unchanged.
                if (App.getAddress().length() > 2) {
                    tvPop.setText("\"" + App.getAddress().substring(2) + "\"");
                }
                break;
            case R.id.tvAppoint:
                ReservationHomeActivity.redirectTo(this);
                break;
            case R.id.tvShare:
                // Posts the event and then closes this screen; whatever receives the event handles
                // the rest.
                EventBus.getDefault().post(new Events.JumpManinShareEvent());
                finish();
                break;
            case R.id.tvFee:
                //临时停车缴费
                startActivity(new Intent(this, TemporaryParkActivity.class));
                break;
            case R.id.tvFind:
                toast("敬请期待");
                break;
            case R.id.tvAll:
                startActivity(new Intent(this, AllServicesActivity.class));
                break;
            case R.id.llSearch:
                intent = new Intent(this, SearchActivity.class);
                intent.putExtra("from", "StopSuggest");
                // The chosen place comes back through onActivityResult under REQ_SEARCH_CODE.
                startActivityForResult(intent, REQ_SEARCH_CODE);
                break;
        }
    }

    /**
     * Refreshes center from App.getLocation(), which must not be null here, and keeps point unless
     * point is null. It then puts the location marker at center and moves the camera to point at
     * zoomLevel.
     */
    private void setCenterPoi() {
        center = App.getLocation();
        if (point == null) {
            point = center;
        }
        MyLocationData locData = new MyLocationData.Builder()
                .latitude(center.latitude)
                .longitude(center.longitude).build();
        mMapViewMap.setMyLocationData(locData);
        MapStatus.Builder bu = new MapStatus.Builder();
        bu.target(point).zoom(zoomLevel);
        mMapViewMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(bu.build()));

        mMapViewMap.setMyLocationEnabled(true);
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // A null result or RESULT_NOT_FOUND returns early. Any other error also falls past the
        // NO_ERROR branch, so the previous markers and list stay as they were.
        if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            mMapViewMap.clear();
            // parkLists is emptied in place and then refilled with the new results.
            parkLists.clear();
            for (PoiInfo poiInfo : result.getAllPoi()) {
                // POIs without a location are dropped, because onPoiClick and navigation read
                // location directly.
                if (poiInfo.location == null) {
                    continue;
                }
                CombineParkBean combineParkBean = new CombineParkBean();
                combineParkBean.setPoiInfo(poiInfo);
                parkLists.add(combineParkBean);
            }
            // Unlike the location reset, there is no zoomToSpan or recentring here, so the camera
            // stays where the user left it.
            MyBaiudPoi poi = new MyBaiudPoi(mMapViewMap, this);
            mMapViewMap.setOnMarkerClickListener(poi);
            poi.setData(parkLists);
            poi.addToMap();
            suggestAdapter.updateData(parkLists);
            return;
        }
    }

    /**
     * Overlay subclass that turns a marker tap into the info-window flow for the tapped item.
     */
    private class MyBaiudPoi extends BaiduPoiOverlay {

        public MyBaiudPoi(BaiduMap baiduMap, Activity activity) {
            super(baiduMap, activity);
        }

        @Override
        public boolean onPoiClick(int index) {
            super.onPoiClick(index);
            // The index refers to the overlay's data, which is cast back to the CombineParkBean
            // type given to setData.
            CombineParkBean parkBean = (CombineParkBean) getPoiResult().get(index);
            pointBean = parkBean;
            final LatLng ll;
            if (parkBean.getPoiInfo() == null) {
                // Park records store their location as [longitude, latitude]; for example [120.1,
                // 30.2] becomes LatLng(30.2, 120.1).
                tvDesc.setText("车位数：" + (parkBean.getParkInfo().getResiduePlace()) + "/20     价格：" + "未知");
                TLog.i(StopSuggestActivity.this.TAG, "接口经纬度：" + String.valueOf(parkBean.getParkInfo().getLocation().get(1)) + ":" + String.valueOf(parkBean.getParkInfo().getLocation().get(0)));
                ll = new LatLng(parkBean.getParkInfo().getLocation().get(1),
                        parkBean.getParkInfo().getLocation().get(0));
            } else {
                tvDesc.setText("车位数：" + "--" + "     " + "价格：" + "未知");
                PoiInfo poiInfo = parkBean.getPoiInfo();
                TLog.i(StopSuggestActivity.this.TAG, "百度经纬度：" + poiInfo.location.latitude + ":" + poiInfo.location.longitude);
                ll = new LatLng(poiInfo.location.latitude, poiInfo.location.longitude);
            }

            // MyHandler anchors the info window at point, and setCenterPoi moves the camera there.
            point = ll;
            // Panorama lookup is a blocking request, so it runs off the UI thread
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The SDK call takes longitude first. If there is no street panorama, no
                    // message is sent and no info window appears for this tap.
                    BaiduPanoData streetPanorama = PanoramaRequest.getInstance(StopSuggestActivity.this).getPanoramaInfoByLatLon(ll.longitude, ll.latitude);
                    TLog.i(StopSuggestActivity.this.TAG, "有街景外");
                    if (streetPanorama.hasStreetPano()) {
                        TLog.i(StopSuggestActivity.this.TAG, "有街景");
                        String url = baiudUrl + streetPanorama.getPid();
                        Message msg = new Message();
                        msg.what = 0x01;
                        msg.obj = url;
                        // handler was created in initData and handles the message on its own
                        // looper, where the views are updated.
                        handler.sendMessage(msg);
                    }
                }
            }).start();
            // Returning true marks the marker tap as handled.
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search screen returns no data, and then nothing changes.
        if (data == null) {
            return;
        }
        if (requestCode == REQ_SEARCH_CODE) {
            String key = data.getStringExtra("key");
            // Missing coordinates default to 0.0.
            double Lat = data.getDoubleExtra("Lat", 0d);
            double Lon = data.getDoubleExtra("Lon", 0d);
            tvPop.setText("\"" + key + "\"");
            tvResult.setText(key);
            point = new LatLng(Lat, Lon);
            setCenterPoi();
            // This is the same query used after pans and in initExtraData: up to 50 results,
            // nearest first, within radius, first page only.
            PoiNearbySearchOption option = new PoiNearbySearchOption()
                    .keyword("停车场")
                    .sortType(PoiSortType.distance_from_near_to_far)
                    .location(point)
                    .radius(radius)
                    .pageCapacity(50)
                    .pageNum(0);
            mPoiSearch.searchNearby(option);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The map is hidden 500 ms after a pause. onResume removes this runnable, so a pause and
        // resume within 500 ms never hides the map.
        pauseHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mMapView != null) {
                    isPause = true;
                    mMapView.setVisibility(View.INVISIBLE);
                }
            }
        }, 500);
    }

    /**
     * Becomes true only once the delayed hide has run, so onResume re-shows the map only if it was
     * actually hidden.
     */
    private boolean isPause = false;
    private final Handler pauseHandler = new Handler();

    @Override
    protected void onResume() {
        super.onResume();
        pauseHandler.removeCallbacksAndMessages(null);
        if (isPause) {
            isPause = false;
            // This local handler is separate from pauseHandler, so the delayed show is not
            // cancelled by the removeCallbacksAndMessages call above.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mMapView.setVisibility(View.VISIBLE);
                }
            }, 500);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        handler = new MyHandler();
        baiduNavUtils = new BaiduNavUtils(this);
        mMapViewMap = mMapView.getMap();

        /**
         * 推荐搜索
         */
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        if (App.getAddress().length() > 2) {
            tvPop.setText("\"" + App.getAddress().substring(2) + "\"");
        }

        initInfoWindow();
        center = App.getLocation();

        mMapViewMap.setMyLocationConfiguration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null, accuracyCircleFillColor, accuracyCircleStrokeColor));
        mMapViewMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);
        // Hide the map logo
        int count = mMapView.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = mMapView.getChildAt(i);
            if (child instanceof ImageView) {
                child.setVisibility(View.INVISIBLE);
                break;
            }
        }
        mMapViewMap.setMyLocationEnabled(true);
        // Each finished pan or zoom stores the zoom, moves point to the new centre and searches
        // around it again, except after the recentring that shows the info window.
        mMapViewMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
                // Only user gestures clear infoMove; a programmatic move keeps it, so the
                // info-window recentring still skips its search.
                if (reason == REASON_GESTURE) {
                    infoMove = false;
                }
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // point and zoom are updated even when the search below is skipped, so later
                // recentring uses the latest camera.
                zoomLevel = mMapViewMap.getMapStatus().zoom;
                LatLng llp = mapStatus.target;
                point = llp;
                if (infoMove) {
                    infoMove = false;
                    return;
                }
                PoiNearbySearchOption option = new PoiNearbySearchOption()
                        .keyword("停车场")
                        .sortType(PoiSortType.distance_from_near_to_far)
                        .location(llp)
                        .radius(radius)
                        .pageCapacity(50)
                        .pageNum(0);
                mPoiSearch.searchNearby(option);
            }
        });
        mMapViewMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Tapping empty map closes any info window. Returning false from onMapPoiClick
                // leaves the map's own POI taps unhandled.
                mMapViewMap.hideInfoWindow();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
        // Loads the same cache as the tvLocation reset.
        parkLists.clear();
        String json = SPUtils.getInstance().getString("combine_pakr", "");
        if (!TextUtils.isEmpty(json)) {
            parkLists = new Gson().fromJson(json, new TypeToken<List<CombineParkBean>>() {
            }.getType());
        } else {
            parkLists = new ArrayList<>();
        }
        BaiduPoiOverlay overlay = new MyBaiudPoi(mMapViewMap, this);
        overlay.setData(parkLists);
        overlay.addToMap();
        mMapViewMap.setOnMarkerClickListener(overlay);
        overlay.addToMap();
        overlay.zoomToSpan();
        // The first cached item sets the start point. With an empty cache point stays null, so
        // setCenterPoi centres on the user.
        if (parkLists.size() > 0) {
            if (parkLists.get(0).getPoiInfo() == null) {
                point = new LatLng(parkLists.get(0).getParkInfo().getLocation().get(1),
                        parkLists.get(0).getParkInfo().getLocation().get(0));
            } else {
                PoiInfo poiInfo = parkLists.get(0).getPoiInfo();
                point = new LatLng(poiInfo.location.latitude, poiInfo.location.longitude);
            }
        }
        setCenterPoi();
        contentListView.setDividerHeight(0);
        suggestAdapter = new SuggestAdapter(this, parkLists);

        contentListView.setAdapter(suggestAdapter);
        suggestAdapter.setNavListenter(new SuggestAdapter.OnNavationListenter() {
            @Override
            public void onNavation(int position) {
                // position indexes parkLists. The route runs from the user's location to the
                // item's point, labelled with the park or POI name.
                CombineParkBean parkBean = parkLists.get(position);
                //开始导航
                LatLng startPoint = App.getLocation();

                LatLng endPoint;
                String name;
                if (parkBean.getPoiInfo() == null) {
                    endPoint = new LatLng(parkBean.getParkInfo().getLocation().get(1),
                            parkBean.getParkInfo().getLocation().get(0));
                    name = parkBean.getParkInfo().getParkName();
                } else {
                    endPoint = parkBean.getPoiInfo().location;
                    name = parkBean.getPoiInfo().name;
                }
                baiduNavUtils.startNav(startPoint, endPoint, App.getAddress(), name);
            }
        });

        contentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CombineParkBean bean = parkLists.get(position);
                // Only cached park rows open the shared-place list; tapping a POI row does
                // nothing.
                if (bean.getPoiInfo() == null) {
                    Intent intent = new Intent(StopSuggestActivity.this, ShareParkPlaceListActivity.class);
                    intent.putExtra("parkId", parkLists.get(position).getParkInfo().getSearchId());
                    startActivity(intent);
                }
            }
        });
        mScrollLayout.setMinOffset(0);
        // The list may open up to half the screen; on a 1920 px screen, for example, the max
        // offset is 960 px. Its exit offset is 44 dp.
        mScrollLayout.setMaxOffset((int) (ScreenUtil.getScreenHeight(this) * 0.5));
        mScrollLayout.setExitOffset(ScreenUtil.dip2px(this, 44));
        mScrollLayout.setIsSupportExit(true);
        mScrollLayout.setAllowHorizontalScroll(true);
        mScrollLayout.setOnScrollChangedListener(mOnScrollChangedListener);
        mScrollLayout.setToExit();
        // The background starts transparent; onScrollProgressChanged then sets its alpha as the
        // list moves.
        mScrollLayout.getBackground().setAlpha(0);
        mScrollLayout.setToOpen();

        // Runs last, so a point and search from the intent replace the start point taken from the
        // cache.
        initExtraData();
    }

    /**
     * Used only when the intent has a non-empty "key": it centres on the given coordinates and
     * searches there.
     */
    private void initExtraData() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("key"))) {
            String key = getIntent().getStringExtra("key");
            double Lat = getIntent().getDoubleExtra("Lat", 0d);
            double Lon = getIntent().getDoubleExtra("Lon", 0d);
            point = new LatLng(Lat, Lon);
            tvPop.setText("\"" + key + "\"");
            tvResult.setText(key);
            setCenterPoi();
            PoiNearbySearchOption option = new PoiNearbySearchOption()
                    .keyword("停车场")
                    .sortType(PoiSortType.distance_from_near_to_far)
                    .location(point)
                    .radius(radius)
                    .pageCapacity(50)
                    .pageNum(0);
            mPoiSearch.searchNearby(option);
        }
    }

    /**
     * Handles only message 0x01 and ignores it once the activity is destroyed.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0x01 && !isDestroyed()) {
                String imageUrl = (String) msg.obj;
                Glide.with(StopSuggestActivity.this).load(imageUrl).thumbnail(1.0f).into(imgPanorama);
                InfoWindow infoWindow = new InfoWindow(infoView, point, -57);
                mMapViewMap.showInfoWindow(infoWindow);
                // Set before setCenterPoi, so the status-change finish caused by this recentring
                // skips its search.
                infoMove = true;
                setCenterPoi();
            }
        }
    }


    /**
     * Detail and indoor results are not used.
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }


    /**
     * 滑动状态变化监听
     */
    private ScrollLayout.OnScrollChangedListener mOnScrollChangedListener = new ScrollLayout.OnScrollChangedListener() {
        @Override
        public void onScrollProgressChanged(float currentProgress) {
            // Maps progress to opacity: 255 × progress, clamped to 0–255 and then inverted.
            // Progress 0.4 gives 102 and alpha 153, and progress 1 gives alpha 0. Negative
            // progress is ignored.
            if (currentProgress >= 0) {
                float precent = 255 * currentProgress;
                if (precent > 255) {
                    precent = 255;
                } else if (precent < 0) {
                    precent = 0;
                }
                mScrollLayout.getBackground().setAlpha(255 - (int) precent);
            }

        }

        @Override
        public void onScrollFinished(ScrollLayout.Status currentStatus) {
            // Records whether the list ended closed; the back button in initTitle reads this.
            if (currentStatus.equals(ScrollLayout.Status.CLOSED)) {
                isOverLay = true;
            } else {
                isOverLay = false;
            }

        }

        @Override
        public void onChildScroll(int top) {

        }
    };

    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this)
                .setMiddleTitleText("停车推荐")
                .setLeftImageRes(R.mipmap.icon_white_left_back)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With the list closed, back reopens it; otherwise the screen finishes.
                        if (isOverLay) {
                            mScrollLayout.setToOpen();
                        } else {
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The POI search is released before the base class tears down the activity.
        mPoiSearch.destroy();
        super.onDestroy();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_stop_suggest_layout;
    }
}
