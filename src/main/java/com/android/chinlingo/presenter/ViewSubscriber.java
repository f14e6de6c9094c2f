/*
 * Adapts an Rx subscriber to a DataCallback by forwarding start, each item, completion and error
 * to the view.
 */
package com.android.chinlingo.presenter;

import com.android.chinlingo.core.subscriber.base.BaseSubscriber;
import com.android.chinlingo.view.DataCallback;

public class ViewSubscriber<T> extends BaseSubscriber<T> {

    private final DataCallback<T> view;

    public ViewSubscriber(DataCallback<T> view) {
        this.view = view;
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        view.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // Only the message text reaches the view. It can be null for an exception created without
        // one.
        view.onError(e.getMessage());
    }

    @Override
    public void onNext(T object) {
        view.onSuccess(object);
    }

    @Override
    public void onStart() {
        view.onStart();
    }
}
