/*
 * Shows a message dialog whose buttons first dismiss it and then run View.OnClickListener
 * callbacks. builder() must be called first, as every setter writes to the AlertDialog.Builder it
 * creates. The button setters register their buttons with no dialog listener and keep the
 * callbacks in fields; show() displays the dialog and then attaches each callback straight to its
 * button. The static helpers use this to confirm a phone call.
 */
package cn.talrolor.cdb.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.utils.PhoneValidUtils;

/**
 * A fluent alert: builder(), then title, message and buttons, then show().
 */
public class CustomAlertDialog {

    private final Context context;
    private AlertDialog.Builder builder;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;

    public CustomAlertDialog(Context context) {
        this.context = context;
    }

    public CustomAlertDialog builder() {
        builder = new AlertDialog.Builder(context);
        return this;
    }

    public CustomAlertDialog setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public CustomAlertDialog setMsg(String msg) {
        builder.setMessage(msg);
        return this;
    }

    public CustomAlertDialog setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    public CustomAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        // The button is registered with no listener only so it exists after show(); its click
        // handling is attached in bind.
        builder.setPositiveButton(text, null);
        positiveListener = listener;
        return this;
    }

    public CustomAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        builder.setNegativeButton(text, null);
        negativeListener = listener;
        return this;
    }

    public void show() {
        // Button views exist only after the dialog is shown, so binding has to follow
        // builder.show().
        AlertDialog dialog = builder.show();
        bind(dialog, dialog.getButton(DialogInterface.BUTTON_POSITIVE), positiveListener);
        bind(dialog, dialog.getButton(DialogInterface.BUTTON_NEGATIVE), negativeListener);
    }

    private void bind(final AlertDialog dialog, Button button, final View.OnClickListener listener) {
        if (button == null) {
            return;
        }
        // This listener replaces the dialog's own button handling, so it dismisses the dialog
        // itself before calling back; a null callback just dismisses.
        button.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }

    /** Asks before dialling the number. */
    public static void showCallDialog(final Context context, final String phone) {
        new CustomAlertDialog(context).builder().setMsg(phone)
                .setPositiveButton("呼叫", v -> PhoneValidUtils.takecallNow(phone, context))
                .setNegativeButton("取消", null).show();
    }

    /**
     * The number is read from the string resource customer_service_phone.
     */
    public static void showCustomerService(Context context) {
        showCallDialog(context, context.getString(R.string.customer_service_phone));
    }
}
