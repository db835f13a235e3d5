/*
 * Collects invoice details and submits them through applyInvoice. The amount and the order ids and
 * type come back from ConsumeRecordActivity through onActivityResult under REQ_CONUSME; the amount
 * is shown, and all three are sent. The radio group switches invoiceType between "2" (company,
 * taxpayer id required) and "1" (personal). btnSubmit checks the fields in a fixed order and stops
 * with a toast at the first that fails. Only when every check passes does toSubmit send the
 * request, and the screen finishes on success.
 */
package cn.talrolor.cdb.modules.account;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talrolor.cdb.Log.TLog;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.modules.car.ConsumeRecordActivity;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;
import cn.talrolor.cdb.utils.PhoneValidUtils;
import cn.talrolor.cdb.widget.ClearEditView;
import cn.talrolor.cdb.widget.TitleBuilder;

import com.github.ybq.android.spinkit.style.Circle;

public class InvoiceActivity extends BaseActivity {
    /**
     * onActivityResult reads the amount, order ids and type only for this request code; results
     * under other codes are ignored.
     */
    public static final int REQ_CONUSME = 0x153;
    /**
     * Keys of the result extras that onActivityResult reads for REQ_CONUSME.
     */
    public static String EXTRA_AMOUNT = "EXTRA_AMOUNT";
    public static String EXTRA_ORDERS = "EXTRA_ORDERS";
    public static String EXTRA_TYPE = "EXTRA_TYPE";
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.ftRadioGroup)
    RadioGroup ftRadioGroup;
    @BindView(R.id.etCompany)
    ClearEditView etCompany;
    @BindView(R.id.etRatepayerRId)
    ClearEditView etRatepayerRId;
    @BindView(R.id.etBankName)
    ClearEditView etBankName;
    @BindView(R.id.etAccount)
    ClearEditView etAccount;
    @BindView(R.id.etAddress)
    ClearEditView etAddress;
    @BindView(R.id.etPhone)
    ClearEditView etPhone;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.imgAddress)
    ImageView imgAddress;
    @BindView(R.id.tvSBH)
    TextView tvSBH;
    @BindView(R.id.tvBank)
    TextView tvBank;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    /**
     * Starts as "2", so until the radio group reports a change, submit validates and sends the
     * form as a company invoice.
     */
    private String invoiceType = "2";
    /**
     * Zero until a record selection returns; sent as text through amount + "", so 12.5 becomes
     * "12.5" and the default becomes "0.0".
     */
    private double amount;
    /**
     * Empty until a selection returns; passed back to ConsumeRecordActivity and sent with the
     * invoice.
     */
    private String oderType = "";
    private String oderIds = "";

    @Override
    protected void initData() {
        super.initData();
        // Makes only the first character of the layout's initial text 24dp (true means the size is
        // in dip). The span is lost once onActivityResult replaces the text with the formatted
        // amount.
        SpannableString sp = new SpannableString(tvMoney.getText().toString());
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(24, true);
        sp.setSpan(sizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMoney.setText(sp);
        ftRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Company needs a taxpayer id, so its label gets the marker icon; personal removes
                // it. Any other checked id changes nothing.
                if (checkedId == R.id.rdbCompany) {
                    invoiceType = "2";
                    etCompany.setHint("请输入公司名称");
                    tvSBH.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_important, 0, 0, 0);
                } else if (checkedId == R.id.rdbPersonal) {
                    invoiceType = "1";
                    etCompany.setHint("请输入个人姓名");
                    tvSBH.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data leaves the previous amount and orders in place; resultCode is not
        // checked, so any result that carries data updates them.
        if (data != null) {
            switch (requestCode) {
                case REQ_CONUSME:
                    // A missing amount extra reads as 0; missing id or type extras read as null
                    // and are later sent that way.
                    amount = data.getDoubleExtra(EXTRA_AMOUNT, 0);
                    oderIds = data.getStringExtra(EXTRA_ORDERS);
                    oderType = data.getStringExtra(EXTRA_TYPE);
                    tvMoney.setText(String.format(getResources().getString(R.string.money_format), amount));
                    TLog.i(TAG, "id:" + oderIds + "type:" + oderType);
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick({R.id.tvSelectRecord, R.id.btnSubmit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tvSelectRecord:
                // Passes the current selection, which is empty on first use, so that screen
                // receives whatever was chosen before.
                ConsumeRecordActivity.redirectTo(this, oderType, oderIds);
                break;
            case R.id.btnSubmit:
                // Checks run top to bottom and stop at the first failure; for example, a company
                // form with a name but no taxpayer id gets only the taxpayer-id toast.
                if ("2".equals(invoiceType)) {
                    if (etCompany.getText().toString().length() == 0) {
                        toast("请输入公司名称");
                        return;
                    }
                    if (etRatepayerRId.getText().toString().length() == 0) {
                        toast("请输入纳税人识别号");
                        return;
                    }
                } else {
                    if (etCompany.getText().toString().length() == 0) {
                        toast("请输入个人姓名");
                        return;
                    }
                }
                if (etBankName.getText().toString().length() == 0) {
                    toast("请输入开户行");
                    return;
                }
                if (etAccount.getText().toString().length() == 0) {
                    toast("请输入银行账号");
                    return;
                }
                if (etAddress.getText().toString().length() == 0) {
                    toast("请输入地址");
                    return;
                }
                // The phone must pass PhoneValidUtils; this is the only field checked for format
                // rather than just for being empty.
                if (!PhoneValidUtils.newPhoneValidation(etPhone.getText().toString())) {
                    toast("请输入正确的联系电话");
                    return;
                } else {
                    toSubmit();
                }
                break;
            default:
                break;
        }
    }

    private void toSubmit() {
        // On success the screen shows a toast and finishes without setting a result.
        Callback callback = new Callback<String>(this, "提交中...", new Circle()) {
            @Override
            public void onNext(String bean) {
                InvoiceActivity.this.toast("提交成功,等待审核");
                InvoiceActivity.this.finish();
            }
        };
        addRequest(callback);
        // All field texts are read at submit time and passed by position, so the argument order
        // must match applyInvoice's parameters.
        new AppRequest().applyInvoice(etCompany.getText().toString(), etRatepayerRId.getText().toString(),
                amount + "", etBankName.getText().toString(), etAccount.getText().toString(),
                etAddress.getText().toString(), etPhone.getText().toString(), invoiceType
                , etRemark.getText().toString(), oderIds, oderType).subscribe(callback);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this).setMiddleTitleText("我要发票").setLeftImageRes(R.mipmap.icon_white_left_back)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_invoice_layout;
    }

}
