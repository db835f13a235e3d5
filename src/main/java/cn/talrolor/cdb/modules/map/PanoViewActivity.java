/*
 * Shows a street panorama at a position passed in the starting intent. initData first makes sure
 * the application holds a BMapManager, then reads the latitude, longitude and uid extras. It then
 * points the panorama view at that position with high image quality. onDestroy releases the view
 * before the base class tears down.
 */
package cn.talrolor.cdb.modules.map;

import android.view.View;

import butterknife.BindView;

import cn.talrolor.cdb.App;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.widget.TitleBuilder;

import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.panoramaview.PanoramaView;

public class PanoViewActivity extends BaseActivity {
    @BindView(R.id.panorama)
    PanoramaView mPanoView;

    private double latitude = 39.963175;
    private double longitude = 116.400244;
    private String uid;

    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this).setMiddleTitleText("查看全景")
                .setLeftImageRes(R.mipmap.icon_white_left_back)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }
    @Override
    protected void initData() {
        super.initData();
        // Runs before initPano, so the shared manager exists before the panorama view is set up.
        initBMapManager();
        if (getIntent() != null) {
            // A missing extra yields 0.0, and that value replaces the field default whenever an
            // intent is present.
            latitude = getIntent().getDoubleExtra("latitude", 0.0);
            longitude = getIntent().getDoubleExtra("longitude", 0.0);
            uid = getIntent().getStringExtra("uid");
        }
        initPano();
    }

    /**
     * 初始化BMapManager
     */
    private void initBMapManager() {
        App app = (App) this.getApplication();
        //如果BMapManager没有初始化则初始化BMapManager
        if (app.mBMapManager == null) {
            app.mBMapManager = new BMapManager(app);
        }
    }

    private void initPano() {
        mPanoView.setShowTopoLink(true);
        //根据百度坐标进行定位
        mPanoView.setPanorama(longitude, latitude);
        mPanoView.setPanoramaImageLevel(PanoramaView.ImageDefinition.ImageDefinitionHigh);
    }

    @Override
    protected void onDestroy() {
        // The view is destroyed before super.onDestroy, while the activity is still intact.
        mPanoView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected int getContentView() {
        return R.layout.panodemo_main;
    }
}
