/*
 * Screen for editing the user's ID card number. It prefills the field from the "IdCard" intent
 * extra. The save action accepts the text only if IDCardValidate.isIdcard passes. It then sends
 * the number through updatePersonalInfo's fifth argument, with the four other fields empty. On
 * success it returns code 111 with the number under the key "idCard" and finishes.
 */
package cn.talrolor.cdb.modules.account;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;
import cn.talrolor.cdb.utils.IDCardValidate;
import cn.talrolor.cdb.widget.ClearEditView;
import cn.talrolor.cdb.widget.TitleBuilder;

import com.github.ybq.android.spinkit.style.Circle;

public class ModifyIDActivity extends BaseActivity {

    @BindView(R.id.etCard)
    ClearEditView etCard;

    @Override
    protected void initData() {
        super.initData();
        // The incoming key is "IdCard"; the returned result uses "idCard" with a lowercase first
        // letter. Callers must use each spelling where it applies.
        String idCard = getIntent().getStringExtra("IdCard");
        if (!TextUtils.isEmpty(idCard)) {
            etCard.setText(idCard);
            // Moves the cursor to the end of the prefilled number, e.g. position 18 for an
            // 18-character value.
            etCard.setSelection(idCard.length());
        }
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this)
                .setMiddleTitleText("修改身份证")
                .setLeftImageRes(R.mipmap.icon_white_left_back)
                .setRightText("保存")
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).setRightTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The raw, untrimmed field text is validated. If the check fails, no
                        // request is made and only the toast at 219 appears.
                        if (IDCardValidate.isIdcard(etCard.getText().toString())) {
                            modifyRequest("", "", "", "");
                        } else {
                            toast("请输入正确身份证号码");
                        }
                    }
                });
    }

    /**
     * The IdCard parameter is passed on as given; the ID number itself is read from etCard and
     * sent as the fifth argument of updatePersonalInfo.
     */
    private void modifyRequest(String nickName, String IdCard, String phone, String address) {
        Callback<String> callback = new Callback<String>(this, "保存修改", new Circle()) {
            @Override
            public void onNext(String bean) {
                Intent result = new Intent();
                result.putExtra("idCard", etCard.getText().toString());
                // Result code 111 marks a confirmed save for the caller; finishing through the
                // back arrow sets no result here.
                setResult(111, result);
                finish();
            }
        };
        addRequest(callback);
        new AppRequest().updatePersonalInfo(nickName, IdCard, phone, address, etCard.getText().toString()).subscribe(callback);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_id_modify_layout;
    }

}
