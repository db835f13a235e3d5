package cn.talrolor.cdb.modules.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.talrolor.cdb.App;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.TestEnv;
import cn.talrolor.cdb.entity.WxUserInfo;
import stubserver.Backend;
import stubserver.User;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

    private static final String PHONE = "13700000010";

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void wechatSignInBindsThePhone() {
        Backend backend = TestEnv.backend();
        WxUserInfo wx = new WxUserInfo();
        wx.setOpenid("wx-open-10");
        wx.setUnionid("wx-union-10");
        wx.setNickname("微信用户");
        wx.setSex("1");
        wx.setCountry("CN");
        wx.setProvince("Fujian");
        wx.setCity("Xiamen");
        wx.setHeadimgurl("https://wx.example/head.png");
        Intent start = new Intent(App.context(), BindPhoneActivity.class).putExtra("bean", wx);
        Intent next;
        try (ActivityController<BindPhoneActivity> c = Robolectric.buildActivity(BindPhoneActivity.class, start).setup()) {
            BindPhoneActivity activity = c.get();
            EditText phone = activity.findViewById(R.id.etphone);
            // a bad number is refused before any request
            phone.setText("1370000001");
            click(activity, R.id.btnCode);
            assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
            assertNull(backend.issuedCode("1370000001"));

            phone.setText(PHONE);
            click(activity, R.id.btnCode);
            TestEnv.await(activity::isFinishing);
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(InputCodeActivity.class.getName(), next.getComponent().getClassName());
        try (ActivityController<InputCodeActivity> c = Robolectric.buildActivity(InputCodeActivity.class, next).setup()) {
            InputCodeActivity activity = c.get();
            assertTrue(((TextView) activity.findViewById(R.id.tvMsg)).getText().toString().contains("137 0000 0010"));
            ((EditText) activity.findViewById(R.id.etCode)).setText(backend.issuedCode(PHONE));
            click(activity, R.id.btnVerfy);
            TestEnv.await(activity::isFinishing);
        }
        assertTrue(App.isLogin());
        assertEquals(PHONE, App.getLoginBean().getPhone());
        assertEquals("微信用户", App.getLoginBean().getNickname());
        synchronized (backend) {
            User u = backend.store().byPhone(PHONE);
            assertEquals("wx-open-10", u.wechat.get("openId"));
            assertEquals("https://wx.example/head.png", u.headimg);
        }
    }
}
