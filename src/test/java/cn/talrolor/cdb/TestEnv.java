package cn.talrolor.cdb;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;

import java.util.concurrent.Callable;

import cn.talrolor.cdb.entity.account.LoginBean;
import cn.talrolor.cdb.net.RetrofitClient;
import cn.talrolor.cdb.net.request.AppRequest;
import rx.Observable;
import stubserver.Backend;

/** Test helpers: the backend stand-in on this machine, waiting on the main looper, signing in. */
public final class TestEnv {

    private static Backend backend;

    private TestEnv() {
    }

    /** Starts the backend stand-in once and points the app's base URL at it. */
    public static synchronized Backend backend() {
        if (backend == null) {
            backend = Backend.start(0);
        }
        RetrofitClient.baseUrl = "http://127.0.0.1:" + backend.port() + "/";
        return backend;
    }

    /** Runs the main looper until the condition holds (requests run on io threads). */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 60000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    /** Subscribes and runs the main looper until the request delivers; a failure is rethrown. */
    @SuppressWarnings("unchecked")
    public static <T> T get(Observable<T> request) {
        final Object[] result = new Object[2];
        request.subscribe(item -> result[0] = item, error -> result[1] = error, () -> result[1] = "done");
        await(() -> result[1] != null);
        if (result[1] instanceof Throwable) {
            throw new AssertionError((Throwable) result[1]);
        }
        return (T) result[0];
    }

    /** Signs the phone in through the app's own requests and stores the login as LoginActivity does. */
    public static LoginBean signIn(String phone) {
        Backend server = backend();
        get(new AppRequest().getLoginCode(phone));
        LoginBean bean = get(new AppRequest().LoginRequest(phone, server.issuedCode(phone)));
        App.set("account_login_info_v1.0", new Gson().toJson(bean));
        return bean;
    }
}
