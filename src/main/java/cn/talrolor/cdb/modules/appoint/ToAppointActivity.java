/*
 * Screen for booking a parking space, where the user chooses a car and a date, can show a list of
 * charges, and confirms before an order detail screen opens. onViewClick, bound to five views,
 * dispatches on the view id: the car row starts MyCarActivity for a result, the date row opens a
 * date picker, tvDisplay toggles the charges list, and btnAppoint asks for confirmation. initData
 * builds the picker, so date clicks depend on it having run first.
 */
package cn.talrolor.cdb.modules.appoint;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.modules.car.MyCarActivity;
import cn.talrolor.cdb.modules.share.ShareOrderDetailActivity;
import cn.talrolor.cdb.widget.TitleBuilder;
import cn.talrolor.cdb.widget.datepick.CustomDatePicker;
import cn.talrolor.cdb.widget.dialog.CustomAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 预约
 */
public class ToAppointActivity extends BaseActivity {
    @BindView(R.id.llrates)
    LinearLayout llrates;
    @BindView(R.id.tvDisplay)
    TextView tvDisplay;
    @BindView(R.id.tvCarName)
    TextView tvCarName;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvTime)
    TextView tvTime;
    /**
     * Tracks whether llrates is shown; it starts false, so the first tap on tvDisplay expands the
     * list.
     */
    private boolean isDisplay=false;
    /**
     * Created in initDatePick and null until initData has run.
     */
    private CustomDatePicker customDatePicker;

    @Override
    protected int getContentView() {
        return R.layout.activity_to_appoint_list_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        // initDatePick writes into tvDate and tvTime, so the bound views must already exist when
        // initData runs.
        initDatePick();

    }

    @OnClick({R.id.tvDisplay, R.id.btnAppoint,R.id.llCarSelect,R.id.llDate,R.id.llTime})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.llCarSelect:
                startActivityForResult(new Intent(this,MyCarActivity.class),REQ_CAR_SELECT);
                break;
            case R.id.llDate:
                // The picker is handed the date text currently shown in tvDate.
                customDatePicker.show(tvDate.getText().toString());
                break;
            case R.id.llTime:

                break;
            case R.id.tvDisplay:
                // The flag is flipped first and visibility and label are then set to match it, so
                // each tap alternates between shown and hidden.
                isDisplay=!isDisplay;
                if(isDisplay){
                    llrates.setVisibility(View.VISIBLE);
                    tvDisplay.setText("点击收起收费标准");
                }else{
                    llrates.setVisibility(View.GONE);
                    tvDisplay.setText("显示收费标准");
                }
                break;
            case R.id.btnAppoint:{
                // Only the positive button acts; confirming opens the order detail screen.
                new CustomAlertDialog(ToAppointActivity.this).builder()
                        .setMsg("确认提交本次预约吗？")
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(ToAppointActivity.this,ShareOrderDetailActivity.class));
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
                break;
            }
        }
    }

    /**
     * Request code sent with the MyCarActivity launch; onActivityResult receives it back as
     * requestCode.
     */
    private  final int REQ_CAR_SELECT=222;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initDatePick() {
        Date date=new Date();
        // A fixed locale keeps the formatted text independent of the device's default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now=sdf.format(date);


        // The yyyy-MM-dd HH:mm pattern has a single space, so the first split part is just the
        // date, while tvTime receives the full date-and-time string.
        tvDate.setText(now.split(" ")[0]+"");
        tvTime.setText(now+"");
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // An empty result leaves tvDate unchanged; otherwise only the text before the
                // first space is kept, dropping any hour and minute.
                if(!TextUtils.isEmpty(time)){
                    tvDate.setText(time.split(" ")[0]);
                }

            }
        }, "2010-01-01 00:00", "2030-01-01 00:00");
        customDatePicker.setTitle("请选择日期");
        customDatePicker.showSpecificTime(false); // 不显示时和分
        customDatePicker.setIsLoop(false); // 不允许循环滚动
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // The left back control just finishes this activity.
        new TitleBuilder(this)
                .setMiddleTitleText("车位预约")
                .setLeftImageRes(R.mipmap.icon_white_left_back)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }
}
