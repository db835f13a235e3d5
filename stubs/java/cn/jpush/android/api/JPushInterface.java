// Stand-in for the JPush SDK (not served): there is no push server here, so an alias is accepted as set.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JPushInterface {

    /** Reports the alias as set (code 0) on the main thread, as the SDK answers. */
    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, alias, null));
    }
}
