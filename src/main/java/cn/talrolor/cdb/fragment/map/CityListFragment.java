/*
 * Shows the city list for offline map downloads: the current-city row, a hot-city list, a full
 * expandable list of provinces and cities, and a search list that replaces the full list while the
 * search box has text. Data comes from a MKOfflineMap instance set up in initData. localMapList,
 * the download records that instance returns, is given to every adapter so each can mark a city's
 * state. Clicks either post an Events.MapDownEvent on EventBus or, for hot cities, start the
 * download directly, and then reload the records through updateView or updateSearchView. Download
 * progress callbacks become MapStartEvent posts for other subscribers.
 */
package cn.talrolor.cdb.fragment.map;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talrolor.cdb.Adapter.MapAllCityAdapter;
import cn.talrolor.cdb.Adapter.MapHotCityAdapter;
import cn.talrolor.cdb.Log.TLog;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseFragment;
import cn.talrolor.cdb.entity.Events;
import cn.talrolor.cdb.widget.ClearEditView;
import cn.talrolor.cdb.widget.CustomExpandableListView;
import cn.talrolor.cdb.widget.MyListView;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 城市地图列表
 */
public class CityListFragment extends BaseFragment implements MKOfflineMapListener, AdapterView.OnItemClickListener {
    
    @BindView(R.id.expandListView)
    CustomExpandableListView expandListView;
    @BindView(R.id.lvSearch)
    ExpandableListView lvSearch;
    @BindView(R.id.edt_input_city)
    ClearEditView edtInputCity;
    @BindView(R.id.tvCurrentCity)
    TextView tvCurrentCity;
    @BindView(R.id.tvMapSize)
    TextView tvMapSize;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.imageDown)
    ImageView imageDown;
    @BindView(R.id.lvHotCity)
    MyListView lvHotCity;

    /**
     * 百度离线管理
     */
    private MKOfflineMap mOffline;
    /**
     * 当前下载和已经下载的地图列表
     */
    private ArrayList<MKOLUpdateElement> localMapList = null;
    /**
     * 全部城市列表
     */
    private List<MKOLSearchRecord> allCitys;
    /**
     * 查询列表
     */
    private List<MKOLSearchRecord> searchCitys = new ArrayList<>();
    /**
     * 热门城市列表
     */
    private List<MKOLSearchRecord> hotCityList;
    /**
     * 全部城市列表Adapter
     */
    private MapAllCityAdapter allCityAdapter;
    /**
     * Backs lvSearch and is given searchCitys, which the search box refills in place, so
     * notifyDataSetChanged is enough to refresh it.
     */
    private MapAllCityAdapter searchAdapter;
    private MapHotCityAdapter hotCityAdapter;

    /**
     * -1 means no current city, and onViewClick then does nothing; currentCity is matched by name
     * against localMapList in setCurrentLayout.
     */
    private int currentCityID = -1;
    private String currentCity = "";


    @Override
    protected int getlayoutId() {
        return R.layout.fragment_citylist_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        // Subscribes the three onEventMainThread handlers; greenrobot EventBus throws if the same
        // object registers twice, so this relies on the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        // Order matters: initOfflineData fills localMapList and allCitys before initHeadView hands
        // them to the adapters, and initHeadView creates searchAdapter before initSearch's watcher
        // uses it.
        initOfflineData();
        initHeadView();
        initSearch();
    }

    /**
     * 初始化当前城市的状态
     */
    private void setCurrentLayout() {
        // Hidden first so that a current city with no download record shows no state label; the
        // loop reveals it only when a record's cityName equals currentCity.
        tvState.setVisibility(View.GONE);
        for (MKOLUpdateElement e : localMapList) {
            if (e.cityName.equals(currentCity)) {
                tvState.setVisibility(View.VISIBLE);
                // Status 4 or 10, or a ratio of 100, shows 已下载; status 3 shows 已暂停; any other
                // record shows 正在下载. All three cases set the same icon.
                if (e.status == 4 || e.status == 10 || e.ratio == 100) {
                    tvState.setText("已下载");
                    tvState.setTextColor(ContextCompat.getColor(mContext, R.color.home_txt_blue_color));
                    imageDown.setImageResource(R.mipmap.icon_map_have_down);
                } else if (e.status == 3) {
                    tvState.setText("已暂停");
                    tvState.setTextColor(ContextCompat.getColor(mContext, R.color.break_red_color));
                    imageDown.setImageResource(R.mipmap.icon_map_have_down);
                } else {
                    tvState.setText("正在下载");
                    tvState.setTextColor(ContextCompat.getColor(mContext, R.color.home_txt_blue_color));
                    imageDown.setImageResource(R.mipmap.icon_map_have_down);
                }
            }
        }
    }

    /**
     * Butterknife点击事件
     *
     * @param view
     */
    @OnClick({R.id.llCurrentCity})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.llCurrentCity:
                // Posting lets subscribers start the download; with EventBus's default thread mode
                // they run before post returns, so setCurrentLayout then reads the refreshed
                // records.
                if (currentCityID != -1) {
                    Events.MapDownEvent mapDown = new Events.MapDownEvent(currentCityID);
                    EventBus.getDefault().post(mapDown);
                    setCurrentLayout();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 城市文件大小
     *
     * @param dataSize
     * @return
     */
    public String formatDataSize(long dataSize) {
        // Sizes under 1 MiB print as truncated whole kilobytes, larger ones as megabytes with one
        // decimal: 512000 gives 500K, 1500 gives 1K, 1572864 gives 1.5M.
        if (dataSize < 1024 * 1024) {
            return String.format("%dK", dataSize / 1024);
        } else {
            return String.format("%.1fM", dataSize / (1024 * 1024.0));
        }
    }

    /**
     * 添加搜索框监测
     */
    private void initSearch() {
        // 添加输入框监听
        edtInputCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // searchCitys is the list searchAdapter holds, so it is cleared and refilled in
                // place rather than replaced.
                searchCitys.clear();
                if (!TextUtils.isEmpty(s.toString())) {
                    lvSearch.setVisibility(View.VISIBLE);
                    expandListView.setVisibility(View.GONE);
                    // A top-level record whose name or cityID digits contain the text is added
                    // whole, with its children. Only when it fails are its child cities tested one
                    // by one and added as flat entries. For example, the text "1" adds every
                    // record whose cityID contains the digit 1.
                    for (MKOLSearchRecord mk : allCitys) {
                        if (mk.cityName.contains(s.toString()) || String.valueOf(mk.cityID).contains(s.toString())) {
                            searchCitys.add(mk);
                        } else {
                            if (mk.childCities != null && mk.childCities.size() > 0) {
                                for (MKOLSearchRecord chil : mk.childCities) {
                                    if (chil.cityName.contains(s.toString()) || String.valueOf(chil.cityID).contains(s.toString())) {
                                        searchCitys.add(chil);
                                    }
                                }
                            }
                        }
                    }
                    searchAdapter.notifyDataSetChanged();
                } else {
                    // Empty text restores the full list; searchCitys was already cleared above.
                    lvSearch.setVisibility(View.GONE);
                    expandListView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initOfflineData() {
        // This fragment keeps its own MKOfflineMap with itself as listener and releases it in
        // onDestroy.
        mOffline = new MKOfflineMap();
        mOffline.init(this);
        localMapList = mOffline.getAllUpdateInfo();
        // A null result becomes an empty list so that the loops and adapters never see null;
        // updateView and updateSearchView do the same.
        if (localMapList == null) {
            localMapList = new ArrayList<>();
        }
        allCitys = mOffline.getOfflineCityList();
    }

    /**
     * 初始化热门城市
     */
    private void initHeadView() {
        hotCityList = mOffline.getHotCityList();
        lvHotCity.setDividerHeight(0);
        // The adapters get localMapList as it is now; because updateView later replaces the field
        // with a new list, it hands that list to each adapter explicitly.
        hotCityAdapter = new MapHotCityAdapter(getActivity(), hotCityList, localMapList);
        lvHotCity.setAdapter(hotCityAdapter);
        lvHotCity.setOnItemClickListener(this);

        searchAdapter = new MapAllCityAdapter(getActivity(), searchCitys, localMapList);
        lvSearch.setAdapter(searchAdapter);
        lvSearch.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Only a group with no child cities starts a download; returning false leaves
                // ExpandableListView to expand or collapse groups that have children.
                MKOLSearchRecord record = searchCitys.get(groupPosition);
                if (record.childCities == null || record.childCities.size() <= 0) {
                    Events.MapDownEvent mapDown = new Events.MapDownEvent(record.cityID);
                    EventBus.getDefault().post(mapDown);
                    updateSearchView();
                }
                return false;
            }
        });
        lvSearch.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                MKOLSearchRecord record = searchCitys.get(groupPosition).childCities.get(childPosition);
                Events.MapDownEvent mapDown = new Events.MapDownEvent(record.cityID);
                EventBus.getDefault().post(mapDown);
                updateSearchView();
                return false;
            }
        });

        allCityAdapter = new MapAllCityAdapter(getActivity(), allCitys, localMapList);
        expandListView.setAdapter(allCityAdapter);
        expandListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
                MKOLSearchRecord record = allCitys.get(groupPosition);
                if (record.childCities == null || record.childCities.size() <= 0) {
                    Events.MapDownEvent mapDown = new Events.MapDownEvent(record.cityID);
                    EventBus.getDefault().post(mapDown);
                    updateView();
                }
                return false;
            }
        });
        expandListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                MKOLSearchRecord record = allCitys.get(groupPosition);
                // The guard skips a child click on a group without childCities, where
                // childPosition could not be resolved.
                if (record.childCities != null && record.childCities.size() > 0) {
                    record = record.childCities.get(childPosition);
                    TLog.i(TAG, "child click:" + record.cityName);
                    Events.MapDownEvent mapDown = new Events.MapDownEvent(record.cityID);
                    EventBus.getDefault().post(mapDown);
                    updateView();
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Ends the subscription started in initData, so events stop reaching this fragment as its
        // views go away.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * The offline module here lives until the fragment itself is destroyed, not just its view.
     */
    @Override
    public void onDestroy() {
        /**
         * 退出时，销毁离线地图模块
         */
        mOffline.destroy();
        super.onDestroy();
    }

    @Override
    public void onGetOfflineMapState(int type, int state) {
        switch (type) {
            //当下载地图进度发生变化之后，该方法会回调
            case MKOfflineMap.TYPE_DOWNLOAD_UPDATE: {
                // For TYPE_DOWNLOAD_UPDATE the state argument is treated as a city id and looked
                // up in the SDK's records.
                int cityId = state;
                MKOLUpdateElement update = mOffline.getUpdateInfo(cityId);
                //判断是否有地图已经开始下载
                if (update != null) {
                    // MapStartEvent tells other subscribers, such as MapDownFragment, to refresh;
                    // this fragment has no handler for it.
                    Events.MapStartEvent mapEvent = new Events.MapStartEvent();
                    EventBus.getDefault().post(mapEvent);
                }
                break;
            }
            // 有新离线地图安装
            case MKOfflineMap.TYPE_NEW_OFFLINE:
                Log.d("OfflineDemo", String.format("add offlinemap num:%d", state));
                break;
            case MKOfflineMap.TYPE_VER_UPDATE:
                break;
        }
    }

    /**
     * 根绝传入的城市ID，开始下载地图
     *
     * @param cityID
     */
    public void start(int cityID) {
        mOffline.start(cityID);
    }

    public void updateView() {
        // Reloads the records, redraws the current-city row, and pushes the new list to the
        // full-list and hot-city adapters; searchAdapter is refreshed only by updateSearchView.
        localMapList = mOffline.getAllUpdateInfo();
        if (localMapList == null) {
            localMapList = new ArrayList<>();
        }
        setCurrentLayout();
        allCityAdapter.updateElements(localMapList);
        hotCityAdapter.setElements(localMapList);
    }

    public void updateSearchView() {
        localMapList = mOffline.getAllUpdateInfo();
        if (localMapList == null) {
            localMapList = new ArrayList<>();
        }
        // Only the search list is refreshed here; the other adapters keep their list until
        // updateView runs.
        searchAdapter.updateElements(localMapList);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only lvHotCity uses this listener. Its click starts the download at once, so
        // MapDownFragment learns of it through the progress callback and MapStartEvent rather than
        // a MapDownEvent.
        switch (parent.getId()) {
            case R.id.lvHotCity:
                mOffline.start(hotCityList.get(position).cityID);
                updateView();
                break;
        }
    }

    /**
     * Pause, delete and start events posted elsewhere all lead to the same record reload.
     */
    @Subscribe
    public void onEventMainThread(Events.MapPauseDownEvent event) {
        TLog.i(TAG, "pause map");
        updateView();
    }

    @Subscribe
    public void onEventMainThread(Events.MapDeleteEvent event) {
        TLog.i(TAG, "delete map");
        updateView();
    }

    @Subscribe
    public void onEventMainThread(Events.MapDownEvent event) {
        // The download itself is started by other subscribers; here the event only refreshes the
        // display.
        TLog.i(TAG, "start map");
        updateView();
    }
}
