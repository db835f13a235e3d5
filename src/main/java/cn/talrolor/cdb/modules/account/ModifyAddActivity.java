/*
 * Screen for editing the user's address. It prefills the field from the "address" intent extra.
 * The title bar's save action rejects blank input, then sends the address through
 * updatePersonalInfo with the other personal fields left empty. On a successful response it
 * returns result code 111 with the edited text under "address" and closes. The back arrow simply
 * finishes, so the caller gets no result data in that case.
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
import cn.talrolor.cdb.widget.ClearEditView;
import cn.talrolor.cdb.widget.TitleBuilder;

import com.github.ybq.android.spinkit.style.Circle;

public class ModifyAddActivity extends BaseActivity {

    @BindView(R.id.etAddress)
    ClearEditView etAddress;

    @Override
    protected void initData() {
        super.initData();
        // getStringExtra returns null when the caller passed no extra; TextUtils.isEmpty treats
        // null and "" alike, so the field then stays empty.
        String address = getIntent().getStringExtra("address");
        if (!TextUtils.isEmpty(address)) {
            etAddress.setText(address);
            // Puts the cursor after the last character, e.g. at index 7 for a seven-character
            // address, so editing continues at the end.
            etAddress.setSelection(address.length());
        }
    }

    /**
     * All four arguments go straight to updatePersonalInfo, and the fifth argument is fixed to "".
     * The result extra is read from the field when the response arrives, not taken from the
     * address parameter.
     */
    private void modifyRequest(String nickName, String IdCard, String phone, String address) {
        Callback<String> callback = new Callback<String>(this, "保存修改", new Circle()) {
            @Override
            public void onNext(String bean) {
                Intent result = new Intent();
                result.putExtra("address", etAddress.getText().toString());
                // Callers tell a successful save from a plain back press by checking for result
                // code 111.
                setResult(111, result);
                finish();
            }
        };
        // The callback is registered with BaseActivity through addRequest before the request is
        // subscribed.
        addRequest(callback);
        new AppRequest().updatePersonalInfo(nickName, IdCard, phone, address, "").subscribe(callback);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this)
                .setMiddleTitleText("修改地址")
                .setRightText("保存")
                .setRightTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The check uses trimmed text, so input made only of spaces is rejected.
                        // The untrimmed text is what gets sent on the next line.
                        if (!TextUtils.isEmpty(etAddress.getText().toString().trim())) {
                            modifyRequest("", "", "", etAddress.getText().toString());
                        } else {
                            toast("请输入您的常住地址");
                        }
                    }
                }).setLeftImageRes(R.mipmap.icon_white_left_back)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_modify_address_layout;
    }
}
