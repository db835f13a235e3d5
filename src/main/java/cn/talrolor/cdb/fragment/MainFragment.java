/*
 * Runs the app's home screen: a banner carousel with page dots, a one-row grid of service
 * shortcuts, a nearby-parking card with a small map, and an exit-payment notice. initData wires
 * the map, the POI search listener, the grid and a placeholder banner, then getMainRequst zips
 * three server requests. Their result refreshes the banner, the news and the park card, then
 * starts a nearby POI search whose listener draws markers and recenters the map through
 * setCenterPoi. The fields center, point, parkBean and comParkList are shared between these
 * callbacks and onViewClick. EventBus events refresh the city label and the notice.
 */
package cn.talrolor.cdb.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talrolor.cdb.Adapter.MainGridAdapter;
import cn.talrolor.cdb.App;
import cn.talrolor.cdb.Interface.OnTabReselectListener;
import cn.talrolor.cdb.Log.TLog;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseFragment;
import cn.talrolor.cdb.entity.BannerListBean;
import cn.talrolor.cdb.entity.CombineParkBean;
import cn.talrolor.cdb.entity.Events;
import cn.talrolor.cdb.entity.MainConbean;
import cn.talrolor.cdb.entity.NewsBean;
import cn.talrolor.cdb.entity.NotifyBean;
import cn.talrolor.cdb.entity.car.CommonParkBean;
import cn.talrolor.cdb.mapOver.BaiduPoiOverlayM;
import cn.talrolor.cdb.modules.CustomWebActivity;
import cn.talrolor.cdb.modules.ScanCodeActivity;
import cn.talrolor.cdb.modules.SearchActivity;
import cn.talrolor.cdb.modules.StopSuggestActivity;
import cn.talrolor.cdb.modules.car.FindCarActivity;
import cn.talrolor.cdb.modules.car.MonthParkActivity;
import cn.talrolor.cdb.modules.car.StopFeesActivity;
import cn.talrolor.cdb.modules.car.TemporaryParkActivity;
import cn.talrolor.cdb.modules.login.LoginActivity;
import cn.talrolor.cdb.modules.map.search.MapSearchActivity;
import cn.talrolor.cdb.modules.orderpay.PayResultActivity;
import cn.talrolor.cdb.modules.reservation.ReservationHomeActivity;
import cn.talrolor.cdb.modules.services.AllServicesActivity;
import cn.talrolor.cdb.modules.share.ShareMainActivity;
import cn.talrolor.cdb.modules.share.ShareParkPlaceListActivity;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;
import cn.talrolor.cdb.utils.BaiduNavUtils;
import cn.talrolor.cdb.utils.LocationHelperUtil;
import cn.talrolor.cdb.utils.ScreenUtil;
import cn.talrolor.cdb.utils.TimeDownUtils;
import cn.talrolor.cdb.widget.CustomGridView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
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
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.style.Circle;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

/**
 * onTabReselect from OnTabReselectListener is implemented with an empty body, so reselecting this
 * tab does nothing.
 */
public class MainFragment extends BaseFragment implements OnTabReselectListener {

