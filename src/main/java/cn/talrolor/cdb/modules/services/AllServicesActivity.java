/*
 * Lists services in two grids, a suggested set and a full set, and routes each tapped cell to its
 * action. initData builds each grid from an icon array and a string array resource, paired by
 * position in ServiceGridAdapter, and makes this activity the click listener for both. onItemClick
 * tells the grids apart by view id, then switches on position. Some cells show a coming-soon
 * dialog, some open a web page or an activity, and the share cell posts an event and closes this
 * screen.
 */
package cn.talrolor.cdb.modules.services;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import cn.talrolor.cdb.Adapter.ServiceGridAdapter;
import cn.talrolor.cdb.App;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.entity.Events;
import cn.talrolor.cdb.modules.CustomWebActivity;
import cn.talrolor.cdb.modules.car.MonthParkActivity;
import cn.talrolor.cdb.modules.car.TemporaryParkActivity;
import cn.talrolor.cdb.modules.login.LoginActivity;
import cn.talrolor.cdb.modules.reservation.ble.DeviceSettingActivity;
import cn.talrolor.cdb.widget.CustomGridView;
import cn.talrolor.cdb.widget.TitleBuilder;
import cn.talrolor.cdb.widget.dialog.CustomTostDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 全部服务界面
 */
public class AllServicesActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    @BindView(R.id.gridSuggest)
    CustomGridView gridSuggest;
    @BindView(R.id.gridAll)
    CustomGridView gridAll;

    /**
     * Four icons kept in step by index with the suggest_services_menu strings and with cases 0 to
     * 3 of the gridSuggest switch.
     */
    private int[] suggestmenuIcons = new int[]{
            R.mipmap.icon_service_appoint, R.mipmap.icon_service_share,
            R.mipmap.icon_service_pay, R.mipmap.icon_service_find
    };

    /**
     * Sixteen icons; index i here, the i-th all_services_menu string and case i of the gridAll
     * switch must describe the same service, so reordering one means changing the others. The pay
     * icon appears twice, at index 2 and index 14.
     */
    private int[] AllmenuIcons = new int[]{
            R.mipmap.icon_service_appoint, R.mipmap.icon_service_share,
            R.mipmap.icon_service_pay, R.mipmap.icon_service_wash,
            R.mipmap.icon_service_break, R.mipmap.icon_service_find,
            R.mipmap.icon_service_long_rent, R.mipmap.icon_service_rent_out,
            R.mipmap.icon_service_rescue, R.mipmap.icon_service_driving,
            R.mipmap.icon_service_finance, R.mipmap.icon_service_insurance,
            R.mipmap.icon_charge_share, R.mipmap.icon_car_trans_ser, R.mipmap.icon_service_pay,
            R.mipmap.icon_service_device

    };


    @Override
    protected int getContentView() {
        return R.layout.activity_all_services_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        initGridViews();
    }

    private void initGridViews() {
        // The string array comes from resources while the icons are hard-coded, so the two can
        // only be matched by position.
        String[] suggestmenus = getResources().getStringArray(R.array.suggest_services_menu);
        ServiceGridAdapter adapter = new ServiceGridAdapter(this, suggestmenuIcons, suggestmenus);
        gridSuggest.setAdapter(adapter);
        // Both grids share this activity as listener, which is why onItemClick checks the parent's
        // id before the position.
        gridSuggest.setOnItemClickListener(this);

        String[] menus = getResources().getStringArray(R.array.all_services_menu);
        ServiceGridAdapter allServicesAdapter = new ServiceGridAdapter(this, AllmenuIcons, menus);
        gridAll.setAdapter(allServicesAdapter);
        gridAll.setOnItemClickListener(this);
    }


    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this)
                .setMiddleTitleText("全部服务")
                .setLeftImageRes(R.mipmap.icon_white_left_back)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // One listener serves both grids, so the parent id picks the switch; a position with no
        // case, or a click from any other view, does nothing.
        switch (parent.getId()) {
            case R.id.gridAll:
                switch (position) {
                    case 0:         //智能停车
                        // Cases 0 and 5 to 12 of this grid all just show this dialog and stay on
                        // the screen.
                        CustomTostDialog.showComingSooning(this);
                        break;
                    case 1:         //车位分享
                        // Instead of opening a screen, this posts JumpManinShareEvent on the
                        // default EventBus for any subscriber to act on, then finishes this
                        // activity.
                        EventBus.getDefault().post(new Events.JumpManinShareEvent());
                        finish();
                        break;
                    case 2:         //生活缴费
                        startActivity(new Intent(this, TemporaryParkActivity.class));
                        break;
                    case 3:         //洗车美容
                        // Opens the external page inside CustomWebActivity rather than a native
                        // screen; cases 4 and 13 do the same with other addresses.
                        CustomWebActivity.startAction(AllServicesActivity.this,"https://wx.tuhu.cn/vue/wx");
                        break;
                    case 4:         //违章速查
                        CustomWebActivity.startAction(AllServicesActivity.this,"http://m.12123.com");
                        break;
                    case 5:
                        CustomTostDialog.showComingSooning(this);

                        break;
                    case 6:         //汽车长租
                        CustomTostDialog.showComingSooning(this);

                        break;
                    case 7:         //汽车出租
                        CustomTostDialog.showComingSooning(this);

                        break;
                    case 8:         //紧急救援
                        CustomTostDialog.showComingSooning(this);

                        break;
                    case 9:
                        CustomTostDialog.showComingSooning(this);

                        break;
                    case 10:        //金融理财
                        CustomTostDialog.showComingSooning(this);

                        break;
                    case 11:        //车辆保险
                        CustomTostDialog.showComingSooning(this);

                        break;
                    case 12:        //充电桩
                        CustomTostDialog.showComingSooning(this);

                        break;
                    case 13:
                        CustomWebActivity.startAction(AllServicesActivity.this,"https://auth.cx580.com/AuthH5.aspx?telPhone=&themeCss=");        //车辆过户
                        break;
                    case 14:        //月租停车
                        // Month parking needs a signed-in user: App.isLogin() chooses between
                        // MonthParkActivity and LoginActivity, and nothing in this method reopens
                        // month parking after the login.
                        if (App.isLogin()) {
                            startActivity(new Intent(this, MonthParkActivity.class));
                        } else {
                            startActivity(new Intent(this, LoginActivity.class));
                        }
                        break;
                    case 15:        //关联设备
                        startActivity(new Intent(this, DeviceSettingActivity.class));
                        break;
                }
                break;
            case R.id.gridSuggest:
                // Positions 0 to 2 here act exactly like gridAll cases 0 to 2. Position 3 carries
                // the same find icon as gridAll case 5, and both only show the coming-soon dialog.
                switch (position) {
                    case 0:         //智能停车
                        CustomTostDialog.showComingSooning(this);
                        break;
                    case 1:         //车位分享
                        EventBus.getDefault().post(new Events.JumpManinShareEvent());
                        finish();
                        break;
                    case 2:         //生活缴费
                        startActivity(new Intent(this, TemporaryParkActivity.class));
                        break;
                    case 3:
                        CustomTostDialog.showComingSooning(this);

                        break;
                }
                break;
        }

    }
}
