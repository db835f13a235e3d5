/*
 * Shows the details of one shared parking-space order whose id arrives in the launch intent. The
 * two redirect methods differ only in a boolean extra; initData reads it and fetches the order
 * through one of two AppRequest calls. The matching onNext fills the text views, with a different
 * contact label for each case, and keeps the model in mMyShareOrderInfoModel. onViewClick then
 * uses that model for navigation and calling, opens the map screen, or asks to enable Bluetooth.
 */
package cn.talrolor.cdb.modules.share;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talrolor.blelibrary.BLEManager;
import cn.talrolor.blelibrary.view.CommonDialog;
import cn.talrolor.cdb.App;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.constants.TimeFormat;
import cn.talrolor.cdb.modules.brtmap.MapGpsActivity;
import cn.talrolor.cdb.modules.share.entity.ShareOrderInfoModel;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;
import cn.talrolor.cdb.utils.BaiduNavUtils;
import cn.talrolor.blelibrary.util.DialogUtil;
import cn.talrolor.cdb.utils.TimeDownUtils;
import cn.talrolor.cdb.widget.ButtonFrameLayout;
import cn.talrolor.cdb.widget.TitleBuilder;
import cn.talrolor.cdb.widget.dialog.CustomAlertDialog;

import com.baidu.mapapi.model.LatLng;
import com.github.ybq.android.spinkit.style.Circle;

import rx.Observer;
import rx.Subscription;

/**
 * 共享车位预约完成,布局是预约成功的布局
 *
 */

public class ShareOrderDetailActivity extends BaseActivity {

    /**
     * Intent extra key for the record-type flag: true means a share record, false means my shared
     * space.
     */
    protected static String EXTRA_IS_SHARE_OPEN_TYPE = "EXTRA_IS_SHARE_OPEN_TYPE";

    /**
     * 共享记录
     *
     * @param context
     * @param orderId
     */
    public static void redirectTo(Context context, String orderId) {
        Intent intent = new Intent(context, ShareOrderDetailActivity.class);
        // The id goes under a literal key, and initData reads it back under the same string.
        intent.putExtra("EXTRA_SHARE_PARK_PLACE_ORDER_ID", orderId);
        intent.putExtra(EXTRA_IS_SHARE_OPEN_TYPE, true);
        context.startActivity(intent);
    }

    /**
     * 我的共享车位记录
     *
     * @param context
     * @param orderId
     */
    public static void redirectToMy(Context context, String orderId) {
        Intent intent = new Intent(context, ShareOrderDetailActivity.class);
        intent.putExtra("EXTRA_SHARE_PARK_PLACE_ORDER_ID", orderId);
        intent.putExtra(EXTRA_IS_SHARE_OPEN_TYPE, false);
        context.startActivity(intent);
    }