    /**
     * Address text taken from App. setCenterPoi shows it in tvLocation, and the navigation call
     * uses it as the starting label.
     */
    private String curentPostion; //当前的位置信息
    @BindView(R.id.convenientBanner)
    ConvenientBanner mBannerView;
    @BindView(R.id.rgIndicatorGroup)
    RadioGroup mRgIndicator;
    @BindView(R.id.customGridView)
    CustomGridView customGridView;
    @BindView(R.id.tvStopNums)
    TextView tvStopNums;
    @BindView(R.id.tvEmptyStops)
    TextView tvEmptyStops;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tvCharge)
    TextView tvCharge;
    @BindView(R.id.tvLookStops)
    TextView tvLookStops;
    @BindView(R.id.map)
    TextureMapView mMapView;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.tvStopName)
    TextView tvStopName;
    @BindView(R.id.llhomeSuggest)
    LinearLayout llhomeSuggest;
    @BindView(R.id.tvOration)
    TextView tvNavigate;
    @BindView(R.id.tvNewsTitle)
    TextView tvNewsTitle;
    @BindView(R.id.imgNews)
    QMUIRadiusImageView imgNews;
    /**
     * The map controller from mMapView, obtained once in initData and used by every later marker
     * and camera call.
     */
    private BaiduMap mBaiduMap;
    private PoiSearch mPoiSearch;
    private LatLng center; //地图中心点
    /**
     * point is the camera target and the navigation destination. When it is null, setCenterPoi
     * replaces it with center, the user's own location.
     */
    private LatLng point;
    /**
     * The order of these icons matches grid positions 0 to 6 in mGridAdapterOnClickListener. The
     * array length also sets the column count in changeGridView.
     */
    private int[] menuIcons = new int[]{
            R.mipmap.item_stop, R.mipmap.item_appoint,
            R.mipmap.item_stall_share, R.mipmap.item_find_car,
            R.mipmap.item_share, R.mipmap.item_wash, R.mipmap.item_break_rule};
    /**
     * An empty value means no news item has loaded, and imgNews clicks are then ignored.
     */
    private String newsId = "";
    private CommonParkBean parkBean;
    /**
     * Combined park list. It is rebuilt from the server's parks in getMainRequst and extended by
     * nearby POI results, and both steps store it as JSON through SPUtils.
     */
    private List<CombineParkBean> comParkList = new ArrayList<>();
    /**
     * Radius of the nearby POI search; Baidu search radii are given in meters.
     */
    private int radius = 1500;
    /**
     * Search id of the first suggested park. It is passed to the shared-parking list when
     * llStopLayout is tapped.
     */
    private String mParkId;
    private String pointPostion;
    private static final int accuracyCircleFillColor = 0; // 定位精度圈填充颜色
    private static final int accuracyCircleStrokeColor = 0; // 定位精度圈边框颜色
    private BaiduNavUtils baiduNavUtils;
    private List<BannerListBean> bannerList = new ArrayList<>();
    /**
     * Order id from the last exit notice. An empty value hides tvNotifyCheck; otherwise it is sent
     * to PayResultActivity.
     */
    private String mNotifyOrderId = "";
    /**
     * Request code for the scanner. onActivityResult compares against it, so the two must stay in
     * step.
     */
    protected static int REQ_SCAN = 1001;
    /**
     * The running countdown that hides the exit notice. It is cancelled before a new one starts
     * and in onDestroy.
     */
    private Subscription countdownSubscription;
    @BindView(R.id.llExitNotify)
    LinearLayout llExitNotify;
    @BindView(R.id.tvNotifyMoney)
    TextView tvNotifyMoney;
    @BindView(R.id.tvNotifyContent)
    TextView tvNotifyContent;
    @BindView(R.id.tvNotifyCheck)
    TextView tvNotifyCheck;
    @BindView(R.id.tvCityName)
    TextView tvCityName;

    @Override
    protected int getlayoutId() {
        return R.layout.fragment_main_layout;
    }

    /**
     * The Baidu map view needs the fragment's resume and pause forwarded to it. The city label is
     * refreshed in case another screen changed it.
     */
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        updatePosition();
    }

    /**
     * Shows the exit-payment notice from the last stored push, then hides it again once a
     * countdown finishes.
     */
    private void setNotifyData() {
        // An earlier timer is cancelled first so that it cannot hide a notice that has just been
        // shown.
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
        }
        // The push payload is read as JSON stored in App under this key.
        String push = App.get("notity_exit_push", "");
        NotifyBean notifyBean = new Gson().fromJson(push, NotifyBean.class);
        // The notice appears only for a non-empty payload that parses and whose type is "1". For
        // any other payload the views are left as they were.
        if (!TextUtils.isEmpty(push) && notifyBean != null && "1".equals(notifyBean.getType())) {
            llExitNotify.setVisibility(View.VISIBLE);
            tvNotifyMoney.setText(notifyBean.getTotalAmount() + "元");
            tvNotifyContent.setText(notifyBean.getContent());
            mNotifyOrderId = notifyBean.getOrderId();
            // The check button is offered only when there is an order id to open.
            if (TextUtils.isEmpty(mNotifyOrderId)) {
                tvNotifyCheck.setVisibility(View.GONE);
            } else {
                tvNotifyCheck.setVisibility(View.VISIBLE);
            }
        }
        // The countdown starts on every call, whether or not the notice was shown. On completion
        // it sets the panel to GONE; each tick and any error are ignored.
        countdownSubscription = TimeDownUtils.rxcountdown(60).subscribe(new Observer<Long>() {
            @Override
            public void onCompleted() {
                llExitNotify.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {


            }

            @Override
            public void onNext(Long aLong) {


            }
        });
    }


    /**
     * Each push event re-reads the stored payload through setNotifyData.
     */
    @Subscribe
    public void onEventMainThread(Events.PushEvent message) {
        setNotifyData();
    }

    /**
     * Runs the one-time setup; its register call is matched by the unregister call in onDestroy.
     */
    @Override
    protected void initData() {
        super.initData();
        EventBus.getDefault().register(this);
        curentPostion = App.getAddress();

        mBaiduMap = mMapView.getMap();
        // With scroll and zoom disabled the map acts as a fixed preview, and any tap on it opens
        // the full park list instead.
        mBaiduMap.getUiSettings().setScrollGesturesEnabled(false);
        mBaiduMap.getUiSettings().setZoomGesturesEnabled(false);
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Logged-in users get StopSuggestActivity with the current parkBean, which may
                // still be null before the first load; everyone else goes to LoginActivity.
                if (App.getLoginBean() != null) {
                    Intent goStosBean = new Intent(getActivity(), StopSuggestActivity.class);
                    goStosBean.putExtra("parkBean", parkBean);
                    startActivity(goStosBean);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }

            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                // Returning false leaves POI taps unhandled here, so the map's own handling still
                // applies.
                return false;
            }
        });

        updatePosition();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);
        // Hides only the first ImageView child of the map view, and the break stops the search
        // there. It runs after the zoom and scale controls are turned off.
        int count = mMapView.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = mMapView.getChildAt(i);
            if (child instanceof ImageView) {
                child.setVisibility(View.INVISIBLE);
                break;
            }
        }
        baiduNavUtils = new BaiduNavUtils(getActivity());

        // The initial center comes from App's stored location. It is the search point for the
        // nearby POI query and the navigation start.
        center = App.getLocation();
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // A null result or "not found" returns early and leaves the existing markers in
                // place. Other error codes also draw nothing, because only NO_ERROR is handled
                // below.
                if (poiResult == null
                        || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    return;
                }
                if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    // Removes every overlay, including markers from an earlier search, before the
                    // combined list is redrawn.
                    mBaiduMap.clear();
                    List<PoiInfo> allPoi = poiResult.getAllPoi();
                    // POIs without coordinates are skipped because a marker cannot be placed for
                    // them.
                    for (PoiInfo aPoi : allPoi) {
                        if (aPoi.location == null) {
                            continue;
                        }
                        CombineParkBean combine = new CombineParkBean();
                        combine.setPoiInfo(aPoi);
                        // Results are appended to comParkList, which may already hold the server's
                        // parks. The marker set and the counts therefore cover both sources.
                        comParkList.add(combine);
                    }
                    SPUtils.getInstance().put("combine_pakr", new Gson().toJson(comParkList));
                    BaiduPoiOverlayM poiOverlayM = new MyBaiudPoi(mBaiduMap, getActivity());
                    poiOverlayM.setData(comParkList);
                    // 添加mark
                    poiOverlayM.addToMap();
                    // Recenters the map after the markers are added, on point if one is set,
                    // otherwise on the user's location.
                    setCenterPoi();
                    tvStopNums.setText(String.format(getActivity().getResources().getString(R.string.home_stop_counts), comParkList.size()));
                    // The blue span runs from index 2 up to, but not including, three characters
                    // before the end. For example, a 12-character text colors indices 2 to 8.
                    SpannableString elephant = new SpannableString(tvStopNums.getText().toString());
                    // 设置颜色
                    elephant.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.home_txt_blue_color))
                            , 2, (elephant.length() - 3),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // 更新文本
                    tvStopNums.setText(elephant);
                    tvLookStops.setText(String.format(getActivity().getResources().getString(R.string.look_stop_counts), comParkList.size()));

                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        });

        // NORMAL mode keeps the camera still when the location updates. true shows the direction,
        // and null keeps the default location icon.
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null, accuracyCircleFillColor, accuracyCircleStrokeColor));

        String[] iconTitles = getResources().getStringArray(R.array.home_menu);
        MainGridAdapter gridAdapterOil = new MainGridAdapter(getActivity(), menuIcons, null);
        // Grid taps arrive as positions in mGridAdapterOnClickListener, indexed like menuIcons.
        gridAdapterOil.setGridAdapterOnClickListener(mGridAdapterOnClickListener);
        customGridView.setAdapter(gridAdapterOil);
        // Must run after the adapter is set; it fixes the width so that all icons fit in one row.
        changeGridView();

        // Shows a count of zero with the same coloring until server or POI data arrives.
        tvStopNums.setText(String.format(getActivity().getResources().getString(R.string.home_stop_counts), 0));
        SpannableString elephant = new SpannableString(tvStopNums.getText().toString());
        // 设置颜色
        elephant.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.home_txt_blue_color))
                , 2, (elephant.length() - 3),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 更新文本
        tvStopNums.setText(elephant);
        // The suggestion card stays hidden until setParkData has a first park to show.
        llhomeSuggest.setVisibility(View.GONE);

        mMapView.getMap().setMyLocationEnabled(true);

        // Starts the combined server load; the POI search only runs after it succeeds.
        getMainRequst();

        // A single empty bean gives the carousel one page and one dot before real data arrives.
        // The holder shows the default image when a bean has no image URL.
        BannerListBean cacheBanner = new BannerListBean();
        bannerList.add(cacheBanner);
        initBanner(bannerList);


    }

    /**
     * @Description: 设置GridView参数，绑定数据
     */
    private void changeGridView() {
        // With the 7 icons, the row is (90 + 10) dp × 7 = 700 dp wide, converted to pixels.
        int columnWidth = ScreenUtil.dip2px(App.instance, 90);//gridview的列宽
        int numColumns = menuIcons.length; //列数 = 总条目数
        int horizontalSpacing = ScreenUtil.dip2px(App.instance, 10); //列间隔
        //1、设置gridview总宽度
        int totalWidth = (columnWidth + horizontalSpacing) * numColumns;
        // The explicit total width lets every column sit side by side in one row, regardless of
        // the screen width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(totalWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        customGridView.setLayoutParams(params);
        //2、设置gridview的列宽
        customGridView.setColumnWidth(columnWidth);
        //3、设置gridview的列间隔
        customGridView.setHorizontalSpacing(horizontalSpacing);
        //4、设置gridview的显示方式
        customGridView.setStretchMode(GridView.NO_STRETCH);
        // Setting the column count equal to the item count keeps the grid to a single row.
        customGridView.setNumColumns(numColumns);
    }

    /**
     * Requests news, banners and nearby common parks together; the location is sent as
     * "longitude,latitude".
     */
    private void getMainRequst() {
        //常用停车场
        String loction = App.getLocation().longitude + "," + App.getLocation().latitude;
        Observable<List<NewsBean>> newsList = new AppRequest().getnewsList();
        Observable<List<BannerListBean>> bannerRequest = new AppRequest().bannerList();
        Observable<CommonParkBean> common_park = new AppRequest().commonPark(loction);

        Callback main = new Callback<MainConbean>(getActivity(), "正在加载", new Circle()) {
            @Override
            public void onNext(MainConbean mainConbean) {

                // bannerList is replaced, not merged, so positions in OnBannerClick match the
                // pages now shown.
                bannerList = mainConbean.getBannerList();
                initBanner(bannerList);
                List<NewsBean> newLists = mainConbean.getNewList();
                // Only the first news item is shown. With no items, the title and newsId are
                // cleared and the default image is loaded.
                if (newLists.size() > 0) {
                    tvNewsTitle.setText(newLists.get(0).getTitle());
                    newsId = newLists.get(0).getId();
                    Glide.with(getActivity()).load("https://www.server.example/" + newLists.get(0).getFirstimg()).into(imgNews);
                } else {
                    tvNewsTitle.setText("");
                    newsId = "";
                    Glide.with(getActivity()).load(R.drawable.img_default).into(imgNews);
                }
                // parkBean can be null. The card, the cache and the list rebuild are then skipped,
                // but the POI search below still runs.
                parkBean = mainConbean.getParkBean();

                //缓存附近停车场
                if (parkBean != null) {
                    // The raw park contents are cached as JSON under "api_park".
                    SPUtils.getInstance().put("api_park", new Gson().toJson(parkBean.getContents()));//Json保存集合数据
                    //整合数据
                    comParkList.clear();
                    for (CommonParkBean.ContentsBean contentsBean : parkBean.getContents()) {
                        CombineParkBean bean = new CombineParkBean();
                        bean.setParkInfo(contentsBean);
                        comParkList.add(bean);
                    }
                    // the suggestion card shows the first park (setParkData needs a non-empty list)
                    if (!parkBean.getContents().isEmpty()) {
                        setParkData();
                    }
                }
                // Searches for the parking keyword around center within radius: up to 50 results,
                // first page only, nearest first. The results arrive in the listener set up in
                // initData.
                PoiNearbySearchOption nearbySearchOption = new PoiNearbySearchOption().keyword("停车场")
                        .sortType(PoiSortType.distance_from_near_to_far).location(center)
                        .radius(radius).pageCapacity(50).pageNum(0);

                mPoiSearch.searchNearby(nearbySearchOption);

            }
        };
        addRequest(main);

        // zip emits one MainConbean only after all three requests have emitted, and an error in
        // any of them goes to the callback instead. The work runs on the io scheduler and the
        // result is delivered on the main thread.
        Observable.zip(newsList, bannerRequest, common_park, new Func3<List<NewsBean>, List<BannerListBean>, CommonParkBean, MainConbean>() {
            @Override
            public MainConbean call(List<NewsBean> Newslist, List<BannerListBean> bannerList, CommonParkBean parkBean) {
                return new MainConbean(Newslist, bannerList, parkBean);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(main);
    }

    /**
     * Fills the suggestion card from the first server park. Its precondition is a non-empty
     * parkBean.getContents(), which the caller checks.
     */
    private void setParkData() {
        tvStopNums.setText(String.format(getActivity().getResources().getString(R.string.home_stop_counts), parkBean.getContents().size()));
        SpannableString elephant = new SpannableString(tvStopNums.getText().toString());
        // 设置颜色
        elephant.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.home_txt_blue_color))
                , 2, (elephant.length() - 3),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 更新文本
        tvStopNums.setText(elephant);
        tvLookStops.setText(String.format(getActivity().getResources().getString(R.string.look_stop_counts), parkBean.getContents().size()));

        // A null first entry hides the card instead of filling it.
        CommonParkBean.ContentsBean contentsBean = parkBean.getContents().get(0);
        if (contentsBean == null) {
            llhomeSuggest.setVisibility(View.GONE);
        } else {
            llhomeSuggest.setVisibility(View.VISIBLE);
            mParkId = parkBean.getContents().get(0).getSearchId();
            pointPostion = contentsBean.getParkName();
            // The location list stores longitude at index 0 and latitude at index 1, while LatLng
            // takes latitude first.
            point = new LatLng(contentsBean.getLocation().get(1), contentsBean.getLocation().get(0));
            tvStopName.setText(contentsBean.getParkName());
            // Shown as remaining spaces over the total.
            tvEmptyStops.setText("车位数：" + contentsBean.getResiduePlace() + "/" + contentsBean.getPlaceCount());
            tvCharge.setText("价格：未知");
            String unit = "m";
            int distance = 0;
            // Distances above 1000 m become whole kilometres by integer division, so 2500 shows as
            // 2 km. A distance of exactly 1000 stays 1000 m.
            if (contentsBean.getDistance() > 1000) {
                unit = "km";
                distance = contentsBean.getDistance() / 1000;
            } else {
                distance = contentsBean.getDistance();
            }
            tvDistance.setText(String.format(getActivity().getResources().getString(R.string.distance_stop), distance, unit));
            // The navigate button shows the same rounded distance and unit.
            tvNavigate.setText(distance + unit);
        }

    }

    /**
     * Called twice, once with the placeholder and once with server data, so it rebuilds the dots
     * each time.
     */
    private void initBanner(List<BannerListBean> bannerList) {
        mBannerView.setPages(new CBViewHolderCreator() {
            @Override
            public LocalImageHolderView createHolder(View itemView) {
                return new LocalImageHolderView(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_localimage;
            }
        }, bannerList);
        mBannerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                OnBannerClick(position);
            }
        });

        // The dots are 7 dp squares with a 4 dp gap between neighbours.
        int indicatorSize = ScreenUtil.dip2px(getContext(), 7);
        int indicatorSpace = ScreenUtil.dip2px(getContext(), 4);

        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(indicatorSize, indicatorSize);

        // 每页一个指示点，重新加载时先清除旧的
        mRgIndicator.removeAllViews();
        // One dot per banner page, so dot indexes line up with page positions.
        for (int i = 0; i < bannerList.size(); i++) {
            RadioButton radioButton = new RadioButton(getActivity());
            radioButton.setChecked(false);
            radioButton.setBackgroundResource(R.drawable.sl_radio_selector);
            radioButton.setButtonDrawable(null);
            if (i != 0) {
                params.leftMargin = indicatorSpace;
            }
            mRgIndicator.addView(radioButton, params);
        }
        // The first dot starts checked because the carousel opens on page 0.
        if (mRgIndicator.getChildCount() > 0) {
            ((RadioButton) mRgIndicator.getChildAt(0)).setChecked(true);
        }

        mBannerView.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            // The dot at the new page index is checked. RadioGroup then unchecks the previously
            // checked dot.
            @Override
            public void onPageSelected(int position) {
                RadioButton radioButton = (RadioButton) mRgIndicator.getChildAt(position);
                radioButton.setChecked(true);
            }
        });
    }

    //开始轮播图
    @Override
    public void onStart() {
        // Auto-paging runs only while the fragment is started and stops in onStop.
        super.onStart();
        //开始自动翻页
        mBannerView.startTurning();
    }

    //停止轮播图
    @Override
    public void onStop() {
        super.onStop();
        //停止自动翻页
        mBannerView.stopTurning();
    }

    /**
     * Marker overlay whose click handling runs the base behaviour and then reports the tap as
     * consumed.
     */
    private class MyBaiudPoi extends BaiduPoiOverlayM {

        public MyBaiudPoi(BaiduMap baiduMap, Activity activity) {
            super(baiduMap, activity);
        }

        @Override
        public boolean onPoiClick(int index) {
            super.onPoiClick(index);
            return true;
        }
    }

    @Override
    public void onPause() {
        // Paired with mMapView.onResume in onResume.
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 11001 is the request code that tvCityName passes to MapSearchActivity. The chosen POI
        // becomes App's current POI, and the city label is refreshed.
        if (11001 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                PoiInfo poi = data.getParcelableExtra("RESPONSE_SEARCH_PoiINFO");
                if (poi != null) {
                    App.setCurrentPoiInfo(poi);
                    updatePosition();
                }
            }
        }

        // The scan result opens the parking fee screen only when it contains "parkId" or
        // "couponCode". When logged out it goes to login instead.
        if (data != null && requestCode == REQ_SCAN) {
            // Scanner output arrives as the "result" extra. It is checked for login first, then
            // for the expected markers, before StopFeesActivity opens.
            String result = data.getStringExtra("result");
            TLog.i(TAG, "result:" + result);
            if (App.isLogin()) {
                if (!TextUtils.isEmpty(result) && (result.contains("parkId") || result.contains("couponCode"))) {
                    Intent intent = new Intent(getActivity(), StopFeesActivity.class);
                    intent.putExtra("result", result);
                    startActivity(intent);

                } else {
                    toast("请扫码正确的二维码");
                }
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }

        }
    }

    /**
     * Each id listed here must also appear in the switch below. The ViewBinder routes all of them
     * to this method.
     */
    @OnClick({R.id.tvSelectAll, R.id.tvLocation, R.id.tvCityName, R.id.llSearch, R.id.llStopLayout, R.id.tvLookStops
            , R.id.tvOration, R.id.iconVoice, R.id.imgNews, R.id.flScan, R.id.tvNotifyCheck})
    public void onViewClick(View view) {
        switch (view.getId()) {

            case R.id.llSearch: {
                // Most actions here follow the same gate: logged-in users reach the target screen,
                // and everyone else is sent to LoginActivity.
                if (App.getLoginBean() != null) {
                    Intent intent = new Intent(getActivity(), SearchActivity.class);
                    intent.putExtra("voice", false);
                    intent.putExtra("from", "MainFragment");
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }

                break;
            }
            case R.id.llStopLayout: {
                if (App.getLoginBean() != null) {
                    // Opens the shared-place list for the park chosen in setParkData.
                    ShareParkPlaceListActivity.redirectTo(getActivity(), mParkId);

                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }

                break;
            }
            case R.id.tvLookStops: {
                if (App.getLoginBean() != null) {
                    Intent intent = new Intent(getActivity(), StopSuggestActivity.class);
                    intent.putExtra("parkBean", parkBean);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }

                break;
            }
            case R.id.tvOration: {
                // Navigates from the user's location to point, labelled with the current address
                // and the suggested park's name.
                baiduNavUtils.startNav(center, point, curentPostion, pointPostion);
                break;
            }
            case R.id.iconVoice: {
                if (App.getLoginBean() != null) {
                    Intent intent = new Intent(getActivity(), SearchActivity.class);
                    intent.putExtra("voice", true);
                    intent.putExtra("from", "MainFragment");
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }

                break;
            }
            case R.id.imgNews: {
                // The page opens only when a news item has loaded; newsId decides whether it
                // opens, not what it shows.
                if (!TextUtils.isEmpty(newsId)) {
                    CustomWebActivity.startAction(getActivity(), "https://cfe.etcp.cn/searchCar/index.html#/detail?id=4669&brand_name=%E9%A9%AC%E8%87%AA%E8%BE%BE&show_name=%E9%A9%AC%E8%87%AA%E8%BE%BECX-4&price=14.08-21.58%E4%B8%87");
                }
                break;
            }
            case R.id.tvNotifyCheck:{//查看订单
                if (App.getLoginBean() != null) {
                    Intent intent = new Intent(getActivity(), PayResultActivity.class);
                    intent.putExtra("id", mNotifyOrderId);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            }
            case R.id.tvSelectAll:{//全部服务
                startActivity(new Intent(getActivity(), AllServicesActivity.class));
                break;
            }
            case R.id.tvLocation: {
                // Clearing point makes setCenterPoi fall back to the user's own location once a
                // new fix arrives.
                tvLocation.setText("正在定位...");
                point = null;
                LocationHelperUtil.getInstance(getActivity()).registerLocationListener(new LocationHelperUtil.BDLocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation bdLocation) {
                        setCenterPoi();
                    }
                }).startLocation();
                break;
            }
            case R.id.tvCityName:
                // The result returns to this fragment's onActivityResult under 11001.
                MapSearchActivity.redirectToFragment(this, 11001);
                break;
            case R.id.flScan:
                // The scanner opens only if the camera permission is granted; its output comes
                // back under REQ_SCAN.
                new RxPermissions(getActivity()).request(Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            Intent intent = new Intent(getActivity(), ScanCodeActivity.class);
                            startActivityForResult(intent, REQ_SCAN);
                        } else {
                            toast("权限被拒绝，无法使用扫一扫功能");
                        }
                    }
                });

                break;
        }
    }

    /**
     * The positions match the order of menuIcons. Positions 0 to 4 need login, while 5 and 6 open
     * web pages for anyone.
     */
    protected MainGridAdapter.GridAdapterOnClickListener mGridAdapterOnClickListener = new MainGridAdapter.GridAdapterOnClickListener() {
        @Override
        public void onClickItem(int position) {
            switch (position) {
                case 0: //路边停车
                    if (App.isLogin()) {
                        startActivity(new Intent(getActivity(), TemporaryParkActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                    break;

                case 1: //月卡预约
                    if (App.isLogin()) {
                        startActivity(new Intent(getActivity(), MonthParkActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                    break;
                case 2://车位预约
                    if (App.isLogin()) {
                        ReservationHomeActivity.redirectTo(getActivity());
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                    break;
                case 3://寻找爱车
                    if (App.isLogin()) {
                        FindCarActivity.redirectTo(getActivity());
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                    break;
                case 4://停车分享
                    if (App.isLogin()) {
                        ShareMainActivity.redirectTo(getActivity());
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                    break;
                case 5: //洗车
                    CustomWebActivity.startAction(getActivity(), "https://wx.tuhu.cn/vue/wx");
                    break;
                case 6: //违章
                    CustomWebActivity.startAction(getActivity(), "http://m.12123.com");
                    break;
            }
        }
    };

    @Override
    public void onTabReselect() {

    }

    /**
     * The position indexes the current bannerList; banners without a link do nothing.
     */
    public void OnBannerClick(int position) {
        if (!TextUtils.isEmpty(bannerList.get(position).getLinkurl())) {
            CustomWebActivity.startAction(getActivity(), bannerList.get(position).getLinkurl());
        }


    }

    /**
     * Builds one banner page: initView finds the image view, and updateUI fills it for each bean.
     */
    public class LocalImageHolderView extends Holder<BannerListBean> {
        private QMUIRadiusImageView mQMUIRadiusImageView;

        public LocalImageHolderView(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            mQMUIRadiusImageView = itemView.findViewById(R.id.ivPost);
        }

        @Override
        public void updateUI(BannerListBean data) {
            // An empty image path falls back to the bundled default image; otherwise the path is
            // loaded relative to the server base.
            if (!TextUtils.isEmpty(data.getImgurl())) {
                Glide.with(App.instance).load("https://www.server.example/" + data.getImgurl()).into(mQMUIRadiusImageView);
            } else {
                //点此修改默认图
                mQMUIRadiusImageView.setImageResource(R.mipmap.default_park);
            }
        }
    }

    /**
     * Recenters the map and refreshes the location label. It does nothing once the fragment has no
     * activity.
     */
    private void setCenterPoi() {
        Activity context = getActivity();
        if (context == null) {
            return;
        }
        // This is called from location and POI-search callbacks, so the view and map updates are
        // posted to the UI thread.
        context.runOnUiThread(new Runnable() {// 要在UI线程执行的操作，否则可能会报异常//
            @Override
            public void run() {
                // center and the address are re-read from App each time, so they follow the latest
                // stored fix.
                curentPostion = App.getAddress();
                center = App.getLocation();
                if (point == null) {
                    point = center;
                }
                // The first two characters of the address are dropped; for example, a 9-character
                // address shows its last 7.
                tvLocation.setText(curentPostion.substring(2, curentPostion.length()));
                MyLocationData locData = new MyLocationData.Builder()
                        .latitude(center.latitude)
                        .longitude(center.longitude).build();
                mBaiduMap.setMyLocationData(locData);
                // The camera goes to point, which is either the suggested park or the user's own
                // position, at zoom 18.
                LatLng latLng = new LatLng(point.latitude, point.longitude);
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(latLng).zoom(18.0f);
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                mBaiduMap.setMyLocationEnabled(true);
            }

        });
    }

    /**
     * Copies App's current city name into the city label; called on resume and after map-position
     * events.
     */
    public void updatePosition() {
        tvCityName.setText(App.getCityName());
    }


    /**
     * Releases the POI search, the EventBus registration, the map view and the notice countdown.
     * The map view is destroyed before super.onDestroy.
     */
    @Override
    public void onDestroy() {
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
        EventBus.getDefault().unregister(this);
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
        }
    }


    /**
     * Another screen changed the map position, so the city label is refreshed.
     */
    @Subscribe
    public void onEventMainThread(Events.MapPositionChange event) {
        updatePosition();
    }

    @Subscribe
    public void onEventMainThread(Events.LoginSuccess event) {

    }


    public void showSelectPosition() {

    }

}
