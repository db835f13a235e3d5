/*
 * Searches points of interest by keyword within a chosen city and returns the tapped result to the
 * caller. Typed text is debounced through mHandler: each edit cancels any pending MSG_SEARCH and,
 * if the text is non-empty, schedules a new one 500 ms later, which runs searchBy in mCurrentCity.
 * Results arrive on the PoiSearch listener and replace the adapter's list; tapping a row puts its
 * PoiInfo in the result intent and finishes. Tapping the city name opens a city picker whose pick
 * changes mCurrentCity, clears the list and searches again, while its locate action resolves the
 * device's city.
 */
package cn.talrolor.cdb.modules.map.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talrolor.cdb.App;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.utils.BaiduLocationHelper;
import cn.talrolor.cdb.widget.ClearEditView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.common.Logger;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MapSearchActivity extends BaseActivity {

    private static final int MSG_SEARCH = 1;

    /**
     * Starts this screen for a result; the caller receives requestCode with the chosen PoiInfo
     * under the key "RESPONSE_SEARCH_PoiINFO".
     */
    public static void redirectTo(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MapSearchActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as redirectTo, but the result is delivered to the given fragment's onActivityResult.
     */
    public static void redirectToFragment(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), MapSearchActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    private PoiSearch mPoiSearch;
    protected PoiInfoAdapter mPoiInfoAdapter;
    protected CityPicker mCityPicker;
    /**
     * City that keyword searches run in; starts from App.getCityName() and is replaced by a picked
     * city or a location result.
     */
    public String mCurrentCity;
    public String mCurrentProvince;

    @BindView(R.id.tvCityName)
    TextView tvCityName;
    @BindView(R.id.etSearch)
    ClearEditView etSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected int getContentView() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The city is only filled when empty, so a value already present in the field is kept.
        if (TextUtils.isEmpty(mCurrentCity)) {
            mCurrentCity = App.getCityName();
        }
        // initSearch creates mPoiSearch and mPoiInfoAdapter, which the later callbacks and
        // onDestroy use.
        initSearch();
        updateCity();
    }

    @OnClick({R.id.tvCityName, R.id.etSearch, R.id.tvCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCityName:
                // The keyboard is hidden before the picker opens so it does not sit over the
                // dialog.
                hideSoftKeyboard(getCurrentFocus());
                showDialog();
                break;
            case R.id.etSearch:
                break;
            case R.id.tvCancel:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Dropping the pending debounced search keeps handleMessage from calling searchBy once the
        // screen is going away.
        mHandler.removeMessages(MSG_SEARCH);
        super.onDestroy();
        mPoiSearch.destroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Page count of the last successful search; it is only recorded and logged, since searchBy
     * always asks for page 0.
     */
    int totalPage;

    protected void initSearch() {
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {

            public void onGetPoiResult(PoiResult result) {
                // A null or not-found result leaves the current list as it is; other error codes
                // are ignored too, because only NO_ERROR refreshes.
                if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    Logger.logE(TAG, "未找到结果");
                    return;
                }
                if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    totalPage = result.getTotalPageNum();
                    Logger.logD(TAG, "总共查到" + result.getTotalPoiNum() + "个兴趣点, 分为" + totalPage + "页");
                    // Replaces the list with the returned page of up to 50 results.
                    mPoiInfoAdapter.refresh(result.getAllPoi());
                }
            }

            public void onGetPoiDetailResult(PoiDetailResult result) {
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult indoorResult) {

            }

        });
        List<PoiInfo> allPoi = new ArrayList<>();
        mPoiInfoAdapter = new PoiInfoAdapter(allPoi);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mPoiInfoAdapter);
        // Choosing a row ends the screen with RESULT_OK and the PoiInfo as a Parcelable extra.
        mPoiInfoAdapter.setPoiInfoAdapterListener(new PoiInfoAdapter.PoiInfoAdapterListener() {
            @Override
            public void onItemClick(PoiInfo poiInfo) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("RESPONSE_SEARCH_PoiINFO", poiInfo);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Debounce: typing "cafe" quickly fires four edits, each removing the previous
                // pending message, so one search runs 500 ms after the last key. Clearing the text
                // cancels the pending search without starting another, so the earlier results stay
                // visible.
                if (mHandler.hasMessages(MSG_SEARCH)) {
                    mHandler.removeMessages(MSG_SEARCH);
                }
                if (!TextUtils.isEmpty(s)) {
                    mHandler.sendEmptyMessageDelayed(MSG_SEARCH, 500);
                }
            }
        });
    }

    public void updateCity() {
        tvCityName.setText(mCurrentCity);
    }

    /**
     * Requests page 0 with a capacity of 50 (0x32); the answer arrives asynchronously in
     * onGetPoiResult.
     */
    public void searchBy(String city, String keyword) {
        mPoiSearch.searchInCity((new PoiCitySearchOption())
                .city(city)
                .keyword(keyword)
                .pageNum(0)
                .pageCapacity(0x32));
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The text is read when the message fires, not when it was scheduled, so the search
            // uses the latest input and current city.
            searchBy(mCurrentCity, etSearch.getText().toString());
        }
    };

    public void showDialog() {
        // A non-null picker means one is already open; pick and cancel clear it, so only one
        // picker opens at a time.
        if (mCityPicker != null) return;
        //热门城市
        final List<HotCity> hotCities = new ArrayList<>();
        hotCities.add(new HotCity("北京", "北京", "101010100"));
        hotCities.add(new HotCity("上海", "上海", "101020100"));
        hotCities.add(new HotCity("广州", "广东", "101280101"));
        hotCities.add(new HotCity("深圳", "广东", "101280601"));
        hotCities.add(new HotCity("杭州", "浙江", "101210101"));
        mCityPicker = CityPicker.from(this)
                .enableAnimation(true)
                .setHotCities(hotCities)
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        mCurrentCity = data.getName();
                        mPoiInfoAdapter.cleanAll();
                        // The city name also serves as the keyword, so the list fills with results
                        // for the city itself until the user types.
                        searchBy(mCurrentCity, mCurrentCity);
                        updateCity();
                        // Clearing the guard lets showDialog open the picker again.
                        mCityPicker = null;

                    }

                    @Override
                    public void onCancel() {
                        mCityPicker = null;
                    }

                    @Override
                    public void onLocate() {
                        // Starts locating the device; the picker's located entry is updated when
                        // the location callback returns.
                        requestCurrentLocation();
                    }

                });
        mCityPicker.show();
    }

    public void requestCurrentLocation() {
        BaiduLocationHelper baiduLocationHelper = new BaiduLocationHelper();
        baiduLocationHelper.startLocation(App.instance);
        baiduLocationHelper.setLocationCallBack(new BaiduLocationHelper.MyLocationResultI() {
            @Override
            public void doLocationResult(BDLocation location, HashMap map) {
                // Both fields are overwritten as soon as a location arrives, so later searches use
                // the located city even if the user then cancels the picker.
                mCurrentCity = location.getCity();
                mCurrentProvince = location.getProvince();

                // The picker update runs as a posted message and checks mCityPicker at that time,
                // since the picker may have been closed by a pick or cancel by then.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCityPicker != null)
                            mCityPicker.locateComplete(new LocatedCity(mCurrentCity, null, "101280601"), 132);
                    }
                });

            }
        });

    }
}
