// Stand-in for Google Play services' com.google.android.gms.analytics.Tracker (not served by Maven
// Central). Hits are parameter maps as in the real API ("&t" hit type, "&ec"/"&ea"/"&el" event
// fields ...); this stand-in writes them to the log instead of sending them.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private static final String TAG = "GAv4";

    private final GoogleAnalytics analytics;
    private final Map<String, String> params = new HashMap<String, String>();
    private boolean exceptionReporting;
    private boolean advertisingIdCollection;
    private boolean autoActivityTracking;

    Tracker(GoogleAnalytics analytics, String trackingId) {
        this.analytics = analytics;
        params.put("&tid", trackingId);
    }

    /** Sets a parameter sent with every later hit, e.g. "&uid". */
    public void set(String key, String value) {
        params.put(key, value);
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    public void send(Map<String, String> hit) {
        Map<String, String> all = new HashMap<String, String>(params);
        all.putAll(hit);
        if (!analytics.isDryRunEnabled()) {
            Log.d(TAG, "hit " + all);
        }
    }

    public void enableExceptionReporting(boolean enable) {
        exceptionReporting = enable;
    }

    public void enableAdvertisingIdCollection(boolean enable) {
        advertisingIdCollection = enable;
    }

    public void enableAutoActivityTracking(boolean enable) {
        autoActivityTracking = enable;
    }
}
