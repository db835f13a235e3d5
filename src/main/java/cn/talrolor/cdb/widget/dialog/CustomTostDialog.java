package cn.talrolor.cdb.widget.dialog;

import android.app.Activity;
import android.widget.Toast;

/**
 * Short notices shown as a toast.
 */
public class CustomTostDialog {

    /** Tells that the service is not offered yet. */
    public static void showComingSooning(Activity activity) {
        Toast.makeText(activity, "敬请期待", Toast.LENGTH_SHORT).show();
    }
}
