/*
 * Shows a map of parking places around the location stored on App and merges two sources: the
 * app's own parks, fetched with AppRequest.commonPark, and a nearby map POI search for the keyword
 * 停车场 within a 20000 m radius. initData sets up the map, then the POI search, then loads both
 * sources. Each source's callback replaces only its own list and redraws every marker through
 * updateMapTag. Tapping a marker fills the bottom info panel and sets the point used for
 * navigation and reservation. A user drag or zoom reloads both sources around the new map centre.
 * center, mSelectPoint and zoomLevel are shared state that decides where setCenterPoi moves the
 * camera.
 */
package cn.talrolor.cdb.modules.share.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talrolor.cdb.App;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseFragment;
import cn.talrolor.cdb.entity.CombineParkBean;
import cn.talrolor.cdb.entity.car.CommonParkBean;
import cn.talrolor.cdb.mapOver.BaiduPoiOverlay;
import cn.talrolor.cdb.modules.map.search.MapSearchActivity;
import cn.talrolor.cdb.modules.share.ShareOrderListActivity;
import cn.talrolor.cdb.modules.share.ShareParkListActivity;
import cn.talrolor.cdb.modules.share.ShareParkPlaceListActivity;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;
import cn.talrolor.cdb.utils.BaiduNavUtils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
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
 * @description: 共享主页面
 */
public class ShareMapParkFragment extends BaseFragment {

