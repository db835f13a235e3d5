/*
 * Finishes a login by phone and code for a user whose profile (openid, unionid, nickname,
 * location, avatar) arrives in the intent as "bean", with the number as "phone". initData reads
 * both and shows the number in groups. onViewClick reads the typed code, and wxLogin sends it with
 * the profile to WxLoginRequest. On success the stored login JSON is replaced, LoginSuccess is
 * posted, a push alias is set to the user id, and this screen and any open LoginActivity finish. A
 * click depends on initData having run, since wxLogin reads bean and phone.
 */
package cn.talrolor.cdb.modules.account;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talrolor.cdb.App;
import cn.talrolor.cdb.Log.TLog;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.entity.Events;
import cn.talrolor.cdb.entity.WxUserInfo;
import cn.talrolor.cdb.entity.account.LoginBean;
import cn.talrolor.cdb.manager.AppManager;
import cn.talrolor.cdb.modules.login.LoginActivity;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;
import cn.talrolor.cdb.widget.ClearEditView;
import cn.talrolor.cdb.widget.TitleBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.github.ybq.android.spinkit.style.Circle;
import com.google.gson.Gson;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class InputCodeActivity extends BaseActivity {
    @BindView(R.id.tvMsg)
    TextView tvMsg;
    @BindView(R.id.etCode)
    ClearEditView etCode;
    /**
     * Set only from the "bean" extra; wxLogin dereferences it, so the launching intent must supply
     * it.
     */
    private WxUserInfo bean;
    private String phone;

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        bean = (WxUserInfo) intent.getSerializableExtra("bean");
        phone = intent.getStringExtra("phone");
        // Splits as 3-4-4, for example "12345678901" becomes "123 4567 8901"; a phone shorter than
        // 11 characters, or a missing extra, throws here.
        String s = phone.substring(0, 3)+" "+ phone.substring(3, 7)+" "+phone.substring(7, 11);
        tvMsg.setText(String.format(getResources().getString(R.string.wx_login_code_msg), s));
    }

    @OnClick(R.id.btnVerfy)
    public void onViewClick(View view) {
        if (view.getId() == R.id.btnVerfy) {
            String code = etCode.getText().toString();
            // Only emptiness is checked; any non-empty text is sent as the code.
            if (code.length() == 0) {
                toast("请输入验证码");
                return;
            }
            // This path always sends type "0" and an empty parmot; both go to the request as they
            // are.
            wxLogin(code, "0", "");
        }
    }

    private void wxLogin(String code, String type, String parmot) {
        Callback callback = new Callback<LoginBean>(this, "请稍后...", new Circle()) {
            @Override
            public void onNext(final LoginBean bean) {
                InputCodeActivity.this.toast("登录成功");
                // Overwrites the saved login record with the server's LoginBean serialized by
                // Gson, under the versioned key.
                App.set("account_login_info_v1.0", new Gson().toJson(bean));
                EventBus.getDefault().post(new Events.LoginSuccess());
                // The alias is the returned user id; the callback only logs the alias it receives.
                JPushInterface.setAlias(InputCodeActivity.this, bean.getId(), new TagAliasCallback() {
                    @Override
                    public void gotResult(int code, String alias, Set<String> tags) {
                        TLog.i(TAG, "alias:" + alias);
                    }
                });
                // Closes the login screen left below this one, so that going back does not return
                // to it.
                if (AppManager.getActivity(LoginActivity.class) != null) {
                    AppManager.getActivity(LoginActivity.class).finish();
                }
                InputCodeActivity.this.finish();
            }
        };
        addRequest(callback);
        // Arguments are positional; sex is turned into text by concatenation, for example 1
        // becomes "1".
        new AppRequest().WxLoginRequest(phone, code, bean.getOpenid(), bean.getUnionid(), type, parmot, bean.getNickname(), bean.getSex() + ""
                , bean.getCountry(), bean.getProvince(), bean.getCity(), bean.getHeadimgurl()).subscribe(callback);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this).setMiddleTitleText("输入验证码").setLeftImageRes(R.mipmap.icon_white_left_back)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_input_code_layout;
    }

}
