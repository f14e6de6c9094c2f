package com.android.chinlingo.core.util;

import android.content.Context;
import android.util.Log;

/**
 * Writes log lines tagged with the caller's class name. Nothing is written before init().
 */
public class LogUtils {

    private static boolean enabled = false;

    public static void init() {
        enabled = true;
    }

    public static void log(Context context, String message) {
        if (enabled) {
            Log.i(tag(context), message);
        }
    }

    public static void debug(Context context, String message) {
        if (enabled) {
            Log.d(tag(context), message);
        }
    }

    private static String tag(Context context) {
        return context == null ? "briritec" : context.getClass().getSimpleName();
    }
}
