package com.android.chinlingo.action;

import android.os.AsyncTask;

import com.android.chinlingo.core.callback.ResultCallback;

/**
 * An action that does its work off the main thread and reports the outcome to its callback on the
 * main thread. P is the type of the key (the user's unid) the action works for, R its result.
 */
public abstract class AsyncAction<P, R> {

    protected final P key;

    private ResultCallback<ActionResult.BooleanResult<R>> callback;

    protected AsyncAction(P key) {
        this.key = key;
    }

    public void setCallback(ResultCallback<ActionResult.BooleanResult<R>> callback) {
        this.callback = callback;
    }

    /**
     * Runs the action once in the background; the callback, if any, gets its result.
     */
    public void execute() {
        new AsyncTask<Void, Void, R>() {
            @Override
            protected R doInBackground(Void... params) {
                return run();
            }

            @Override
            protected void onPostExecute(R result) {
                if (callback != null) {
                    callback.onResult(new ActionResult.BooleanResult<R>(result));
                }
            }
        }.execute();
    }

    /**
     * The work itself, called on a background thread.
     */
    protected abstract R run();
}
