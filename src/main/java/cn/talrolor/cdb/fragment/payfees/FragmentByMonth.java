/*
 * Lets the user pay a parking rent by month or by day. The user picks a park from a wheel picker,
 * enters a count, requests the order, then pays it from the balance, WeChat or Alipay. The field
 * orderId ties these steps together: findMonthOrderInfo sets it from the server's rent record, and
 * payRentMonth sends it back with the next request. Every payment path and the detail page also
 * read it. Each time the fragment becomes visible it checks for an unpaid order and offers to
 * resume or cancel it. initData must run before any click, since it builds the park picker and
 * registers the fragment on EventBus.
 */
package cn.talrolor.cdb.fragment.payfees;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talrolor.cdb.App;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseFragment;
import cn.talrolor.cdb.entity.Events;
import cn.talrolor.cdb.entity.ParkListBean;
import cn.talrolor.cdb.entity.PayMonthBean;
import cn.talrolor.cdb.entity.PayRentOrderBean;
import cn.talrolor.cdb.entity.RentMonthOrderInfo;
import cn.talrolor.cdb.entity.car.CarListBean;
import cn.talrolor.cdb.entity.car.WxRecordInfo;
import cn.talrolor.cdb.modules.account.RechargeActivity;
import cn.talrolor.cdb.modules.car.MyCarActivity;
import cn.talrolor.cdb.modules.car.StopMonthDetActivity;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;
import cn.talrolor.cdb.utils.PopwindowUitls;
import cn.talrolor.cdb.utils.alipay.AliPayTools;
import cn.talrolor.cdb.utils.alipay.onRequestListener;
import cn.talrolor.cdb.widget.StateButton;
import cn.talrolor.cdb.widget.datepick.CustomDatePicker;
import cn.talrolor.cdb.widget.datepick.CustomWheelPicker;
import cn.talrolor.cdb.widget.dialog.CustomAlertDialog;

import com.blankj.utilcode.util.SpanUtils;
import com.github.ybq.android.spinkit.style.Circle;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 月租缴费
 */
