package com.android.chinlingo.kitset;

import com.android.chinlingo.BriritecApplication;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends screen views, events and timings to Google Analytics through the application's
 * tracker ({@link BriritecApplication#tracker}). Hits made before the tracker exists are dropped.
 */
public class EventTracker {

    /**
     * A screen view. The level says where the screen sits (1 = the application or an activity,
     * 2 = a tab inside one) and goes with the hit as custom dimension 1.
     */
    public static void track(int level, String screenName) {
        Map<String, String> hit = new HashMap<String, String>();
        hit.put("&t", "screenview");
        hit.put("&cd", screenName);
        hit.put("&cd1", String.valueOf(level));
        send(hit);
    }

    /** An event with category, action and label. */
    public static void track(String category, String action, String label) {
        Map<String, String> hit = new HashMap<String, String>();
        hit.put("&t", "event");
        hit.put("&ec", category);
        hit.put("&ea", action);
        hit.put("&el", label);
        send(hit);
    }

    /**
     * Sets a tracker field for this and all later hits (e.g. "&uid" with the user id), then sends
     * an event with the category and action.
     */
    public static void track(String key, String value, String category, String action) {
        Tracker tracker = BriritecApplication.tracker;
        if (tracker == null) {
            return;
        }
        tracker.set(key, value);
        Map<String, String> hit = new HashMap<String, String>();
        hit.put("&t", "event");
        hit.put("&ec", category);
        hit.put("&ea", action);
        send(hit);
    }

    /** A timing: the category, the time in milliseconds and a label. */
    public static void track(String category, long millis, String label) {
        Map<String, String> hit = new HashMap<String, String>();
        hit.put("&t", "timing");
        hit.put("&utc", category);
        hit.put("&utt", String.valueOf(millis));
        hit.put("&utl", label);
        send(hit);
    }

    public static void trackEvent(String category, String action, String label) {
        track(category, action, label);
    }

    /** A screen is created: one screen view. */
    public static void onPageCreate(int level, String screenName) {
        track(level, screenName);
    }

    /** A screen comes to the front: later hits belong to it. */
    public static void onPageResume(String screenName) {
        Tracker tracker = BriritecApplication.tracker;
        if (tracker != null) {
            tracker.setScreenName(screenName);
        }
    }

    private static void send(Map<String, String> hit) {
        Tracker tracker = BriritecApplication.tracker;
        if (tracker != null) {
            tracker.send(hit);
        }
    }
}
