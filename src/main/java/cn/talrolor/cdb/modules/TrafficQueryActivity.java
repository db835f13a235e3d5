/*
 * Traffic-violation query screen with an on-screen keyboard. Tapping tvDistract loads the keyboard
 * layout R.xml.provice into viewKeyboard and shows it. A key press writes that key's text into
 * tvDistract and hides the keyboard again. The submit button opens BreakeDetailsActivity, and the
 * agreement text shows a toast.
 */
package cn.talrolor.cdb.modules;

import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.modules.rule.BreakeDetailsActivity;
import cn.talrolor.cdb.widget.TitleBuilder;
import cn.talrolor.cdb.widget.XKeyboardView;

public class TrafficQueryActivity extends BaseActivity {

    @BindView(R.id.view_keyboard)
    XKeyboardView viewKeyboard;

    @BindView(R.id.tvDistract)
    TextView tvDistract;

    @BindView(R.id.cbAgreement)
    CheckBox cbAgreement;

    @Override
    protected int getContentView() {
        return R.layout.activity_traffic_query_layout;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this)
                .setMiddleTitleText("违章查询")
                .setLeftImageRes(R.mipmap.icon_white_left_back)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    /**
     * One handler serves three views, chosen by view id; a click from any other id falls through
     * the switch and does nothing.
     */
    @OnClick({R.id.tvAgreement,
            R.id.btnSubmit,
            R.id.tvDistract
    })
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tvAgreement:
                toast("点击授权协议");
                break;
            case R.id.btnSubmit:
                startActivity(new Intent(this, BreakeDetailsActivity.class));
                break;
            case R.id.tvDistract:
                showDistractKeyBord();
                break;

        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Set once in initData. Each key press replaces tvDistract's text rather than appending to
        // it, so only the latest key shows.
        viewKeyboard.setIOnKeyboardListener(new XKeyboardView.IOnKeyboardListener() {
            @Override
            public void onInsertKeyEvent(String text) {
                tvDistract.setText(text);
                viewKeyboard.setVisibility(View.GONE);
            }

            @Override
            public void onDeleteKeyEvent() {

            }
        });
    }

    private void showDistractKeyBord() {
        // A fresh Keyboard is built from the XML on every tap and set before the view is made
        // visible.
        Keyboard keyboard = new Keyboard(this, R.xml.provice);
        viewKeyboard.setKeyboard(keyboard);
        viewKeyboard.setVisibility(View.VISIBLE);
    }
}
