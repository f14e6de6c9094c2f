package com.android.chinlingo.core.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes one SharedPreferences file, named by the constructor ("user", "config",
 * "main", "data", "time" ...). Missing keys read as "", 0, 0L or the given default.
 */
public class PrefsStore {

    private final String fileName;

    public PrefsStore(String fileName) {
        this.fileName = fileName;
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public String get(Context context, String key) {
        return getString(context, key);
    }

    public String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public long getLong(Context context, String key) {
        return prefs(context).getLong(key, 0L);
    }

    public boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    /**
     * The number of cards of a category seen so far. FlashCardGalleryActivity stores it under
     * the category id (one-based position of the last card shown) in the "main" file.
     */
    public int getCategoryCount(Context context, String categoryId) {
        return getInt(context, categoryId);
    }

    public void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public void put(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public void put(Context context, String key, int value) {
        putInt(context, key, value);
    }

    public void put(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
