/*
 * Subscriber base for requests. The constructor makes a loading dialog only for a live Activity,
 * onStart shows it, and onCompleted or onError dismiss it. onError also turns the throwable into a
 * message and toasts it, and subclasses supply onNext.
 */
package cn.talrolor.cdb.net.request;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.github.ybq.android.spinkit.sprite.Sprite;

import cn.talrolor.cdb.net.ExceptionHandle;
import cn.talrolor.cdb.widget.dialog.LoadingDialog;
import rx.Subscriber;

/**
 * A request's subscriber: shows a loading dialog while the request runs and toasts the error.
 */
public abstract class Callback<T> extends Subscriber<T> {

    private final Context context;
    private LoadingDialog dialog;

    public Callback(Context context, String loadingText, Sprite sprite) {
        this.context = context;
        // A non-Activity context or a finishing Activity gets no dialog, so dialog stays null and
        // every later step checks for that.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = new LoadingDialog(context, sprite);
            dialog.setMessage(loadingText);
            // A null or empty text hides the message line, leaving only the sprite.
            if (TextUtils.isEmpty(loadingText)) {
                dialog.setMsgVisibility(android.view.View.GONE);
            }
        }
    }

    @Override
    public void onStart() {
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void onCompleted() {
        dismissDialog();
    }

    @Override
    public void onError(Throwable e) {
        dismissDialog();
        // A ResponeThrowable keeps its own message; any other throwable goes through
        // ExceptionHandle.handleException first.
        String message = e instanceof ExceptionHandle.ResponeThrowable
                ? ((ExceptionHandle.ResponeThrowable) e).message : ExceptionHandle.handleException(e).message;
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
