/*
 * Screen for paying a monthly parking fee: it loads the user's plates, fetches the monthly-rent
 * order for the chosen plate, lets the user pick 1 to 12 months and pays by WeChat or by wallet
 * balance. initData registers with EventBus, preselects WeChat and requests the plates; a
 * non-empty list chains into getPark, whose successful response sets monthPark and calls
 * seleteMonth to fill in the amounts. Two bottom popups share a pending/committed pattern: taps
 * move only a pending index, and confirm copies it into carNoIndex or monthIndex. btnRecharge pays
 * by payWay; a balance status of "4" or a PaySuccessEvent opens PayResultActivity for a result,
 * and returning from it reloads the current plate's order.
 */
package cn.talrolor.cdb.modules.car;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talrolor.cdb.Adapter.base.HBaseAdapter;
import cn.talrolor.cdb.Adapter.base.ViewHolder;
import cn.talrolor.cdb.App;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.entity.Events;
import cn.talrolor.cdb.entity.account.WalletBean;
import cn.talrolor.cdb.entity.car.CarListBean;
import cn.talrolor.cdb.entity.car.MonthPark;
import cn.talrolor.cdb.entity.car.WxRecordInfo;
import cn.talrolor.cdb.entity.payment.Pay;
import cn.talrolor.cdb.modules.account.RechargeActivity;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;
import cn.talrolor.cdb.utils.ToastUtils;
import cn.talrolor.cdb.widget.StateButton;
import cn.talrolor.cdb.widget.TitleBuilder;

