/*
 * Runs a recharge screen. initData registers for EventBus events, sets up the amount grid and the
 * single-choice payment list, then fetches the amount options from the server. Tapping a grid cell
 * stores its index in RechargeAdapter and shows its caption. The charge button checks that an
 * amount and a payment method are chosen, then requests an order for the selected amount's id. A
 * WeChat order goes to the WeChat SDK, whose completion arrives as a PaySuccessEvent. An Alipay
 * order string goes to AliPayTools with a callback. Either success posts PersonInfoUpdate, opens
 * TouchBalanceActivity and finishes.
 */
package cn.talrolor.cdb.modules.account;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talrolor.cdb.Adapter.PayModeAdapter;
import cn.talrolor.cdb.Adapter.RechargeAdapter;
import cn.talrolor.cdb.App;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.entity.Events;
import cn.talrolor.cdb.entity.RechargeListBean;
import cn.talrolor.cdb.entity.car.WxRecordInfo;
import cn.talrolor.cdb.modules.CustomWebActivity;
import cn.talrolor.cdb.modules.TouchBalanceActivity;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;
import cn.talrolor.cdb.utils.alipay.AliPayTools;
import cn.talrolor.cdb.utils.alipay.onRequestListener;
import cn.talrolor.cdb.widget.CustomGridView;
import cn.talrolor.cdb.widget.MyListView;
import cn.talrolor.cdb.widget.TitleBuilder;

import com.github.ybq.android.spinkit.style.Circle;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//充值界面

