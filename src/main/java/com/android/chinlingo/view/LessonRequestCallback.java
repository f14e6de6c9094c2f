package com.android.chinlingo.view;

import android.util.Log;

/**
 * A DataCallback for lesson and membership requests that needs only the result and the failure:
 * an error is handed on to onFailure, start and end are ignored.
 */
public abstract class LessonRequestCallback<T> implements DataCallback<T> {

    @Override
    public void onStart() {
    }

    @Override
    public void onError(String msg) {
        onFailure(msg);
    }

    @Override
    public void onComplete() {
    }

    /**
     * Logs the message; subclasses add their own reaction.
     */
    public void onFailure(String msg) {
        Log.w("LessonRequestCallback", "request failed: " + msg);
    }
}
