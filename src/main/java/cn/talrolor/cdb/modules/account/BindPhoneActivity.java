/*
 * Takes a WxUserInfo passed in the launching intent, checks the typed phone number and requests a
 * login code for it. On success it hands the phone number and the same WxUserInfo to
 * InputCodeActivity and closes itself. On failure it enables the button again so the user can
 * retry.
 */
package cn.talrolor.cdb.modules.account;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talrolor.cdb.Log.TLog;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.entity.WxUserInfo;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;
import cn.talrolor.cdb.utils.PhoneUitls;
import cn.talrolor.cdb.widget.ClearEditView;
import cn.talrolor.cdb.widget.StateButton;
import cn.talrolor.cdb.widget.TitleBuilder;

import com.github.ybq.android.spinkit.style.Circle;
import com.google.gson.Gson;

public class BindPhoneActivity extends BaseActivity {


    @BindView(R.id.etphone)
    ClearEditView etphone;

    @BindView(R.id.btnCode)
    StateButton btnCode;

    /**
     * Read from the "bean" extra in initData and forwarded as an extra to InputCodeActivity. It is
     * null if the launching intent has no such extra.
     */
    private WxUserInfo bean ;

    @OnClick({R.id.btnCode})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btnCode:

                // The button is disabled right after the request starts, which blocks repeated
                // taps. Only onError enables it again; on success the screen finishes instead.
                if (PhoneUitls.newPhoneValidation(etphone.getText().toString())) {
                    doGetCodeRequest();
                    btnCode.setEnabled(false);
                } else {
                    toast("请输入正确的手机号");
                }
                break;
        }
    }

    private void doGetCodeRequest() {
        Callback request = new Callback<String>(this, "请稍后...", new Circle()) {
            @Override
            public void onError(Throwable ex) {
                // super.onError runs first so the base callback's own error handling still happens
                // before the button is enabled again.
                super.onError(ex);
                btnCode.setEnabled(true);
            }

            @Override
            public void onNext(String result) {
                // The phone number is read again from the input here, so a change made while the
                // request was running would be the one passed on.
                Intent intent = new Intent(BindPhoneActivity.this, InputCodeActivity.class);
                intent.putExtra("phone", etphone.getText().toString());
                intent.putExtra("bean", bean);
                startActivity(intent);
                finish();
            }
        };
        addRequest(request);
        new AppRequest().getLoginCode(etphone.getText().toString())
                .subscribe(request);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // 自定义按钮
        new TitleBuilder(this).setMiddleTitleText("绑定手机号")
                .setLeftImageRes(R.mipmap.icon_white_left_back)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_bind_phone_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        bean = (WxUserInfo) getIntent().getSerializableExtra("bean");
        // Logs the received bean as JSON through Gson so its contents can be checked in the log.
        TLog.i(TAG,new Gson().toJson(bean));
    }
}
