package com.android.chinlingo.practise;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.chinlingo.bean.practice.BasePractise;
import com.android.chinlingo.core.callback.ResultCallback;

/**
 * Base of the question pages. A page is NO_CHOOSE until the user has given a full answer, then
 * CHOOSE; once it is submitted (SUBMITED or FINISHED) the answer can no longer be changed.
 */
public abstract class PracticeItem<T extends BasePractise> extends LinearLayout implements PractiseView {

    protected final T practise;
    private PractiseState state = PractiseState.NO_CHOOSE;
    private ResultCallback callback;

    public PracticeItem(Context context, T practise) {
        super(context);
        this.practise = practise;
        setOrientation(VERTICAL);
        int padding = dp(16);
        setPadding(padding, padding, padding, padding);
    }

    @Override
    public PractiseState getState() {
        return state;
    }

    @Override
    public void setState(PractiseState state) {
        this.state = state;
        if (state == PractiseState.SUBMITED || state == PractiseState.FINISHED) {
            enableAll(this, false);
        }
    }

    @Override
    public UserAnswer getUserAnswer() {
        return new UserAnswer(buildAnswer());
    }

    @Override
    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Subclasses call this after each change of the user's answer.
     */
    protected void onAnswerChanged() {
        if (state != PractiseState.NO_CHOOSE && state != PractiseState.CHOOSE) {
            return;
        }
        state = isAnswered() ? PractiseState.CHOOSE : PractiseState.NO_CHOOSE;
        if (callback != null) {
            callback.onResult(state);
        }
    }

    /**
     * True when the user has given a full answer that may be submitted.
     */
    protected abstract boolean isAnswered();

    /**
     * The user's answer in the form the question's right answer has.
     */
    protected abstract String buildAnswer();

    protected int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private static void enableAll(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                enableAll(group.getChildAt(i), enabled);
            }
        }
    }
}
