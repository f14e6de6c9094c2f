package com.android.chinlingo.rxandroid.bean;

/**
 * How many days of flash cards a user has unlocked; 0 means none yet.
 */
public class UnlockDayBean {

    private int unlockDay;

    public int getUnlockDay() {
        return unlockDay;
    }
}
