/*
 * Runs a pay-per-visit parking payment screen: the user picks a car, the fragment fetches that
 * car's open order, and one of three payment paths settles it. Picking a car goes through
 * MyCarActivity and onActivityResult. A plate lookup through getOrderByCar fills orderId and
 * totalAmount and enables the pay button. onViewCLick reads the chosen method from the pay-type
 * label and the balance checkbox, then starts the WeChat, Alipay or balance request. Each path
 * ends by opening PayResultActivity with orderId and finishing the host activity. The WeChat
 * result arrives as a PaySuccessEvent on the EventBus. The SDK-based paths depend on the same
 * orderId field, so it must be set before paying.
 */
package cn.talrolor.cdb.fragment.payfees;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talrolor.cdb.App;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseFragment;
import cn.talrolor.cdb.entity.Events;
import cn.talrolor.cdb.entity.car.CarListBean;
import cn.talrolor.cdb.entity.car.WxRecordInfo;
import cn.talrolor.cdb.entity.payment.PayByTimeBean;
import cn.talrolor.cdb.entity.payment.PayByTimeOrderBean;
import cn.talrolor.cdb.modules.account.RechargeActivity;
import cn.talrolor.cdb.modules.car.MyCarActivity;
import cn.talrolor.cdb.modules.orderpay.PayResultActivity;
import cn.talrolor.cdb.net.ExceptionHandle;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;
import cn.talrolor.cdb.utils.PopwindowUitls;
import cn.talrolor.cdb.utils.alipay.AliPayTools;
import cn.talrolor.cdb.utils.alipay.onRequestListener;
import cn.talrolor.cdb.widget.StateButton;

import com.blankj.utilcode.util.SpanUtils;
import com.github.ybq.android.spinkit.style.Circle;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 按次支付
 */
public class FramentPayByTimes extends BaseFragment {

