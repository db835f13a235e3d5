/*
 * Car insurance service screen that inflates a fixed layout and adds a title bar titled 车险服务 whose
 * back icon finishes the activity. It holds no state and loads no data.
 */
package cn.talrolor.cdb.modules;

import android.view.View;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.widget.TitleBuilder;

public class CarInsuranceActivity extends BaseActivity {
    @Override
    protected int getContentView() {
        return R.layout.activity_car_insurance_layout;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this).setMiddleTitleText("车险服务")
                .setLeftImageRes(R.mipmap.icon_white_left_back)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }
}
