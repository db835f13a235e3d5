/*
 * Runs a rent-payment screen for a car park, by month or by day. Picking a park from the wheel
 * picker triggers findMonthOrderInfo, which stores orderId and totalAmount and enables btnPay when
 * money is owed. btnGet submits a rent order through payRentMonth, and btnPay opens a bottom popup
 * in which a payment method is chosen; the popup's own pay button then routes by tvPayType's text
 * to a balance, WeChat or Alipay request. Each server call goes through AppRequest with a Callback
 * passed to addRequest. initData builds the pickers and popup, so it must run before any click
 * handler.
 */
package cn.talrolor.cdb.fragment.payfees;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talrolor.cdb.Adapter.ConsumePayAdapter;
import cn.talrolor.cdb.App;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseFragment;
import cn.talrolor.cdb.entity.Events;
import cn.talrolor.cdb.entity.ParkListBean;
import cn.talrolor.cdb.entity.PayMonthBean;
import cn.talrolor.cdb.entity.PayRentOrderBean;
import cn.talrolor.cdb.entity.RentMonthOrderInfo;
import cn.talrolor.cdb.entity.car.WxRecordInfo;
import cn.talrolor.cdb.modules.car.StopMonthDetActivity;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;
import cn.talrolor.cdb.utils.alipay.AliPayTools;
import cn.talrolor.cdb.utils.alipay.onRequestListener;
import cn.talrolor.cdb.widget.MyListView;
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
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 月租车缴费
 */
public class FragmentByMonthNew extends BaseFragment implements View.OnClickListener {

    /**
     * These views are assigned by the generated ViewBinder and are null before binding and after
     * unbind.
     */
    @BindView(R.id.tvStopFees)
    TextView tvStopFees;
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
    @BindView(R.id.llFees)
    LinearLayout llFees;
    @BindView(R.id.llInput)
    LinearLayout llInput;
    @BindView(R.id.tvBalance)
    TextView tvBalance;

    /**
     * Built in initData over parkList, so filling parkList is enough for the next show to list the
     * parks.
     */
    private CustomWheelPicker wheelPicker;
    private CustomDatePicker customDatePickerMOnth;//按月选择
    private CustomDatePicker customDatePickerDay;//按天选择

    /**
     * parkList and parkListBean are refilled together by getParkList, and the picker matches a
     * chosen name back to its bean by text.
     */
    private List<String> parkList = new ArrayList<>();
    private List<ParkListBean> parkListBean = new ArrayList<>();
    /**
     * Stays null until a park is chosen; payRentMonth refuses to proceed without it.
     */
    private ParkListBean selectParkBean;

    /**
     * The popup and its views are created once in initPopWindow and reused on every open.
     */
    private PopupWindow payPopwindow;
    private LinearLayout llOrderInfo;
    private MyListView payListView;
    private TextView tvDyq, tvYhq, tvMoney, tvPayType, tvOrderInfo, tvRealMoney, tvPopTitle;
    private String rentType = "2";//2是月租  1是日租  默认选中月租
    /**
     * Set by the last findMonthOrderInfo result and sent as the amount for WeChat and Alipay
     * payments.
     */
    private double totalAmount;
    /**
     * Starts empty and is replaced by the rent record's ID whenever findMonthOrderInfo gets one
     * back.
     */
    private String orderId = "";
    private ImageButton imgButtonBack, imgButtonClose;
    /**
     * Read in initData and parsed by Double.valueOf in initPopWindow, so it must hold numeric
     * text.
     */
    private String balance;

