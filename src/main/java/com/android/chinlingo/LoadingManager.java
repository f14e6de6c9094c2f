package com.android.chinlingo;

import android.app.Activity;
import android.app.Dialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Registry of the open activities (each BaseActivity registers itself in onCreate and leaves in
 * onDestroy) and of the loading dialogs made by LoadingDialogs.
 */
public class LoadingManager {

    private static final List<Activity> activities = new ArrayList<Activity>();
    private static final List<Dialog> dialogs = new ArrayList<Dialog>();

    public static void add(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * Drops the activity and the loading dialogs it owns.
     */
    public static void remove(Activity activity) {
        activities.remove(activity);
        for (Dialog dialog : new ArrayList<Dialog>(dialogs)) {
            if (dialog.getOwnerActivity() == activity) {
                dialogs.remove(dialog);
            }
        }
    }

    public static void add(Dialog dialog) {
        dialogs.add(dialog);
    }

    /**
     * Dismisses every loading dialog that is showing; they stay registered for their next use.
     */
    public static void dismiss() {
        for (Dialog dialog : dialogs) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Dismisses the loading dialogs and forgets them, so a finished flow leaves none behind.
     */
    public static void reset() {
        dismiss();
        dialogs.clear();
    }

    /**
     * Finishes every registered activity.
     */
    public static void finishAll() {
        reset();
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /**
     * Forgets every activity and dialog without finishing them (the home screen is going away).
     */
    public static void release() {
        reset();
        activities.clear();
    }
}
