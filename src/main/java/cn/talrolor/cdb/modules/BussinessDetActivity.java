/*
 * Merchant detail screen: a fixed layout under a title bar. Its left icon closes the activity and
 * its right customer-service icon only shows a toast.
 */
package cn.talrolor.cdb.modules;

import android.view.View;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.widget.TitleBuilder;

public class BussinessDetActivity extends BaseActivity {


    @Override
    protected int getContentView() {
        return R.layout.activity_bussiness_details_layout;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this).setMiddleTitleText("商户详情")
                .setLeftImageRes(R.mipmap.icon_white_left_back)
                .setRightImageRes(R.mipmap.icon_customer_service)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The left icon finishes this activity and returns to whichever screen
                        // launched it.
                        finish();
                    }
                }).setRightTextOrImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toast("联系客服");

            }
        });
    }
}
