/*
 * Sends messages to the Android log under one tag; debug and error add each argument after a
 * space.
 */
package com.bugtags.library.obfuscated;

import android.util.Log;

/**
 * Writes to the Android log; the arguments follow the message.
 */
public class Logger {

    private static final String TAG = "BugReport";

    public static void debug(String message, Object... args) {
        Log.d(TAG, join(message, args));
    }

    public static void error(String message, Object... args) {
        Log.e(TAG, join(message, args));
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    /**
     * Example: join("sent", 3, null) gives "sent 3 null", since append(Object) writes null as
     * text.
     */
    private static String join(String message, Object... args) {
        StringBuilder text = new StringBuilder(message);
        for (Object arg : args) {
            text.append(' ').append(arg);
        }
        return text.toString();
    }
}
