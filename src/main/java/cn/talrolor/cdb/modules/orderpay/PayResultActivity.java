/*
 * Shows one parking fee record, loaded by the id passed in the Intent, and lets the user pay it
 * from a bottom popup by account balance, WeChat or Alipay. initData registers with EventBus,
 * reads the stored balance, builds the popup and then loads the record. The response fills both
 * the page and the popup and sets amount, which the payment requests send. The popup switches
 * between a list of payment methods and a confirmation panel, and its pay button picks a request
 * from the selected method's label. A successful balance or Alipay payment, or a PaySuccessEvent
 * for WeChat, posts ltxfEvent and switches the page to its paid state.
 */
package cn.talrolor.cdb.modules.orderpay;

import android.app.Activity;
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
import cn.talrolor.cdb.entity.Events;
import cn.talrolor.cdb.entity.StopRecordDetBean;
import cn.talrolor.cdb.entity.car.WxRecordInfo;
import cn.talrolor.cdb.entity.enmu.PayType;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Popup controls report to onClick through this interface, while the two page buttons reach
 * onViewClick through the view binder.
 */
public class PayResultActivity extends BaseActivity implements View.OnClickListener{

    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * Record id from the Intent; every payment request sends it with the amount.
     */
    private String id;
    /**
     * Must be numeric text, because initPopWindow parses it with Double.valueOf to build the list
     * adapter.
     */
    private String balance;
    @BindView(R.id.tvParkName)
    TextView tvParkName;
    @BindView(R.id.tvPlateNum)
    TextView tvPlateNum;
    @BindView(R.id.tvEts)
    TextView tvEntryTime;
    @BindView(R.id.tvEtaTime)
    TextView tvPayTime;
    @BindView(R.id.tvFees)
    TextView tvFees;
    @BindView(R.id.tvPayType)
    TextView tvPayType;
    @BindView(R.id.tvPayState)
    TextView tvPayState;
    @BindView(R.id.btnToPay)
    StateButton btnToPay;
    @BindView(R.id.btnLookMore)
    StateButton btnLookMore;
    @BindView(R.id.tvParkAddress)
    TextView tvParkAddress;
    private MyListView payListView;
    private LinearLayout llOrderInfo;
    private StateButton btnPay;
    private TextView tvPopTitle,tvMoney,tvOrderInfo;
    private ImageButton imgButtonBack,imgButtonClose;
    private PopupWindow payPopwindow;
    /**
     * tvPay holds the label of the chosen method, and onClick reads that text to pick the payment
     * request, so the labels set here and the strings compared there must agree.
     */
    private TextView tvPay,tvDyq,tvYhq;
    private TextView tvRealMoney;
    /**
     * Set only when the record loads, so it stays 0 until then; requests send it as amount+"", so
     * 5.0 is sent as "5.0".
     */
    private double amount;

