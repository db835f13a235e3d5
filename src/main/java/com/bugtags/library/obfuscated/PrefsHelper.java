/*
 * Opens one private SharedPreferences file for reading or editing. Both methods must keep the same
 * name so that edits show up in reads.
 */
package com.bugtags.library.obfuscated;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

    public static SharedPreferences.Editor getEditor(Context context) {

        return context.getSharedPreferences("x-io.bugtags.library-UserInfo",
                Context.MODE_PRIVATE).edit();
    }

    public static SharedPreferences getPrefs(Context context) {

        return context.getSharedPreferences("x-io.bugtags.library-UserInfo",
                Context.MODE_PRIVATE);
    }
}
