/*
 * Keeps a countdown's end time in the "time" store under a key chosen by the caller, so any
 * instance built with the same key sees the same countdown. Callers get an end time from
 * getNewEndTime, which is now plus one minute, and persist it with saveEndTime. isRunning and
 * getRemainingMillis then compare the stored value with the current clock.
 */
package com.android.chinlingo.activity.account.timer;

import android.content.Context;

import com.android.chinlingo.core.util.PrefsStore;

import java.util.Date;

public class VerificationTimer {
    private final int limitSeconds = 600;
    private Context context;
    private PrefsStore prefs;
    private String storageKey;

    private long savedEndTime;
    private long durationMillis = 1000 * 60;
    private long remainingMillis;

    public VerificationTimer(Context c, String storageKey) {
        this.prefs = new PrefsStore("time");
        this.context = c;
        this.storageKey = storageKey;
    }

    /**
     * {@link #getRemainingMillis() remaining time} is not zero.
     */
    public boolean isRunning() {
        // Re-reads the store on every call, so a saveEndTime from another instance with the same
        // key takes effect immediately.
        savedEndTime = prefs.getLong(context, storageKey);
        long diff = savedEndTime - new Date().getTime();
        return diff > 0;
    }

    public long getRemainingMillis() {
        savedEndTime = prefs.getLong(context, storageKey);
        remainingMillis = savedEndTime - new Date().getTime();
        // Clamped at zero: an end time 5,000 ms in the past gives 0, not -5000.
        return remainingMillis > 0 ? remainingMillis : 0;
    }

    /**
     * Current time in milliseconds plus the countdown duration.
     */
    public long getNewEndTime() {
        return (new Date().getTime() + durationMillis);
    }

    public long getDuration() {
        return durationMillis;
    }

    public void saveEndTime(long endTime) {
        prefs.put(context, storageKey, endTime);
    }
}
