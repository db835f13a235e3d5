/*
 * Opens the shared-parking home screen, which is a single ShareMapParkFragment placed in the
 * flContent frame of the common fragment-container layout. initTitle sets the title bar, and its
 * back icon finishes the activity.
 */
package cn.talrolor.cdb.modules.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.modules.share.fragment.ShareMapParkFragment;
import cn.talrolor.cdb.widget.TitleBuilder;

/**
 * 共享车位首页面
 *
 */

public class ShareMainActivity extends BaseActivity {

    public static void redirectTo(Context context) {
        context.startActivity(new Intent(context, ShareMainActivity.class));
    }

    @BindView(R.id.flContent)
    FrameLayout flContent;

    @Override
    protected void initTitle() {
        super.initTitle();
        //headerView
        new TitleBuilder(this).setMiddleTitleText("共享车位")
                .setLeftImageRes(R.mipmap.icon_white_left_back)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new fragment is created on every onCreate, so after recreation it replaces whatever
        // fragment the manager restored.
        ShareMapParkFragment fragment = new ShareMapParkFragment();
        // commitAllowingStateLoss lets the commit go through even after state has been saved; the
        // cost is that this transaction may not survive a restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.flContent, fragment).commitAllowingStateLoss();
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_common_fragment_layout;
    }


}
