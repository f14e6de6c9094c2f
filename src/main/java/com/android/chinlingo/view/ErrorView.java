package com.android.chinlingo.view;

/**
 * A view that reports an error reply of the server (its msgcode) to the user.
 */
public interface ErrorView {

    void showError(int msgcode);
}
