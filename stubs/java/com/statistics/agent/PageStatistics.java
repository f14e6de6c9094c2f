// Stand-in for the "com.statistics.agent" analytics agent, which no registry serves to this
// build: records sign-ins in the log only.
package com.statistics.agent;

import android.util.Log;

public class PageStatistics {

    private static final String TAG = "PageStatistics";

    public static void signIn(String uid) {
        Log.d(TAG, "signIn " + uid);
    }

    public static void signIn(String provider, String uid) {
        Log.d(TAG, "signIn " + provider + " " + uid);
    }
}
