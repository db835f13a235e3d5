/*
 * Shows a Baidu map of nearby parking: a nearby POI search for parking lots is merged with parks
 * stored as JSON under "api_park", drawn as markers and listed in a ViewPager whose pages follow
 * the same list order. Searches start on resume, from the locate button and after each map move
 * made by a gesture, and the search listener rebuilds mComParkList and redraws. Choosing a page or
 * a marker sets mPointBean and mClickPoint and starts a background panorama lookup, whose reply
 * MyHandler checks against mPanoRequest before showing the info window. Other buttons toggle
 * traffic or open screens, four only after a login check.
 */
package cn.talrolor.cdb.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talrolor.cdb.App;
import cn.talrolor.cdb.HomeActivity;
import cn.talrolor.cdb.Interface.OnTabReselectListener;
import cn.talrolor.cdb.Log.TLog;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseFragment;
import cn.talrolor.cdb.entity.CombineParkBean;
import cn.talrolor.cdb.entity.car.CommonParkBean;
import cn.talrolor.cdb.mapOver.BaiduPoiOverlay;
import cn.talrolor.cdb.modules.SearchActivity;
import cn.talrolor.cdb.modules.car.TemporaryParkActivity;
import cn.talrolor.cdb.modules.login.LoginActivity;
import cn.talrolor.cdb.modules.map.PanoViewActivity;
import cn.talrolor.cdb.modules.reservation.ReservationHomeActivity;
import cn.talrolor.cdb.modules.services.AllServicesActivity;
import cn.talrolor.cdb.modules.share.ShareParkPlaceListActivity;
import cn.talrolor.cdb.utils.BaiduNavUtils;
import cn.talrolor.cdb.utils.LocationHelperUtil;
import cn.talrolor.cdb.utils.PopwindowUitls;
import cn.talrolor.cdb.widget.dialog.CustomAlertDialog;
import cn.talrolor.cdb.widget.dialog.CustomTostDialog;

import com.baidu.lbsapi.model.BaiduPanoData;
import com.baidu.lbsapi.panoramaview.PanoramaRequest;
import com.baidu.location.BDLocation;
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
import com.baidu.mapapi.utils.DistanceUtil;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * OnTabReselectListener is implemented, but reselecting the tab does nothing here.
 */
public class NearFragment extends BaseFragment implements OnTabReselectListener {
    private final String baiudUrl = "http://pcsv1.map.bdimg.com/scape/?qt=pdata" + "&pos=0_0" + "&z=2" + "&sid=";
    @BindView(R.id.map)
    TextureMapView mMapView;
    @BindView(R.id.imbAdd)
    ImageButton imbAdd;
    /**
     * The point the map centres on and the destination for navigation and panorama, set by the
     * selected park or by the end of a pan. setCenterPoi falls back to center when it is null.
     */
    private LatLng mClickPoint;
    private View infoView;
    private BaiduNavUtils baiduNavUtils;
    private MyHandler mHandler;
    private ImageView imgPanorama;
    private BaiduMap mBaiduMap;
    private PoiSearch mPoiSearch;
    @BindView(R.id.viewPager)
    ViewPager mPager;
    private TextView tvDesc;
    /**
     * Single source for markers and pager pages: index i is both marker i and page i, so its order
     * must not change between drawing and clicks.
     */
    private List<CombineParkBean> mComParkList = new ArrayList<>();
    /**
     * 周边搜索半径
     */
    private int radius = 2000;
    private LatLng center;
    /**
     * Restored by setCenterPoi on every redraw, so the zoom from the last finished pan or pinch
     * survives a new search.
     */
    private float zoomLevel = 18;
    /**
     * 中心点定位配置
     */
    private static final int accuracyCircleFillColor = 0;
    private static final int accuracyCircleStrokeColor = 0;
    private String curentPostion;
    @BindView(R.id.tvCityName)
    TextView tvCityName;
    private CombineParkBean mPointBean;
    /**
     * True only while a change that began with a gesture is in progress, so map moves made from
     * code never trigger a search.
     */
    private boolean mGestureChange;
    /**
     * Counts panorama lookups. Only the reply tagged with the latest value is shown.
     */
    private int mPanoRequest;

