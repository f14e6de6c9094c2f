/*
 * Wraps a CountdownTimer, starting or cancelling it while a private flag records which of the two
 * was called last.
 */
package com.android.chinlingo.activity.account.timer;

public class TimerController {
    private boolean running = false;

    private CountdownTimer timer;

    public TimerController(CountdownTimer timer) {
        this.timer = timer;
    }

    public CountdownTimer getTimer() {
        return timer;
    }

    public void start() {
        timer.start();
        running = true;
    }

    public void cancel() {
        timer.cancel();
        running = false;
    }

}
