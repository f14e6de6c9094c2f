package com.android.chinlingo.core.subscriber.base;

import android.util.Log;

import rx.Subscriber;

/**
 * A subscriber that ignores results and logs errors; subclasses override the events they use.
 */
public class BaseSubscriber<T> extends Subscriber<T> {

    private static final String TAG = "BaseSubscriber";

    @Override
    public void onStart() {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "request failed", e);
    }

    @Override
    public void onCompleted() {
    }
}