    @Override
    protected int getlayoutId() {
        return R.layout.fragment_near_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        // 创建POI检索实例
        mPoiSearch = PoiSearch.newInstance();
        // 设置检索监听器
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            // Reached asynchronously after searchNearby. A null result or RESULT_NOT_FOUND leaves
            // the current list and markers as they are, and any other error code is ignored too.
            @Override
            public void onGetPoiResult(PoiResult result) {
                // 获取POI检索结果
                if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    //  未找到结果
                } else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    // Clears the old markers and info window before the list is rebuilt.
                    mBaiduMap.clear();
                    //  获取接口的停车场
                    String ss = SPUtils.getInstance().getString("api_park", "");
                    // Parks from the app's own source are read from preferences on every result,
                    // so whatever was last saved under "api_park" is merged in.
                    List<CommonParkBean.ContentsBean> mPracelList = new Gson().fromJson(ss, new TypeToken<List<CommonParkBean.ContentsBean>>() {
                    }.getType());
                    //  获取结果
                    mComParkList.clear();


                    // Baidu POIs go first, in the search's distance order, and a POI with no
                    // location is skipped because it could not be placed as a marker or ranged.
                    for (PoiInfo info : result.getAllPoi()) {

                        if (info.location == null) continue;
                        CombineParkBean combineParkBean = new CombineParkBean();
                        combineParkBean.setPoiInfo(info);
                        mComParkList.add(combineParkBean);
                    }

                    // When parsing yields null, only the POIs are listed.
                    if (mPracelList != null) {
                        for (CommonParkBean.ContentsBean bean : mPracelList) {
                            CombineParkBean combineParkBean = new CombineParkBean();
                            combineParkBean.setParkInfo(bean);
                            mComParkList.add(combineParkBean);
                        }
                    }

                    // Redraws markers and pages from the rebuilt list and selects the first item.
                    setBaiMapOverlay();
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
                //  详情信息
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult indoorResult) {
                //  室内查询结果

            }

        });

        // A Handler made with no looper uses the looper of the thread running initData, so
        // MyHandler's work runs there and not on the lookup threads.
        mHandler = new MyHandler();
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setMaxAndMinZoomLevel(21, 3);
        baiduNavUtils = new BaiduNavUtils(getActivity());
        curentPostion = App.getAddress();
        //  隐藏地图其他UI组件
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);
        // Hides only the first ImageView child of the map view, and the break stops the scan
        // there.
        for (int i = 0; i < mMapView.getChildCount(); i++) {
            View child = mMapView.getChildAt(i);
            if (child instanceof ImageView) {
                child.setVisibility(View.INVISIBLE);
                break;
            }
        }
        //   地图状态变化结束后重新检索停车场
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
                // Recorded at the start of a change because onMapStatusChangeFinish gets no
                // reason. Example: a drag sets it true, and an animation started by setCenterPoi
                // sets it false.
                mGestureChange = reason == BaiduMap.OnMapStatusChangeListener.REASON_GESTURE;
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            // Each finished pan or zoom stores the zoom and makes the new target the selected
            // point. A change made by a user gesture also starts a fresh search there.
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Reads the zoom from the map itself and keeps it for the next setCenterPoi.
                zoomLevel = mBaiduMap.getMapStatus().zoom;
                LatLng tar = mapStatus.target;
                mClickPoint = tar;
                // The flag is cleared before searching so the next change made from code, such as
                // the redraw the search triggers, does not search again.
                if (mGestureChange) {
                    mGestureChange = false;
                    searchMapPark(tar);
                }
            }
        });

        // May be null here, and setCenterPoi reads App.getLocation again in that case.
        center = App.getLocation();
        //  初始化定位中心点配置
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null, accuracyCircleFillColor, accuracyCircleStrokeColor));

        // Must run before any selection, because setDisplayItem and onPoiClick write into tvDesc,
        // which this method looks up.
        initInfoWindow();
        //   点击地图时隐藏信息窗口和列表
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap on empty map hides both the info window and the park pages. They become
                // visible again only when a panorama reply is handled.
                mBaiduMap.hideInfoWindow();
                mPager.setVisibility(View.INVISIBLE);
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
        // Attaches the page listener once. Later setAdapter calls keep it.
        setMapData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment re-centres on the stored location and searches again. This
        // relies on initData having set up the map and search.
        resetMapView();
    }

    @Override
    public void onTabReselect() {
    }

    @Override
    public void onDestroy() {
        // Null checks skip teardown of objects that initData never created. The search is
        // destroyed before the map view.
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * 设置中心点
     */
    private void setCenterPoi() {
        // center marks the user's own position, while mClickPoint is where the camera points. Both
        // default to the stored location.
        if (center == null) center = App.getLocation();
        if (mClickPoint == null) {
            mClickPoint = center;
        }
        //设置空间坐标
        MyLocationData locationData = new MyLocationData.Builder().latitude(center.latitude).longitude(center.longitude).build();
        mBaiduMap.setMyLocationData(locationData);
        //设置地图中心点
        LatLng target = new LatLng(mClickPoint.latitude, mClickPoint.longitude);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(target).zoom(zoomLevel);
        // Moves the camera at once to mClickPoint at zoomLevel. This also ends a status change,
        // which updates zoomLevel and mClickPoint but does not search, because the change is not a
        // gesture.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    @OnClick({R.id.iconVoice, R.id.imbAdd, R.id.tvRCondition, R.id.tvCustomer, R.id.tvLocation, R.id.tvAppoint, R.id.tvShare, R.id.tvFee, R.id.tvFind, R.id.tvAll, R.id.llSearch})
    public void onViewClick(View view) {
        // Each case matches an id wired in the binder. An id without a case does nothing.
        switch (view.getId()) {
            case R.id.imbAdd:
                PopwindowUitls.showMenuPop(getActivity(), imbAdd, new PopwindowUitls.OnPopWindowClickListener() {
                    @Override
                    public void onPopWindowClickListener(View view) {

                    }
                });
                break;
            case R.id.tvRCondition:
                // Toggles the live traffic layer and toasts the new state.
                if (mMapView.getMap().isTrafficEnabled()) {
                    mMapView.getMap().setTrafficEnabled(false);
                    toast("关闭实时交通图");
                } else {
                    mMapView.getMap().setTrafficEnabled(true);
                    toast("开启实时交通图");
                }
                break;
            case R.id.llSearch:
                // Search and voice search both open SearchActivity and differ only in the voice
                // flag and the from tag. Without a login bean, LoginActivity opens instead.
                if (App.getLoginBean() != null) {
                    Intent intent = new Intent(getActivity(), SearchActivity.class);
                    intent.putExtra("voice", false);
                    intent.putExtra("from", "NearFragment");
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.iconVoice:
                if (App.getLoginBean() != null) {
                    Intent intent = new Intent(getActivity(), SearchActivity.class);
                    intent.putExtra("voice", true);
                    intent.putExtra("from", "MainFragment");
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.tvCustomer:
                CustomAlertDialog.showCustomerService(getActivity());
                break;
            case R.id.tvLocation:
                // The received location is not read: resetMapView takes its centre from
                // App.getLocation.
                LocationHelperUtil.getInstance(getActivity()).startLocation(new LocationHelperUtil.BDLocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation location) {
                        resetMapView();
                    }
                });
                break;
            case R.id.tvFee:
                if (App.getLoginBean() != null) {
                    startActivity(new Intent(getActivity(), TemporaryParkActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.tvFind:
                CustomTostDialog.showComingSooning(getActivity());
                break;
            case R.id.tvAppoint:
                ReservationHomeActivity.redirectTo(getActivity());
                break;
            case R.id.tvAll:
                if (App.getLoginBean() != null) {
                    startActivity(new Intent(getActivity(), AllServicesActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            // Casts the host to HomeActivity and asks it to switch to index 2, so this fragment
            // must be hosted by HomeActivity.
            case R.id.tvShare:
                ((HomeActivity) getActivity()).jump(2);
                break;
        }
    }

    protected void resetMapView() {
        // Clearing mClickPoint makes setCenterPoi fall back to the user's position.
        mClickPoint = null;
        center = App.getLocation();
        //  重置覆盖物Poi
        searchMapPark(center);
        // The search answers later, so this first redraw uses the list from the previous search,
        // and the search listener redraws again when results arrive.
        if (mComParkList == null) mComParkList = new ArrayList<>();
        setBaiMapOverlay();
    }

    /**
     * 标注覆写物数据
     */
    public void setBaiMapOverlay() {
        //  清空覆写物
        mBaiduMap.clear();
        // A new overlay is built on every redraw and registered as the marker click listener,
        // replacing the previous one.
        MyBaiduPoi myBaiduPoi = new MyBaiduPoi(mBaiduMap, getActivity());
        mBaiduMap.setOnMarkerClickListener(myBaiduPoi);
        myBaiduPoi.setData(mComParkList);
        myBaiduPoi.addToMap();
        // zoomToSpan fits all markers, but setCenterPoi runs right after and sets target and zoom
        // again, so the last setCenterPoi decides the final view.
        myBaiduPoi.zoomToSpan();
        // Centres on the previous mClickPoint. setDisplayItem below changes mClickPoint, but the
        // camera follows it only when a panorama reply arrives.
        setCenterPoi();
        // A new adapter each time makes the pager rebuild its pages from the current list.
        mPager.setAdapter(new ParkViewAdapter());

        // setDisplayItem is called directly so the first park gets its description and panorama
        // lookup. With an empty list the pager stays empty and no lookup starts.
        if (mComParkList.size() > 0) {
            mPager.setCurrentItem(0);
            setDisplayItem(mComParkList.get(0));
        }
    }

    /**
     * 查询地图指定区域停车场
     */
    protected void searchMapPark(LatLng tar) {
        // Asks for up to 50 places matching the keyword "停车场" (parking lot) within radius metres
        // of tar, sorted nearest first, page 0 only.
        PoiNearbySearchOption option = new PoiNearbySearchOption()
                .keyword("停车场")
                .sortType(PoiSortType.distance_from_near_to_far)
                .location(tar)
                .radius(radius)
                .pageCapacity(50)
                .pageNum(0);

        //  检索结果通过 OnGetPoiSearchResultListener 异步返回
        mPoiSearch.searchNearby(option);
    }

    /**
     * 选中指定item时请求全景数据
     */
    private void setMapData() {
        // Selecting a page by swiping runs the same update as selecting a marker, through
        // setDisplayItem.
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The position indexes mComParkList directly, so it relies on the adapter having
                // been built from the current list.
                setDisplayItem(mComParkList.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void setDisplayItem(CombineParkBean combineParkBean) {
        // mPointBean is the park the info window acts on when it is tapped.
        mPointBean = combineParkBean;
        LatLng ll = null;

        // A bean has either a POI or a park record. A missing POI means the park came from the
        // stored JSON.
        if (combineParkBean.getPoiInfo() == null) {
            //  接口抓取的数据
            tvDesc.setText("车位数：" + combineParkBean.getParkInfo().getResiduePlace() + "/20     价格：未知");
            TLog.i(TAG, "接口经纬度：" + combineParkBean.getParkInfo().getLocation().get(1) + ":" + combineParkBean.getParkInfo().getLocation().get(0));
            // The stored location list holds longitude at index 0 and latitude at index 1. For
            // example, [116.4, 39.9] becomes LatLng(39.9, 116.4).
            ll = new LatLng(combineParkBean.getParkInfo().getLocation().get(1), combineParkBean.getParkInfo().getLocation().get(0));
        } else {
            //  百度抓取的数据
            tvDesc.setText("车位数：--     价格：未知");
            PoiInfo poiInfo = combineParkBean.getPoiInfo();
            TLog.i(TAG, "百度经纬度：" + poiInfo.location.latitude + ":" + poiInfo.location.longitude);
            ll = new LatLng(poiInfo.location.latitude, poiInfo.location.longitude);
        }
        // Later read by the handler's info window, setCenterPoi, navigation and the panorama
        // button.
        mClickPoint = ll;
        LatLng finalLl = ll;
        // Each selection takes a new number. If park A gets 3 and park B then gets 4, A's late
        // reply with 3 is ignored.
        final int request = ++mPanoRequest;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on a new thread because the panorama request is blocking. The API takes
                // longitude first.
                BaiduPanoData mBaiduPanoData = PanoramaRequest.getInstance(mContext).getPanoramaInfoByLatLon(finalLl.longitude, finalLl.latitude);
                TLog.i(TAG, "有街景外");
                // Without a street panorama no message is sent, so the info window and pages keep
                // their current state.
                if (mBaiduPanoData.hasStreetPano()) {
                    TLog.i(TAG, "有街景");
                    String baiudUrl = "http://pcsv1.map.bdimg.com/scape/?qt=pdata" + "&pos=0_0" + "&z=2" + "&sid=";
                    String mUrl = baiudUrl + mBaiduPanoData.getPid();
                    Message m = new Message();
                    m.what = 1;
                    m.arg1 = request;
                    m.obj = mUrl;
                    // The image URL is handed to the handler rather than used here, since views
                    // may be touched only on the handler's thread.
                    mHandler.sendMessage(m);
                }
            }
        }).start();
    }

    /**
     * Runs on the handler's looper. Replies from lookups superseded by a later selection are
     * ignored. Otherwise it loads the panorama image and shows the info window at mClickPoint as
     * it stands when the message is handled.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // mPanoRequest is compared at handling time, so a later selection made before this
            // message runs still wins.
            if (msg.what == 1 && msg.arg1 == mPanoRequest) {
                String mUrl = (String) msg.obj;
                // thumbnail(1f) asks for a thumbnail at full size.
                Glide.with(mContext).load(mUrl).thumbnail(1f).into(imgPanorama);
                //        设置InfoWindow
                InfoWindow mInfoWindow = new InfoWindow(infoView, mClickPoint, -57);
                // The window is anchored at mClickPoint and offset by -57 on the y axis.
                mBaiduMap.showInfoWindow(mInfoWindow);
                mPager.setVisibility(View.VISIBLE);
                // Re-centres on the selected park now that its window is shown.
                setCenterPoi();
            }
        }
    }

    /**
     * 初始化信息窗口
     */
    private void initInfoWindow() {
        // Inflated once with no parent and reused for every InfoWindow. The same imgPanorama and
        // tvDesc are written on each selection.
        infoView = getActivity().getLayoutInflater().inflate(R.layout.pop_panorama_info_layout, null);
        infoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The window is shown only after a selection, which sets mPointBean, so it is set
                // by the time a tap can reach here.
                if (mPointBean.getPoiInfo() == null) {
                    //  接口
                    //  判断是否登录？
                    if (App.getLoginBean() == null) {
                        // Parks from the app's own source need a login before their shared places
                        // list opens.
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        ShareParkPlaceListActivity.redirectTo(getActivity(), mPointBean.getParkInfo().getSearchId());
                    }
                } else {
                    //  百度列表
                    Intent intent = new Intent(mContext, PanoViewActivity.class);
                    // For a Baidu place the panorama screen gets the POI's own coordinates and
                    // uid.
                    intent.putExtra("latitude", mPointBean.getPoiInfo().location.latitude);
                    intent.putExtra("longitude", mPointBean.getPoiInfo().location.longitude);
                    intent.putExtra("uid", mPointBean.getPoiInfo().uid);
                    startActivity(intent);
                }
            }
        });
        // Kept in fields so selection handlers can fill the window without a further lookup.
        imgPanorama = infoView.findViewById(R.id.imgPanorama);
        tvDesc = infoView.findViewById(R.id.tvDesc);
    }

    /**
     * 自定义标注物的点击响应
     */
    private class MyBaiduPoi extends BaiduPoiOverlay {

        /**
         * 构造函数
         *
         * @param baiduMap    该 BaiduOverlay 引用的 BaiduMap 对象
         */
        public MyBaiduPoi(BaiduMap baiduMap, Activity fragment) {
            super(baiduMap, fragment);
        }

        /**
         * Mirrors setDisplayItem for a marker tap and also moves the pager to the same index.
         */
        @Override
        public boolean onPoiClick(int index) {
            super.onPoiClick(index);
            // Setting the current item may also fire onPageSelected, which runs setDisplayItem for
            // the same park. That takes another request number, and only the newest reply is
            // shown.
            mPager.setCurrentItem(index);
            // The overlay's data is mComParkList, so index here equals the pager position.
            CombineParkBean combineParkBean = (CombineParkBean) getPoiResult().get(index);
            mPointBean = combineParkBean;
            LatLng ll = null;

            if (combineParkBean.getPoiInfo() == null) {
                //  接口抓取的数据
                tvDesc.setText("车位数：" + combineParkBean.getParkInfo().getResiduePlace() + "/20     价格：未知");
                TLog.i(TAG, "接口经纬度：" + combineParkBean.getParkInfo().getLocation().get(1) + ":" + combineParkBean.getParkInfo().getLocation().get(0));
                ll = new LatLng(combineParkBean.getParkInfo().getLocation().get(1), combineParkBean.getParkInfo().getLocation().get(0));
            } else {
                //  百度抓取的数据
                tvDesc.setText("车位数：--     价格：未知");
                PoiInfo poiInfo = combineParkBean.getPoiInfo();
                TLog.i(TAG, "百度经纬度：" + poiInfo.location.latitude + ":" + poiInfo.location.longitude);
                ll = new LatLng(poiInfo.location.latitude, poiInfo.location.longitude);
            }
            mClickPoint = ll;
            LatLng finalLl = ll;
            // Shares the counter with setDisplayItem, so marker taps and swipes cancel each
            // other's pending replies.
            final int request = ++mPanoRequest;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    BaiduPanoData mBaiduPanoData = PanoramaRequest.getInstance(mContext).getPanoramaInfoByLatLon(finalLl.longitude, finalLl.latitude);
                    TLog.i(TAG, "有街景外");
                    if (mBaiduPanoData.hasStreetPano()) {
                        TLog.i(TAG, "有街景");
                        String baiudUrl = "http://pcsv1.map.bdimg.com/scape/?qt=pdata" + "&pos=0_0" + "&z=2" + "&sid=";
                        String mUrl = baiudUrl + mBaiduPanoData.getPid();
                        Message m = new Message();
                        m.what = 1;
                        m.arg1 = request;
                        m.obj = mUrl;
                        mHandler.sendMessage(m);
                    }
                }
            }).start();
            // Returning true reports the marker click as handled.
            return true;
        }
    }

    /**
     * Builds one page per mComParkList entry. Pages are plain views, added on instantiate and
     * removed on destroy.
     */
    class ParkViewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mComParkList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated with no parent. container.addView at the end attaches it.
            View mView = getActivity().getLayoutInflater().inflate(R.layout.view_park_layout, null);
            ImageView suggest = mView.findViewById(R.id.imgSuggest);
            //  导航
            LinearLayout llNav = mView.findViewById(R.id.llNav);
            //  全景
            LinearLayout llPano = mView.findViewById(R.id.llPano);
            // Only the card for the app's own data shows the recommendation mark. A POI card
            // leaves tvEmptyStops in its layout state.
            TextView tvEmptyStops = mView.findViewById(R.id.tvEmptyStops);
            //  价格
            TextView tvPrice = mView.findViewById(R.id.tvPrice);
            //  停车场距离
            TextView tvDistance = mView.findViewById(R.id.tvDistance);
            TextView tvStopName = mView.findViewById(R.id.tvStopName);
            FrameLayout flParkInfo = mView.findViewById(R.id.flParkInfo);


            // Captured by the listeners below, so each page's listeners act on the park at that
            // position.
            CombineParkBean combineParkBean = mComParkList.get(position);

            //  开始导航
            llNav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routes from the user's position to mClickPoint as it stands when tapped,
                    // labelled with this page's name.
                    baiduNavUtils.startNav(center, mClickPoint, curentPostion, tvStopName.getText().toString());

                }
            });
            //  全景
            llPano.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(mContext, PanoViewActivity.class);
                    // Coordinates come from mClickPoint at tap time, while the uid comes from this
                    // page's park.
                    intent.putExtra("latitude", mClickPoint.latitude);
                    intent.putExtra("longitude", mClickPoint.longitude);
                    if (combineParkBean.getPoiInfo() == null) {
                        intent.putExtra("uid", combineParkBean.getParkInfo().getUid());
                    } else {
                        intent.putExtra("uid", combineParkBean.getPoiInfo().uid);
                    }
                    startActivity(intent);
                }
            });

            flParkInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only parks from the app's own source open a places list. A tap on a POI card
                    // does nothing.
                    if (combineParkBean.getPoiInfo() == null) {
                        Intent intent = new Intent(getActivity(), ShareParkPlaceListActivity.class);
                        intent.putExtra("parkId", combineParkBean.getParkInfo().getSearchId());
                        startActivity(intent);
                    }
                }
            });

            if (combineParkBean.getPoiInfo() == null) {
                //  接口数据
                suggest.setVisibility(View.VISIBLE);
                tvEmptyStops.setVisibility(View.VISIBLE);
                tvStopName.setText(combineParkBean.getParkInfo().getParkName());
                tvEmptyStops.setText("车位数：" + combineParkBean.getParkInfo().getResiduePlace() + "/20");
                tvPrice.setText("价格：" + "未知");
                int dignt;//  路程距离
                String unit = "m";

                // The stored distance string is parsed as a whole number of metres, and a
                // non-numeric value throws NumberFormatException. Above 1000 it is shown in whole
                // km, so "2500" shows 2 km and "1000" stays 1000 m.
                if (Integer.valueOf(combineParkBean.getParkInfo().getDistance()) > 1000) {
                    unit = "km";
                    dignt = Integer.valueOf(combineParkBean.getParkInfo().getDistance()) / 1000;
                } else {
                    dignt = Integer.valueOf(combineParkBean.getParkInfo().getDistance());
                }
                // The format resource receives the whole number and the unit string.
                tvDistance.setText(String.format(getActivity().getResources().getString(R.string.distance_stop), dignt, unit));
            } else {
                suggest.setVisibility(View.INVISIBLE);
                // 百度数据
                tvStopName.setText(combineParkBean.getPoiInfo().name);
                // Straight-line metres from the user's position, which must be set before pages
                // are built.
                double dis = DistanceUtil.getDistance(center, combineParkBean.getPoiInfo().location);
                int dignt;//  路程距离

                String unit = "m";
                // Casting drops the fraction: 1499.7 m shows as 1 km, and 850.6 m shows as 850 m.
                if (dis > 1000) {
                    unit = "km";
                    dignt = (int) (dis / 1000);
                } else {
                    dignt = (int) (dis);
                }
                tvPrice.setText("价格：" + "未知");
                tvEmptyStops.setText("车位数：" + "--");
                tvDistance.setText("距离：" + dignt + unit);
            }
            // The returned view is also the key object, which isViewFromObject compares by
            // identity.
            container.addView(mView);
            return mView;
        }


    }
}
