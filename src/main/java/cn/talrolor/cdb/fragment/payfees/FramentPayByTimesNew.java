/*
 * Screen for paying a parking fee by time: it finds the car's open order, shows its fee, and lets
 * the user pay it from the account balance, WeChat Pay or Alipay through a bottom popup. initData
 * registers for EventBus, builds the popup and, when a scanned QR result is passed in, queries the
 * scan info; picking a car or a coupon through activity results queries the order again. Each
 * query reply ends in showOrder, which stores orderId and totalAmount and enables the recharge
 * button, or in showNoEntry, which disables it. The popup's pay button dispatches on the chosen
 * method's label, and each success path opens the result page with orderId and finishes the
 * activity.
 */
package cn.talrolor.cdb.fragment.payfees;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talrolor.cdb.Adapter.ConsumePayAdapter;
import cn.talrolor.cdb.App;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseFragment;
import cn.talrolor.cdb.entity.Events;
import cn.talrolor.cdb.entity.QrcodeJsonBean;
import cn.talrolor.cdb.entity.ScanOrderBean;
import cn.talrolor.cdb.entity.car.CarListBean;
import cn.talrolor.cdb.entity.car.WxRecordInfo;
import cn.talrolor.cdb.entity.payment.PayByTimeBean;
import cn.talrolor.cdb.entity.payment.PayByTimeOrderBean;
import cn.talrolor.cdb.modules.account.CouponActivity;
import cn.talrolor.cdb.modules.car.MyCarActivity;
import cn.talrolor.cdb.modules.orderpay.PayResultActivity;
import cn.talrolor.cdb.net.ExceptionHandle;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;
import cn.talrolor.cdb.utils.alipay.AliPayTools;
import cn.talrolor.cdb.utils.alipay.onRequestListener;
import cn.talrolor.cdb.widget.MyListView;
import cn.talrolor.cdb.widget.StateButton;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.ybq.android.spinkit.style.Circle;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FramentPayByTimesNew extends BaseFragment implements View.OnClickListener{

    private StateButton btnPay;//支付按钮
    /**
     * Bottom popup built once in initPopWindow; the recharge button opens it, and its close button
     * or a tap outside closes it.
     */
    private PopupWindow payPopwindow;
    private LinearLayout llOrderInfo;

    private MyListView payListView;

    private TextView tvMoney;//金额
    private TextView tvOrderInfo;//订单信息
    private TextView tvPayType;//支付方式
    private TextView tvDyq;//抵用券
    private TextView tvYhq;//优惠券
    private ImageButton imgButtonBack;
    private ImageButton imgButtonClose;
    private TextView tvPopTitle;//标题

    private TextView tvRealMoney;

    /**
     * Amount actually payable for the order on screen, set only in showOrder; it is sent as text
     * to the WeChat and Alipay requests, so 15.0 is sent as "15.0".
     */
    private double totalAmount=0;

    /**
     * Account balance read from App storage as a string with "0" as default; it must hold a number
     * because initPopWindow parses it with Double.valueOf.
     */
    private String balance;//账户余额

    /**
     * Id of the order on screen, set in showOrder and used both to pay and to open the result
     * page.
     */
    private String orderId;//订单Id

    @BindView(R.id.btnRecharge)
    StateButton btnRecharge;

    @BindView(R.id.tvSelect)
    TextView tvSelect;

    @BindView(R.id.tvParkName)
    TextView tvParkName;

    @BindView(R.id.tvExitTime)
    TextView tvExitTime;

    @BindView(R.id.tvFees)
    TextView tvFees;

    @BindView(R.id.imgCar)
    ImageView imgCar;


    /**
     * Request codes that onActivityResult uses to tell a car choice from a coupon choice.
     */
    private static final int REQ_CAR=333;
    private static final int REQ_COUPOSE=456;

    /**
     * Plate of the selected car, kept so that a later coupon choice can query the same car's order
     * again.
     */
    private String plateNumber="";//车牌号

    @BindView(R.id.llCoupon)
    LinearLayout llCoupon;
    @BindView(R.id.tvYhq)
    TextView tvYHQ;

    /**
     * The recharge button dims the activity window to half opacity before showing the popup, and
     * the popup's dismiss listener restores it. The car and coupon picks come back through
     * onActivityResult.
     */
    @OnClick({R.id.btnRecharge,R.id.tvSelect,R.id.llCoupon})
    public void onViewCLick(View view){
        switch (view.getId()){
            case R.id.btnRecharge://确认充值
                backgroundAlpha(getActivity(),0.5f);
                payPopwindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tvSelect:
                Intent intent=new Intent(getActivity(),MyCarActivity.class);
                intent.putExtra("from","payByTime");
                startActivityForResult(intent,REQ_CAR);
                break;
            case R.id.llCoupon:
                startActivityForResult(new Intent(getActivity(), CouponActivity.class), REQ_COUPOSE);
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The argument holds the raw scan result as JSON; without it no query is sent until the
        // user picks a car.
        String result = getArguments().getString("result");
        // Registered so that onEventMainThread can react to a payment success event.
        EventBus.getDefault().register(this);
        balance= App.get("account", "0");
        // Paying stays off until some query reply reaches showOrder.
        btnRecharge.setEnabled(false);
        // The popup must exist before any request is sent, because showOrder writes to its price
        // views.
        initPopWindow();
        if(!TextUtils.isEmpty(result)){
            QrcodeJsonBean qrcodeJsonBean = new Gson().fromJson(result, QrcodeJsonBean.class);
            // A null park id or coupon code is sent as an empty string.
            requestScanInfo(qrcodeJsonBean.getParkId()==null?"":qrcodeJsonBean.getParkId(),qrcodeJsonBean.getCouponCode()==null?"":qrcodeJsonBean.getCouponCode());
        }
    }


    /**
     * 扫码获取的停车场的信息
     * @param parkId
     * @param couponCode
     */
    private void requestScanInfo(String parkId,String couponCode){
        Callback callback = new Callback<ScanOrderBean>(getActivity(), "获取订单信息", new Circle()) {

            @Override
            public void onNext(ScanOrderBean scanOrderBean) {
                // The state picks the outcome: 1 shows the park order directly, 2 reports the
                // coupon as used, 3 and 4 fall back to a lookup by plate, and 0 or any other value
                // reports no entry. Plate, car image and park name are shown first whatever the
                // state.
                final int state = scanOrderBean.getState();
                final ScanOrderBean.ParkOrderBean entity = scanOrderBean.getParkOrder();
                plateNumber=entity.getPlateNumber();
                tvSelect.setText(entity.getPlateNumber());
                RequestOptions options=new RequestOptions();
                options.placeholder(R.mipmap.bne_banner_place);
                options.error(R.mipmap.bne_banner_place);
                Glide.with(getActivity()).load(entity.getImageUrl()).apply(options).into(imgCar);
                tvParkName.setText(entity.getBasicName());
                switch (state){
                    case 1://有入场信息
                        // The entry time arrives as epoch milliseconds and is shown as
                        // year-month-day hour:minute.
                        showOrder(entity.getId(), entity.getBasicName(),
                                TimeUtils.millis2String(entity.getEtaTime(),new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())),
                                entity.getOrderAmount(), entity.getTotalAmount());
                        break;
                    case 2:
                        toast("优惠券已被使用");
                        break;
                    case 3:
                    case 4:
                        requestByTime(scanOrderBean.getParkOrder().getPlateNumber());
                        break;
                    case 0:
                    default:
                        toast("暂无车辆入场信息");
                        break;
                }
            }
        };
        addRequest(callback);
        new AppRequest().getScanOrderInfo(parkId,couponCode).subscribe(callback);
    }

    @Subscribe
    public void onEventMainThread(Events.PaySuccessEvent ev){
        Intent intent=new Intent(getActivity(),PayResultActivity.class);
        intent.putExtra("id",orderId);
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without result data nothing changes, so backing out of a picker keeps the current car
        // and amounts.
        if(data==null){
            return;
        }
        switch (requestCode){
            case REQ_CAR:
                // Choosing a car re-queries with empty coupon and scan ids, so any coupon applied
                // before is dropped.
                CarListBean carListBean = (CarListBean) data.getSerializableExtra("bean");
                tvSelect.setText(carListBean.getPlatenum());
                plateNumber=carListBean.getPlatenum();
                requestOderInfo(carListBean.getPlatenum(), "", "");
                tvOrderInfo.setText(carListBean.getPlatenum()+"停车场临停费用");
                break;
            case REQ_COUPOSE:
                // The coupon is applied to the car chosen last, through plateNumber.
                String couponCode = data.getStringExtra("couponCode");
                requestOderInfo(plateNumber,couponCode,"");
                break;
        }
    }

    /**
     *  查询订单金额
     * @param platenum
     * @param couponCode
     * @param scanOrderId
     */
    private void requestOderInfo(String platenum,String couponCode,String scanOrderId) {
        Callback callback = new Callback<PayByTimeBean>(getActivity(),"正在加载",new Circle()) {
            @Override
            public void onNext(PayByTimeBean payByTimeBean) {
                // A null reply means the car has not entered, so nothing is left payable.
                if (payByTimeBean == null) {
                    showNoEntry();
                    return;
                }
                showOrder(payByTimeBean.getPlatformtradeno(), payByTimeBean.getParkName(), payByTimeBean.getEnterTime(),
                        payByTimeBean.getOrderAmount(), payByTimeBean.getTotalAmount());
                // This must stay after showOrder, which sets totalAmount to the paid sum, so the
                // discount is orderAmount minus paid: 20.0 and 15.0 give 优惠5.0元. BigDecimal keeps
                // the difference free of binary rounding.
                tvYHQ.setText("优惠"+BigDecimal.valueOf(payByTimeBean.getOrderAmount()).subtract(BigDecimal.valueOf(totalAmount))+"元");
            }

            @Override
            public void onError(Throwable e) {
                // The default error handling runs first, then the screen is reset to no entry.
                super.onError(e);
                showNoEntry();
            }
        };
        addRequest(callback);
        new AppRequest().payByTime(platenum, couponCode,scanOrderId).subscribe(callback);
    }


    /**
     * 根据车牌号获取订单
     * @param plateNumber
     */
    private void requestByTime(String plateNumber) {
        Callback callback = new Callback<PayByTimeOrderBean>(getActivity(),"获取订单",new Circle()) {
            @Override
            public void onNext(PayByTimeOrderBean payByTimeOrderBean) {
               // Status 1 means an order was found; any other status is shown as no entry.
               if(payByTimeOrderBean.getStatus()==1){
                   PayByTimeOrderBean.Order order = payByTimeOrderBean.getOrder();
                   showOrder(order.getId(), order.getParkName(), order.getEntranceTime(), order.getOrderAmount(), order.getTotalAmount());
                   // Here the discount is taken from the server instead of being derived as in
                   // requestOderInfo.
                   tvYHQ.setText("优惠"+order.getDiscountAmount()+"元");
               }else{
                   showNoEntry();
               }
            }

            @Override
            public void onError(Throwable e) {
                // A "解析错误" message is read as "car not entered". Other errors go to the default
                // handler. Both reset the screen.
                dismissDialog();
                if(e instanceof ExceptionHandle.ResponeThrowable && "解析错误".equals(((ExceptionHandle.ResponeThrowable) e).message)){
                    toast("该车辆未入场");
                }else{
                    super.onError(e);
                }
                showNoEntry();
            }
        };
        addRequest(callback);
        new AppRequest().getOrderByCar(plateNumber).subscribe(callback);
    }

    /** Shows a payable order: its fee on the tab, what is paid in the popup; paying is enabled. */
    private void showOrder(String id, String parkName, String entryTime, double orderAmount, double paid) {
        orderId=id;
        tvParkName.setText(parkName);
        tvExitTime.setText(entryTime);
        tvFees.setText(" "+orderAmount+"元");
        tvRealMoney.setText("实际支付：￥"+paid);
        tvMoney.setText("￥"+paid);
        // totalAmount takes the paid value, not the order amount, so the pay requests charge the
        // discounted sum.
        totalAmount=paid;
        btnRecharge.setEnabled(true);
    }

    /** Shows that the car has not entered: nothing is payable. */
    private void showNoEntry() {
        // Only the tab and the button are reset; orderId, totalAmount and the popup's prices keep
        // their last values.
        btnRecharge.setEnabled(false);
        tvParkName.setText("暂无入场信息");
        tvExitTime.setText("暂无入场信息");
        tvFees.setText("暂无入场信息");
    }

    private void initPopWindow() {
        // Inflated without a parent because the view becomes the popup's content.
        View view = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_pay_by_time_layout, null);
        imgButtonBack = view.findViewById(R.id.imgBack);
        imgButtonClose = view.findViewById(R.id.imgButtonClose);
        tvPopTitle = view.findViewById(R.id.tvPopTitle);
        payListView = view.findViewById(R.id.payListView);
        llOrderInfo = view.findViewById(R.id.llOrderInfo);
        tvMoney = view.findViewById(R.id.tvMoney);
        tvOrderInfo = view.findViewById(R.id.tvOrderInfo);
        tvPayType = view.findViewById(R.id.tvPayType);
        tvDyq = view.findViewById(R.id.tvDyq);
         // This tvYhq is the coupon row inside the popup, separate from the bound tvYHQ on the
         // screen that shows the discount.
         tvYhq = view.findViewById(R.id.tvYhq);
        tvRealMoney = view.findViewById(R.id.tvRealMoney);
        btnPay = view.findViewById(R.id.btnPay);
        payPopwindow = getWindow(view, getActivity(), true);

        imgButtonBack.setOnClickListener(this);
        imgButtonClose.setOnClickListener(this);
        tvPayType.setOnClickListener(this);
        btnPay.setOnClickListener(this);
        tvDyq.setOnClickListener(this);
        tvYhq.setOnClickListener(this);

        // The list order fixes the positions used below: 0 balance, 1 WeChat, 2 Alipay. The
        // adapter also receives the balance as a double.
        ConsumePayAdapter adapter = new ConsumePayAdapter(getActivity(), Arrays.asList("账户余额", "微信支付", "支付宝支付"),Double.valueOf(balance));
        payListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        payListView.setDividerHeight(0);
        payListView.setAdapter(adapter);
        // Balance is preselected to match the default label set next, so paying without opening
        // the list uses the balance.
        payListView.setItemChecked(0, true);
        tvPayType.setText("余额支付");
        payListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a method swaps the list back to the order summary; the label set below
                // is what the pay button later reads.
                payListView.setVisibility(View.GONE);
                llOrderInfo.setVisibility(View.VISIBLE);
                tvPopTitle.setText("确认付款");
                imgButtonBack.setVisibility(View.GONE);
                imgButtonClose.setVisibility(View.VISIBLE);
                switch (position) {
                    case 0:
                        tvPayType.setText("余额支付");
                        break;
                    case 1:
                        tvPayType.setText("微信支付");
                        break;
                    case 2:
                        tvPayType.setText("支付宝支付");
                        break;
                }
            }
        });
    }


    private static PopupWindow getWindow(View view, final Activity context, boolean anim) {
        // Full width, content height; it is focusable and outside-touchable with a transparent
        // background, so a tap outside closes it.
        PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Every dismissal, whether by the close button or an outside tap, restores the full
        // opacity lowered when the popup opened.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(context,1f);
            }
        });
        return window;
    }

    /**
     * Sets the whole activity window's alpha; FLAG_DIM_BEHIND is added on each call and never
     * cleared here.
     */
    private static void backgroundAlpha(Activity context,float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    /**
     * 微信支付
     * @param orderId
     * @param totalAmount
     */
    private void requestWx(String orderId ,String totalAmount){
        Callback<WxRecordInfo> callback = new Callback<WxRecordInfo>(getActivity(),"正在加载",new Circle())
        {
            @Override
            public void onNext(WxRecordInfo wxRecordInfo) {
                // The install check uses the app-wide API object, while the request goes through a
                // new API registered under the same app id.
                if(!App.mWxApi.isWXAppInstalled()){
                    Toast.makeText(App.context(),"您还未安装微信客户端",Toast.LENGTH_SHORT).show();
                }else {
                    IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID");
                    api.registerApp("YOUR_WX_APP_ID");
                    PayReq req = new PayReq();
                    req.appId = "YOUR_WX_APP_ID";
                    req.partnerId = wxRecordInfo.getPartnerid();
                    req.prepayId = wxRecordInfo.getPrepayid();
                    // The package value is a fixed literal; the other fields come from the
                    // server's prepay reply.
                    req.packageValue = "Sign=WXPay";
                    req.nonceStr = wxRecordInfo.getNonceStr();
                    req.timeStamp = wxRecordInfo.getTimestamp();
                    req.sign = wxRecordInfo.getSign();
                    api.sendReq(req);
                }
            }
        };
        addRequest(callback);
        // This callback only launches WeChat; the result page is opened later by
        // onEventMainThread.
        new AppRequest().getRecordOnceWx(orderId,totalAmount,"PM10").subscribe(callback);
    }


    /**
     * 支付宝支付
     * @param orderId
     * @param totalAmount
     */
    private void requestAlipay(String orderId, String totalAmount){
        Callback<String> callback = new Callback<String>(getActivity(),"正在加载",new Circle()) {
            @Override
            public void onNext(String payInfo) {
                aliPayType(payInfo);
            }

        };
        addRequest(callback);
        // The reply is the payment string handed to the Alipay SDK in aliPayType.
        new AppRequest().getRecordOnce(orderId,totalAmount,"PM20").subscribe(callback);
    }

    /**
     * payInfo is the server's payment string. The result page receives the field orderId.
     */
    private void aliPayType(final String payInfo){
        AliPayTools.aliPay(getActivity(), payInfo, new onRequestListener() {
            @Override
            public void onSuccess(String result) {
                toast("支付成功");
                Intent intent=new Intent(getActivity(),PayResultActivity.class);
                intent.putExtra("id",FramentPayByTimesNew.this.orderId);
                startActivity(intent);
                getActivity().finish();
            }

            @Override
            public void onError(String errorCode) {
                // Only this error code shows a message; any other failure passes without feedback.
                if ("62000".equals(errorCode)) {
                    toast("未安装支付宝客户端");
                }
            }
        });
    }

    /**
     *  余额支付
     * @param ordersId
     */
    private void requestBalance(String ordersId){
        Callback<String> callback = new Callback<String>(getActivity(),"正在加载",new Circle())
        {
            @Override
            public void onNext(String o) {
               // The reply body is not used: reaching onNext counts as a successful balance
               // payment.
               toast("支付成功");
                Intent intent=new Intent(getActivity(),PayResultActivity.class);
                intent.putExtra("id",orderId);
                startActivity(intent);
                getActivity().finish();
            }
        };
        addRequest(callback);
        // Only the order id is sent for a balance payment, no amount.
        new AppRequest().getRecordOnceBalance(ordersId).subscribe(callback);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imgButtonClose:
                // dismiss also triggers the listener that restores window opacity.
                payPopwindow.dismiss();
            break;
            case R.id.tvPayType:
                // Switches the popup to the method list; the imgBack case reverses these steps.
                tvPopTitle.setText("选择付款方式");
                imgButtonBack.setVisibility(View.VISIBLE);
                imgButtonClose.setVisibility(View.GONE);
                llOrderInfo.setVisibility(View.GONE);
                payListView.setVisibility(View.VISIBLE);
                break;
            case R.id.imgBack:
                llOrderInfo.setVisibility(View.VISIBLE);
                payListView.setVisibility(View.GONE);
                tvPopTitle.setText("确认付款");
                imgButtonBack.setVisibility(View.GONE);
                imgButtonClose.setVisibility(View.VISIBLE);
                break;
            case R.id.tvYhq:
                // The popup's coupon row opens the same coupon picker as llCoupon, with the same
                // request code.
                startActivityForResult(new Intent(getActivity(), CouponActivity.class), REQ_COUPOSE);
                break;
            case R.id.btnPay:
                if (tvPayType.getText().toString().length() == 0) {
                    toast("请选择支付方式");
                    return;
                }
                // Any label other than the two online methods, including the default 余额支付, pays
                // from the balance.
                if ("微信支付".equals(tvPayType.getText().toString())) {
                    requestWx(orderId, totalAmount+"");
                } else if ("支付宝支付".equals(tvPayType.getText().toString())) {
                    requestAlipay(orderId, totalAmount+"");
                } else {
                    requestBalance(orderId);
                }
                break;
        }
    }


    @Override
    protected int getlayoutId() {
        // Layout id handed to BaseFragment; every id the ViewBinder requires must be found in the
        // view it yields.
        return R.layout.fragment_by_times_new_layout;
    }
}