    /**
     * Handles the bound fragment views only; the popup's views go through onClick instead, even
     * where the btnPay ID coincides.
     */
    @OnClick({R.id.btnPay, R.id.llParkList, R.id.btnGet, R.id.llPayType})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.llPayType://选择支付方式
                // The method list is offered only once an amount is due, since btnPay is enabled
                // only then.
                if (btnPay.isEnabled()) {
                    llOrderInfo.setVisibility(View.GONE);
                    payListView.setVisibility(View.VISIBLE);
                    backgroundAlpha(getActivity(), 0.5f);
                    payPopwindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.llParkList:
                // Parks are fetched only the first time; later taps reuse the cached list.
                if (parkList.size() > 0) {
                    wheelPicker.show();
                } else {
                    getParkList();
                }
                break;

            case R.id.btnPay://支付月租费用
                // Dims the activity window while the popup is up; the popup's dismiss listener
                // restores full opacity.
                backgroundAlpha(getActivity(), 0.5f);
                payPopwindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;

            case R.id.btnGet://生成月租订单
                // The count text is read from etDay for day rent and from etMonth otherwise,
                // unchecked, so it may be empty.
                payRentMonth(rentType.equals("1") ? etDay.getText().toString() : etMonth.getText().toString());
                break;
        }
    }

    //支付月租停车费用
    private void payRentMonth(String rentCount) {
        if (selectParkBean == null) {
            toast("请选择停车场");
            return;
        }
        // On success the rent info for the same park is reloaded, which refreshes orderId, the
        // amount and btnPay.
        Callback<PayMonthBean> payCallback = new Callback<PayMonthBean>(getActivity(), "正在加载", new Circle()) {
            @Override
            public void onNext(PayMonthBean bean) {
                findMonthOrderInfo(selectParkBean.getId());
            }
        };
        addRequest(payCallback);
        // selectParkBean is set by the park wheel picker or the unpaid-order dialog, so a park must be chosen first.
        // orderId can still be "" here if no order has been loaded.
        new AppRequest().payRentMonth(selectParkBean.getResidentLocalNo(), "", rentType, selectParkBean.getParkCode(), rentCount, orderId)
                .subscribe(payCallback);
    }

    /**
     * 请求微信接口的参数
     *
     * @param orderId
     * @param money
     */
    private void requestWx(String orderId, String money) {
        // The server returns the signed payment fields, which are copied into a PayReq and sent to
        // the WeChat app.
        Callback<WxRecordInfo> callback = new Callback<WxRecordInfo>(getActivity(), "正在加载", new Circle()) {
            @Override
            public void onNext(WxRecordInfo bean) {
                // If WeChat is missing, the request is dropped after the toast and no PayReq is
                // sent.
                if (!App.mWxApi.isWXAppInstalled()) {
                    Toast.makeText(App.context(), "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                    return;
                }

                IWXAPI wxapi;
                wxapi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
                wxapi.registerApp("YOUR_WECHAT_APP_ID");

                PayReq request = new PayReq();
                request.appId = "YOUR_WECHAT_APP_ID";
                request.partnerId = bean.getPartnerid();
                request.prepayId = bean.getPrepayid();
                request.packageValue = "Sign=WXPay";
                request.nonceStr = bean.getNonceStr();
                request.timeStamp = bean.getTimestamp();
                request.sign = bean.getSign();
                // The payment result is not returned here; the detail screen opens from
                // onEventMainThread when a PaySuccessEvent is posted.
                wxapi.sendReq(request);
            }
        };
        addRequest(callback);
        // totalAmount reaches here as double-to-string text, so 150 is sent as "150.0".
        new AppRequest().getRentWxPay(orderId, money, "PM10").subscribe(callback);
    }

    /**
     * 请求支付宝接口的参数
     *
     * @param orderId
     * @param money
     */
    private void requestAlipay(String orderId, String money) {
        Callback<String> callback = new Callback<String>(getActivity(), "正在加载", new Circle()) {
            @Override
            public void onNext(String bean) {
                // The returned string is handed unchanged to the Alipay SDK as the order info.
                aliPayType(bean);
            }
        };
        addRequest(callback);
        new AppRequest().getRentAliPay(orderId, money, "PM20").subscribe(callback);
    }

    /**
     * fragment切换时会回调到这
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment turns visible the server is asked again, so the dialog can
        // reappear on every switch back.
        if (getUserVisibleHint()) {
            //查询是否有,月缴费的订单需要支付
            findNotPayRentOrder();
        }
    }

    //查询是否有月租订单需要支付
    private void findNotPayRentOrder() {
        Callback<List<PayRentOrderBean>> callback = new Callback<List<PayRentOrderBean>>(getActivity(), "正在加载", new Circle()) {
            @Override
            public void onNext(List<PayRentOrderBean> bean) {
                // Only the first unpaid order is shown; an empty list shows nothing.
                if (bean.size() > 0) {
                    PayRentOrderBean orderBean = bean.get(0);
                    new CustomAlertDialog(getActivity())
                            .builder()
                            .setTitle("示例停车提示")
                            .setMsg("系统检测到您有一笔月缴订单未支付\n" + "车场名称:" + orderBean.getParkName() + "\n" + "订单创建时间:" + orderBean.getCreateTime() + "\n" +
                                    "租赁起始时间:" + orderBean.getRentFrom() + "\n" + "租赁结束时间:" + orderBean.getRentTo() + "\n" +
                                    "订单金额:" + orderBean.getOrderAmount())
                            .setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // This path shows the order's park name, loads its order and
                                    // selects the matching park from the loaded list, if any.
                                    tvParkName.setText(orderBean.getParkName());
                                    // Reset first so a park from an earlier choice is not kept
                                    // when the order's park is not in the loaded list; if several
                                    // match by ID, the last one wins.
                                    selectParkBean = null;
                                    for (ParkListBean park : parkListBean) {
                                        if (TextUtils.equals(park.getId(), orderBean.getParkId())) {
                                            selectParkBean = park;
                                        }
                                    }
                                    findMonthOrderInfo(orderBean.getParkId());
                                }
                            })
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Cancelling uses the order's own ID, not the orderId field,
                                    // and the result is ignored.
                                    cancelRentOrder(orderBean.getId());
                                }
                            }).show();
                }
            }
        };
        addRequest(callback);
        new AppRequest().findNotPayRentOrder().subscribe(callback);
    }

    //获取月租缴费信息
    private void findMonthOrderInfo(String parkId) {
        Callback<RentMonthOrderInfo> monthCallBack = new Callback<RentMonthOrderInfo>(getActivity(), "正在加载", new Circle()) {
            @Override
            public void onNext(RentMonthOrderInfo bean) {
                // A rent with status 1 hides the input row; any other status, or no rent, shows
                // it.
                if (bean.getRent() != null && bean.getRent().getStatus() == 1) {
                    llInput.setVisibility(View.GONE);
                } else {
                    llInput.setVisibility(View.VISIBLE);
                }
                if (bean.getRent() != null) {
                    RentMonthOrderInfo.RentBean rentBean = bean.getRent();
                    orderId = rentBean.getId();
                    // The validity text is left as it was when the rent has no end date.
                    if (!TextUtils.isEmpty(rentBean.getRentTo())) {
                        tvRentDate.setText("当前有效期至：" + rentBean.getRentTo());
                    }
                    //大于0就是应缴费
                    if (rentBean.getTotalAmount() > 0) {
                        // A zero or negative amount clears totalAmount and disables btnPay; the
                        // fee texts stay as the previous load set them.
                        totalAmount = rentBean.getTotalAmount();
                        tvStopFees.setText(new SpanUtils().append("停车费：").append(rentBean.getTotalAmount() + "元")
                                .setForegroundColor(ContextCompat.getColor(getActivity(), R.color.mine_orange)).create());
                        tvMoney.setText("￥" + rentBean.getTotalAmount());
                        tvOrderInfo.setText("停车场月卡费用");
                        tvRealMoney.setText("实际支付: ¥ " + rentBean.getTotalAmount());
                        btnPay.setEnabled(true);
                    } else {
                        totalAmount = 0;
                        btnPay.setEnabled(false);
                    }
                } else {
                    // Payment is disabled when no rent record comes back.
                    btnPay.setEnabled(false);
                }
            }
        };
        addRequest(monthCallBack);
        new AppRequest().findMonthOrderInfo(parkId).subscribe(monthCallBack);
    }

    /**
     * Fire-and-forget request whose success callback does nothing, so the screen is not refreshed
     * after cancelling.
     */
    private void cancelRentOrder(String orderId) {
        Callback<String> callback = new Callback<String>(getActivity(), "取消订单", new Circle()) {
            @Override
            public void onNext(String bean) {
            }
        };
        addRequest(callback);
        new AppRequest().cancelRentOrder(orderId).subscribe(callback);
    }

    //余额支付
    private void requestBalance(String orderId) {
        // Only the order ID is sent here; the amount is not part of a balance payment.
        Callback<String> callback = new Callback<String>(getActivity(), "正在加载", new Circle()) {
            @Override
            public void onNext(String bean) {
                toast("支付成功");
                Intent intent = new Intent(getActivity(), StopMonthDetActivity.class);
                // Reads the field, not the parameter, which is equal when called from onClick.
                intent.putExtra("id", FragmentByMonthNew.this.orderId);
                startActivity(intent);
            }
        };
        addRequest(callback);
        new AppRequest().getRentBalance(orderId).subscribe(callback);
    }

    //调转详情
    @Subscribe
    public void onEventMainThread(Events.PaySuccessEvent event) {
        Intent intent = new Intent(getActivity(), StopMonthDetActivity.class);
        intent.putExtra("id", orderId);
        startActivity(intent);
    }

    //支付宝支付
    private void aliPayType(String orderInfo) {
        // The Alipay SDK reports through the listener; success opens the same detail screen as the
        // other methods.
        AliPayTools.aliPay(getActivity(), orderInfo, new onRequestListener() {
            @Override
            public void onSuccess(String data) {
                toast("支付成功");
                Intent intent = new Intent(getActivity(), StopMonthDetActivity.class);
                intent.putExtra("id", orderId);
                startActivity(intent);
            }

            @Override
            public void onError(String error) {
                // Only this error code gives feedback; every other error is silent.
                if ("62000".equals(error)) {
                    toast("未安装支付宝客户端");
                }
            }
        });
    }

    //获取月租停车场列表
    private void getParkList() {
        Callback<List<ParkListBean>> callback = new Callback<List<ParkListBean>>(getActivity(), "", new Circle()) {
            @Override
            public void onNext(List<ParkListBean> bean) {
                // Both lists are cleared before refilling so they stay the same length and in the
                // same order.
                parkList.clear();
                parkListBean.clear();
                parkListBean.addAll(bean);
                for (ParkListBean listBean : bean) {
                    parkList.add(listBean.getParkName());
                }
                // The picker is shown only when at least one park came back, so an empty reply
                // never opens an empty wheel.
                if (parkList.size() > 0) {
                    wheelPicker.show();
                } else {
                    toast("没有车场数据");
                }
            }
        };
        addRequest(callback);
        new AppRequest().getMonthParkList().subscribe(callback);
    }

    /**
     * Builds a full-width popup sized to its content, closable by an outside touch thanks to the
     * transparent background.
     */
    private static PopupWindow getWindow(View v, final Activity context, boolean focusable) {
        PopupWindow popWindow = new PopupWindow(v, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Undoes the dimming applied before showAtLocation, however the popup is closed.
                backgroundAlpha(context, 1f);
            }
        });
        return popWindow;
    }

    /**
     * Changes the alpha of the whole activity window, for example 0.5 at half opacity and 1 fully
     * opaque.
     */
    private static void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        //添加这一句给window添加FLAG_DIM_BEHIND
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Setting the attributes back on the window makes the new alpha take effect.
        context.getWindow().setAttributes(lp);
    }

    //初始化Popwindow
    private void initPopWindow() {
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.pop_pay_by_time_layout, null);
        imgButtonBack = v.findViewById(R.id.imgBack);
        imgButtonClose = v.findViewById(R.id.imgButtonClose);
        tvPopTitle = v.findViewById(R.id.tvPopTitle);
        payListView = v.findViewById(R.id.payListView);
        llOrderInfo = v.findViewById(R.id.llOrderInfo);
        //金额
        tvMoney = v.findViewById(R.id.tvMoney);
        tvOrderInfo = v.findViewById(R.id.tvOrderInfo);
        tvPayType = v.findViewById(R.id.tvPayType);
        tvDyq = v.findViewById(R.id.tvDyq);
        tvYhq = v.findViewById(R.id.tvYhq);
        tvRealMoney = v.findViewById(R.id.tvRealMoney);
        tvRealMoney.setVisibility(View.GONE);
        // This local is the popup's own pay button; the fragment's bound btnPay field is a
        // different view.
        StateButton btnPay = v.findViewById(R.id.btnPay);
        payPopwindow = getWindow(v, getActivity(), true);
        imgButtonBack.setOnClickListener(this);
        imgButtonClose.setOnClickListener(this);
        tvPayType.setOnClickListener(this);
        btnPay.setOnClickListener(this);
        tvDyq.setOnClickListener(this);
        tvYhq.setOnClickListener(this);

        // The adapter's positions 0, 1 and 2 are matched by the switch in the item click listener
        // below.
        ConsumePayAdapter adapter = new ConsumePayAdapter(getActivity(), Arrays.asList("账户余额", "微信支付", "支付宝支付"), Double.valueOf(balance));
        payListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        payListView.setDividerHeight(0);
        payListView.setAdapter(adapter);
        // Balance is preselected, matching the default tvPayType text set on the next line.
        payListView.setItemChecked(0, true);
        tvPayType.setText("余额支付");
        // Picking a method switches the popup back to the order summary and stores the choice only
        // as tvPayType text, which onClick reads to route the payment.
        payListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                payListView.setVisibility(View.GONE);
                llOrderInfo.setVisibility(View.VISIBLE);
                tvPopTitle.setText("确认付款");
                imgButtonBack.setVisibility(View.GONE);
                imgButtonClose.setVisibility(View.VISIBLE);
                switch (position) {
                    //余额
                    case 0:
                        tvPayType.setText("余额支付");
                        break;
                    //微信
                    case 1:
                        tvPayType.setText("微信支付");
                        break;
                    //支付宝
                    case 2:
                        tvPayType.setText("支付宝支付");
                        break;
                }
            }
        });
    }

    @Override
    protected int getlayoutId() {
        return R.layout.fragment_by_month_new_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        // Read before initPopWindow, which needs it for the adapter.
        balance = App.get("account", "0");
        tvBalance.setText("余额：¥ " + balance);
        EventBus.getDefault().register(this);
        // The pickers and the popup must exist before any click or callback that uses them.
        initPick();
        initPopWindow();
        // Month mode enables only etMonth and day mode only etDay, and rentType follows the
        // checked button.
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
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

        // Matches the chosen name back to its bean by text; with duplicate names, each match loads
        // its rent info and the last becomes selectParkBean.
        wheelPicker = new CustomWheelPicker(getActivity(), new CustomWheelPicker.ResultHandler() {
            @Override
            public void handle(String result) {
                tvParkName.setText(result);
                for (ParkListBean bean : parkListBean) {
                    if (result.equals(bean.getParkName())) {
                        findMonthOrderInfo(bean.getId());
                        selectParkBean = bean;
                    }
                }
            }
        }, parkList);
        wheelPicker.setCircleScrooll(false);
        wheelPicker.setShowTitle("请选择停车场");
        // Placeholder shown until findMonthOrderInfo sets a due amount.
        tvStopFees.setText(new SpanUtils().append("应缴费用：").append("   暂无订单信息")
                .setForegroundColor(ContextCompat.getColor(getActivity(), R.color.mine_orange)).create());
        etDay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty count shows llFees in place of tvStopFees, and clearing the field
                // swaps them back.
                if (s.length() > 0) {
                    llFees.setVisibility(View.VISIBLE);
                    tvStopFees.setVisibility(View.GONE);
                } else {
                    llFees.setVisibility(View.GONE);
                    tvStopFees.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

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
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initPick() {
        //按月选择日期
        customDatePickerMOnth = new CustomDatePicker(getActivity(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // An empty result leaves both labels untouched.
                if (TextUtils.isEmpty(time)) return;
                // Keeps the text before the first space, dropping the time part of the picker
                // result.
                tvMonthSelect.setText(time.split(" ")[0]);
                tvDaySelect.setText("");
            }
        }, "1910-01-01 00:00", "2030-01-01 00:00");
        customDatePickerMOnth.setTitle("请选择日期");
        customDatePickerMOnth.showSpecificTime(false);
        customDatePickerMOnth.showYearMonth(false);
        customDatePickerMOnth.setIsLoop(false);
        //按天选择日期
        customDatePickerDay = new CustomDatePicker(getActivity(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                if (TextUtils.isEmpty(time)) return;
                // The two selections exclude each other: setting the day clears the month label,
                // and the reverse.
                tvDaySelect.setText(time.split(" ")[0]);
                tvMonthSelect.setText("");
            }
        }, "1910-01-01 00:00", "2030-01-01 00:00");
        customDatePickerDay.setTitle("请选择日期");
        customDatePickerDay.showSpecificTime(false);
        customDatePickerDay.setIsLoop(false);
    }

    /**
     * Handles clicks from the popup's views, registered in initPopWindow.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPay://支付按钮点击
                // tvPayType is set to balance in initPopWindow, so this check only fires if that
                // text is later cleared.
                if (tvPayType.getText().toString().length() == 0) {
                    toast("请选择支付方式");
                    return;
                }
                if ("微信支付".equals(tvPayType.getText().toString())) {//微信支付
                    // Routing is by the visible label text, so these strings must match those set
                    // in initPopWindow.
                    requestWx(orderId, totalAmount + "");
                } else if ("支付宝支付".equals(tvPayType.getText().toString())) {
                    requestAlipay(orderId, totalAmount + "");
                } else {
                    // Any other label, including the default balance text, pays from the account
                    // balance.
                    requestBalance(orderId);
                }
                break;
            // Returns from the method list to the order summary without changing the chosen
            // method.
            case R.id.imgBack://返回支付
                llOrderInfo.setVisibility(View.VISIBLE);
                payListView.setVisibility(View.GONE);
                tvPopTitle.setText("确认付款");
                imgButtonBack.setVisibility(View.GONE);
                imgButtonClose.setVisibility(View.VISIBLE);
                break;
            case R.id.imgButtonClose://关闭popwindow
                payPopwindow.dismiss();
                break;
            // Shows the method list inside the popup and the back button that leads back to the
            // summary.
            case R.id.tvPayType://选择缴费方式
                tvPopTitle.setText("选择付款方式");
                imgButtonBack.setVisibility(View.VISIBLE);
                imgButtonClose.setVisibility(View.GONE);
                llOrderInfo.setVisibility(View.GONE);
                payListView.setVisibility(View.VISIBLE);
                break;
        }
    }
}
