/*
 * Shows a messages screen that has only a title bar. initTitle sets the title and a back image
 * that finishes the activity, and getContentView supplies the layout id.
 */
package cn.talrolor.cdb.modules.settings;

import android.view.View;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.widget.TitleBuilder;

/**
 * desc   : 我的消息
 */
public class MessageActivity extends BaseActivity {
    @Override
    protected void initTitle() {
        super.initTitle();
        // The back image closes the screen through finish.
        new TitleBuilder(this)
                .setMiddleTitleText("我的消息")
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
        return R.layout.activity_message_layout;
    }
}
