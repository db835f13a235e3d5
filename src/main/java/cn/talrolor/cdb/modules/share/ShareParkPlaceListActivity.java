/*
 * Hosts the parking-place list for one lot in a fragment container under a title bar with a back
 * arrow. redirectTo stores the lot id as the "parkId" extra, and initData reads that same key and
 * passes it to ShareParkPlaceListFragment.
 */
package cn.talrolor.cdb.modules.share;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.modules.share.fragment.ShareParkPlaceListFragment;
import cn.talrolor.cdb.widget.TitleBuilder;

/**
 * 共享车位停车列表
 */

public class ShareParkPlaceListActivity extends BaseActivity{
    public static void redirectTo(Context context, String parkId) {
        Intent starter = new Intent(context, ShareParkPlaceListActivity.class);
        starter.putExtra("parkId", parkId);
        context.startActivity(starter);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_common_fragment_layout;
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
    protected void initData() {
        super.initData();
        // If the extra is missing, getStringExtra returns null and the fragment is created with a
        // null id.
        ShareParkPlaceListFragment fragment = ShareParkPlaceListFragment.newInstance(getIntent().getStringExtra("parkId"));
        // replace puts the fragment into flContent, and commitAllowingStateLoss does not throw if
        // the activity's state has already been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.flContent, fragment).commitAllowingStateLoss();
    }
}
