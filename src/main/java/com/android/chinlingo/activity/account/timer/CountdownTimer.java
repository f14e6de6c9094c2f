package com.android.chinlingo.activity.account.timer;

import android.os.CountDownTimer;

/**
 * Forwards the platform countdown callbacks to listeners that can be attached after construction.
 */
public class CountdownTimer extends CountDownTimer {
    private OnFinishListener finishListener;

    public interface OnFinishListener {
        void onFinish();
    }

    private OnTickListener tickListener;

    public interface OnTickListener {
        void onTick(long millisUntilFinished);
    }

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done
     *                          and {@link #onFinish()} is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public CountdownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish() {
        // Either listener may be unset; a missing listener makes that callback do nothing.
        if (finishListener != null) {
            finishListener.onFinish();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (tickListener != null) {
            tickListener.onTick(millisUntilFinished);
        }
    }

    /**
     * Passing null stops finish callbacks; the listener can be replaced at any time.
     */
    public void setOnFinishListener(OnFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public void setOnTickListener(OnTickListener tickListener) {
        this.tickListener = tickListener;
    }

}
