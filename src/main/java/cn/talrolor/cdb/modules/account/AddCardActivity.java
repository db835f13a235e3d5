/*
 * Lets the user pick a bank, enter the holder name and card number, and then register the card
 * with the server. Tapping the selector row opens SelectBankActivity for a result and passes any
 * bank already chosen. onActivityResult stores the returned bankBean and shows its logo and name.
 * Tapping add checks the three inputs and calls addCardInfo. On success, addCardInfo posts two
 * events for other listeners and closes this screen.
 */
package cn.talrolor.cdb.modules.account;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.entity.BankTypeBean;
import cn.talrolor.cdb.entity.Events;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;
import cn.talrolor.cdb.widget.TitleBuilder;

import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.style.Circle;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加银行卡
 */
public class AddCardActivity extends BaseActivity {


    @BindView(R.id.tvCardNo)
    TextView tvBankName;

    @BindView(R.id.imgCardLogo)
    ImageView imgCardLogo;

    @BindView(R.id.etHolder)
    EditText etHolder;

    @BindView(R.id.etCardNo)
    EditText etCardNo;

    /**
     * Request code that ties the SelectBankActivity result back to this screen in
     * onActivityResult.
     */
    private static final int REQ_BANK = 222;

    /**
     * Stays null until a bank comes back from SelectBankActivity. addCardInfo reads its bank name
     * for both the request and the posted event.
     */
    private BankTypeBean bankBean = null;

    @Override
    protected void initTitle() {
        super.initTitle();
        // 自定义按钮
        new TitleBuilder(this).setMiddleTitleText("添加银行卡")
                .setLeftImageRes(R.mipmap.icon_white_left_back)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

    }

    @OnClick({R.id.btnAdd,R.id.llSelectCard})
    public void onViewCLick(View view) {
        switch (view.getId()) {
            case R.id.btnAdd:
                //添加

                if (tvBankName.getText().length() == 0) {
                    toast("请先选择开户行");
                    return;
                }

                if (etHolder.getText().toString().trim().length() == 0) {
                    toast("请先输入持卡人姓名");
                    return;
                }

                // Only a minimum length is checked, and only after trimming the ends.
                // "12345678901234" (14 characters) is rejected and 15 or more passes. Nothing
                // checks that the characters are digits.
                if (etCardNo.getText().toString().trim().length() < 15) {
                    toast("请输入正确的卡号");
                    return;
                }

                addCardInfo();

                break;

            case R.id.llSelectCard:

                Intent intent = new Intent(this, SelectBankActivity.class);

                // Passing the current choice lets the selection screen know it. On the first open
                // there is no bank yet, so no extra is added.
                if (bankBean != null) {
                    intent.putExtra("bankBean", bankBean);
                }

                startActivityForResult(intent, REQ_BANK);
                break;

        }
    }

    /**
     * 添加银行卡
     */
    private void addCardInfo() {
        // The callback is registered through addRequest before subscribing. On success it shows a
        // toast and posts AddBankInfoEvent, which makes BindCardActivity reload its list. It then
        // posts WithDrawAddResultEvent with the bank name and the entered card number, and
        // finishes.
        Callback request = new Callback<String>(this, "正在添加", new Circle()) {
            @Override
            public void onNext(String bankList) {
                toast("添加成功");
                EventBus.getDefault().post(new Events.AddBankInfoEvent());
                EventBus.getDefault().post(new Events.WithDrawAddResultEvent(bankBean.getBankName(), etCardNo.getText().toString()));
                finish();
            }
        };
        addRequest(request);
        new AppRequest().bindCard(etCardNo.getText().toString(), bankBean.getBankName(), etHolder.getText().toString())
                .subscribe(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null intent leaves the earlier choice and the views as they were.
        if (data != null) {
            switch (requestCode) {
                case REQ_BANK:
                    bankBean = (BankTypeBean) data.getSerializableExtra("bankBean");

                    if (bankBean != null) {
                        imgCardLogo.setVisibility(View.VISIBLE);
                        // The logo view is made visible first. Glide then loads the bean's logo
                        // path, appended to a fixed base address, into it.
                        Glide.with(this).load("https://cdb.example/" + bankBean.getBankLogo()).into(imgCardLogo);
                        tvBankName.setText(bankBean.getBankName());
                    }
                    break;
            }
        }
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_add_bank_card_layout;
    }
}
