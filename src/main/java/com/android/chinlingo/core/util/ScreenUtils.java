/*
 * Reads the screen's pixel size from the display metrics, and dims or restores an activity's
 * window around a popup. Dimming and restoring both go through setWindowAlpha, so each onPopupShow
 * needs a matching onPopupDismiss or the window stays at 0.6 alpha.
 */
package com.android.chinlingo.core.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Screen size, and dimming the window behind a popup.
 */
public class ScreenUtils {

    /** Window alpha while a popup is shown. */
    private static final float DIM_ALPHA = 0.6f;

    public static int getScreenWidth(Context context) {
        // Width in pixels as the display metrics report it.
        return getMetrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return getMetrics(context).heightPixels;
    }

    private static DisplayMetrics getMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static void dimBackground(Activity activity) {
        setWindowAlpha(activity, DIM_ALPHA);
    }

    public static void restoreBackground(Activity activity) {
        setWindowAlpha(activity, 1f);
    }

    public static void onPopupShow(Activity activity) {
        dimBackground(activity);
    }

    public static void onPopupDismiss(Activity activity) {
        restoreBackground(activity);
    }

    private static void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Alpha scales the whole window: 0.6 lets 40% of what lies beneath show through.
        params.alpha = alpha;
        // The changed attributes are passed back through setAttributes so the window applies the
        // new alpha.
        activity.getWindow().setAttributes(params);
    }
}
