/*
 * Shows an indoor map and draws the shortest route between two fixed coordinates on group 1.
 * initData registers this activity as the map's init listener and then opens the map by its
 * package id. When the map has loaded, onMapInitSuccess builds a route analyser from the loaded
 * path, adds a line layer and calls analyzeNavigation. analyzeNavigation turns each per-group
 * result into a segment of one line marker. The shared mFMMap is released through onDestroy on a
 * back press, on the title's back button and when the activity is destroyed.
 */
package cn.talrolor.cdb.modules.map;

import android.view.View;

import butterknife.BindView;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.widget.TitleBuilder;

import com.fengmap.android.analysis.navi.FMNaviAnalyser;
import com.fengmap.android.analysis.navi.FMNaviResult;
import com.fengmap.android.exception.FMObjectException;
import com.fengmap.android.map.FMMap;
import com.fengmap.android.map.FMMapUpgradeInfo;
import com.fengmap.android.map.FMMapView;
import com.fengmap.android.map.event.OnFMMapInitListener;
import com.fengmap.android.map.geometry.FMMapCoord;
import com.fengmap.android.map.layer.FMLineLayer;
import com.fengmap.android.map.marker.FMLineMarker;
import com.fengmap.android.map.marker.FMSegment;

import java.io.FileNotFoundException;
import java.util.ArrayList;

public class IndoorNavActivity extends BaseActivity implements OnFMMapInitListener {
    @BindView(R.id.map_view)
    FMMapView fmMapView;
    //地图对象
    private FMMap mFMMap;
    //路径分析对象
    private FMNaviAnalyser mNaviAnalyser;
    //路径图层
    private FMLineLayer mLineLayer;

    @Override
    public void onBackPressed() {
        // The null check covers a back press that arrives before initData has fetched the map.
        if (null != mFMMap) {
            mFMMap.onDestroy();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (null != mFMMap) {
            mFMMap.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        super.initData();
        mFMMap = fmMapView.getFMMap();
        // The listener is registered before openMapById, so the init callback for this open
        // reaches this activity.
        mFMMap.setOnFMMapInitListener(this);
        // 使用地图包id作为导航路径分析
        mFMMap.openMapById("10380", true);

    }

    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this).setMiddleTitleText("路径导航")
                .setLeftImageRes(R.mipmap.icon_white_left_back)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mFMMap) {
                            mFMMap.onDestroy();
                        }
                        finish();
                    }
                });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_indoor_nav_layout;
    }

    /**
     * Returns without drawing when mNaviAnalyser is null, which happens when building it failed in
     * onMapInitSuccess. Only a result code of 1 adds a marker. Any other code leaves the line
     * layer as it was.
     */
    private void analyzeNavigation(int startGroupId, FMMapCoord startCoord, int endGroupId, FMMapCoord endCoord) {
        if (null == mNaviAnalyser) {
            return;
        }
        //开始路径分析
        int result = mNaviAnalyser.analyzeNavi(startGroupId, startCoord, endGroupId, endCoord, FMNaviAnalyser.FMNaviModule.MODULE_SHORTEST);
        if (result == 1) {
            //路径分析结果
            ArrayList<FMNaviResult> naviResults = mNaviAnalyser.getNaviResults();
            //设置线段
            ArrayList<FMSegment> lineSegments = new ArrayList<>();
            // Each result holds the points for one group id, so a route crossing two groups
            // becomes two segments inside a single line marker.
            for (FMNaviResult r : naviResults) {
                int groupId = r.getGroupId();
                lineSegments.add(new FMSegment(groupId, r.getPointList()));
            }
            //添加线标注
            FMLineMarker line = new FMLineMarker(lineSegments);
            mLineLayer.addMarker(line);
        }
    }

    @Override
    public void onMapInitSuccess(String path) {
        try {
            // Both exceptions are only printed and mNaviAnalyser stays null, so the
            // analyzeNavigation call below then returns without drawing.
            mNaviAnalyser = FMNaviAnalyser.getFMNaviAnalyserByPath(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (FMObjectException e) {
            e.printStackTrace();
        }
        // mLineLayer must be assigned before analyzeNavigation runs, because analyzeNavigation
        // adds its marker to it without a null check.
        mLineLayer = mFMMap.getFMLayerProxy().getFMLineLayer();
        mFMMap.addLayer(mLineLayer);
        //模拟设置起始点
        FMMapCoord startPt = new FMMapCoord(12961573.57171745, 4861851.492463955);
        FMMapCoord endPt = new FMMapCoord(12961699.79823795, 4861826.46384646);
        // Both ends use group id 1.
        analyzeNavigation(1, startPt, 1, endPt);
    }

    /**
     * On failure nothing is created, so the analyser and the line layer stay null and no route is
     * drawn.
     */
    @Override
    public void onMapInitFailure(String s, int i) {

    }

    @Override
    public boolean onUpgrade(FMMapUpgradeInfo fmMapUpgradeInfo) {
        return false;
    }
}
