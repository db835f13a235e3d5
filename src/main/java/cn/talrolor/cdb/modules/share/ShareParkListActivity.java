/*
 * Shows shared parking lots near a position in a two-column grid and lets the user open a lot or
 * pick another place. The start position comes from intent extras, or from the app's current
 * location when they are missing. initData builds the grid and calls updateView, which shows the
 * city name and requests lots for "lon,lat". Each response replaces the contents of mParkList, the
 * list the adapter was built on, and switches between the grid and an empty message. Tapping the
 * city or the search hint opens the map search with request code 11001, and its result updates the
 * position and reloads.
 */
package cn.talrolor.cdb.modules.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talrolor.cdb.App;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.entity.car.CommonParkBean;
import cn.talrolor.cdb.modules.map.search.MapSearchActivity;
import cn.talrolor.cdb.modules.reservation.adapter.BaseAdapter;
import cn.talrolor.cdb.modules.share.adapter.ShareParkListAdapter;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;
import cn.talrolor.cdb.utils.DimensionUtil;
import cn.talrolor.cdb.widget.EmptyLayout;
import cn.talrolor.cdb.widget.TitleBuilder;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.github.ybq.android.spinkit.style.Circle;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ShareParkListActivity extends BaseActivity{
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.llEmpty)
    EmptyLayout llEmpty;

    private String lat;
    private String lon;
    private String cityName;
    /**
     * The adapter is given this very list, so it is changed in place and followed by
     * notifyDataSetChanged rather than reassigned.
     */
    private List<CommonParkBean.ContentsBean> mParkList = new ArrayList<>();
    private ShareParkListAdapter adapter;

    /**
     * Coordinates travel as strings; with a null latLng no extras are put, and initData falls back
     * to the app's location.
     */
    public static void redirectTo(Context context, LatLng latLng) {
        Intent starter = new Intent(context, ShareParkListActivity.class);
        if (latLng != null) {
            starter.putExtra("EXTRA_POI_LAT", String.valueOf(latLng.latitude));
            starter.putExtra("EXTRA_POI_LON", String.valueOf(latLng.longitude));
        }
        context.startActivity(starter);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this)
                .setMiddleTitleText("共享车位")
                .setLeftImageRes(R.mipmap.icon_white_left_back)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result of the search that onViewClick launches with the same code 11001 is
        // handled.
        if (requestCode == 11001 && resultCode == RESULT_OK) {
            PoiInfo poiInfo = data.getParcelableExtra("RESPONSE_SEARCH_PoiINFO");
            if (null != poiInfo) {
                App.setCurrentPoiInfo(poiInfo);
                // After the chosen point is stored in App, the coordinates are read back from
                // App.getLocation() rather than from the poiInfo fields.
                lat = String.valueOf(App.getLocation().latitude);
                lon = String.valueOf(App.getLocation().longitude);
                cityName = poiInfo.city;
                updateView();
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent()!=null) {
            lat = getIntent().getStringExtra("EXTRA_POI_LAT");
            lon = getIntent().getStringExtra("EXTRA_POI_LON");
            cityName = getIntent().getStringExtra("CityName");

            // If either coordinate is empty, all three values are replaced together, so a passed
            // position is never shown with an unrelated city name.
            if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
                lat = String.valueOf(App.getLocation().latitude);
                lon = String.valueOf(App.getLocation().longitude);
                cityName = App.getCityName();
            }
        }
        // The adapter is built while the list is still empty; the first request's results reach it
        // through the shared list.
        adapter = new ShareParkListAdapter(mParkList);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, DimensionUtil.dp2px(this, 10), true));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<CommonParkBean.ContentsBean>() {
            @Override
            public void onClick(int position, CommonParkBean.ContentsBean data) {
                //进入停车位列表
                ShareParkPlaceListActivity.redirectTo(ShareParkListActivity.this,data.getParkLocalNo());
            }
        });
        updateView();
    }

    @OnClick({R.id.tv_map, R.id.tv_city, R.id.llSearchHint})
    public void onViewClick(View view) {
        switch (view.getId()) {
            // Both views fall through to the same search launch, whose result comes back to
            // onActivityResult.
            case R.id.tv_city:
            case R.id.llSearchHint:
                MapSearchActivity.redirectTo(this, 11001);
                break;
            case R.id.tv_map:
                // The map label closes this screen instead of opening a new one.
                finish();
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_reservation_park_list;

    }

    public void updateView() {
        tvCity.setText(cityName);
        //根据位置找停车场
        findPrkBasicByLocation(lon + "," + lat);
    }

    private void findPrkBasicByLocation(String lngLat) {
        Callback<CommonParkBean> callback = new Callback<CommonParkBean>(ShareParkListActivity.this, "正在加载", new Circle()) {
            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
            }

            @Override
            public void onNext(CommonParkBean response) {
                // The list is cleared before the check, so a null or empty contents list leaves no
                // old lots behind.
                mParkList.clear();

                if (response.getContents() != null && response.getContents().size() > 0) {
                    mParkList.addAll(response.getContents());
                    adapter.notifyDataSetChanged();

                    recyclerView.setVisibility(View.VISIBLE);
                    llEmpty.setErrorType(EmptyLayout.HIDE_LAYOUT);
                } else {
                    // Hiding the grid and showing the no-data message covers both a null and an
                    // empty contents list.
                    recyclerView.setVisibility(View.GONE);
                    llEmpty.setErrorType(EmptyLayout.NODATA);
                    llEmpty.setErrorMessage("附近没有可租车场哦");
                }
            }
        };
        // The callback is handed to the base class before the request is subscribed.
        addRequest(callback);
        new AppRequest().commonPark(lngLat).subscribe(callback);
    }

}
