package cn.talrolor.cdb.wxapi;

import android.app.Activity;
import android.os.Bundle;

import cn.talrolor.cdb.App;
import cn.talrolor.cdb.entity.Events;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * The screen WeChat calls back after a payment: a paid order (errCode 0) is announced with
 * PaySuccessEvent to the screen that started it; then this closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!App.mWxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new Events.PaySuccessEvent());
        }
        finish();
    }
}
