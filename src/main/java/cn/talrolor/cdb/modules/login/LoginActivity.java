/*
 * Signs in with a phone number: initWidget wires the three buttons to onClick, which checks the
 * input and then asks for a code, logs in, or sends a WeChat auth request through App.mWxApi. A
 * successful code request starts a countdown on the code button. A successful login stores the
 * reply as JSON, posts a LoginSuccess event and closes the screen. Each request's Callback is
 * handed to addRequest before it is subscribed.
 */
package cn.talrolor.cdb.modules.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.github.ybq.android.spinkit.style.Circle;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;

import cn.talrolor.cdb.App;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.entity.Events;
import cn.talrolor.cdb.entity.account.LoginBean;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;
import cn.talrolor.cdb.utils.TimeCountCode;
import cn.talrolor.cdb.widget.ClearEditView;
import cn.talrolor.cdb.widget.TitleBuilder;

/**
 * Sign in with the phone number and the SMS code the server sends, or through WeChat.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private ClearEditView etPhone;
    private ClearEditView etCode;
    private Button btnGetCode;
    private TimeCountCode timeCount;

    public static void redirectTo(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_login_layout;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this).setMiddleTitleText("登录").setLeftImageRes(R.mipmap.icon_white_left_back)
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        etPhone = findViewById(R.id.etPhone);
        etCode = findViewById(R.id.etCode);
        btnGetCode = findViewById(R.id.btnGetCode);
        btnGetCode.setOnClickListener(this);
        findViewById(R.id.btnLogin).setOnClickListener(this);
        findViewById(R.id.ivWxLogin).setOnClickListener(this);
        // The countdown runs for 60000 ms with a 1000 ms tick on the code button; it starts only
        // when the server accepts a code request, and onDestroy cancels it.
        timeCount = new TimeCountCode(60000, 1000, btnGetCode);
    }

    @Override
    public void onClick(View v) {
        // The phone number is read and trimmed on every click, so input made only of spaces
        // becomes empty and is refused before any request.
        String phone = etPhone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.btnGetCode:
                if (TextUtils.isEmpty(phone)) {
                    toast("请输入手机号");
                    return;
                }
                getCode(phone);
                break;
            case R.id.btnLogin:
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    toast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    toast("请输入验证码");
                    return;
                }
                login(phone, code);
                break;
            case R.id.ivWxLogin:
                // Without the WeChat client no request is sent; this branch only sends the auth
                // request and does not wait here for its answer.
                if (!App.mWxApi.isWXAppInstalled()) {
                    toast("您还未安装微信客户端");
                    return;
                }
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "cdb_login";
                App.mWxApi.sendReq(req);
                break;
            default:
                break;
        }
    }

    private void getCode(String phone) {
        Callback callback = new Callback<Object>(this, "", new Circle()) {
            @Override
            public void onNext(Object o) {
                toast("验证码已发送");
                // The countdown starts in onNext only, so a failed code request does not start it.
                timeCount.start();
            }
        };
        addRequest(callback);
        new AppRequest().getLoginCode(phone).subscribe(callback);
    }

    private void login(String phone, String code) {
        Callback callback = new Callback<LoginBean>(this, "正在登录", new Circle()) {
            @Override
            public void onNext(LoginBean bean) {
                toast("登录成功");
                // The bean is stored as Gson JSON under the key "account_login_info_v1.0";
                // whatever reads it back must use that key and parse it as LoginBean.
                App.set("account_login_info_v1.0", new Gson().toJson(bean));
                EventBus.getDefault().post(new Events.LoginSuccess());
                finish();
            }
        };
        addRequest(callback);
        new AppRequest().LoginRequest(phone, code).subscribe(callback);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from reaching the button of a destroyed screen.
        timeCount.cancel();
        super.onDestroy();
    }
}