    @Override
    protected int getContentView() {
        return R.layout.activity_pay_success_layout;
    }


    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this)
                .setMiddleTitleText("消费记录详情")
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
        // Registration is what lets onEventMainThread receive PaySuccessEvent.
        EventBus.getDefault().register(this);
        balance = App.get("account","0");
        // The popup is built before the record loads because the load callback writes into popup
        // views such as tvMoney, tvRealMoney and tvOrderInfo.
        initPopWindow();
        id = getIntent().getStringExtra("id");
        // Without an id there is nothing to load or pay, so the page closes before any request is
        // made.
        if (TextUtils.isEmpty(id)){
            finish();
            return;
        }
        getDetailByTime(id);
    }

    private void initPopWindow(){
        View popView = ((LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_pay_by_time_layout, null);
        imgButtonBack = popView.findViewById(R.id.imgBack);
        imgButtonClose = popView.findViewById(R.id.imgButtonClose);
        tvPopTitle = popView.findViewById(R.id.tvPopTitle);
        payListView = popView.findViewById(R.id.payListView);
        llOrderInfo = popView.findViewById(R.id.llOrderInfo);
        tvMoney = popView.findViewById(R.id.tvMoney);
        tvOrderInfo = popView.findViewById(R.id.tvOrderInfo);
        tvPay = popView.findViewById(R.id.tvPayType);
        tvDyq = popView.findViewById(R.id.tvDyq);
        tvYhq = popView.findViewById(R.id.tvYhq);
        tvRealMoney = popView.findViewById(R.id.tvRealMoney);
        btnPay = popView.findViewById(R.id.btnPay);
        // Built once here and reused on every btnToPay click.
        payPopwindow = getWindow(popView,this,true);

        imgButtonBack.setOnClickListener(this);
        imgButtonClose.setOnClickListener(this);
        tvPay.setOnClickListener(this);
        btnPay.setOnClickListener(this);
        tvDyq.setOnClickListener(this);
        tvYhq.setOnClickListener(this);
        // The three entries are fixed, and their positions 0, 1 and 2 must match the switch in
        // onItemClick below.
        ConsumePayAdapter adapter = new ConsumePayAdapter(this, Arrays.asList("账户余额","微信支付","支付宝支付"),Double.valueOf(balance));
        payListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        payListView.setDividerHeight(0);
        payListView.setAdapter(adapter);
        payListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                payListView.setVisibility(View.GONE);
                llOrderInfo.setVisibility(View.VISIBLE);
                tvPopTitle.setText("确认付款");
                imgButtonBack.setVisibility(View.GONE);
                imgButtonClose.setVisibility(View.VISIBLE);
                // The label for position 0 matches neither payment branch in onClick, so that
                // choice falls through to requestBalance.
                switch (position){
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


    private void getDetailByTime(String id){

        Callback request = new Callback<StopRecordDetBean>(this, "正在加载", new Circle()) {
            @Override
            public void onNext(StopRecordDetBean response) {
                tvParkName.setText(response.getParkName());
                tvParkAddress.setText("");
                tvPlateNum.setText("车牌号码："+response.getPlatenumber());
                tvEntryTime.setText("入场时间："+ response.getApproachTime());
                tvFees.setText("缴费金额："+response.getPaymentMoney()+"元");


                tvMoney.setText("￥"+response.getPaymentMoney()+"");
                tvRealMoney.setText("实际支付：￥"+response.getPaymentMoney()+"");

                tvOrderInfo.setText(response.getPlatenumber()+"停车场临停费用");

                tvPayState.setText(response.getOrderState());
                // The only assignment of amount; paying before this response arrives sends "0.0".
                amount = response.getPaymentMoney();
                tvPayTime.setText("缴费时间："+response.getPaymentTime());
                // The label comes from the PayType lookup on the record's payment type, not from
                // getPayType.
                tvPayType.setText(String.format("缴费方式：%s", PayType.getPayTypeById(response.getPaymenttype()).label));
            }

        };
        addRequest(request);
        new AppRequest().stopRecordDet(id).subscribe(request);
    }


    @OnClick({R.id.btnToPay,R.id.btnLookMore})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.btnToPay:
                // Dims the activity window to half opacity while the popup is open; the popup's
                // dismiss listener sets it back to 1.
                backgroundAlpha(PayResultActivity.this,0.5f);
                payPopwindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.btnLookMore:
                // After payment this is the only visible page action, and it simply closes the
                // page.
                finish();
                break;
        }
    }
    /**
     * 关闭或显示popupwindow时改变view的透明度
     */
    private static void backgroundAlpha(Activity context, float bgAlpha) {
        // Alpha applies to the whole activity window, and the change takes effect only once
        // setAttributes is called with the edited parameters.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);

    }

    /**
     * Builds a full-width popup that takes focus and closes on touches outside it; the transparent
     * background lets it dismiss that way without drawing anything.
     */
    private static PopupWindow getWindow(View inflate,final Activity context,boolean hasAnim) {
        final PopupWindow mPopupWindow = new PopupWindow(inflate,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Every way of closing the popup ends here: the Close button, an outside touch, or a
        // successful payment.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {// 当popupWindow消失时,屏幕恢复不透明
                backgroundAlpha(context,1f);
            }
        });
        return mPopupWindow;
    }

    /**
     * Maps a payment-type code to a label by groups of codes, so PT12 gives the WeChat label and
     * PT32 the UnionPay label. Any code not listed keeps the balance label, and a null code throws
     * NullPointerException in the string switch.
     */
    private String getPayType(String payType) {
        String labels = "余额支付";
        switch (payType) {
            case "PT01":
                labels = "现金支付";
                break;
            case "PT02":
            case "PT03":
              case "PT04":
                labels = "储值代扣";
                break;
            case "PT05":
                labels = "公交卡支付";
                break;
            case "PT06":
                labels = "ETC卡支付";
                break;
            case "PT11":
            case "PT12":
            case "PT13":
            case "PT14":
                labels = "微信支付";
                break;
            case "PT21":
            case "PT22":
            case "PT23":
            case "PT24":
                labels = "支付宝支付";
                break;
            case "PT31":
            case "PT32":
            case "PT33":
                labels = "银联支付";
                break;
        }
        return labels;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnPay:
                // Dispatch is by visible text: an empty label asks for a choice, the WeChat and
                // Alipay labels go to their own requests, and any other text goes to the balance
                // request.
                if (tvPay.getText().toString().length() == 0){
                    toast("请选择支付方式");
                }else {
                    if ("微信支付".equals(tvPay.getText().toString())){
                        requestWx(id, amount+"");
                    }else  if ("支付宝支付".equals(tvPay.getText().toString())){
                        requestAlipay(id, amount+"");
                    }else {
                        requestBalance(id);
                    }
                }
                break;
            // Back returns from the method list to the confirmation panel, in the same state as
            // after picking a method.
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
            // Tapping the method row opens the list and swaps Close for Back, so the user can only
            // leave the list by choosing or going back.
            case R.id.tvPayType:
                tvPopTitle.setText("选择付款方式");
                imgButtonBack.setVisibility(View.VISIBLE);
                imgButtonClose.setVisibility(View.GONE);
                llOrderInfo.setVisibility(View.GONE);
                payListView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Balance payment needs no client SDK step, so the server's success alone switches the page to
     * its paid state.
     */
    private void requestBalance(String id){
        Callback callback = new Callback<String>(this, "正在加载", new Circle()) {
            @Override
            public void onNext(String response) {
                // Posted so other EventBus subscribers can react to the completed payment.
                EventBus.getDefault().post(new Events.ltxfEvent());
                payPopwindow.dismiss();
                toast("支付成功");
                btnToPay.setVisibility(View.GONE);
                btnLookMore.setVisibility(View.VISIBLE);
                tvPayType.setText("缴费方式：余额支付");
                tvPayState.setText("已付款");
                tvPayState.setTextColor(Color.parseColor("#009900"));
                tvPayState.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.icon_appoint_success,0,0);
            }

        };

        addRequest(callback);
        new AppRequest().getRecordOnceBalance(id).subscribe(callback);
    }

    /**
     * The server's response string is handed to aliPayType as the Alipay order; the method code
     * sent here is PM20, while WeChat sends PM10.
     */
    private void requestAlipay(String id,String payCapAll){
        Callback callback = new Callback<String>(this, "正在加载", new Circle()) {
            @Override
            public void onNext(String response) {

                aliPayType(response);
            }

        };

        addRequest(callback);
        new AppRequest().getRecordOnce(id,payCapAll,"PM20").subscribe(callback);
    }


    private void requestWx(String id, String payCapAll){
        Callback callback = new Callback<WxRecordInfo>(this, "正在加载", new Circle()) {
            @Override
            public void onNext(WxRecordInfo response) {
                // This check runs only after the server request has succeeded, so without the
                // WeChat client no payment screen opens.
                if (!App.mWxApi.isWXAppInstalled()) {
                    Toast.makeText(App.context(), "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only appId and packageValue are fixed; the other PayReq fields come from the
                // server response. The paid state for WeChat is set in onEventMainThread when a
                // PaySuccessEvent arrives, not in this callback.
                IWXAPI parseapi = WXAPIFactory.createWXAPI(PayResultActivity.this, WX_APP_ID);
                parseapi.registerApp(WX_APP_ID);
                PayReq request = new PayReq();   //调起微信APP的对象
                request.appId = WX_APP_ID;
                request.partnerId = response.getPartnerid();
                request.prepayId = response.getPrepayid();
                request.packageValue = "Sign=WXPay";
                request.nonceStr = response.getNonceStr();
                request.timeStamp = response.getTimestamp();
                request.sign = response.getSign();
                parseapi.sendReq(request);

             }

        };

        addRequest(callback);
        new AppRequest().getRecordOnceWx(id, payCapAll,"PM10").subscribe(callback);
    }

    /**
     * Passes the server's order string to AliPayTools. On success the page shows the same paid
     * state as a balance payment, with the Alipay label. onError reacts only to the code "62000",
     * and any other error shows nothing.
     */
    private void aliPayType(String result) {
        AliPayTools.aliPay(this, result, new onRequestListener() {
            @Override
            public void onSuccess(String sign) {
                toast("支付成功");
                EventBus.getDefault().post(new Events.ltxfEvent());
                btnToPay.setVisibility(View.GONE);
                btnLookMore.setVisibility(View.VISIBLE);
                payPopwindow.dismiss();
                tvPayType.setText("缴费方式：支付宝");
                tvPayState.setText("已付款");
                tvPayState.setTextColor(Color.parseColor("#009900"));
                tvPayState.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.icon_appoint_success,0,0);
            }

            @Override
            public void onError(String er) {
                if ("62000".equals(er)) {
                    toast("未安装支付宝客户端");
                }
            }
        });

    }

    @Subscribe
    public void onEventMainThread(Events.PaySuccessEvent event) {
        EventBus.getDefault().post(new Events.ltxfEvent());
        btnToPay.setVisibility(View.GONE);
        btnLookMore.setVisibility(View.VISIBLE);
        payPopwindow.dismiss();
        tvPayType.setText("缴费方式：微信支付");
        tvPayState.setText("已付款");
        tvPayState.setTextColor(Color.parseColor("#009900"));
        tvPayState.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.icon_appoint_success,0,0);
    }
}
