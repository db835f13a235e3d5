package cn.talrolor.cdb.widget.dialog;

import android.app.Activity;

import cn.talrolor.cdb.utils.ToastUtils;

/**
 * Short notices shown as a toast.
 */
public class CustomTostDialog {

    /** Tells that the service is not offered yet. */
    public static void showComingSooning(Activity activity) {
        ToastUtils.showToast(activity, "敬请期待");
    }
}