    /**
     * Request code passed with the car-selection intent; onActivityResult handles a result only
     * when it carries this code.
     */
    private static final int REQ_CAR = 333;

    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.tvSelect)
    TextView tvSelect;
    @BindView(R.id.tvParkName)
    TextView tvParkName;
    @BindView(R.id.tvExitTime)
    TextView tvExitTime;
    @BindView(R.id.tvFees)
    TextView tvFees;
    @BindView(R.id.tvPayAmount)
    TextView tvPayAmount;
    @BindView(R.id.tvPayType)
    TextView tvPayType;
    @BindView(R.id.llPayType)
    LinearLayout llPayType;
    @BindView(R.id.btnPay)
    StateButton btnPay;
    @BindView(R.id.cbBalance)
    CheckBox cbBalance;


    private String balance;
    /**
     * Stays "" until an order response with status 1 arrives; payments started before that send an
     * empty order id.
     */
    private String orderId = "";
    /**
     * Set together with orderId from the order response and sent as the amount for WeChat and
     * Alipay.
     */
    private double totalAmount = 0d;


    @Override
    protected int getlayoutId() {
        return R.layout.fragment_by_times;
    }

    @Override
    protected void initData() {
        super.initData();
        // Registration lets onEventMainThread receive PaySuccessEvent.
        EventBus.getDefault().register(this);
        // Falls back to "0" when no stored account value exists, so the label then reads a zero
        // balance.
        balance = App.get("account", "0");
        // SpanUtils applies setForegroundColor to the most recent append, so only the "￥" amount
        // is orange while the label prefix keeps the default color.
        tvBalance.setText(new SpanUtils()
                .append("余额：").append("￥" + balance)
                .setForegroundColor(ContextCompat.getColor(getActivity(), R.color.mine_orange))
                .create());

        // Checking the balance box clears the pay-type label, and choosing a pay type unchecks the
        // box, so at most one payment method is selected at a time.
        cbBalance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    tvPayType.setText("");
                }
            }
        });
    }


    /**
     * 支付成功
     *
     * @param event
     */
    @Subscribe
    public void onEventMainThread(Events.PaySuccessEvent event) {
        // Uses the orderId held at the time the event arrives, then closes the whole host activity
        // rather than only this fragment.
        Intent intent = new Intent(getActivity(), PayResultActivity.class);
        intent.putExtra("id", orderId);
        startActivity(intent);
        getActivity().finish();
    }


    private void requestWx(String orderId, String amount) {
        // The server returns signed WeChat prepay parameters for this order and amount; a loading
        // dialog shows while the request runs.
        Callback callback = new Callback<WxRecordInfo>(getActivity(), "正在加载", new Circle()) {
            @Override
            public void onNext(WxRecordInfo wxRecordInfo) {
                // The installed-app check runs only after the server has already answered, so the
                // request is made even when WeChat is absent.
                if (!App.mWxApi.isWXAppInstalled()) {
                    Toast.makeText(App.context(), "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                    return;
                }
                IWXAPI iwxapi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID");
                iwxapi.registerApp("YOUR_WX_APP_ID");
                PayReq request = new PayReq();
                request.appId = "YOUR_WX_APP_ID";
                request.partnerId = wxRecordInfo.getPartnerid();
                request.prepayId = wxRecordInfo.getPrepayid();
                // The WeChat SDK expects this fixed package value; every other signed field is
                // copied unchanged from the server response.
                request.packageValue = "Sign=WXPay";
                request.nonceStr = wxRecordInfo.getNonceStr();
                request.timeStamp = wxRecordInfo.getTimestamp();
                request.sign = wxRecordInfo.getSign();
                // sendReq only hands the request to the WeChat app; the outcome does not return to
                // this method.
                iwxapi.sendReq(request);
            }
        };
        addRequest(callback);
        new AppRequest().getRecordOnceWx(orderId, amount, "PM10").subscribe(callback);

    }

    /**
     * payInfo is the SDK order string from requestAlipay. The result page receives the field
     * orderId.
     */
    private void aliPayType(String payInfo) {
        AliPayTools.aliPay(getActivity(), payInfo, new onRequestListener() {
            @Override
            public void onSuccess(String status) {
                toast("支付成功");
                Intent intent = new Intent(getActivity(), PayResultActivity.class);
                intent.putExtra("id", FramentPayByTimes.this.orderId);
                startActivity(intent);
                getActivity().finish();
            }

            @Override
            public void onError(String error) {
                // Only the error string "62000" produces a toast; any other error leaves the
                // screen unchanged without a message.
                if ("62000".equals(error)) {
                    toast("未安装支付宝客户端");
                }

            }
        });
    }

    private void requestAlipay(String orderId, String amount) {
        Callback<String> callback = new Callback<String>(getActivity(), "正在加载", new Circle()) {
            @Override
            public void onNext(String sdkOrderInfo) {
                // The server response is used as-is as the SDK order string for the Alipay client.
                aliPayType(sdkOrderInfo);
            }
        };

        addRequest(callback);
        new AppRequest().getRecordOnce(orderId, amount, "PM20").subscribe(callback);
    }


    @OnClick({R.id.tvSelect,
            R.id.tvDScan,
            R.id.tvYScan,
            R.id.btnPay,
            R.id.llPayType
            , R.id.tvRecharge
    })
    public void onViewCLick(View view) {
        switch (view.getId()) {
            case R.id.tvSelect:
                Intent intent = new Intent(getActivity(), MyCarActivity.class);
                intent.putExtra("from", "payByTime");
                startActivityForResult(intent, REQ_CAR);
                break;
            case R.id.tvDScan:
                toast("待开发");
                break;
            case R.id.tvYScan:
                toast("待开发");
                break;
            case R.id.btnPay:
                // A non-empty pay-type label takes precedence over the balance box; if the label
                // holds text matching neither option, nothing is sent.
                if (!TextUtils.isEmpty(tvPayType.getText().toString())) {
                    //微信
                    if ("微信支付".equals(tvPayType.getText().toString())) {
                        // The amount is sent as Java's double-to-string form, e.g. 12.5 becomes
                        // "12.5" and 12 becomes "12.0".
                        requestWx(orderId,totalAmount+"");
                    } else if ("支付宝支付".equals(tvPayType.getText().toString())) {
                        //支付宝
                        requestAlipay(orderId,totalAmount+"");

                    }
                } else if (cbBalance.isChecked()) {
                    //余额
                    requestBalance(orderId);
                } else {
                    toast("请选择支付方式");
                }

                break;
            case R.id.llPayType:
                PopwindowUitls.showPayType(getActivity(),
                        new PopwindowUitls.OnPayWayCallBack() {
                            @Override
                            public void onPayWay(int payWay) {
                                // Only 0 and 1 change the label; any other value leaves it as it
                                // was, but the balance box is still unchecked.
                                if (payWay == 0) {
                                    tvPayType.setText("微信支付");
                                } else if (payWay == 1) {
                                    tvPayType.setText("支付宝支付");
                                }

                                cbBalance.setChecked(false);
                            }
                        }
                );
                break;
            case R.id.tvRecharge:
                startActivity(new Intent(getActivity(), RechargeActivity.class));
                break;
        }
    }

    /**
     * 余额
     *
     * @param orderId
     */
    private void requestBalance(String orderId) {
        // Pays from the account balance with only the order id; a successful response leads to the
        // same result page as the other paths.
        Callback callback = new Callback<String>(getActivity(), "正在加载", new Circle()) {
            @Override
            public void onNext(String strings) {
                toast("支付成功");
                Intent intent = new Intent(getActivity(), PayResultActivity.class);
                intent.putExtra("id", FramentPayByTimes.this.orderId);
                startActivity(intent);
                getActivity().finish();
            }
        };
        addRequest(callback);
        new AppRequest().getRecordOnceBalance(orderId).subscribe(callback);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not examined, so any returned intent with this request code is
        // handled.
        if (data != null && requestCode == REQ_CAR) {
            CarListBean carListBean = (CarListBean) data.getSerializableExtra("bean");
            tvSelect.setText(carListBean.getPlatenum());
            // Only the plate is known at this point, so the order number and entrance time are
            // sent as empty strings.
            requestOderInfo(carListBean.getPlatenum(),"","");
        }
    }

    /**
     * 获取订单信息
     *
     * @param plateNum
     */
    private void requestOderInfo(String plateNum, String orderNumber, String entranceTime) {
        Callback callback = new Callback<PayByTimeBean>(getActivity(), "正在加载", new Circle()) {
            @Override
            public void onNext(PayByTimeBean payByTimeBean) {

            }
        };

        addRequest(callback);
        new AppRequest().payByTime(plateNum, orderNumber, entranceTime).subscribe(callback);

    }

    /**
     * 根据车牌获取订单
     *
     * @param plateNum
     */
    private void requestByTime(String plateNum) {
        // Looks up the open order for a plate and, on success, fills the fee fields and the state
        // that btnPay needs.
        Callback callback = new Callback<PayByTimeOrderBean>(getActivity(), "获取订单", new Circle()) {
            @Override
            public void onError(Throwable e) {
                dismissDialog();
                // A response that fails with the parse-error message is shown as "vehicle has not
                // entered"; every other error goes to the base Callback handling.
                if (e instanceof ExceptionHandle.ResponeThrowable && "解析错误".equals(((ExceptionHandle.ResponeThrowable) e).message)) {
                    Toast.makeText(getActivity(), "该车辆未入场", Toast.LENGTH_SHORT).show();
                } else {
                    super.onError(e);
                }
            }

            @Override
            public void onNext(PayByTimeOrderBean payByTimeOrderBean) {

                // Status 1 means an order was returned; its id and amount are stored so that a
                // later pay click sends them.
                if (payByTimeOrderBean.getStatus() == 1) {
                    orderId = payByTimeOrderBean.getOrder().getId();
                    tvParkName.setText(payByTimeOrderBean.getOrder().getParkName());
                    tvExitTime.setText(payByTimeOrderBean.getOrder().getEntranceTime());
                    tvFees.setText(" " + payByTimeOrderBean.getOrder().getTotalAmount());
                    tvPayAmount.setText("实际支付：￥" + payByTimeOrderBean.getOrder().getTotalAmount());
                    totalAmount = payByTimeOrderBean.getOrder().getTotalAmount();
                    btnPay.setEnabled(true);
                } else {
                    tvParkName.setText("暂无入场信息");
                    tvExitTime.setText("暂无入场信息");
                    tvFees.setText("暂无入场信息");
                    btnPay.setEnabled(false);
                }

            }
        };
        addRequest(callback);
        new AppRequest().getOrderByCar(plateNum).subscribe(callback);
    }
}
