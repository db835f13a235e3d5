/*
 * Exercises SMS-code login against the stub backend. The happy path requests a code and reads back
 * the code the backend issued for the phone. It then signs in, checks the stored login, and proves
 * the saved token is accepted by fetching the personal info. The other test covers an empty phone,
 * which is refused with a toast, and a wrong code, which is rejected with the server's message
 * while the screen stays open and nobody is logged in.
 */
package cn.talrolor.cdb.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.talrolor.cdb.App;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.TestEnv;
import cn.talrolor.cdb.entity.account.PersonBean;
import cn.talrolor.cdb.net.request.AppRequest;
import stubserver.Backend;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static final String PHONE = "13912345678";

    /**
     * Sets the text directly, without key events, so any text watchers still fire.
     */
    private void type(LoginActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void click(LoginActivity activity, int id) {
        TestEnv.click(activity.findViewById(id));
    }

    @Test
    public void signInBySmsCode() {
        Backend backend = TestEnv.backend();
        try (ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup()) {
            LoginActivity activity = controller.get();
            type(activity, R.id.etPhone, PHONE);
            click(activity, R.id.btnGetCode);
            // Sending the code is asynchronous, so this waits until the backend has recorded one
            // for the phone before reading it.
            TestEnv.await(() -> backend.issuedCode(PHONE) != null);
            type(activity, R.id.etCode, backend.issuedCode(PHONE));
            click(activity, R.id.btnLogin);
            // A successful login finishes the screen; waiting on isFinishing means the reply has
            // been handled.
            TestEnv.await(activity::isFinishing);
            assertTrue(App.isLogin());
            assertEquals(PHONE, App.getLoginBean().getPhone());
            // the next token-carrying request is accepted
            PersonBean person = TestEnv.get(new AppRequest().getPersonalInfo());
            assertEquals(PHONE, person.getPhone());
        }
    }

    @Test
    public void emptyPhoneIsRefusedAndWrongCodeShowsServerMessage() {
        Backend backend = TestEnv.backend();
        try (ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup()) {
            LoginActivity activity = controller.get();
            click(activity, R.id.btnGetCode);
            assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
            assertNull(backend.issuedCode(""));

            // A second number, distinct from PHONE, keeps this code apart from the one issued in
            // the other test.
            type(activity, R.id.etPhone, "13912340000");
            click(activity, R.id.btnGetCode);
            TestEnv.await(() -> backend.issuedCode("13912340000") != null);
            // Picks a code that cannot match the one issued: if the backend issued 000000 the test
            // types 111111, otherwise it types 000000.
            type(activity, R.id.etCode, "000000".equals(backend.issuedCode("13912340000")) ? "111111" : "000000");
            click(activity, R.id.btnLogin);
            // The rejection arrives asynchronously, so this polls the latest toast until the
            // server's text appears.
            TestEnv.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(App.isLogin());
            assertFalse(activity.isFinishing());
        }
    }
}
