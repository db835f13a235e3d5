/*
 * Opens the share-record list screen by placing a ShareOrderListFragment, created with the
 * argument "share", into the flContent frame of the common fragment-container layout. The title
 * bar's back icon finishes the activity.
 */
package cn.talrolor.cdb.modules.share;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.modules.share.fragment.ShareOrderListFragment;
import cn.talrolor.cdb.widget.TitleBuilder;

/**
 * 共享记录页面
 *
 */

public class ShareOrderListActivity extends BaseActivity {

    public static void redirectTo(Context context) {
        context.startActivity(new Intent(context, ShareOrderListActivity.class));
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        //headerView
        new TitleBuilder(this).setMiddleTitleText("共享记录")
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
        // The fragment is added in initData rather than onCreate, and each call replaces any
        // fragment already in flContent.
        ShareOrderListFragment fragment = ShareOrderListFragment.newInstance("share");
        // commitAllowingStateLoss commits even after state has been saved, so this transaction may
        // be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.flContent, fragment).commitAllowingStateLoss();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_common_fragment_layout;
    }


}
