/*
 * Receives WeChat's answer to a sign-in request. onCreate hands the launching intent to the shared
 * App.mWxApi, which calls onResp back with the answer. A successful sign-in starts a two-step
 * chain: code to access token, then token to profile. The final profile or the first error reaches
 * one Callback, and each of its outcomes closes the screen.
 */
package cn.talrolor.cdb.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.talrolor.cdb.App;
import cn.talrolor.cdb.entity.WXAccessTokenBean;
import cn.talrolor.cdb.entity.WxUserInfo;
import cn.talrolor.cdb.modules.account.BindPhoneActivity;
import cn.talrolor.cdb.net.ExceptionHandle;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;

import com.github.ybq.android.spinkit.style.Circle;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import rx.Observable;
import rx.functions.Func1;

/**
 * The screen WeChat calls back after a sign-in request: with the answer's code it gets the access
 * token, then the user's WeChat profile, and opens BindPhoneActivity with it; a refused or
 * cancelled sign-in is told. Then this closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When handleIntent returns false the screen closes at once; otherwise it stays open until
        // onResp closes it.
        if (!App.mWxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any answer that is not a successful SendAuth.Resp stops here. Only ERR_AUTH_DENIED gets
        // the refusal text; every other case, even a non-auth answer with ERR_OK, gets the
        // cancelled text.
        if (!(resp instanceof SendAuth.Resp) || resp.errCode != BaseResp.ErrCode.ERR_OK) {
            Toast.makeText(this, resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED ? "微信授权被拒绝" : "微信登录已取消",
                    Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // onNext passes the profile to BindPhoneActivity as the "bean" extra; onError lets the
        // base Callback handle the error before the screen closes.
        Callback<WxUserInfo> callback = new Callback<WxUserInfo>(this, "正在登录", new Circle()) {
            @Override
            public void onNext(WxUserInfo info) {
                Intent intent = new Intent(WXEntryActivity.this, BindPhoneActivity.class);
                intent.putExtra("bean", info);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                finish();
            }
        };
        new AppRequest().getWXAccessToken(App.WX_APP_ID, App.WX_APP_SECRET, ((SendAuth.Resp) resp).code, "authorization_code")
                .flatMap(new Func1<WXAccessTokenBean, Observable<WxUserInfo>>() {
                    @Override
                    public Observable<WxUserInfo> call(WXAccessTokenBean token) {
                        // WeChat refuses a used or expired code with an error body and no token.
                        if (token.getAccess_token() == null) {
                            // A missing token becomes a ServerException with an empty code, so it
                            // reaches onError like a network failure.
                            return Observable.error(new ExceptionHandle.ServerException("", "微信授权失败"));
                        }
                        return new AppRequest().getWxInfo(token.getAccess_token(), token.getOpenid());
                    }
                })
                .subscribe(callback);
    }
}