    @BindView(R.id.tvStatusTitle)
    TextView tvStatusTitle;
    @BindView(R.id.tvParkPlaceNo)
    TextView tvParkPlaceNo;
    @BindView(R.id.tvParkName)
    TextView tvParkName;
    @BindView(R.id.bflParkNav)
    ButtonFrameLayout bflParkNav;//导航到车位
    @BindView(R.id.llParkAddress)
    LinearLayout llParkAddress;

    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.tvCardNo)
    TextView tvCardNo;//卡号
    @BindView(R.id.tvCostValue)
    TextView tvCostValue;//金额
    @BindView(R.id.tvShareTime)
    TextView tvShareTime;//共享时间，多少点到多少点
    @BindView(R.id.tvContact)
    TextView tvContact; //联系人的手机号和昵称
    @BindView(R.id.tvPayType)
    TextView tvPayType;
    @BindView(R.id.tvPayTime)
    TextView tvPayTime;

    @BindView(R.id.btn_cwdh)
    Button btnCwdh;

    @BindView(R.id.btn_ljks)
    Button btnLjks;//立即开锁

    /**
     * Created in initData and used only by the bflParkNav click.
     */
    BaiduNavUtils baiduNavUtils;
    @BindView(R.id.llBottomBtn)
    LinearLayout llBottomBtn;
    @BindView(R.id.iv_result)
    ImageView imgPlace;//图片
    @BindView(R.id.tvContactTitle)
    TextView tvContactTitle;
    private String OrderId;
    /**
     * Holds the countdown started by setTimeCount so onDestroy can cancel it.
     */
    private Subscription countdownSubscription;//倒计时的订阅
    /**
     * Stays null until a fetch succeeds; the navigation and contact clicks check for null, so taps
     * before loading do nothing.
     */
    protected ShareOrderInfoModel mShareOrderInfoModel;

    protected boolean isShareRecord; //是否是共享记录

    @Override
    protected void initTitle() {
        super.initTitle();
        //headerView
        new TitleBuilder(this).setMiddleTitleText("详情").setLeftImageRes(R.mipmap.icon_white_left_back).setLeftTextOrImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        // The default is false, so an intent without the extra goes to findMyShareOrderInfo.
        isShareRecord = getIntent().getBooleanExtra(EXTRA_IS_SHARE_OPEN_TYPE, false); //是否是共享记录
        baiduNavUtils = new BaiduNavUtils(this);
        String orderId = getIntent().getStringExtra("EXTRA_SHARE_PARK_PLACE_ORDER_ID");
        if (isShareRecord) {
            findRentOrderInfo(orderId);
        } else {
            findMyShareOrderInfo(orderId);
        }
    }

    /**
     * 查询共享订单信息
     *
     * @param orderId
     */
    private void findRentOrderInfo(String orderId) {
        // The Callback gets the activity, a loading text and a SpinKit Circle style, and only
        // onNext is overridden here.
        Callback callback = new Callback<ShareOrderInfoModel>(this, "正在加载", new Circle()) {
            @Override
            public void onNext(ShareOrderInfoModel rentOrderInfoModel) {
                mShareOrderInfoModel = rentOrderInfoModel;
                tvContactTitle.setText("联系车位主：");
                tvParkName.setText(rentOrderInfoModel.parkName);
                tvParkPlaceNo.setText(rentOrderInfoModel.placeName);
                tvOrderNum.setText(rentOrderInfoModel.id);
                // The amount string gets a yuan suffix, for example totalAmount "12.5" becomes
                // "12.5元".
                tvCostValue.setText(String.format("%s元", rentOrderInfoModel.totalAmount));
                // Start and end times, each passed through TimeFormat.toDottedMinute, joined by a
                // hyphen.
                tvShareTime.setText(String.format("%s-%s", TimeFormat.toDottedMinute(rentOrderInfoModel.shareFrom)
                        , TimeFormat.toDottedMinute(rentOrderInfoModel.shareTo)));
                // Shown as phone(name), the phone first with memberName in brackets.
                tvContact.setText(String.format("%s(%s)", rentOrderInfoModel.phone, rentOrderInfoModel.memberName));
                // The status is compared as a string. Only "9" shows as completed; any other
                // value, including null, shows as in progress.
                if ("9".equals(rentOrderInfoModel.status)) {
                    tvStatusTitle.setText("已完成");
                } else {
                    tvStatusTitle.setText("进行中");
                }

                tvPayType.setText("微信支付");
                tvPayTime.setText(rentOrderInfoModel.createTime);
                //显示按钮
                btnCwdh.setVisibility(View.VISIBLE);
                bflParkNav.setVisibility(View.VISIBLE);
                btnLjks.setVisibility(View.VISIBLE);
            }
        };
        // The callback is passed to the base activity's addRequest before the request is
        // subscribed.
        addRequest(callback);
        new AppRequest().getShareOrderInfoById(orderId).subscribe(callback);
    }

    private void findMyShareOrderInfo(String orderId) {
        Callback callback = new Callback<ShareOrderInfoModel>(this, "正在加载", new Circle()) {
            @Override
            public void onNext(ShareOrderInfoModel rentOrderInfoModel) {
                mShareOrderInfoModel = rentOrderInfoModel;
                // Same filling as findRentOrderInfo except for the contact label and the request,
                // and it does not change button visibility.
                tvContactTitle.setText("联系租客：");
                tvParkName.setText(rentOrderInfoModel.parkName);
                tvParkPlaceNo.setText(rentOrderInfoModel.placeName);
                tvOrderNum.setText(rentOrderInfoModel.id);
                tvCostValue.setText(String.format("%s元", rentOrderInfoModel.totalAmount));
                tvShareTime.setText(String.format("%s-%s", TimeFormat.toDottedMinute(rentOrderInfoModel.shareFrom)
                        , TimeFormat.toDottedMinute(rentOrderInfoModel.shareTo)));
                tvContact.setText(String.format("%s(%s)", rentOrderInfoModel.phone, rentOrderInfoModel.memberName));
                if ("9".equals(rentOrderInfoModel.status)) {
                    tvStatusTitle.setText("已完成");
                } else {
                    tvStatusTitle.setText("进行中");
                }

                tvPayType.setText("微信支付");
                tvPayTime.setText(rentOrderInfoModel.createTime);
            }
        };
        addRequest(callback);
        new AppRequest().getMyShareOrderInfoById(orderId).subscribe(callback);
    }


    @OnClick({R.id.btn_cwdh, R.id.btn_ljks, R.id.tvContact, R.id.bflParkNav})
    public void onViewClick(View v) {
        // The four ids here are the ones the view binder attaches to this method through its
        // debouncing listeners.
        switch (v.getId()) {
            case R.id.btn_cwdh://车位导航
                MapGpsActivity.redirectTo(this);
                break;
            case R.id.btn_ljks:
                // The dialog only prompts. The left button just returns true; the right one calls
                // openBle before returning true.
                DialogUtil.getInstance().showDialog(new CommonDialog(context).setTitle("开启手机蓝牙").setMessage("1.打开手机“设置”-“蓝牙”开启后， 才可以开启车位锁").setLeftText("取消", new CommonDialog.OnClickListener() {
                    @Override
                    public boolean onClick() {
                        return true;
                    }
                }).setRightText("开启", new CommonDialog.OnClickListener() {
                    @Override
                    public boolean onClick() {
                        openBle();
                        return true;
                    }
                }));
                break;
            case R.id.bflParkNav:
                if (mShareOrderInfoModel != null) {
                    // lat and lng are strings parsed here: null throws NullPointerException and
                    // non-numeric text throws NumberFormatException.
                    LatLng endLatLng = new LatLng(Double.parseDouble(mShareOrderInfoModel.lat), Double.parseDouble(mShareOrderInfoModel.lng));
                    // The start point is the location and address kept in App; the end is the
                    // parsed coordinates, labelled with the park name.
                    baiduNavUtils.startNav(App.getLocation(), endLatLng, App.getAddress(), mShareOrderInfoModel.parkName);
                }
                break;
            case R.id.tvContact:
                //拨打联系人电话
                if (mShareOrderInfoModel != null) {
                    // Uses the phone from the loaded order, the same number shown in tvContact.
                    CustomAlertDialog.showCallDialog(this, mShareOrderInfoModel.phone);
                }
                break;

        }
    }

    protected void openBle() {
        //如果支持蓝牙。开启蓝牙
        if (BLEManager.getInstance().isSupportBle() && !BLEManager.getInstance().isBlueEnable()) {
            final Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    Intent mIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    // The system enable-Bluetooth request is started for a result with request
                    // code 1000.
                    startActivityForResult(mIntent, 1000);
                }
            });
            thread.start();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_appoint_success_layout;
    }


    /**
     * 取消预约
     */
    private void cancelAppoint() {
        // On success it shows a toast and closes the screen.
        Callback callback = new Callback<String>(this, "正在取消", new Circle()) {
            @Override
            public void onNext(String weixinPayBean) {
                toast("取消成功");
                finish();
            }
        };
        addRequest(callback);
        // Sends the OrderId field, not the id read in initData.
        new AppRequest().abolishsharePlace(OrderId).subscribe(callback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This unsubscribes only while the subscription is still active; bindToLifecycle also ties
        // it to the activity lifecycle.
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
        }
    }


    private void setTimeCount() {

        // The values are treated as seconds. For example, a value of 125 gives minute 2 and
        // seconds 5, which are padded to "02" and "05".
        countdownSubscription = TimeDownUtils
                .rxcountdown(1800L)
                .compose(this.<Long>bindToLifecycle())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        int minute = (int) (aLong / 60);
                        int seconds = (int) (aLong % 60);
                        // Values below 10 get a leading zero so the field is always two digits
                        // wide.
                        String minuteStr = minute < 10 ? "0" + minute : minute + "";
                        String secondsStr = seconds < 10 ? "0" + seconds : seconds + "";
                    }
                });
    }
}
