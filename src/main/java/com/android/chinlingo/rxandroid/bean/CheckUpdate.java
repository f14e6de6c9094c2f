package com.android.chinlingo.rxandroid.bean;

/**
 * Answer of the update check: whether a newer version exists and whether it must be installed.
 */
public class CheckUpdate {

    private boolean hasUpdate;
    private boolean forceUpdate;

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }
}
