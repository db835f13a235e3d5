/*
 * Checks RetrofitClient's reply transformer and its network error mapping directly, without
 * screens. unwrap parses a JSON body into the nested BaseResponse type with Gson, then pushes it
 * through the transformer in a one-item Observable. It returns the TestSubscriber that recorded
 * the outcome, whose value or error the tests then read. The last test points the client at a
 * closed port and checks that the refused connection arrives as a network ResponeThrowable.
 */
package cn.talrolor.cdb.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ConnectException;

import cn.talrolor.cdb.App;
import cn.talrolor.cdb.TestEnv;
import cn.talrolor.cdb.net.request.AppRequest;
import rx.Observable;
import rx.observers.TestSubscriber;

/** The reply rules every request rests on: unwrapping, server errors and network errors. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitClientTest {

    @SuppressWarnings("unchecked")
    private TestSubscriber<Object> unwrap(String json) {
        // parsed as Apiservice's nested envelope type BaseResponse<BaseResponse<String>> would be
        BaseResponse<?> response = new Gson().fromJson(json, new TypeToken<BaseResponse<BaseResponse<String>>>() { }.getType());
        TestSubscriber<Object> subscriber = new TestSubscriber<>();
        // The transformer comes from the client instance for the app context and a loopback base
        // URL; the parsed response is its only input.
        Observable.just(response).compose(RetrofitClient.getInstance(App.context(), "http://127.0.0.1/").transformer())
                .subscribe(subscriber);
        return subscriber;
    }

    @Test
    public void transformerUnwrapsNestedEnvelopes() {
        // An outer 200 wrapping an inner 500 still fails, because the inner envelope's code is
        // checked as well; when both codes are 200, the inner data string is the only value
        // emitted.
        unwrap("{\"code\":\"200\",\"msg\":\"ok\",\"data\":{\"code\":\"500\",\"msg\":\"inner failed\"}}").assertError(ExceptionHandle.ResponeThrowable.class);
        unwrap("{\"code\":\"200\",\"data\":{\"code\":\"200\",\"data\":\"inner\"}}").assertValue("inner");
    }

    @Test
    public void serverErrorBecomesItsCodeAndMessage() {
        TestSubscriber<Object> subscriber = unwrap("{\"code\":\"500\",\"msg\":\"验证码错误\"}");
        // The error carries the server's code and msg as they are; when msg is absent, as in the
        // 401 reply, the message falls back to "server error".
        ExceptionHandle.ResponeThrowable error = (ExceptionHandle.ResponeThrowable) subscriber.getOnErrorEvents().get(0);
        assertEquals("500", error.code);
        assertEquals("验证码错误", error.message);
        error = (ExceptionHandle.ResponeThrowable) unwrap("{\"code\":\"401\"}").getOnErrorEvents().get(0);
        assertEquals("服务器错误", error.message);
    }

    @Test
    public void refusedConnectionBecomesNetworkError() {
        // Port 1 on loopback refuses the connection, so the request fails before any reply.
        RetrofitClient.baseUrl = "http://127.0.0.1:1/";
        TestSubscriber<Object> subscriber = new TestSubscriber<>();
        new AppRequest().getLoginCode("13900000000").subscribe(subscriber);
        TestEnv.await(() -> !subscriber.getOnErrorEvents().isEmpty());
        TestEnv.backend();
        ExceptionHandle.ResponeThrowable error = (ExceptionHandle.ResponeThrowable) subscriber.getOnErrorEvents().get(0);
        // The refusal maps to NETWORD_ERROR with the message "connection failed", and the original
        // ConnectException is kept as the cause.
        assertEquals(ExceptionHandle.ERROR.NETWORD_ERROR, error.code);
        assertEquals("连接失败", error.message);
        assertTrue(error.getCause() instanceof ConnectException);
    }
}
