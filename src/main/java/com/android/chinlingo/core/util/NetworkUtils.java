/*
 * Answers connectivity questions from the system's active network, and reads the app's version
 * code and name from the package manager. Every network check goes through getActiveNetwork, so a
 * missing ConnectivityManager is treated the same as having no active network. Both version
 * getters share getPackageInfo and fall back to 0 or an empty name when the package is not found.
 * The pairs with longer names only delegate to the shorter ones.
 */
package com.android.chinlingo.core.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state and the app's version, as read from the system.
 */
public class NetworkUtils {

    private static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager is reported as no network instead of failing.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isConnected(context);
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // Wi-Fi counts only when it is also connected, not merely when it is the active network
        // type.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isWifiConnected(Context context) {
        return isWifi(context);
    }

    /**
     * A line for reports, e.g. "network: WIFI CONNECTED" or "network: none".
     */
    public static String getNetworkInfo(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        if (info == null) {
            return "network: none";
        }
        // The type name and state come from the system, e.g. "MOBILE DISCONNECTED".
        return "network: " + info.getTypeName() + " " + info.getState();
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A null here makes getVersionCode return 0 and getVersionName return "".
            return null;
        }
    }
}
