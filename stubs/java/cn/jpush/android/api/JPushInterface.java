// Stand-in for the JPush SDK (not served): there is no push server here, so an alias is accepted as set; a pushed
// custom message reaches the app as the broadcast ACTION_MESSAGE_RECEIVED, its extras as JSON under EXTRA_EXTRA.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JPushInterface {

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    /** Reports the alias as set (code 0) on the main thread, as the SDK answers. */
    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, alias, null));
    }
}
