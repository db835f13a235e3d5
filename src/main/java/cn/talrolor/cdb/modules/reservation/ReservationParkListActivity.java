/*
 * Lists parking lots near a point in a two-column grid and opens the details screen for the lot
 * that is tapped. The point comes from the intent extras written by redirectTo, or from the app's
 * stored location and city when any of those extras is empty. initData builds the adapter over
 * mParkList first, then requests parks for "lon,lat". The response replaces the list's contents on
 * the UI thread and notifies the adapter, which holds that same list. Tapping the map view
 * finishes the screen; tapping the search hint opens search, or login when no login bean is held.
 */
package cn.talrolor.cdb.modules.reservation;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talrolor.cdb.App;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.entity.car.CommonParkBean;
import cn.talrolor.cdb.modules.SearchActivity;
import cn.talrolor.cdb.modules.login.LoginActivity;
import cn.talrolor.cdb.modules.reservation.adapter.BaseAdapter;
import cn.talrolor.cdb.modules.reservation.adapter.ReservationParkListAdapter;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;
import cn.talrolor.cdb.utils.DimensionUtil;
import cn.talrolor.cdb.widget.TitleBuilder;

import com.baidu.mapapi.model.LatLng;
import com.github.ybq.android.spinkit.style.Circle;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ReservationParkListActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Shared by reference with the adapter, so results are cleared and refilled in place rather
     * than assigned as a new list.
     */
    private List<CommonParkBean.ContentsBean> mParkList = new ArrayList<>();
    private ReservationParkListAdapter adapter;
    /**
     * Kept as strings because they travel as text extras and are joined into the request argument.
     */
    private String lat;//纬度
    private String lon;//经度
    private String cityName;

    public static void redirectTo(Context context, LatLng latLng) {
        Intent intent = new Intent(context, ReservationParkListActivity.class);
        // With a null point no extras are put, and initData falls back to the app's stored
        // location and city.
        if (latLng != null) {
            intent.putExtra("EXTRA_POI_LAT", String.valueOf(latLng.latitude));
            intent.putExtra("EXTRA_POI_LON", String.valueOf(latLng.longitude));
            // The city goes only alongside the coordinates, and initData treats a missing city
            // like missing coordinates.
            intent.putExtra("CityName", App.getCityName());
        }
        context.startActivity(intent);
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
                        ReservationParkListActivity.this.finish();
                    }
                });
    }

    /****
     * 查询停车场 服务端返回数据
     */
    private void findPrkBasicByLocation(String locationLonLat) {
        // Shows a loading message with a circle spinner while the request runs.
        Callback<CommonParkBean> parkBeanCallback = new Callback<CommonParkBean>(this, "正在加载", new Circle()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(CommonParkBean parkBean) {
                // The update is posted to the UI thread before the list and adapter are touched.
                ReservationParkListActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mParkList.clear();
                        mParkList.addAll(parkBean.getContents());
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };
        addRequest(parkBeanCallback);
        // The argument is "lon,lat", longitude first, as built in initData.
        new AppRequest().commonPark(locationLonLat).subscribe(parkBeanCallback);

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_reservation_park_list;
    }

    @Override
    protected void initData() {
        super.initData();
        adapter = new ReservationParkListAdapter(mParkList);
        // Two columns with 10 dp spacing; the last decoration argument is its includeEdge flag,
        // which also spaces the outer edges.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, DimensionUtil.dp2px(this, 10), true));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<CommonParkBean.ContentsBean>() {
            @Override
            public void onClick(int pos, CommonParkBean.ContentsBean bean) {
                ReservationParkInfoActivity.redirectTo(ReservationParkListActivity.this, bean);
            }
        });

        if (getIntent() != null) {
            lat = getIntent().getStringExtra("EXTRA_POI_LAT");
            lon = getIntent().getStringExtra("EXTRA_POI_LON");
            cityName = getIntent().getStringExtra("CityName");
            // If any one of the three values is empty, all three are replaced, so latitude,
            // longitude and city always come from the same source.
            if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon) || TextUtils.isEmpty(cityName)) {
                lat = String.valueOf(App.getLocation().latitude);
                lon = String.valueOf(App.getLocation().longitude);
                cityName = App.getCityName();
            }

        }
        // Longitude comes before latitude, e.g. lat 31.2 and lon 121.5 give "121.5,31.2".
        findPrkBasicByLocation(lon + "," + lat);


    }

    @OnClick({R.id.tv_map, R.id.tv_city, R.id.llSearchHint,})
    public void onViewClick(View view) {

        switch (view.getId()) {
            //地图
            case  R.id.tv_map:
                 // Returning to the map is done by finishing this screen.
                 finish();
                break;
            // 搜索
            case R.id.llSearchHint:
                // A null login bean means no user is logged in, so search is shown only after
                // login.
                if (App.getLoginBean() != null) {
                    Intent intent = new Intent(this, SearchActivity.class);
                    intent.putExtra("voice", false);
                    intent.putExtra("from", "NearFragment");
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
        }
    }
}