public class FragmentByMonth extends BaseFragment {
    @BindView(R.id.tvStopFees)
    TextView tvStopFees;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.tvSelect)
    TextView tvSelect;
    @BindView(R.id.tvPayType)
    TextView tvPayType;
    @BindView(R.id.cbBalance)
    CheckBox cbBalance;
    @BindView(R.id.tvPayAmount)
    TextView tvPayAmount;
    @BindView(R.id.rgType)
    RadioGroup rgType;
    @BindView(R.id.llMonthSelect)
    LinearLayout llMonthSelect;
    @BindView(R.id.llDaySelect)
    LinearLayout llDaySelect;
    @BindView(R.id.tvMonthSelect)
    TextView tvMonthSelect;
    @BindView(R.id.tvDaySelect)
    TextView tvDaySelect;
    @BindView(R.id.tvParkName)
    TextView tvParkName;
    @BindView(R.id.tvRentDate)
    TextView tvRentDate;
    @BindView(R.id.btnPay)
    StateButton btnPay;
    @BindView(R.id.etMonth)
    EditText etMonth;
    @BindView(R.id.etDay)
    EditText etDay;
    @BindView(R.id.llInput)
    LinearLayout llInput;
    @BindView(R.id.btnGet)
    Button btnGet;
    @BindView(R.id.llFees)
    LinearLayout llFees;
    /**
     * Built once in initData around parkList itself, so filling that list in place is what changes
     * the picker's choices.
     */
    private CustomWheelPicker wheelPicker;
    /**
     * Park names shown in the picker, kept index for index with parkListBean; getParkList clears
     * and refills both together.
     */
    private List<String> parkList = new ArrayList<>();
    private List<ParkListBean> parkListBean = new ArrayList<>();
    private CustomDatePicker customDatePickerMOnth, customDatePickerDay;
    /**
     * "2" rents by month and "1" by day. The radio group sets it, payRentMonth sends it, and
     * btnGet uses it to choose which input to read.
     */
    private String rentType = "2";
    /**
     * Empty until findMonthOrderInfo finds a rent record. After that it is sent with the next rent
     * request, each payment and the detail page.
     */
    private String orderId = "";
    private RentMonthOrderInfo orderInfo;
    /**
     * Park chosen in the picker or in the unpaid-order dialog; btnGet refuses to request an order
     * while it is null.
     */
    private ParkListBean selectParkBean;

    /**
     * Request code for picking a car in MyCarActivity; onActivityResult matches on it.
     */
    private static final int REQ_CAR = 333;
    /**
     * Amount of the current rent record, or zero when the record's amount is not above zero. It is
     * sent as text to the WeChat and Alipay requests.
     */
    private double totalAmount;
    private String balance;
    private String normparkId;

    @Override
    protected int getlayoutId() {
        return R.layout.fragment_by_month;
    }

    @OnClick({R.id.tvSelect, R.id.tvYScan, R.id.tvRecharge, R.id.llPayType, R.id.btnPay, R.id.llParkList, R.id.llMonthSelect, R.id.llDaySelect, R.id.btnGet})
    public void onViewClick(View v) {
        // One handler for every clickable view, dispatched on the view id.
        switch (v.getId()) {
            case R.id.tvSelect:
                Intent it = new Intent(getActivity(), MyCarActivity.class);
                it.putExtra("from", "payByMonth");
                startActivityForResult(it, REQ_CAR);
                break;
            case R.id.tvYScan:
                toast("待开发");
                break;
            case R.id.tvRecharge:
                startActivity(new Intent(getActivity(), RechargeActivity.class));
                break;
            case R.id.llPayType:
                PopwindowUitls.showPayType(getActivity(), new PopwindowUitls.OnPayWayCallBack() {
                    @Override
                    public void onPayWay(int type) {
                        // Choosing any way of paying unchecks cbBalance, so from then on the label
                        // alone decides the payment.
                        if (type == 0) {
                            tvPayType.setText("余额支付");
                        } else if (type == 1) {
                            tvPayType.setText("微信支付");
                        } else if (type == 2) {
                            tvPayType.setText("支付宝支付");
                        }
                        cbBalance.setChecked(false);
                    }
                });
                break;
            case R.id.btnPay:
                // The payment path is chosen by matching the label text, so these strings must
                // equal the ones set in the llPayType callback. For example, the WeChat label with
                // totalAmount 30.0 sends the fee text "30.0". A label that matches none does
                // nothing, and an empty label pays from the balance only when cbBalance is
                // checked.
                if (!TextUtils.isEmpty(tvPayType.getText().toString())) {
                    if ("微信支付".equals(tvPayType.getText().toString())) {
                        requestWx(orderId, totalAmount + "");
                    } else if ("支付宝支付".equals(tvPayType.getText().toString())) {
                        requestAlipay(orderId, totalAmount + "");
                    } else if ("余额支付".equals(tvPayType.getText().toString())) {
                        requestBalance(orderId);
                    }
                } else {
                    if (cbBalance.isChecked()) {
                        requestBalance(orderId);
                    } else {
                        toast("请选择支付方式");
                    }
                }
                break;
            case R.id.llParkList:
                // The park list is loaded on the first tap that finds it empty. Later taps show
                // the cached list without refreshing it.
                if (parkList.size() > 0) {
                    wheelPicker.show();
                } else {
                    getParkList();
                }
                break;
            case R.id.btnGet:
                if (selectParkBean == null) {
                    toast("请先选择车场");
                    return;
                }
                String day = "";
                // Reads etDay in day mode and etMonth otherwise, matching the field the radio
                // group enabled. The text is passed on unparsed.
                if (rentType.equals("1")) {
                    day = etDay.getText().toString();
                } else {
                    day = etMonth.getText().toString();
                }
                if (TextUtils.isEmpty(day)) {
                    toast("请先输入缴费天数");
                    return;
                }
                payRentMonth(day);
                break;
        }
    }

    /**
     * Sends the park's resident number and code, the rent type, the count and the current orderId.
     * On success it reloads the order info for the park, and that reload is what sets orderId,
     * totalAmount and the pay button.
     */
    private void payRentMonth(String day) {
        Callback<PayMonthBean> callback = new Callback<PayMonthBean>(getActivity(), "正在加载", new Circle()) {
            @Override
            public void onNext(PayMonthBean bean) {
                findMonthOrderInfo(selectParkBean.getId());
            }
        };
        addRequest(callback);
        new AppRequest().payRentMonth(selectParkBean.getResidentLocalNo(), "", rentType, selectParkBean.getParkCode(), day, orderId).subscribe(callback);
    }

    /**
     * Fetches a WeChat prepay record for the order and fee and hands it to the WeChat app as a
     * PayReq. Nothing happens on success in this callback; the detail page opens from
     * onEventMainThread when a PaySuccessEvent arrives.
     */
    private void requestWx(String orderId, String fee) {
        Callback<WxRecordInfo> callback = new Callback<WxRecordInfo>(getActivity(), "正在加载", new Circle()) {
            @Override
            public void onNext(WxRecordInfo info) {
                IWXAPI wxApi; // IWXAPI 是第三方app和微信通信的openApi接口
                // Stops before building the request when WeChat is not installed. The check uses
                // the app-wide API instance, while the request uses a new one.
                if (!App.mWxApi.isWXAppInstalled()) {
                    Toast.makeText(App.context(), "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                    return;
                }
                wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID"); // 通过WXAPIFactory工厂，获取IWXAPI的实例
                wxApi.registerApp("YOUR_WX_APP_ID"); // 将该app注册到微信
                PayReq req = new PayReq();
                req.appId = "YOUR_WX_APP_ID";// 微信开放平台审核通过的应用APPID
                req.partnerId = info.getPartnerid(); // 微信支付分配的商户号
                req.prepayId = info.getPrepayid(); // 预支付订单号，app服务器调用“统一下单”接口获取
                // The signed fields are copied unchanged from the server's record; the package
                // value is the fixed one the WeChat SDK expects for app payments.
                req.packageValue = "Sign=WXPay";
                req.nonceStr = info.getNonceStr(); // 随机字符串，不长于32位，详细说明可参考官方文档
                req.timeStamp = info.getTimestamp(); // app服务器构造的时间戳，单位为秒
                req.sign = info.getSign(); // 根据API文档中签名规则生成
                wxApi.sendReq(req);
            }
        };
        addRequest(callback);
        new AppRequest().getRentWxPay(orderId, fee, "PM10").subscribe(callback);
    }


    /**
     * Fetches the Alipay order string for the order and fee and passes it straight to aliPayType.
     */
    private void requestAlipay(String orderId, String fee) {
        Callback<String> callback = new Callback<String>(getActivity(), "正在加载", new Circle()) {
            @Override
            public void onNext(String result) {
                aliPayType(result);
            }
        };
        addRequest(callback);
        new AppRequest().getRentAliPay(orderId, fee, "PM20").subscribe(callback);
    }


    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
    }

    /**
     * Builds a full-width, focusable popup for v. The transparent background is what lets outside
     * touches and Back dismiss it, and dismissing restores the activity's window alpha to 1.
     */
    private static PopupWindow getWindow(View v, final Activity context, boolean isNeedCancle) {
        PopupWindow popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // 设置弹窗外可点击
        popupWindow.setOutsideTouchable(true);
        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(cd);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(context, 1f);
            }
        });

        return popupWindow;
    }


    /**
     * 设置屏幕透明度
     *
     * @param bgAlpha
     */
    private static void backgroundAlpha(Activity activity, float bgAlpha) {
        // Alpha 1 restores full opacity and values below 1 fade the whole window; FLAG_DIM_BEHIND
        // is added on every call.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs whenever the fragment is marked visible, so the unpaid-order check and its dialog
        // can repeat each time it is shown.
        if (getUserVisibleHint()) {
            //检测是否有未支付的订单
            findNotPayRentOrder();
        }
    }

    /**
     * 查找是否有未支付的订单，如果有，提示去完成支付，并直接赋值给当前，继续支付
     */
    private void findNotPayRentOrder() {
        // Only the first unpaid order returned is offered. Confirming resumes it, and cancelling
        // sends it to cancelRentOrder.
        final Callback<List<PayRentOrderBean>> callback = new Callback<List<PayRentOrderBean>>(getActivity(), "正在加载", new Circle()) {
            @Override
            public void onNext(List<PayRentOrderBean> data) {
                if (data.size() > 0) {
                    final PayRentOrderBean orderBean = data.get(0);
                    new CustomAlertDialog(getActivity()).builder()
                            .setTitle("停车助手提示")
                            .setMsg("系统检测到您有一笔月缴订单未支付\n车场名称:" + orderBean.getParkName() + "\n订单创建时间:" + orderBean.getCreateTime()
                                    + "\n租赁起始时间:" + orderBean.getRentFrom() + "\n租赁结束时间:" + orderBean.getRentTo() + "\n订单金额:" + orderBean.getOrderAmount())
                            .setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Confirming sets the park name and the order info, and
                                    // selects the order's park from the loaded list; if it is not
                                    // loaded, btnGet still asks for a park.
                                    tvParkName.setText(orderBean.getParkName());
                                    // Cleared first so a park from an earlier choice does not stay
                                    // selected.
                                    selectParkBean = null;
                                    for (ParkListBean park : parkListBean) {
                                        if (TextUtils.equals(park.getId(), orderBean.getParkId())) {
                                            selectParkBean = park;
                                        }
                                    }
                                    // Loads the order by the order's park id even when no loaded
                                    // park matched, which still sets orderId and the amount to
                                    // pay.
                                    findMonthOrderInfo(orderBean.getParkId());
                                }
                            })
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    cancelRentOrder(orderBean.getId());
                                }
                            })
                            .show();
                }
            }
        };
        addRequest(callback);
        new AppRequest().findNotPayRentOrder().subscribe(callback);
    }

    private void findMonthOrderInfo(String parkId) {
        Callback<RentMonthOrderInfo> callback = new Callback<RentMonthOrderInfo>(getActivity(), "正在加载", new Circle()) {
            @Override
            public void onNext(RentMonthOrderInfo data) {
                // Status 1 hides the count input; any other status, or no record at all, shows it.
                if (data.getRent() != null && data.getRent().getStatus() == 1) {
                    llInput.setVisibility(View.GONE);
                } else {
                    llInput.setVisibility(View.VISIBLE);
                }
                if (data.getRent() != null) {
                    RentMonthOrderInfo.RentBean rent = data.getRent();
                    // orderId changes only when a record exists. With no record the earlier value
                    // stays and only the pay button is disabled.
                    orderId = rent.getId();
                    if (!TextUtils.isEmpty(rent.getRentTo()))
                        tvRentDate.setText("当前有效期至：" + rent.getRentTo());
                    // A zero amount clears totalAmount and disables the pay button; the fee
                    // text stays as it was.
                    if (rent.getTotalAmount() > 0) {
                        totalAmount = rent.getTotalAmount();
                        // For an amount of 30.0 the fee line ends in "30.0元" and the payable line
                        // reads "实际支付: ¥ 30.0".
                        tvStopFees.setText(new SpanUtils().append("停车费：").append(rent.getTotalAmount() + "元")
                                .setForegroundColor(ContextCompat.getColor(getActivity(),
                                        R.color.mine_orange))
                                .create());
                        tvPayAmount.setText("实际支付: ¥ " + rent.getTotalAmount());
                        btnPay.setEnabled(true);
                    } else {
                        totalAmount = 0;
                        btnPay.setEnabled(false);
                    }
                } else {
                    btnPay.setEnabled(false);
                }
            }
        };
        addRequest(callback);
        new AppRequest().findMonthOrderInfo(parkId).subscribe(callback);
    }

    private void cancelRentOrder(String orderId) {
        // The cancel result is ignored, and the form is not reset after cancelling.
        final Callback<String> call = new Callback<String>(getActivity(), "取消订单", new Circle()) {
            @Override
            public void onNext(String unused) {
            }
        };
        addRequest(call);
        new AppRequest().cancelRentOrder(orderId)
                .subscribe(call);
    }

    /**
     * Pays from the account balance. On success it opens the detail page with the field orderId,
     * which every caller also passes as the argument.
     */
    private void requestBalance(final String orderId) {
        Callback<String> callback = new Callback<String>(getActivity(), "正在加载", new Circle()) {
            @Override
            public void onNext(String result) {
                toast("支付成功");
                Intent intent = new Intent(getActivity(), StopMonthDetActivity.class);
                intent.putExtra("id", FragmentByMonth.this.orderId);
                startActivity(intent);
            }
        };
        addRequest(callback);
        new AppRequest().getRentBalance(orderId).subscribe(callback);
    }

    @Subscribe
    public void onEventMainThread(Events.PaySuccessEvent messageEvent) {
        // Reached through EventBus because initData registers this fragment; it opens the detail
        // page for the current orderId.
        Intent intent = new Intent(getActivity(), StopMonthDetActivity.class);
        intent.putExtra("id", orderId);
        startActivity(intent);
    }

    /**
     * payInfo is the server's payment string. The detail page gets the field orderId.
     */
    private void aliPayType(final String payInfo) {
        AliPayTools.aliPay(getActivity(), payInfo, new onRequestListener() {
            @Override
            public void onSuccess(String msg) {
                toast("支付成功");
                Intent intent = new Intent(getActivity(), StopMonthDetActivity.class);
                intent.putExtra("id", FragmentByMonth.this.orderId);
                startActivity(intent);
            }

            @Override
            public void onError(String error) {
                // Only this error code shows a message; any other failure ends without feedback.
                if ("62000".equals(error)) {
                    toast("未安装支付宝客户端");
                }
            }
        });
    }

    /**
     * Fetches the parks offered for monthly rent, then shows the picker, or a toast when the list
     * comes back empty.
     */
    private void getParkList() {
        Callback<List<ParkListBean>> callback = new Callback<List<ParkListBean>>(getActivity(), "", new Circle()) {
            @Override
            public void onNext(List<ParkListBean> list) {
                // Cleared and refilled in place because wheelPicker holds this same list;
                // assigning a new list would leave the picker showing the old names.
                parkList.clear();
                parkListBean.clear();
                parkListBean.addAll(list);
                for (ParkListBean bean : list) {
                    parkList.add(bean.getParkName());
                }

                if (parkList.size() > 0) {
                    wheelPicker.show();
                } else {
                    toast("没有车场数据");
                }
            }
        };
        addRequest(callback);
        new AppRequest().getMonthParkList()
                .subscribe(callback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result that carries data is read. The "bean" extra is cast to CarListBean, and
        // only its plate number is shown.
        if (data != null) {
            if (requestCode == REQ_CAR) {
                CarListBean bean = (CarListBean) data.getSerializableExtra("bean");
                tvSelect.setText(bean.getPlatenum());
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Registering here is what lets onEventMainThread receive payment success events.
        EventBus.getDefault().register(this);
        initPick();
        //切换按月/按天缴费
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                // In month mode only the month row and etMonth accept input. Day mode swaps them
                // and sets rentType to "1".
                if (checkedId == R.id.rbMonth) {
                    rentType = "2";
                    llMonthSelect.setClickable(true);
                    llDaySelect.setClickable(false);
                    etMonth.setEnabled(true);
                    etDay.setEnabled(false);
                } else if (checkedId == R.id.rbDay) {
                    rentType = "1";
                    llDaySelect.setClickable(true);
                    llMonthSelect.setClickable(false);
                    etMonth.setEnabled(false);
                    etDay.setEnabled(true);
                }
            }
        });
        wheelPicker = new CustomWheelPicker(getActivity(), new CustomWheelPicker.ResultHandler() {
            @Override
            public void handle(String time) {
                tvParkName.setText(time);
                // Matches the chosen name against every loaded park. With duplicate names each
                // match starts a lookup, and the last match stays selected.
                for (ParkListBean bean : parkListBean) {
                    if (time.equals(bean.getParkName())) {
                        findMonthOrderInfo(bean.getId());
                        selectParkBean = bean;
                    }
                }
            }
        }, parkList);
        wheelPicker.setCircleScrooll(false);
        wheelPicker.setShowTitle("请选择停车场");

        // Shown until an order's amount replaces it in findMonthOrderInfo.
        tvStopFees.setText(new SpanUtils().append("应缴费用：").append("   暂无订单信息")
                .setForegroundColor(ContextCompat.getColor(getActivity(),
                        R.color.mine_orange))
                .create());
        // The balance is read once through App.get with default "0". This file sets the balance
        // text only here.
        balance = App.get("account", "0");
        tvBalance.setText(new SpanUtils().append("余额：").append("￥" + balance)
                .setForegroundColor(ContextCompat.getColor(getActivity(),
                        R.color.mine_orange))
                .create());
        etDay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text in the count field shows the fee layout and hides the fee line, and
                // clearing the field swaps them back. etMonth below follows the same rule.
                if (s.length() > 0) {
                    llFees.setVisibility(View.VISIBLE);
                    tvStopFees.setVisibility(View.GONE);
                } else {
                    llFees.setVisibility(View.GONE);
                    tvStopFees.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etMonth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    llFees.setVisibility(View.VISIBLE);
                    tvStopFees.setVisibility(View.GONE);
                } else {
                    llFees.setVisibility(View.GONE);
                    tvStopFees.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    private void initPick() {
        customDatePickerMOnth = new CustomDatePicker(getActivity(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                if (!TextUtils.isEmpty(time)) {
                    // Keeps only the text before the first space, dropping the time, and clears
                    // the day choice so only one of the two is shown.
                    tvMonthSelect.setText(time.split(" ")[0]);
                    tvDaySelect.setText("");
                }
            }
        }, "1910-01-01 00:00", "2030-01-01 00:00");
        customDatePickerMOnth.setTitle("请选择日期");
        customDatePickerMOnth.showSpecificTime(false); // 不显示时和分
        customDatePickerMOnth.showYearMonth(false);
        customDatePickerMOnth.setIsLoop(false); // 不允许循环滚动
        customDatePickerDay = new CustomDatePicker(getActivity(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                if (!TextUtils.isEmpty(time)) {
                    // Same as the month picker with the roles reversed: keeps the date part and
                    // clears the month choice.
                    tvDaySelect.setText(time.split(" ")[0]);
                    tvMonthSelect.setText("");
                }
            }
        }, "1910-01-01 00:00", "2030-01-01 00:00");
        customDatePickerDay.setTitle("请选择日期");
        customDatePickerDay.showSpecificTime(false); // 不显示时和分
        customDatePickerDay.setIsLoop(false); // 不允许循环滚动
    }
}
