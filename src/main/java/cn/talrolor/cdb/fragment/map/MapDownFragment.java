/*
 * Shows the offline maps the SDK has records for, split into a finished list and an in-progress
 * list, with an empty-state layout when there are none. initData registers with EventBus, sets up
 * its own MKOfflineMap, loads the records and builds both adapters over two lists that are later
 * cleared and refilled in place. Start and pause events from other screens act on the SDK here.
 * Each event and each handled progress callback ends in updateView, which reloads the records,
 * splits them again and refreshes the adapters.
 */
package cn.talrolor.cdb.fragment.map;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.talrolor.cdb.Adapter.CompleteExpandAdapter;
import cn.talrolor.cdb.Adapter.LoadingExpandAdapter;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseFragment;
import cn.talrolor.cdb.entity.Events;
import cn.talrolor.cdb.widget.CustomExpandableListView;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 地图下载界面
 */
public class MapDownFragment extends BaseFragment implements MKOfflineMapListener {

    @BindView(R.id.lvComplete)
    CustomExpandableListView lvComplete;
    @BindView(R.id.lvLoading)
    CustomExpandableListView lvLoading;
    @BindView(R.id.tvLoading)
    TextView tvLoading;
    @BindView(R.id.tvComplete)
    TextView tvComplete;
    @BindView(R.id.downEmpty)
    LinearLayout downEmpty;

    private MKOfflineMap mOffline;
    private CompleteExpandAdapter completeExpandAdapter;
    private LoadingExpandAdapter loadingExpandAdapter;
    private ArrayList<MKOLUpdateElement> localMapList;
    /**
     * Both lists are handed to the adapters once and must stay the same objects; setDataList only
     * clears and refills them.
     */
    private ArrayList<MKOLUpdateElement> localMapLoaded = new ArrayList<>();
    private ArrayList<MKOLUpdateElement> localMapLoading = new ArrayList<>();

    @Override
    protected int getlayoutId() {
        return R.layout.fragment_down_load_map;
    }

    @Override
    protected void initData() {
        super.initData();

        EventBus.getDefault().register(this);

        mOffline = new MKOfflineMap();
        mOffline.init(this);
        localMapList = mOffline.getAllUpdateInfo();
        if (localMapList == null) {
            localMapList = new ArrayList<>();
        }
        // Runs before the adapters are built so they start with the split lists; it also sets the
        // first visibility state.
        setDataList();
        completeExpandAdapter = new CompleteExpandAdapter(getActivity(), localMapLoaded, mOffline);
        lvComplete.setAdapter(completeExpandAdapter);
        loadingExpandAdapter = new LoadingExpandAdapter(getActivity(), localMapLoading, mOffline);
        lvLoading.setAdapter(loadingExpandAdapter);
    }

    /**
     * 设置当前的显示列表
     */
    private void setDataList() {
        localMapLoaded.clear();
        localMapLoading.clear();
        for (MKOLUpdateElement mk : localMapList) {
            // Only a ratio of exactly 100 counts as finished; a record at 99 goes to the loading
            // list.
            if (mk.ratio == 100) {
                localMapLoaded.add(mk);
            } else {
                localMapLoading.add(mk);
            }
        }
        changeLayout();
    }

    /**
     * 根据当前列表中的数据显示各个区域的隐藏和显示
     */
    private void changeLayout() {
        // Each header and list shows only when its list has entries, and downEmpty only when both
        // are empty: with 2 finished and 0 loading, tvComplete and lvComplete show while the
        // loading pair and downEmpty are hidden.
        if (localMapLoaded.size() == 0 && localMapLoading.size() == 0) {
            lvLoading.setVisibility(View.GONE);
            lvComplete.setVisibility(View.GONE);
            tvLoading.setVisibility(View.GONE);
            tvComplete.setVisibility(View.GONE);
            downEmpty.setVisibility(View.VISIBLE);
        } else {
            downEmpty.setVisibility(View.GONE);
            if (localMapLoading.size() == 0) {
                tvLoading.setVisibility(View.GONE);
                lvLoading.setVisibility(View.GONE);
            } else {
                tvLoading.setVisibility(View.VISIBLE);
                lvLoading.setVisibility(View.VISIBLE);
            }
            if (localMapLoaded.size() > 0) {
                tvComplete.setVisibility(View.VISIBLE);
                lvComplete.setVisibility(View.VISIBLE);
            } else {
                tvComplete.setVisibility(View.GONE);
                lvComplete.setVisibility(View.GONE);
            }
        }
    }

    public void updateView() {
        localMapList = mOffline.getAllUpdateInfo();
        if (localMapList == null) {
            localMapList = new ArrayList<>();
        }
        setDataList();
        // Notifying after setDataList lets the adapters redraw from the refilled lists.
        completeExpandAdapter.notifyDataSetChanged();
        loadingExpandAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // The SDK instance ends with the view and the field is nulled; initData creates a fresh
        // one if the view is built again.
        if (mOffline != null) {
            mOffline.destroy();
            mOffline = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onGetOfflineMapState(int type, int state) {
        switch (type) {
            case MKOfflineMap.TYPE_DOWNLOAD_UPDATE: {
                int cityId = state;
                // The state value is used as a city id; a refresh follows when the SDK has a
                // record for it, or otherwise when the value equals 4.
                MKOLUpdateElement update = mOffline.getUpdateInfo(cityId);
                if (update != null) {
                    updateView();
                } else {
                    if (state == 4) {
                        updateView();
                    }
                }
                break;
            }
            case MKOfflineMap.TYPE_NEW_OFFLINE:
                // 有新离线地图安装
                Log.d("OfflineDemo", String.format("add offlinemap num:%d", state));
                break;
            case MKOfflineMap.TYPE_VER_UPDATE:
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(Events.MapDeleteEvent event) {
        updateView();
    }

    @Subscribe
    public void onEventMainThread(Events.MapStartEvent event) {
        updateView();
    }

    @Subscribe
    public void onEventMainThread(Events.MapDownEvent event) {
        // A MapDownEvent starts the download here; the list click that posted it only refreshes
        // its own display.
        mOffline.start(event.getCityId());
        updateView();
    }

    @Subscribe
    public void onEventMainThread(Events.MapPauseDownEvent event) {
        // Pausing also happens here; the lists are then split again so the paused city shows its
        // new state.
        mOffline.pause(event.getCityId());
        updateView();
    }
}
