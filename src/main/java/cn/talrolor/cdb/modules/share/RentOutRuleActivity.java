/*
 * Shows the rental rules and disclaimer page: it supplies its layout to the base activity and a
 * title bar whose back icon closes the screen.
 */
package cn.talrolor.cdb.modules.share;

import android.view.View;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.widget.TitleBuilder;

public class RentOutRuleActivity extends BaseActivity {


    /**
     * No state; the title and back action are the only behaviour added here.
     */
    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this)
                .setMiddleTitleText("出租规则与免责说明")
                .setLeftImageRes(R.mipmap.icon_white_left_back)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_rent_out_rule_layout;
    }
}
