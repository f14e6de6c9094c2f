package com.android.chinlingo.practise;

import com.android.chinlingo.core.callback.ResultCallback;

/**
 * A question page: it takes the user's answer and tells its callback whenever its state changes.
 */
public interface PractiseView {

    PractiseState getState();

    void setState(PractiseState state);

    UserAnswer getUserAnswer();

    void setCallback(ResultCallback callback);
}