public class RechargeActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.gridRecharge)
    CustomGridView gridRecharge;
    @BindView(R.id.listPay)
    MyListView listPay;
    @BindView(R.id.tvalance)
    TextView tvalance;

    private String chargeId = "";//充值Id

    /**
     * The adapter is built on this list, and the fetch callback refills it in place. The payment
     * methods read the selected amount from it by the adapter's current index.
     */
    private List<RechargeListBean> rechargeList = new ArrayList<>();
    private RechargeAdapter rechargeAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_recharge_layout;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this).setMiddleTitleText("充值")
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
        // Registering here lets onEventMainThread receive the PaySuccessEvent that follows a
        // WeChat payment.
        EventBus.getDefault().register(this);
        rechargeAdapter = new RechargeAdapter(this, rechargeList);
        gridRecharge.setAdapter(rechargeAdapter);
        gridRecharge.setOnItemClickListener(this);
        listPay.setDividerHeight(0);
        listPay.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listPay.setAdapter(new PayModeAdapter(this, getPayLists()));
        // Row 0 is checked up front, so getCheckedItemCount is nonzero and WeChat is the default
        // method.
        listPay.setItemChecked(0, true);
        tvalance.setText("￥" + "0.0");
        SpannableString spanString = new SpannableString(tvalance.getText().toString());
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(16, true);
        // The span covers index 0 to 1, which is only the currency sign, and sets it to 16dp
        // because the true flag means dip. In "￥0.0", only "￥" shrinks and the digits keep the
        // TextView's size.
        spanString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvalance.setText(spanString);
        rechargeMoneyList();
    }

    //获取充值金额列表
    private void rechargeMoneyList() {

        Callback<List<RechargeListBean>> subscriber = new Callback<List<RechargeListBean>>(this, "", new Circle()) {
            @Override
            public void onNext(List<RechargeListBean> entity) {
                rechargeList.clear();
                rechargeList.addAll(entity);
                // With an empty response the text keeps its earlier value, and the current
                // position becomes -1.
                if (rechargeList.size() > 0) {
                    tvalance.setText("￥" + rechargeList.get(0).getCaption());
                }
                // A value of -1 makes the charge button ask for an amount. Otherwise the first
                // amount is preselected to match the caption shown above.
                rechargeAdapter.setCurPostion(rechargeList.isEmpty() ? -1 : 0);
                rechargeAdapter.notifyDataSetChanged();
            }
        };
        addRequest(subscriber);
        new AppRequest().rechargeMoneyList().subscribe(subscriber);
    }

    @OnClick({R.id.btnCharge, R.id.tvRule})
    public void onViewClick(View v) {

        switch (v.getId()) {

            case R.id.btnCharge:
                // -1 means no amount is selected, which the fetch callback sets when the list is
                // empty.
                if (rechargeAdapter.getCurPosiont() == -1) {
                    toast("请选择充值金额");
                    return;
                }
                if (listPay.getCheckedItemCount() == 0) {
                    toast("请选择支付方式");
                    return;
                } else if (listPay.getCheckedItemPosition() == 0) {
                    rechargeWxpay();
                } else {
                    rechargeAlipay();
                }
                break;

            case R.id.tvRule:
             CustomWebActivity.startAction(this, "https://www.app.example/upload/rule/rechargeProtocol.html");
                break;
        }
    }

    //充值支付宝
    private void rechargeAlipay() {
        Callback<String> callback = new Callback<String>(this, "正在加载", new Circle()) {
            @Override
            public void onNext(String s) {
                aliPayType(s);
            }
        };
        addRequest(callback);
        // The order is identified by the amount's id, not its caption. The server's reply string
        // is passed unchanged to the Alipay SDK.
        new AppRequest().rechargeAlipay(rechargeList.get(rechargeAdapter.getCurPosiont()).getId()).subscribe(callback);

    }

    //充值成功刷新界面
    @Subscribe
    public void onEventMainThread(Events.PaySuccessEvent event) {
        // PersonInfoUpdate is posted so that other subscribers reload account data before this
        // screen closes.
        EventBus.getDefault().post(new Events.PersonInfoUpdate());

        toast("支付成功");
        Intent mIntent = new Intent(this, TouchBalanceActivity.class);
        startActivity(mIntent);
        finish();
    }

    //微信充值
    private void rechargeWxpay() {
        Callback<WxRecordInfo> callback = new Callback<WxRecordInfo>(this, "正在加载", new Circle()) {
            @Override
            public void onNext(WxRecordInfo wxRecordInfo) {

                // The installation check runs only after the server has already created the order.
                if (!App.mWxApi.isWXAppInstalled()) {
                    Toast.makeText(App.context(), "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                } else {
                    IWXAPI wxapi = WXAPIFactory.createWXAPI(RechargeActivity.this, "YOUR_WECHAT_APP_ID");
                    wxapi.registerApp("YOUR_WECHAT_APP_ID");

                    // Every PayReq field except appId and packageValue is copied from the server's
                    // order. packageValue is the fixed value "Sign=WXPay" used for WeChat app
                    // payments.
                    PayReq request = new PayReq();
                    request.appId = "YOUR_WECHAT_APP_ID";
                    request.partnerId = wxRecordInfo.getPartnerid();
                    request.prepayId = wxRecordInfo.getPrepayid();
                    request.packageValue = "Sign=WXPay";
                    request.nonceStr = wxRecordInfo.getNonceStr();
                    request.timeStamp = wxRecordInfo.getTimestamp();
                    request.sign = wxRecordInfo.getSign();
                    // sendReq returns before payment finishes. Success is reported later through
                    // the PaySuccessEvent handler.
                    wxapi.sendReq(request);
                }

            }
        };
        addRequest(callback);
        new AppRequest().rechargeWxpay(rechargeList.get(rechargeAdapter.getCurPosiont()).getId()).subscribe(callback);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The switch is on the parent's id, so only the amount grid reacts. Other lists using this
        // listener fall through.
        switch (parent.getId()) {

            case R.id.gridRecharge:
                RechargeListBean bean = rechargeList.get(position);
                rechargeAdapter.setCurPostion(position);
                // The caption is rebuilt with the same currency-sign span that initData applies.
                tvalance.setText("￥" + bean.getCaption());

                SpannableString spanString = new SpannableString(tvalance.getText().toString());
                AbsoluteSizeSpan span = new AbsoluteSizeSpan(16, true);
                //设置指定位置文字的大小
                spanString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvalance.setText(spanString);
                // The grid is redrawn so that cells reflect the new current position.
                rechargeAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 支付宝支付
     */
    private void aliPayType(String content) {
        AliPayTools.aliPay(this, content, new onRequestListener() {
            @Override
            public void onSuccess(String result) {
                toast("充值成功");
                EventBus.getDefault().post(new Events.PersonInfoUpdate());
                Intent mIntent = new Intent(RechargeActivity.this, TouchBalanceActivity.class);
                startActivity(mIntent);
                finish();
            }

            @Override
            public void onError(String error) {
                // Only this one error code shows a message, and every other error is ignored
                // silently.
                if ("62000".equals(error)) {
                    toast("未安装支付宝客户端");
                }
            }
        });
    }

    /**
     * The row order here defines what each checked position means in onViewClick.
     */
    private List<String> getPayLists() {
       return Arrays.asList("微信");
    }

}
