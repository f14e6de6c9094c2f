package com.android.chinlingo.core.callback;

/**
 * Receives the result of an action once it is done.
 */
public interface ResultCallback<T> {

    void onResult(T result);
}
