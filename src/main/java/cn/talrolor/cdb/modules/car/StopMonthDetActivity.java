/*
 * Shows the details of one monthly parking rent record and holds a bottom popup used to pay for it
 * by balance, WeChat Pay or Alipay. initData reads the stored balance and builds the popup, then
 * loads the record named by the "id" extra. The loaded record fills both the screen and the
 * popup's order summary, and it supplies the amount that payment requests send. Inside the popup,
 * choosing a list item writes a method label into tvPay. The pay button later matches that label
 * to pick which request to send. A successful balance or Alipay payment switches the screen to its
 * paid state.
 */
package cn.talrolor.cdb.modules.car;

import android.app.Activity;
import android.content.Context;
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
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.entity.StopRecordMonDetBean;
import cn.talrolor.cdb.entity.car.WxRecordInfo;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;
import cn.talrolor.cdb.utils.alipay.AliPayTools;
import cn.talrolor.cdb.utils.alipay.onRequestListener;
import cn.talrolor.cdb.widget.MyListView;
import cn.talrolor.cdb.widget.StateButton;
import cn.talrolor.cdb.widget.TitleBuilder;

import com.github.ybq.android.spinkit.style.Circle;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Arrays;

public class StopMonthDetActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Used both to create and register the WeChat API instance and as the appId of each PayReq
     * sent.
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    @BindView(R.id.tvParkNum)
    TextView tvParkNum;
    @BindView(R.id.tvParkName)
    TextView tvParkName;
    @BindView(R.id.tvPlateNum)
    TextView tvPlateNum;
    @BindView(R.id.tvEts)
    TextView tvEts;
    @BindView(R.id.tvEtaTime)
    TextView tvEtaTime;
    @BindView(R.id.tvFees)
    TextView tvFees;
    @BindView(R.id.tvRentType)
    TextView tvRentType;
    @BindView(R.id.tvPayTime)
    TextView tvPayTime;
    @BindView(R.id.btnLookMore)
    StateButton btnLookMore;
    @BindView(R.id.btnToPay)
    StateButton btnToPay;
    @BindView(R.id.tvParkAddress)
    TextView tvParkAddress;
    @BindView(R.id.tv_pay_mode)
    TextView tvPayMode;
    @BindView(R.id.tvPayState)
    TextView tvPayState;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;

    /**
     * The record id from the launching intent; the detail request and all three payment requests
     * send it.
     */
    private String id;
    /**
     * Set only when the detail response arrives; until then it stays 0.0, and that is the value a
     * payment request would send.
     */
    private double amount;
    private PopupWindow payPopwindow;
    private ImageButton imgButtonBack,imgButtonClose;
    private TextView tvPopTitle;
    private MyListView payListView;
    private LinearLayout llOrderInfo;
    private TextView tvMoney;
    private TextView tvOrderInfo;
    private TextView tvPay,tvDyq,tvYhq,tvRealMoney;
    private StateButton btnPay;
    private String balance;

    @Override
    protected int getContentView() {
        return R.layout.activity_pay_month_layout;
    }

    @Override
    protected void initData() {
        // Order matters. balance must be read before initPopWindow parses it, and the popup must
        // be built before getDet, because the detail callback writes into popup views (tvMoney,
        // tvRealMoney, tvOrderInfo) that would otherwise still be null.
        super.initData();
        balance = App.get("account", "0");
        initPopWindow();
        id = getIntent().getStringExtra("id");
        getDet(id);
    }

    private void initPopWindow() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.pop_pay_by_time_layout, null);
        imgButtonBack = contentView.findViewById(R.id.imgBack);
        imgButtonClose = contentView.findViewById(R.id.imgButtonClose);
        tvPopTitle = contentView.findViewById(R.id.tvPopTitle);
        payListView = contentView.findViewById(R.id.payListView);
        llOrderInfo = contentView.findViewById(R.id.llOrderInfo);
        tvMoney = contentView.findViewById(R.id.tvMoney);
        tvOrderInfo = contentView.findViewById(R.id.tvOrderInfo);
        // This popup view has the id R.id.tvPayType, so the tvPayType case in onClick refers to it
        // and not to the screen field tvPayType, which is bound to R.id.tv_pay_type.
        tvPay = contentView.findViewById(R.id.tvPayType);
        tvDyq = contentView.findViewById(R.id.tvDyq);
        tvYhq = contentView.findViewById(R.id.tvYhq);
        tvRealMoney = contentView.findViewById(R.id.tvRealMoney);
        btnPay = contentView.findViewById(R.id.btnPay);
        payPopwindow = getWindow(contentView,this,true);
        imgButtonBack.setOnClickListener(this);
        imgButtonClose.setOnClickListener(this);
        tvPay.setOnClickListener(this);
        btnPay.setOnClickListener(this);
        tvDyq.setOnClickListener(this);
        tvYhq.setOnClickListener(this);
        // If the stored account value is not numeric text, Double.valueOf throws
        // NumberFormatException here and the popup is never built.
        ConsumePayAdapter adapter = new ConsumePayAdapter(this,
                Arrays.asList("账户余额", "微信支付", "支付宝支付"),Double.valueOf(balance));
        payListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        payListView.setDividerHeight(0);
        payListView.setAdapter(adapter);
        // Tapping a method hides the list and shows the confirm panel. It also stores a label in
        // tvPay that the btnPay branch in onClick later compares against; position 0 gets a label
        // matched by neither comparison, so it falls through to the balance request.
        payListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                payListView.setVisibility(View.GONE);
                llOrderInfo.setVisibility(View.VISIBLE);
                tvPopTitle.setText("确认付款");
                imgButtonBack.setVisibility(View.GONE);
                imgButtonClose.setVisibility(View.VISIBLE);
                switch (position) {
                    case 0:
                        tvPay.setText("余额付款");
                        break;
                    case 1:
                        tvPay.setText("微信支付");
                        break;
                    case 2:
                        tvPay.setText("支付宝支付");
                        break;
                }

            }
        });
    }

    private void getDet(String id) {
        // The callback is registered with addRequest before the request is subscribed, the same
        // pattern each request in this class follows.
        Callback<StopRecordMonDetBean> callback = new Callback<StopRecordMonDetBean>(this,"正在加载",new Circle()) {
            @Override
            public void onNext(StopRecordMonDetBean stopRecordMonDetBean) {
                tvParkName.setText(TextUtils.isEmpty(stopRecordMonDetBean.getParkName())?"暂无":stopRecordMonDetBean.getParkName());
                tvParkAddress.setText(TextUtils.isEmpty(stopRecordMonDetBean.getAddressLine())?"暂无":stopRecordMonDetBean.getAddressLine());
                amount = stopRecordMonDetBean.getTotalAmount();
                // The paid state is shown for every loaded record, whatever the response holds:
                // the pay button is hidden and the look-more button is shown.
                tvPayState.setText("已付款");
                tvPayState.setTextColor(Color.parseColor("#009900"));
                tvPayState.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_appoint_success, 0, 0);
                btnLookMore.setVisibility(View.VISIBLE);
                btnToPay.setVisibility(View.GONE);
                // Only plate number and rent duration are null-checked. For rentFrom or rentTo,
                // string concatenation of a null would display the text "null".
                if (stopRecordMonDetBean.getPlatenumber() == null) {
                    tvPlateNum.setText("车牌号码：暂无");
                } else {
                    tvPlateNum.setText("车牌号码："+stopRecordMonDetBean.getPlatenumber());
                }
                tvEts.setText("缴费时间："+stopRecordMonDetBean.getRentFrom());
                tvEtaTime.setText("到期时间："+stopRecordMonDetBean.getRentTo());
                tvPayTime.setText("缴费时长："+(stopRecordMonDetBean.getRentDateNum()==null?"暂无":stopRecordMonDetBean.getRentDateNum()));
                // If getTotalAmount returns 300.0, this shows 缴费金额：300.0元, and the same value
                // feeds the popup summary below.
                tvFees.setText("缴费金额："+stopRecordMonDetBean.getTotalAmount()+"元");
                tvParkNum.setVisibility(View.GONE);
                tvPayType.setText(String.format("缴费类型：%s", TextUtils.isEmpty(stopRecordMonDetBean.getRentdateType()) ? "未知" : stopRecordMonDetBean.getRentdateType()));
                tvPayMode.setText(String.format("支付方式：%s", TextUtils.isEmpty(stopRecordMonDetBean.getModeType()) ? "未知" : stopRecordMonDetBean.getModeType()));
                tvMoney.setText("￥"+stopRecordMonDetBean.getTotalAmount());
                tvRealMoney.setText("实际支付：￥"+stopRecordMonDetBean.getTotalAmount());
                tvOrderInfo.setText("停车场月卡费用");
            }
        };
        addRequest(callback);
        new AppRequest().stopRecordDetMon(id).subscribe(callback);
    }

    /**
     * The window is focusable and outside-touchable with a transparent background, so a tap
     * outside can dismiss it. Any dismissal runs the listener that restores full window opacity.
     */
    private static PopupWindow getWindow(final View View, final Activity context, final boolean isAnim) {
        final PopupWindow window = new PopupWindow(View, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(context, 1f);
            }
        });
        return window;
    }

    /**
     * Changes the opacity of the whole activity window. FLAG_DIM_BEHIND is added on every call and
     * is only ever added in this class.
     */
    private static void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    /**
     * Invoked through the generated binder's debouncing listeners for the two buttons.
     */
    @OnClick({R.id.btnToPay, R.id.btnLookMore})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnToPay:
                // The screen is dimmed before the popup opens. The popup's dismiss listener sets
                // the alpha back to 1.
                backgroundAlpha(this, 0.5f);
                payPopwindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.btnLookMore:
                finish();
                break;
        }
    }

    /**
     * The UI changes to paid with balance only when the server call emits a result; the emitted
     * string itself is ignored.
     */
    private void requestBalance(String id) {
        Callback<String> callback = new Callback<String>(StopMonthDetActivity.this,"正在加载",new Circle()) {
            @Override
            public void onNext(String s) {
                toast("支付成功");
                btnToPay.setVisibility(View.GONE);
                btnLookMore.setVisibility(View.VISIBLE);
                tvPayState.setText("已付款");
                tvPayState.setTextColor(Color.parseColor("#009900"));
                tvPayState.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_appoint_success, 0, 0);
                tvPayMode.setText("支付方式：余额支付");
            }
        };
        addRequest(callback);
        new AppRequest().getRentBalance(id).subscribe(callback);
    }

    /**
     * The server returns an order string, which is handed unchanged to AliPayTools to start the
     * client payment. The screen updates only in aliPayType's success callback.
     */
    private void requestAlipay(String id, String amount) {
        Callback<String> callback = new Callback<String>(StopMonthDetActivity.this, "正在加载", new Circle()) {
            @Override
            public void onNext(String s) {
                aliPayType(s);
            }
        };
        addRequest(callback);
        new AppRequest().getRentAliPay(id, amount, "PM20").subscribe(callback);
    }

    private void requestWx(String id, String amount) {
        Callback<WxRecordInfo> callback = new Callback<WxRecordInfo>(StopMonthDetActivity.this, "正在加载", new Circle()) {
            @Override
            public void onNext(WxRecordInfo wxRecordInfo) {
                // If the shared App.mWxApi reports no client installed, the user is told and no
                // payment request is sent.
                if (!App.mWxApi.isWXAppInstalled()) {
                    Toast.makeText(App.context(), "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                    return;
                }else{
                    // A separate API instance is created and registered with WX_APP_ID before
                    // sending. The PayReq takes partner, prepay id, nonce, timestamp and sign from
                    // the server response, with a fixed package value.
                    final IWXAPI msgApi = WXAPIFactory.createWXAPI(StopMonthDetActivity.this, WX_APP_ID);
                    msgApi.registerApp(WX_APP_ID);
                    PayReq request = new PayReq();
                    request.appId = WX_APP_ID;
                    request.partnerId = wxRecordInfo.getPartnerid();
                    request.prepayId= wxRecordInfo.getPrepayid();
                    request.packageValue = "Sign=WXPay";
                    request.nonceStr= wxRecordInfo.getNonceStr();
                    request.timeStamp= wxRecordInfo.getTimestamp();
                    request.sign= wxRecordInfo.getSign();
                    msgApi.sendReq(request);
                }
            }
        };
        addRequest(callback);
        new AppRequest().getRentWxPay(id, amount, "PM20").subscribe(callback);
    }

    /**
     * On success, applies the same paid-state changes as the balance path but with the Alipay mode
     * label. In onError, only the state "62000" produces a toast; any other state is ignored.
     */
    private void aliPayType(String orderInfo) {
        AliPayTools.aliPay(this, orderInfo,
                new onRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        //支付成功
                        toast("支付成功");
                        btnToPay.setVisibility(View.GONE);
                        btnLookMore.setVisibility(View.VISIBLE);
                        tvPayState.setText("已付款");
                        tvPayState.setTextColor(Color.parseColor("#009900"));
                        tvPayState.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_appoint_success, 0, 0);
                        tvPayMode.setText("支付方式：支付宝支付");
                    }

                    @Override
                    public void onError(String state) {
                        if ("62000".equals(state)) {
                            toast("未安装支付宝客户端");
                        }
                    }
                });
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // Sets the title bar text and icon; the left back control closes the screen.
        new TitleBuilder(this).setMiddleTitleText("消费记录详情").setLeftImageRes(R.mipmap.icon_white_left_back)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    /**
     * Handles the popup controls. The method label moves between the list and the confirm panel,
     * the back image returns to the confirm panel, and the close image dismisses the popup.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvPayType:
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
            case R.id.imgButtonClose:
                payPopwindow.dismiss();
                break;
            case R.id.btnPay:
                // The payment route is chosen by comparing label text. An empty label stops with a
                // prompt, the two exact labels pick WeChat or Alipay, and any other non-empty text
                // goes to the balance request.
                if (tvPay.getText().toString().length() == 0) {
                    toast("请选择支付方式");
                    return;
                } else if ("微信支付".equals(tvPay.getText().toString())) {
                    // The amount is turned into text by concatenation, so 300.0 is sent as
                    // "300.0".
                    requestWx(id, amount + "");
                } else if ("支付宝支付".equals(tvPay.getText().toString())) {
                    requestAlipay(id, amount + "");
                } else {
                    requestBalance(id);
                }
                break;
        }
    }
}
