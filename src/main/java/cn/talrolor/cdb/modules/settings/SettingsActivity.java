/*
 * Settings screen showing the cache size, two switches whose on/off state is kept through App.get
 * and App.set under the keys "voice" and "gps", and four clickable rows. BaseActivity drives the
 * screen through initTitle, initData and getContentView. The binder fills the @BindView fields.
 * onViewClick sends each row by its view id to the offline map screen, to a logout confirmation,
 * to a cache-clear confirmation or to a guide web page.
 */
package cn.talrolor.cdb.modules.settings;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import ch.ielse.view.SwitchView;

import cn.talrolor.cdb.App;
import cn.talrolor.cdb.Log.TLog;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.entity.Events;
import cn.talrolor.cdb.modules.CustomWebActivity;
import cn.talrolor.cdb.modules.map.OffLineActivity;
import cn.talrolor.cdb.utils.DataCleanManager;
import cn.talrolor.cdb.widget.TitleBuilder;
import cn.talrolor.cdb.widget.dialog.CustomAlertDialog;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class SettingsActivity extends BaseActivity {

    @BindView(R.id.swGps)
    SwitchView swGps;
    @BindView(R.id.swVoice)
    SwitchView swVoice;
    @BindView(R.id.tvCaheSize)
    TextView tvCaheSize;

    @Override
    protected void initData() {
        super.initData();
        // Any exception while measuring the cache is only printed, and the label keeps its layout
        // text; switch setup still runs because it is outside the try.
        try {
            String cache = DataCleanManager.getTotalCacheSize(SettingsActivity.this);
            tvCaheSize.setText(cache);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initSwitchListenter();
    }

    /**
     * Saved values are read with a default of false, so a missing key leaves the switch in its
     * layout state; only true triggers toggleSwitch.
     */
    private void initSwitchListenter() {
        if (App.get("voice", false)) {
            swVoice.toggleSwitch(true);
        }
        if (App.get("gps", false)) {
            swGps.toggleSwitch(true);
        }

        // Each handler moves the switch to the requested state itself and writes the same key that
        // is read above, so the choice is restored on the next visit.
        swVoice.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                swVoice.toggleSwitch(true);
                App.set("voice", true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                swVoice.toggleSwitch(false);
                App.set("voice", false);
            }
        });

        swGps.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                swGps.toggleSwitch(true);
                App.set("gps", true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                swGps.toggleSwitch(false);
                App.set("gps", false);
            }
        });
    }


    @Override
    protected void initTitle() {
        super.initTitle();
        // The title bar gets a middle caption and a back arrow on the left that simply finishes
        // this screen.
        TitleBuilder builder = new TitleBuilder(this);
        builder.setMiddleTitleText("系统设置")
                .setLeftImageRes(R.mipmap.icon_white_left_back)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    /**
     * These ids must match the four rows the binder wires to this method; any other id falls
     * through the switch and does nothing.
     */
    @OnClick({R.id.llOffLineMap, R.id.tvLoginOut, R.id.llClearCahe, R.id.lloper})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.llOffLineMap:
                Intent intent = new Intent(this, OffLineActivity.class);
                startActivity(intent);
                break;
            case R.id.tvLoginOut:
                // On confirm, the stored login info is cleared and a LoginOut event is posted on
                // the default EventBus for any subscribers. The JPush alias is reset, and its
                // callback only logs the returned alias. The screen then finishes. Cancel runs an
                // empty handler.
                new CustomAlertDialog(this).builder()
                        .setTitle("退出提示")
                        .setMsg("确定要退出登录吗？")
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                App.set("account_login_info_v1.0", null);
                                EventBus.getDefault().post(new Events.LoginOut());
                                JPushInterface.setAlias(SettingsActivity.this, "", new TagAliasCallback() {

                                    @Override
                                    public void gotResult(int code, String alias, Set<String> tags) {
                                        TLog.i("Callback gotResult", "alias:" + alias);
                                    }
                                });
                                finish();
                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                break;
            case R.id.llClearCahe:
                // On confirm, the size label is set to "0.0M" and a toast is shown; cancel runs an
                // empty handler.
                new CustomAlertDialog(this).builder()
                        .setTitle("清除缓存提示")
                        .setMsg("确定要清除缓存吗？")
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvCaheSize.setText("0.0M");
                                toast("缓存已清理");
                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                break;
            case R.id.lloper:
                // Opens the operation guide page inside CustomWebActivity.
                CustomWebActivity.startAction(this,"https://www.vendor.example/upload/rule/operationGuide.html");
                break;
        }
    }

    @Override
    protected int getContentView() {
        // Layout id that BaseActivity inflates for this screen.
        return R.layout.activity_settings_layout;
    }
}
