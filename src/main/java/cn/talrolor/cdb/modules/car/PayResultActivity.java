/*
 * Shows the outcome of a parking payment from the extras it was started with: the payment state
 * message, car park, plate, time, payment method and amount. initData fills the TextViews. It maps
 * empty extras to blank text and the payWay code to a readable method name. The back button and
 * the title back icon both just finish.
 */
package cn.talrolor.cdb.modules.car;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.entity.payment.Pay;
import cn.talrolor.cdb.widget.TitleBuilder;

/**
 * 描述: 支付结果页面
 */
public class PayResultActivity extends BaseActivity {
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
    @BindView(R.id.tvParkAddress)
    TextView tvParkAddress;
    @BindView(R.id.tvDisplaySate)
    TextView tvDisplaySate;
    @BindView(R.id.tvPayState)
    TextView tvPayState;
    @BindView(R.id.tvPayTime)
    TextView tvPayTime;
    @BindView(R.id.tvPayType)
    TextView tvPayType;

    @Override
    protected void initData() {
        // RESULT_OK is set before anything else, so the caller receives it however the screen is
        // closed.
        setResult(RESULT_OK);
        if (getIntent() != null) {
            getIntent().getStringExtra("status");
            String mgs = getIntent().getStringExtra("msg");
            tvPayState.setText("" + formatString(mgs));//缴费状态
            tvParkName.setText("" + formatString(getIntent().getStringExtra("parkName")));//停车场
            tvPlateNum.setText("车牌号码：" + formatString(getIntent().getStringExtra("carNo")));//车牌号码
            tvEts.setText("时间：" +formatString(getIntent().getStringExtra("renewDay")));

            String payWay = formatString(getIntent().getStringExtra("payWay"));
            String type = "余额支付";
            // Any payWay that matches neither Pay.PAY_BY_WEIXIN nor Pay.PAY_BY_ALI is labelled
            // 余额支付 (balance payment).
            if (Pay.PAY_BY_WEIXIN.equals(payWay)) {
                type = "微信支付";
            } else if (Pay.PAY_BY_ALI.equals(payWay)) {
                type = "支付宝支付";
            }
            tvPayType.setText("缴费方式：" + type);
            // A missing amount defaults to 0.0 and shows as 缴费金额：0.0元. The double is printed as
            // is, so 12.5 appears as 12.5元.
            tvFees.setText("缴费金额：" + getIntent().getDoubleExtra("amount", 0.0) + "元");
        }
    }

    /**
     * Turns null or empty into "", so a missing extra shows blank instead of the word null from
     * string concatenation.
     */
    private String formatString(String str){
        if (TextUtils.isEmpty(str)){
            return "";
        }else{
            return str;
        }
    }

    @OnClick({R.id.btnBack})
    public void onViewCLick(View v) {
        int id = v.getId();
        if (id == R.id.btnBack) {
            finish();

        }
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this).setMiddleTitleText("支付结果")
                .setLeftImageRes(R.mipmap.icon_white_left_back).setLeftTextOrImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayResultActivity.this.finish();
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_pay_result;
    }
}
