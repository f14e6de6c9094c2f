package com.android.chinlingo.kitset;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that holds its owner (an activity or fragment) weakly, so pending
 * messages do not keep it alive. Messages that arrive after the owner is gone are dropped.
 */
public abstract class WeakHandler<T> extends Handler {

    protected WeakReference<T> reference;

    public WeakHandler(T owner) {
        super(Looper.getMainLooper());
        reference = new WeakReference<T>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        if (reference.get() != null) {
            onHandleMessage(msg);
        }
    }

    /**
     * Called for each message while the owner lives.
     */
    protected abstract void onHandleMessage(Message msg);
}
