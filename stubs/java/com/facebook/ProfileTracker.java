// Stand-in for the Facebook Android SDK (com.facebook:facebook-android-sdk), a sign-in and sharing
// service that is not rebuilt here and can't be reached: tracks changes of the current Profile from its creation until
// stopTracking().
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public abstract class ProfileTracker {

    private static final List<ProfileTracker> trackers = new ArrayList<ProfileTracker>();

    private boolean tracking;

    public ProfileTracker() {
        startTracking();
    }

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    public void startTracking() {
        if (!tracking) {
            trackers.add(this);
            tracking = true;
        }
    }

    public void stopTracking() {
        trackers.remove(this);
        tracking = false;
    }

    public boolean isTracking() {
        return tracking;
    }

    static void notifyChanged(Profile oldProfile, Profile currentProfile) {
        for (ProfileTracker tracker : new ArrayList<ProfileTracker>(trackers))
            tracker.onCurrentProfileChanged(oldProfile, currentProfile);
    }
}
