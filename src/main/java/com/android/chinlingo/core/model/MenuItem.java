package com.android.chinlingo.core.model;

import android.content.Context;

import com.android.chinlingo.core.callback.ResultCallback;

/**
 * One row of a settings list: a title, a value (a text, or the state of a switch) and what a tap
 * does. Rows whose work takes a while run through execute behind a loading dialog, the others run
 * at once. The message after the work (empty for none) is shown as a toast.
 */
public abstract class MenuItem {

    /** A row with a switch: getValue gives a Boolean. */
    public static final int TYPE_SWITCH = 1;
    /** A row with a text: getValue gives a String. */
    public static final int TYPE_TEXT = 2;

    private final int type;
    private final int titleRes;
    protected String message = "";

    protected MenuItem(int type, int titleRes) {
        this.type = type;
        this.titleRes = titleRes;
    }

    public String getTitle(Context context) {
        return context.getString(titleRes);
    }

    public int getType() {
        return type;
    }

    public Object getValue(Context context) {
        return "";
    }

    /**
     * True when a tap goes through execute(context, callback) behind a loading dialog.
     */
    public boolean isEnabled() {
        return false;
    }

    public void run(Context context) {
    }

    /**
     * Does the row's work and then calls back; by default that is run.
     */
    public void execute(Context context, ResultCallback callback) {
        run(context);
        callback.onResult(null);
    }

    public String getMessage(Context context) {
        return message;
    }
}
