// Stand-in for Umeng's analytics agent com.umeng.analytics.MobclickAgent, not served by any
// registry. It sends nothing: it measures how long each session and page lasted and writes that
// to the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {

    private static final String TAG = "AnalyticsAgent";
    private static boolean activityDurationTrack = true;
    private static final Map<String, Long> startTimes = new HashMap<String, Long>();

    /** Turned off when pages are reported through onPageStart/onPageEnd. */
    public static void openActivityDurationTrack(boolean enabled) {
        activityDurationTrack = enabled;
    }

    /** A session of this screen starts. */
    public static void onResume(Context context) {
        start("session:" + context.getClass().getSimpleName());
    }

    /** The session of this screen ends. */
    public static void onPause(Context context) {
        end("session:" + context.getClass().getSimpleName());
    }

    public static void onPageStart(String page) {
        start("page:" + page);
    }

    public static void onPageEnd(String page) {
        end("page:" + page);
    }

    private static synchronized void start(String key) {
        startTimes.put(key, System.currentTimeMillis());
    }

    private static synchronized void end(String key) {
        Long start = startTimes.remove(key);
        if (start != null) {
            Log.d(TAG, key + " lasted " + (System.currentTimeMillis() - start) + " ms"
                    + (activityDurationTrack ? "" : " (activity duration tracking off)"));
        }
    }
}
