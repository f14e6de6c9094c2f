// Stand-in for the Facebook Android SDK's com.facebook.appevents.AppEventsLogger (the SDK is not
// on the class path). It sends nothing: it logs when the app becomes active and inactive.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {

    private static final String TAG = "AppEventsLogger";

    public static void activateApp(Context context) {
        Log.d(TAG, "activateApp " + context.getClass().getSimpleName());
    }

    public static void deactivateApp(Context context) {
        Log.d(TAG, "deactivateApp " + context.getClass().getSimpleName());
    }
}
