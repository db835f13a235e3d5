/*
 * Checks that the Alipay client is installed, then runs the payment on an io thread and reports on
 * the main thread through onRequestListener. onSuccess gets the result field when resultStatus
 * matches PAID. Otherwise onError gets the status, NOT_INSTALLED or the exception message.
 */
package cn.talrolor.cdb.utils.alipay;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Pays an order string (signed by the server) through the Alipay client.
 */
public class AliPayTools {
    /** Reported when the Alipay client is not installed. */
    public static final String NOT_INSTALLED = "62000";
    private static final String PAID = "9000";

    public static void aliPay(final Activity activity, final String orderInfo, final onRequestListener listener) {
        try {
            // Only whether the lookup throws matters; a missing package ends the call before any
            // payment starts.
            activity.getPackageManager().getPackageInfo("com.eg.android.AlipayGphone", 0);
        } catch (PackageManager.NameNotFoundException e) {
            listener.onError(NOT_INSTALLED);
            return;
        }
        // payV2 blocks until the client answers, so it runs off the main thread.
        Observable.fromCallable(() -> new PayTask(activity).payV2(orderInfo, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Map<String, String>>() {
                    @Override
                    public void call(Map<String, String> result) {
                        // Any status other than PAID goes to onError, so a result without
                        // resultStatus reaches onError as null.
                        if (PAID.equals(result.get("resultStatus"))) {
                            listener.onSuccess(result.get("result"));
                        } else {
                            listener.onError(result.get("resultStatus"));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // String.valueOf turns a null message into the text "null" instead of
                        // passing null on.
                        listener.onError(String.valueOf(e.getMessage()));
                    }
                });
    }
}
