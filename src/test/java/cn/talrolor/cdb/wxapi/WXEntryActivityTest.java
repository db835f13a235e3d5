/*
 * Walks the WeChat sign-in from the mine tab through the login screen, WeChat's replies replayed
 * into WXEntryActivity, the phone binding screen and the SMS code screen. It ends with the stub
 * backend holding the WeChat openId on the bound user and the mine tab showing that user. Each
 * screen is built from the intent the previous one started, via next. The home activity is kept in
 * a field so the @After hook can release its fragments.
 */
package cn.talrolor.cdb.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.talrolor.cdb.HomeActivity;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.TestEnv;
import cn.talrolor.cdb.entity.WxUserInfo;
import cn.talrolor.cdb.modules.account.BindPhoneActivity;
import cn.talrolor.cdb.modules.account.InputCodeActivity;
import cn.talrolor.cdb.modules.login.LoginActivity;
import stubserver.Backend;
import stubserver.User;

/** Sign-in with WeChat: the mine tab's login, WeChat's answer (played here), the phone to bind and its SMS code. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    private static final String PHONE = "13700000010";

    /**
     * Kept in a field only so forgetHome can pass it to TestEnv after the test, whether the test
     * passed or failed.
     */
    private HomeActivity home;

    @After
    public void forgetHome() {
        TestEnv.forgetFragments(home);
    }

    private static void click(Activity activity, int id) {
        TestEnv.click(activity.findViewById(id));
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the next intent the screen started, checks its target, and builds and sets up that
        // activity with the same intent.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /**
     * Builds an auth reply with the given error code and code; every reply carries the same state,
     * "cdb_login".
     */
    private static SendAuth.Resp answer(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "cdb_login";
        return resp;
    }

    @Test
    public void weChatSignInBindsThePhoneAndShowsTheUser() {
        Backend backend = TestEnv.backend();
        ActivityController<HomeActivity> controller = TestEnv.openHome();
        home = controller.get();
        View mine = TestEnv.mineTab(home);
        mine.findViewById(R.id.llNoLogin).performClick();
        LoginActivity login = next(home, LoginActivity.class);
        click(login, R.id.ivWxLogin);
        // With no WeChat installed, tapping the WeChat login only shows a toast.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        // WeChat's part: a cancelled sign-in opens nothing
        WXEntryActivity entry = TestEnv.wechatAnswers(WXEntryActivity.class, answer(BaseResp.ErrCode.ERR_USER_CANCEL, null));
        assertTrue(entry.isFinishing());
        assertNull(shadowOf(entry).getNextStartedActivity());

        // a code that WeChat no longer takes (used or expired) signs nobody in
        WXEntryActivity refused = TestEnv.wechatAnswers(WXEntryActivity.class, answer(BaseResp.ErrCode.ERR_OK, "used-code"));
        TestEnv.await(refused::isFinishing);
        assertEquals("微信授权失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(refused).getNextStartedActivity());

        // the user allows it: WeChat hands the app a code, which gets the user's WeChat profile
        entry = TestEnv.wechatAnswers(WXEntryActivity.class, answer(BaseResp.ErrCode.ERR_OK, TestEnv.wechat().authorize("微信用户")));
        TestEnv.await(entry::isFinishing);
        BindPhoneActivity bind = next(entry, BindPhoneActivity.class);
        WxUserInfo profile = (WxUserInfo) bind.getIntent().getSerializableExtra("bean");
        assertEquals("微信用户", profile.getNickname());

        // a bad number is refused before any request
        EditText phone = bind.findViewById(R.id.etphone);
        // A ten-digit number is refused on the screen with the toast "please enter a valid phone
        // number", and the backend has issued no code for it.
        phone.setText("1370000001");
        click(bind, R.id.btnCode);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(backend.issuedCode("1370000001"));
        phone.setText(PHONE);
        // A valid number gets a code issued, finishes the binding screen and opens the code
        // screen, which shows the number grouped 3-4-4.
        click(bind, R.id.btnCode);
        TestEnv.await(bind::isFinishing);

        InputCodeActivity input = next(bind, InputCodeActivity.class);
        assertTrue(((TextView) input.findViewById(R.id.tvMsg)).getText().toString().contains("137 0000 0010"));
        ((EditText) input.findViewById(R.id.etCode)).setText(backend.issuedCode(PHONE));
        click(input, R.id.btnVerfy);
        TestEnv.await(input::isFinishing);
        assertTrue(login.isFinishing());
        // The backend's store is read while holding the backend's monitor, and the bound user must
        // carry the profile's openId.
        synchronized (backend) {
            User u = backend.store().byPhone(PHONE);
            assertEquals(profile.getOpenid(), u.wechat.get("openId"));
        }

        // back on the mine tab, signed in as that user
        controller.pause().resume();
        TestEnv.await(() -> PHONE.equals(((TextView) mine.findViewById(R.id.tvPhone)).getText().toString()));
        assertEquals("微信用户", ((TextView) mine.findViewById(R.id.tvUserName)).getText().toString());
    }
}
