package com.android.chinlingo.core.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short toasts from a text or a string resource.
 */
public class ToastUtils {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }
}
