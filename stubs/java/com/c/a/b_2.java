// Stand-in for the analytics agent that the app calls under the obfuscated name com.c.a.b_2 (an
// Umeng-style MobclickAgent, not served by any registry). It sends nothing: it measures how long
// each session and page lasted and writes that to the log.
package com.c.a;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class b_2 {

    private static final String TAG = "AnalyticsAgent";
    private static boolean activityDurationTrack = true;
    private static final Map<String, Long> startTimes = new HashMap<String, Long>();

    /** openActivityDurationTrack: false when pages are reported through a(String)/b(String). */
    public static void a(boolean enabled) {
        activityDurationTrack = enabled;
    }

    /** onResume(Context): a session of this screen starts. */
    public static void b(Context context) {
        start("session:" + context.getClass().getSimpleName());
    }

    /** onPause(Context): the session of this screen ends. */
    public static void a(Context context) {
        end("session:" + context.getClass().getSimpleName());
    }

    /** onPageStart(String) */
    public static void a(String page) {
        start("page:" + page);
    }

    /** onPageEnd(String) */
    public static void b(String page) {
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