import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.style.Circle;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MonthParkActivity extends BaseActivity {


    @BindView(R.id.imgCar)
    ImageView imgCar;
    @BindView(R.id.tvCarName)
    TextView tvCarName;
    @BindView(R.id.tvExitTime)
    TextView tvExitTime;
    @BindView(R.id.tvParkPay)
    TextView tvParkPay;
    @BindView(R.id.btnRecharge)
    StateButton btnRecharge;
    @BindView(R.id.ll_container)
    LinearLayout ll_container;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    /**
     * Request code for PayResultActivity; onActivityResult reloads the order only when a result
     * carries this code.
     */
    private final int REBACK_CODE = 9999;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.ll_balance)
    LinearLayout ll_balance;
    @BindView(R.id.rg_pay)
    RadioGroup rg_pay;
    @BindView(R.id.rb_balance)
    RadioButton rb_balance;
    @BindView(R.id.rb_wx)
    RadioButton rb_wx;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tvParkName)
    TextView tvParkName;

    /**
     * 月租车会员
     */
    private MonthPark monthPark;

    /**
     * This list instance is handed to CardNoListAdapter and is refilled in place by requestCarList
     * rather than replaced.
     */
    private List<CarListBean> mLists = new ArrayList<>();//车牌列表

    private CardNoListAdapter carNoAdapter;

    private MonthListAdapter monthAdapter;


    private PopupWindow carNoPopwindow;
    private PopupWindow monthPopwindow;

    /**
     * Index into mLists of the plate whose order is shown. carNoPendingIndex holds the popup's
     * highlighted row until the user confirms.
     */
    private int carNoIndex = 0;

    private int carNoPendingIndex = 0;

    /**
     * monthIndex is zero-based: 0 means one month. So every month label, amount and renewDay
     * string uses monthIndex + 1.
     */
    private int monthIndex = 0;

    private int monthPendingIndex = 0;

    /**
     * Starts as WeChat, matching checkPayType(1) in initData. Any other value is passed unchanged
     * to rentOrderAppPay.
     */
    private String payWay = Pay.PAY_BY_WEIXIN;


    @Override
    protected int getContentView() {
        return R.layout.activity_month_park;
    }


    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this).setMiddleTitleText("月卡缴费")
                .setLeftImageRes(R.mipmap.icon_white_left_back)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    protected void initData() {
        super.initData();
        EventBus.getDefault().register(this);
        // The WeChat button is checked before the listener is attached, so this first selection
        // does not pass through onCheckedChanged.
        checkPayType(1);
        rg_pay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkPayType calls setChecked on the button that is already checked, which does
                // not fire this listener again, so there is no loop.
                if (checkedId == R.id.rb_balance) {
                    checkPayType(0);
                } else if (checkedId == R.id.rb_wx) {
                    checkPayType(1);
                }
            }
        });
        // On a non-empty result this chains into getPark for the first plate.
        requestCarList();
    }

    @OnClick({R.id.tvParkName, R.id.tvExitTime, R.id.tv_pay, R.id.btnRecharge, R.id.tvRecharge, R.id.tvCarName})
    public void onViewCLick(View view) {
        switch (view.getId()) {
            case R.id.tvParkName:
                // Offers a single fixed entry. Picking it changes only the label text; no request
                // here reads that label.
                final QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(this);
                builder.addItem("示例车场");
                builder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        if (position == 0) {
                            tvParkName.setText("示例车场");
                        }
                        dialog.dismiss();
                    }
                });
                builder.setTitle("请选择车场");
                builder.build().show();
                break;
            case R.id.tvCarName:
                showCarNoPopWindow(view);
                break;
            case R.id.tvExitTime:
                showMonthPopWindow(view);
                break;
            case R.id.tvRecharge:
                startActivity(new Intent(this, RechargeActivity.class));
                break;
            case R.id.btnRecharge:
                // Refuses to pay before an order has loaded, or when the per-month cost is zero or
                // negative.
                if (monthPark == null || monthPark.getOrderInfo().getCost() <= 0) {
                    toast("没有缴费金额");
                    return;
                }
                if (payWay.equals(Pay.PAY_BY_WEIXIN)) {
                    // renewDay goes out as text built from int addition first: monthIndex 2 gives
                    // "3个月". No amount is sent, only the trade number, the plate and the month
                    // text.
                    wxPay(monthPark.getOrderInfo().getPlatformtradeno(), monthPark.getOrderInfo().getCarNo(), monthIndex + 1 + "个月");
                } else {
                    rentOrderAppPay(monthPark.getOrderInfo().getPlatformtradeno(), monthPark.getOrderInfo().getCarNo(), monthIndex + 1 + "个月", payWay);
                }
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initData, so events stop reaching this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return from PayResultActivity refetches the current plate's order, so the shown cost
        // reflects the payment. This is skipped if no plates are loaded.
        if (requestCode == REBACK_CODE) {
            if (mLists != null && mLists.size() > 0)
                getPark(carNoIndex);
        }
    }

    /**
     * 微信支付成功后打开支付结果页
     */
    @Subscribe
    public void onEventMainThread(Events.PaySuccessEvent paySuccessEvent) {
        // The amount is the month count times the per-month cost: monthIndex 2 with cost 100 gives
        // 300. The status extra is empty here, whereas the balance path passes the server status.
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra("msg", "微信支付成功");
        intent.putExtra("status", "");
        intent.putExtra("parkName", monthPark.getOrderInfo().getParkName());
        intent.putExtra("carNo", monthPark.getOrderInfo().getCarNo());
        intent.putExtra("renewDay", monthIndex + 1 + "个月");
        intent.putExtra("payWay", Pay.PAY_BY_WEIXIN);
        intent.putExtra("amount", (monthIndex + 1) * monthPark.getOrderInfo().getCost());
        startActivityForResult(intent, REBACK_CODE);
    }

    /*
     * 微信支付
     *
     * @param orderNo 停车订单号
     */
    private void wxPay(String orderNo, String carNo, String renewDay) {
        Callback<WxRecordInfo> callback = new Callback<WxRecordInfo>(this, "正在加载", new Circle()) {
            @Override
            public void onNext(WxRecordInfo response) {
                // The WeChat client must be installed. Otherwise a toast is shown and no payment
                // request is sent.
                if (response != null) {
                    if (!App.mWxApi.isWXAppInstalled()) {
                        Toast.makeText(App.context(), "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The API object is created with the app id and registered with it before
                    // sendReq is used.
                    IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
                    api.registerApp("YOUR_WX_APP_ID");

                    // The request is filled from the server's prepay fields; packageValue is the
                    // fixed value the WeChat SDK uses for app payments.
                    PayReq request = new PayReq();
                    request.appId = "YOUR_WX_APP_ID";
                    request.partnerId = response.getPartnerid();
                    request.prepayId = response.getPrepayid();
                    request.packageValue = "Sign=WXPay";
                    request.nonceStr = response.getNonceStr();
                    request.timeStamp = response.getTimestamp();
                    request.sign = response.getSign();
                    // sendReq only hands off to WeChat and returns nothing about the outcome here;
                    // onEventMainThread reacts to a PaySuccessEvent instead.
                    api.sendReq(request);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
        addRequest(callback);
        new AppRequest().weiXinMonthPay(orderNo, carNo, renewDay).subscribe(callback);
    }

    /**
     * 停车缴费
     *
     * @param orderNo 停车订单号
     */
    private void rentOrderAppPay(final String orderNo, final String carNo, final String renewDay, final String payWay) {
        Callback<Pay> callback = new Callback<Pay>(this, "正在加载", new Circle()) {
            @Override
            public void onNext(Pay response) {
                Log.e(TAG, response.getMsg() + "");
                // On success a PersonInfoUpdate event is posted before the result page opens, so
                // listeners can refresh account data such as the balance.
                if (response != null && "4".equals(response.getStatus())) {//状态4为余额支付成功
                    EventBus.getDefault().post(new Events.PersonInfoUpdate());
                    Intent intent = new Intent(context, PayResultActivity.class);
                    intent.putExtra("msg", "余额支付成功");
                    intent.putExtra("status", response.getStatus());
                    intent.putExtra("parkName", monthPark.getOrderInfo().getParkName());
                    intent.putExtra("carNo", carNo);
                    intent.putExtra("renewDay", renewDay);
                    intent.putExtra("payWay", payWay);
                    intent.putExtra("amount", (monthIndex + 1) * monthPark.getOrderInfo().getCost());
                    startActivityForResult(intent, REBACK_CODE);
                } else if (response == null || !"3".equals(response.getStatus())) {
                    ToastUtils.showToast(context, response.getMsg());
                }
            }
        };
        addRequest(callback);
        new AppRequest().rentOrderAppPay(orderNo, carNo, renewDay, payWay).subscribe(callback);
    }


    /**
     * 选择支付方式
     */
    private void checkPayType(int index) {
        switch (index) {
            case 0://余额支付
                // The balance text is reset before queryWallet runs, so a figure from an earlier
                // query is not shown while the new one loads.
                payWay = Pay.PAY_BY_YUE;
                rb_balance.setChecked(true);
                ll_balance.setVisibility(View.VISIBLE);
                tvBalance.setText("￥0.00");
                queryWallet();
                break;
            case 1://微信支付
                payWay = Pay.PAY_BY_WEIXIN;
                rb_wx.setChecked(true);
                ll_balance.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 车牌列表
     */
    private void requestCarList() {
        // The plate label is cleared until the list arrives and getPark writes the first plate.
        tvCarName.setText("");
        Callback<List<CarListBean>> callback = new Callback<List<CarListBean>>(this, "正在加载", new Circle()) {
            @Override
            public void onNext(List<CarListBean> response) {
                // The response replaces the list's contents. carNoIndex is reset to 0 so an index
                // left over from a longer list is never used.
                mLists.clear();
                mLists.addAll(response);
                // An empty list shows the empty layout and hides the payment container.
                if (mLists.size() > 0) {
                    ll_empty.setVisibility(View.GONE);
                    ll_container.setVisibility(View.VISIBLE);
                    carNoIndex = 0;
                    getPark(carNoIndex);
                } else {
                    ll_empty.setVisibility(View.VISIBLE);
                    ll_container.setVisibility(View.GONE);
                }
            }

        };
        addRequest(callback);
        new AppRequest().getUserCarList().subscribe(callback);
    }

    /**
     * 我的钱包信息
     */
    private void queryWallet() {
        // Cleared before each request; onNext then writes "￥" followed by the balance exactly as
        // returned.
        tvBalance.setText("￥0.00");
        Callback<WalletBean> callback = new Callback<WalletBean>(this, "正在加载", new Circle()) {
            @Override
            public void onNext(WalletBean bean) {
                tvBalance.setText("￥" + bean.getBalance());
            }
        };
        addRequest(callback);
        new AppRequest().queryWallet().subscribe(callback);
    }

    /**
     * 设置缴费金额
     */
    private void seleteMonth(int index) {
        // Does nothing until an order has loaded. The amount is (index + 1) times the cost: index
        // 5 with cost 50 shows "6个月" and ￥300. This is where pay and month selection are
        // re-enabled after getPark disables them.
        if (monthPark != null) {
            tvExitTime.setText((index + 1) + "个月");
            tvParkPay.setText("￥" + (index + 1) * monthPark.getOrderInfo().getCost());
            tv_pay.setText("￥" + (index + 1) * monthPark.getOrderInfo().getCost());
            btnRecharge.setEnabled(true);
            tvExitTime.setEnabled(true);
        }

    }

    /**
     * 查询月租车会员信息
     *
     * @param index 车牌角标
     */
    private void getPark(int index) {
        // An out-of-range index, including any index on an empty list, only clears the plate label
        // and keeps the current order state.
        if (mLists.size() <= index || index < 0) {
            tvCarName.setText("");
            return;
        }
        // Reset before the request, so until a valid response arrives the pay and month controls
        // are off and btnRecharge sees a null monthPark.
        monthPark = null;
        btnRecharge.setEnabled(false);
        tvExitTime.setEnabled(false);
        tvExitTime.setText("");
        tvParkPay.setText("￥0.00");
        tv_pay.setText("￥0.00");
        tvCarName.setText(mLists.get(index).getPlatenum());
        // The default image is shown first and is replaced only if the order carries a non-empty
        // entry image.
        Glide.with(context).load(R.drawable.img_default).into(imgCar);
        String carNo = mLists.get(index).getPlatenum();
        Callback<MonthPark> callback = new Callback<MonthPark>(this, "", new Circle()) {
            @Override
            public void onNext(MonthPark response) {
                // Status "1" accepts the order and resets the selection to one month. Any other
                // response shows the server message and leaves paying disabled.
                if (response != null && "1".equals(response.getStatus())) {
                    monthIndex = 0;
                    monthPark = response;
                    if (!TextUtils.isEmpty(response.getOrderInfo().getEnterImg()))
                        Glide.with(context).load(response.getOrderInfo().getEnterImg()).into(imgCar);
                    seleteMonth(monthIndex);
                } else {
                    ToastUtils.showToast(context, response.getMsg());
                }
            }

        };
        addRequest(callback);
        new AppRequest().finOneRent(carNo).subscribe(callback);
    }


    /**
     * 车牌列表
     */
    private void showCarNoPopWindow(final View parent) {
        // The popup is built once on first use and reused, so later calls only dim, show and reset
        // its selection.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (carNoPopwindow == null) {
                    LayoutInflater lay = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                    View v = lay.inflate(R.layout.pop_carno_list, null);
                    View carNoListEmptyView = v.findViewById(R.id.ll_empty);
                    v.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            carNoPopwindow.dismiss();
                        }
                    });
                    v.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirm commits the pending row as the current plate and fetches
                            // that plate's order.
                            carNoPopwindow.dismiss();
                            carNoIndex = carNoPendingIndex;
                            getPark(carNoIndex);
                        }
                    });
                    v.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            carNoPopwindow.dismiss();
                            startActivity(new Intent(MonthParkActivity.this, AddCarActivity.class));
                        }
                    });
                    ListView carNoList = v.findViewById(R.id.carNoList);
                    carNoAdapter = new CardNoListAdapter(MonthParkActivity.this, mLists);
                    carNoList.setEmptyView(carNoListEmptyView);
                    carNoList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                    carNoList.setAdapter(carNoAdapter);
                    carNoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            carNoPendingIndex = position;
                            carNoAdapter.notifyDataSetChanged(carNoPendingIndex);
                            // With only one plate, a tap commits at once without waiting for
                            // confirm.
                            if (mLists.size() == 1) {
                                carNoPopwindow.dismiss();
                                carNoIndex = carNoPendingIndex;
                                getPark(carNoIndex);
                            }
                        }
                    });

                    carNoPopwindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    carNoPopwindow.setFocusable(true);
                    carNoPopwindow.setOutsideTouchable(true);
                    //透明背景
                    ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
                    //为弹出框设置一个背景对象
                    carNoPopwindow.setBackgroundDrawable(cd);
                    carNoPopwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    carNoPopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            backgroundAlpha(MonthParkActivity.this, 1f);
                        }
                    });
                }
                // Dims the activity window while the popup is up; the dismiss listener restores
                // full opacity.
                backgroundAlpha(MonthParkActivity.this, 0.5f);
                carNoPopwindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                // The pending index is reset to the committed one, so a tap left unconfirmed last
                // time is discarded when the popup reopens.
                carNoPendingIndex = carNoIndex;
                carNoAdapter.notifyDataSetChanged(carNoIndex);
            }
        });

    }

    /**
     * 月份列表
     */
    private void showMonthPopWindow(final View parent) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (monthPopwindow == null) {
                    LayoutInflater lay = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                    // Reuses the plate popup layout with a new title and the add button hidden.
                    View v = lay.inflate(R.layout.pop_carno_list, null);
                    TextView tvPopTitle = v.findViewById(R.id.tvPopTitle);
                    tvPopTitle.setText("选择缴费时长");
                    View carNoListEmptyView = v.findViewById(R.id.ll_empty);
                    v.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            monthPopwindow.dismiss();
                        }
                    });
                    v.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            monthPopwindow.dismiss();
                            monthIndex = monthPendingIndex;
                            seleteMonth(monthIndex);
                        }
                    });
                    v.findViewById(R.id.tv_add).setVisibility(View.GONE);
                    ListView carNoList = v.findViewById(R.id.carNoList);
                    // Position n is the label for n + 1 months, so the tapped position serves
                    // directly as monthIndex.
                    List<String> months = Arrays.asList("1个月", "2个月", "3个月", "4个月"
                            , "5个月", "6个月", "7个月", "8个月", "9个月", "10个月", "11个月", "12个月");
                    monthAdapter = new MonthListAdapter(MonthParkActivity.this, months);
                    carNoList.setEmptyView(carNoListEmptyView);
                    carNoList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                    carNoList.setAdapter(monthAdapter);
                    carNoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            monthPendingIndex = position;
                            monthAdapter.notifyDataSetChanged(monthPendingIndex);
                        }
                    });

                    // Height is 40% of the screen height: a 2000-pixel-tall display gives an
                    // 800-pixel popup.
                    monthPopwindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, (int) (context.getResources().getDisplayMetrics().heightPixels * 0.4));
                    monthPopwindow.setFocusable(true);
                    monthPopwindow.setTouchable(true); // 设置可触摸弹出框
                    monthPopwindow.setOutsideTouchable(true);
                    //透明背景
                    ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
                    //为弹出框设置一个背景对象
                    monthPopwindow.setBackgroundDrawable(cd);
                    monthPopwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    monthPopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            backgroundAlpha(MonthParkActivity.this, 1f);
                        }
                    });
                }
                backgroundAlpha(MonthParkActivity.this, 0.5f);
                monthPopwindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                monthPendingIndex = monthIndex;
                monthAdapter.notifyDataSetChanged(monthIndex);
            }
        });

    }

    /**
     * Colours the row at seletePos blue and every other row gray. seletePos starts at 0, so the
     * first row is highlighted until it is set.
     */
    public static class CardNoListAdapter extends HBaseAdapter<CarListBean> {

        private int seletePos;

        public CardNoListAdapter(Activity activity, List<CarListBean> list) {
            super(activity, list);
        }

        @Override
        public void convert(ViewHolder helper, CarListBean item, int pos) {
            TextView tvCarNo = helper.getView(R.id.tv_carNo);
            if (seletePos == pos) {
                tvCarNo.setTextColor(mContext.getResources().getColor(R.color.home_txt_blue_color));
            } else {
                tvCarNo.setTextColor(mContext.getResources().getColor(R.color.home_txt_gray_color3));
            }
            tvCarNo.setText(item.getPlatenum());
        }

        /**
         * Stores the new selection before redrawing, so convert compares each row against the
         * updated position.
         */
        public void notifyDataSetChanged(int seletePos) {
            this.seletePos = seletePos;
            this.notifyDataSetChanged();
        }

        @Override
        public int getResId() {
            return R.layout.carno_item;
        }
    }

    /**
     * Same highlighting as CardNoListAdapter, applied to the fixed month labels.
     */
    public static class MonthListAdapter extends HBaseAdapter<String> {

        private int seletePos;

        public MonthListAdapter(Activity activity, List<String> list) {
            super(activity, list);
        }

        @Override
        public void convert(ViewHolder helper, String item, int pos) {
            TextView tvCarNo = helper.getView(R.id.tv_carNo);
            if (seletePos == pos) {
                tvCarNo.setTextColor(mContext.getResources().getColor(R.color.home_txt_blue_color));
            } else {
                tvCarNo.setTextColor(mContext.getResources().getColor(R.color.home_txt_gray_color3));
            }
            tvCarNo.setText(item);
        }

        public void notifyDataSetChanged(int seletePos) {
            this.seletePos = seletePos;
            this.notifyDataSetChanged();
        }

        @Override
        public int getResId() {
            return R.layout.carno_item;
        }
    }

    /**
     * Changes the alpha of the whole activity window and sets the dim-behind flag: 0.5 while a
     * popup is shown, and 1 restores it on dismiss.
     */
    private static void backgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }
}
