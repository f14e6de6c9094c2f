package com.android.chinlingo.presenter;

import com.android.chinlingo.core.subscriber.base.BaseSubscriber;
import com.android.chinlingo.view.DataCallback;

/**
 * Forwards each subscriber event to one DataCallback method. Errors reach the view only as the
 * exception's message, which may be null.
 */
public class ViewSubscriber<T> extends BaseSubscriber<T> {

    private final DataCallback<T> view;

    public ViewSubscriber(DataCallback<T> view) {
        this.view = view;
    }

    @Override
    public void a() {
        super.a();
        view.onComplete();
    }

    @Override
    public void a(Throwable e) {
        super.a(e);
        view.onError(e.getMessage());
    }

    @Override
    public void a(T object) {
        view.onSuccess(object);
    }

    @Override
    public void c_() {
        view.onStart();
    }
}
