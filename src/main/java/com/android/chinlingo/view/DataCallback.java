package com.android.chinlingo.view;

/**
 * A view's side of a data request: start, the result, an error message, and the end.
 */
public interface DataCallback<T> {

    void onStart();

    void onSuccess(T data);

    void onError(String msg);

    void onComplete();
}