    @BindView(R.id.map)
    TextureMapView mMapView;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.llSearchHint)
    LinearLayout llSearchHint;
    @BindView(R.id.tv_placeNumber)
    TextView mPlaceNumTv;
    @BindView(R.id.tv_address)
    TextView tv_address;
    private TextView tvDesc;
    @BindView(R.id.tvReservation)
    TextView tvReservation;
    @BindView(R.id.ll_reservate)
    LinearLayout mReservationLayout;
    @BindView(R.id.tv_name)
    TextView tv_name;
    private ImageView imgPanorama;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.ll_address_info)
    LinearLayout ll_address_info;

    private final static int accuracyCircleFillColor = 0;
    private final static int accuracyCircleStrokeColor = 0;

    /**
     * Passed to MapSearchActivity and matched in onActivityResult so that results from other
     * screens are ignored.
     */
    private static final int REQUEST_CODE_SEARCH_ADDRESS = 11001;

    private final String baiudUrl = "http://pcsv1.map.bdimg.com/scape/?qt=pdata&pos=0_0&z=2&sid=";

    private BaiduMap mBaiduMap;

    private String curentPostion;
    /**
     * The point setCenterPoi centres on. Null means fall back to center, which showParkListToMap
     * forces by resetting it.
     */
    private LatLng mSelectPoint;
    /**
     * Reset to 18 on every full reload and overwritten by the zoom left after a user gesture. The
     * map itself limits zoom to the range 3 to 21.
     */
    private float zoomLevel = 18;

    /**
     * Parks from the app's own service. Only requestList replaces this list, so a map-search
     * result never erases these markers.
     */
    private List<CombineParkBean> comParkList = new ArrayList<>();
    private PoiSearch mPoiSearch;
    /**
     * Parks from the map POI search. Only the search callback replaces it.
     */
    private List<CombineParkBean> mBaiDuParkList = new ArrayList<>();
    private LatLng center;

    private boolean isClickMap = false;

    private BaiduNavUtils baiduNavUtils;
    /**
     * The bean behind the last tapped marker. It stays null until the first tap, and until then a
     * reservation click does nothing.
     */
    private CombineParkBean mSelectPointBean;
    /**
     * Navigation destination, set only when a marker is tapped.
     */
    private LatLng mNavPoint;
    /**
     * Set at the start of each camera change and consumed when it finishes, so camera moves made
     * by setCenterPoi do not trigger another reload.
     */
    private boolean isGestureMove = false;

    @Override
    protected int getlayoutId() {
        return R.layout.fragment_share_layout;
    }

    @Override
    protected void initData() {
        super.initData();

        // Kept as the reference point that onResume compares against to decide whether to reload.
        center = App.getLocation();
        curentPostion = App.getAddress();
        baiduNavUtils = new BaiduNavUtils(getActivity());

        // The order matters: showParkListToMap uses mBaiduMap in setCenterPoi and mPoiSearch in
        // searchMapPark, so both must exist first.
        initMapData();
        initSearchMap();

        showParkListToMap();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores any other request code, and a cancelled or failed search.
        if (REQUEST_CODE_SEARCH_ADDRESS != requestCode
                || Activity.RESULT_OK != resultCode) {
            return;
        }
        // The key must match the extra the search screen sets. The chosen POI is stored on App and
        // the map is then reloaded from App's location and address getters.
        PoiInfo info = data.getParcelableExtra("RESPONSE_SEARCH_PoiINFO");
        if (info != null) {
            App.setCurrentPoiInfo(info);
            showParkListToMap();
        }
    }

    @OnClick({R.id.bflShareOrder, R.id.llSearchHint, R.id.tv_city,
            R.id.tv_list, R.id.ll_dh, R.id.ll_reservate})
    public void onViewClicked(View view) {
        // Dispatches by view id. The ids listed here must match the views the binder attaches this
        // handler to.
        switch (view.getId()) {
            case R.id.bflShareOrder:
                ShareOrderListActivity.redirectTo(getActivity());
                break;
            case R.id.llSearchHint:
            case R.id.tv_city://搜索车场
                MapSearchActivity.redirectToFragment(this, REQUEST_CODE_SEARCH_ADDRESS);
                break;
            case R.id.tv_list://车场列表
                ShareParkListActivity.redirectTo(getActivity(), null);
                break;
            case R.id.ll_dh://导航
                // Navigates from the user's real position to mNavPoint, labelled with the park
                // name. With no real position it asks App to locate again, and the user has to tap
                // again.
                if (App.getRealPoiInfo() != null){
                    baiduNavUtils.startNav(App.getRealPoiInfo().location, mNavPoint,
                            App.getRealPoiInfo().address, tv_name.getText().toString());
                }else {
                    toast("定位失败，重新定位！");
                    App.instance.initRealPoiInfo();
                }
                break;
            case R.id.ll_reservate://预约
                // showTipWindow disables this layout for map-search parks, so a click here comes
                // from a platform park, which has park info.
                if (mSelectPointBean != null){
                    ShareParkPlaceListActivity.redirectTo(getActivity(), mSelectPointBean.getParkInfo().getParkLocalNo());
                }
                break;
        }
    }

    @Override
    public void onResume() {
        // Map view lifecycle calls are forwarded so the map pauses and resumes with the fragment.
        mMapView.onResume();
        super.onResume();
        // The check compares references, so any new LatLng object returned by App.getLocation()
        // since the last load triggers a full reload.
        if (center != App.getLocation()) {
            showParkListToMap();
        }
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The search is always created in initData. The map is torn down only if initMapData
        // obtained it, and the view reference is dropped afterwards.
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
            mMapView.onDestroy();
            mMapView = null;
        }
        super.onDestroy();
    }


    protected void showParkListToMap() {
        // Refreshes the snapshot from App and clears any selection and zoom, so the camera returns
        // to the user's location. The info panel is hidden because the selection is gone.
        center = App.getLocation();
        curentPostion = App.getAddress();
        zoomLevel = 18;
        mSelectPoint = null;
        ll_address_info.setVisibility(View.GONE);
        tvCity.setText(App.getCityName());
        // The camera moves at once, while both park requests complete later and redraw their
        // markers.
        setCenterPoi();
        requestList(center);
        searchMapPark(center);
    }

    protected void initSearchMap() {
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // The result replaces the previous search list. POIs without a location are
                // skipped because a marker needs coordinates: for example, 10 results with 2
                // lacking a location give 8 markers. A null list just empties this source.
                List<PoiInfo> list = poiResult.getAllPoi();
                mBaiDuParkList.clear();
                if (list != null) {
                    for (PoiInfo info : list) {
                        if (info.location == null) {
                            continue;
                        }
                        CombineParkBean item = new CombineParkBean();
                        item.setPoiInfo(info);
                        mBaiDuParkList.add(item);
                    }
                }
                // Re-centres on mSelectPoint. That is the new target after a gesture, or the last
                // tapped marker's point if one was tapped since.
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
    }

    protected void searchMapPark(LatLng center) {
        PoiNearbySearchOption option = new PoiNearbySearchOption()
                .keyword("停车场")
                .sortType(PoiSortType.distance_from_near_to_far)
                .location(center)
                .radius(20000);
        mPoiSearch.searchNearby(option);
    }

    private void requestList(LatLng center) {
        // The service expects "longitude,latitude", for example "116.4,39.9".
        String locStr = center.longitude + "," + center.latitude;
        Callback<CommonParkBean> callback = new Callback<CommonParkBean>(getActivity(),
                "正在加载", new Circle()) {
            @Override
            public void onNext(CommonParkBean bean) {
                // The redraw is skipped only when the list was empty and stays empty. Going from 3
                // to 0 items still redraws, which removes stale markers.
                int oldCount = comParkList.size();
                comParkList.clear();
                List<CommonParkBean.ContentsBean> list = bean.getContents();
                for (CommonParkBean.ContentsBean item : list) {
                    CombineParkBean parkBean = new CombineParkBean();
                    parkBean.setParkInfo(item);
                    comParkList.add(parkBean);
                }
                if (oldCount > 0 || comParkList.size() > 0) {
                    updateMapTag();
                }
            }
        };
        // The callback is handed to the base fragment before subscribing, and the request is
        // started only after that.
        addRequest(callback);
        new AppRequest().commonPark(locStr).subscribe(callback);
    }

    private void setCenterPoi() {
        // The first call after a reset falls back to the user's stored location.
        if (mSelectPoint == null) {
            mSelectPoint = center;
        }
        LatLng mapCenter = new LatLng(mSelectPoint.latitude, mSelectPoint.longitude);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(mapCenter).zoom(zoomLevel);
        MapStatusUpdate mapBuilder = MapStatusUpdateFactory.newMapStatus(builder.build());
        mBaiduMap.setMapStatus(mapBuilder);
        // Enables the location layer on every re-centre, not just once.
        mBaiduMap.setMyLocationEnabled(true);
    }

    private void initMapData() {
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setMaxAndMinZoomLevel(21, 3);
        mMapView.showZoomControls(false);//隐藏底部缩放工具条
        mMapView.showScaleControl(false); //隐藏比例尺
        // hide the first ImageView child (the map logo)
        for (int i = 0; i < mMapView.getChildCount(); i++) {
            View child = mMapView.getChildAt(i);
            if (child instanceof ImageView) {
                child.setVisibility(View.INVISIBLE);
                break;
            }
        }

        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
                // Only a change whose reason is REASON_GESTURE sets the flag, so code-driven moves
                // leave it false.
                isGestureMove = reason == BaiduMap.OnMapStatusChangeListener.REASON_GESTURE;
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // The new zoom and target are stored before recentring, so setCenterPoi keeps
                // them. Both park sources are then queried again around the new target.
                // Only moves made by the user's gestures are handled here.
                if (!isGestureMove) {
                    return;
                }
                isGestureMove = false;
                // The zoom is read from the map's current status so that setCenterPoi keeps the
                // zoom the user chose.
                zoomLevel = mBaiduMap.getMapStatus().zoom;
                LatLng mapTarget = mapStatus.target;
                mSelectPoint = mapTarget;
                setCenterPoi();
                requestList(mSelectPoint);
                searchMapPark(mSelectPoint);
            }
        });


        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            /**
             * 地图单击事件回调函数
             * @param latLng 点击的地理坐标
             */

            @Override
            public void onMapClick(LatLng latLng) {
                // Hides the info window and panel. mSelectPointBean and mNavPoint keep the last
                // tapped marker.
                isClickMap = true;
                mBaiduMap.hideInfoWindow();
                ll_address_info.setVisibility(View.GONE);
            }

            /**
             * 地图内 Poi 单击事件回调函数
             * @param mapPoi 点击的 poi 信息
             */
            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                // Returning false leaves taps on the map's own POIs unhandled here.
                return false;
            }
        });
    }

    /**
     * Platform parks come first, then map-search parks. clear() removes every overlay, including
     * the previous markers. A new overlay is built for each redraw and set as the marker click
     * listener, so a marker index refers to this merged list. For example, with 3 platform and 8
     * search parks, index 4 is the second search park.
     */
    protected synchronized void updateMapTag() {
        List<CombineParkBean> all = new ArrayList<>();
        all.addAll(comParkList);
        all.addAll(mBaiDuParkList);
        mBaiduMap.clear();
        MyBaiudPoi baiduPoiOverlay = new MyBaiudPoi(mBaiduMap, getActivity());
        mBaiduMap.setOnMarkerClickListener(baiduPoiOverlay);
        baiduPoiOverlay.setData(all);
        baiduPoiOverlay.setIconView(BitmapDescriptorFactory.fromResource(R.mipmap.icon_p));//正常地图上的小图标
        baiduPoiOverlay.setIconViewSelected(BitmapDescriptorFactory.fromResource(R.mipmap.icon_p_solid));//地图上点击的小图标
        baiduPoiOverlay.setPoiInfoIconBitmapDescriptor_s(BitmapDescriptorFactory.fromResource(R.mipmap.icon_p_blue_s));//左边小字
        baiduPoiOverlay.setPoiInfoIconBitmapDescriptor(BitmapDescriptorFactory.fromResource(R.mipmap.icon_p_blue));//左边大字
        baiduPoiOverlay.addToMap();
    }

    /**
     * Maps a tapped marker's index back to its bean and shows its details.
     */
    private class MyBaiudPoi extends BaiduPoiOverlay {
        @Override
        public boolean onPoiClick(int i) {
            super.onPoiClick(i);
            // getPoiResult returns the merged list given to setData, in the same order.
            CombineParkBean item = (CombineParkBean) getPoiResult().get(i);
            mSelectPointBean = item;
            setDisplayItem(item);
            return true;
        }

        public MyBaiudPoi(BaiduMap baiduMap, Activity activity) {
            super(baiduMap, activity);
        }
    }

    private void setDisplayItem(CombineParkBean item) {
        mSelectPointBean = item;
        LatLng point;
        if (item.getParkInfo() != null) {
            //平台
            point = new LatLng(item.getParkInfo().getLocation().get(1),
                    item.getParkInfo().getLocation().get(0));
        } else {
            //百度
            PoiInfo info = item.getPoiInfo();
            point = new LatLng(info.location.latitude, info.location.longitude);
        }
        // The map is not recentred here. The point becomes the navigation target and the centre
        // for the next setCenterPoi.
        mNavPoint = point;
        mSelectPoint = point;
        // The panel is filled only after the selection fields are set, because showTipWindow reads
        // mSelectPointBean.
        showTipWindow();
    }

    protected void showTipWindow() {
        ll_address_info.setVisibility(View.VISIBLE);
        // Platform parks can be reserved. An empty share count is shown as "0".
        if (mSelectPointBean.getParkInfo() != null) {
            mReservationLayout.setEnabled(true);
            tv_name.setText(mSelectPointBean.getParkInfo().getParkName());
            mPlaceNumTv.setText(TextUtils.isEmpty(mSelectPointBean.getParkInfo().getShareSum()) ? "0" : mSelectPointBean.getParkInfo().getShareSum());
            tv_address.setText(mSelectPointBean.getParkInfo().getAddressLine());
            tv_desc.setText(mSelectPointBean.getParkInfo().getParkDesc());
            tvReservation.setTextColor(getResources().getColor(R.color.actionsheet_blue));
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_reservation_park);
            // setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
            // minimum dimensions first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvReservation.setCompoundDrawables(drawable, null, null, null);
        }else {
            // Map-search parks have no platform data, so reservation is disabled and greyed out,
            // and the count and description are blanked.
            mReservationLayout.setEnabled(false);
            tv_name.setText(mSelectPointBean.getPoiInfo().name);
            mPlaceNumTv.setText("0");

            tv_address.setText(mSelectPointBean.getPoiInfo().address);
            tv_desc.setText("");
            tvReservation.setTextColor(getResources().getColor(R.color.home_txt_gray_color3));
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_reservation_park_u);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvReservation.setCompoundDrawables(drawable, null, null, null);
        }
    }
}
