package com.android.chinlingo.action;

/**
 * What an {@link AsyncAction} hands back to its callback.
 */
public class ActionResult {

    /**
     * The outcome of an action that either succeeded or failed.
     */
    public static class BooleanResult<T> {

        private final T result;

        public BooleanResult(T result) {
            this.result = result;
        }

        public T getResult() {
            return result;
        }
    }
}
