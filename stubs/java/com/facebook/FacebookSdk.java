// Stand-in for the Facebook Android SDK's com.facebook.FacebookSdk (the SDK is not on the class
// path). Only initialisation: it remembers the application context.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static Context applicationContext;

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
