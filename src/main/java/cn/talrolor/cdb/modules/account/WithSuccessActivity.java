/*
 * Shows the withdrawal-success screen with a back arrow that closes it and a record button that
 * opens the withdrawal-record list. The button click reaches onViewClick through the ViewBinder,
 * and getContentView supplies this screen's layout resource to BaseActivity.
 */
package cn.talrolor.cdb.modules.account;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.widget.TitleBuilder;

public class WithSuccessActivity extends BaseActivity {


    @Override
    protected void initTitle() {
        super.initTitle();

        TitleBuilder titleBuilder = new TitleBuilder(this);
        titleBuilder.setMiddleTitleText("提现详情")
                .setLeftImageRes(R.mipmap.icon_white_left_back)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

    }

    @OnClick(R.id.btnRecord)
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btnRecord:

                // The record list opens on top of this screen, which is not finished and stays
                // beneath it.
                Intent intent = new Intent(this, WithDrawRecordActivity.class);
                startActivity(intent);
                break;
        }
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_withdraw_success_layout;
    }
}
