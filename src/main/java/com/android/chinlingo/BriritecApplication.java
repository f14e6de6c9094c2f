/*
 * Sets up process-wide services when the app starts. It begins with logging and the crash handler,
 * then reads a channel flag from manifest meta-data. Next come the API service, a Google Analytics
 * tracker, the Universal Image Loader and the Facebook SDK, and last an event that records how
 * long all of this took. The static analytics, tracker and nonGooglePlayChannel fields hold the
 * results for other code to read. The other lifecycle callbacks mostly log; onLowMemory also
 * empties the image memory cache, and onTerminate clears the in-memory user in AccountCenter.
 */
package com.android.chinlingo;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.support.multidex.MultiDex;

import com.android.chinlingo.core.util.LogUtils;
import com.android.chinlingo.core.util.ScreenUtils;
import com.android.chinlingo.core.util.StringUtils;
import com.android.chinlingo.framework.CrashHandler;
import com.android.chinlingo.kitset.EventTracker;
import com.umeng.analytics.MobclickAgent;
import com.facebook.FacebookSdk;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.L;

/**
 * 自定义Application
 */
public class BriritecApplication extends Application {

    public static Tracker tracker;
    /**
     * Becomes true only through readChannelValue; it stays false when the meta-data is missing,
     * empty or names the googleplay channel.
     */
    public static boolean nonGooglePlayChannel = false;
    public static GoogleAnalytics analytics;

    @Override
    public void onCreate() {
        super.onCreate();
        // Start time for the init-duration event sent at the end of onCreate.
        long startTime = System.currentTimeMillis();
        LogUtils.init();
        MobclickAgent.openActivityDurationTrack(false);

        L.writeDebugLogs(false);
        L.writeLogs(false);
        // The crash handler is installed before the remaining setup, so failures in the SDK
        // initialisation below also reach it.
        CrashHandler.getInstance().init(getApplicationContext());
        LogUtils.log(this, "application: onCreate");
        //get channel value
        readChannelValue();
        com.android.chinlingo.rxandroid.ApiService.init(this);
        //GA
        analytics = GoogleAnalytics.getInstance(this);
        // The period is in seconds, so locally queued hits are sent in batches every 30 minutes.
        analytics.setLocalDispatchPeriod(1800);         //每隔 sec 发送
        analytics.setDryRun(false);
        tracker = analytics.newTracker("YOUR_GA_TRACKING_ID");
        tracker.enableExceptionReporting(true);
        tracker.enableAdvertisingIdCollection(false);
        //启动 Activity 自动统计 S
        tracker.enableAutoActivityTracking(true);

        //init image loader
        initImageLoader(getApplicationContext());
        //fb init
        FacebookSdk.sdkInitialize(this);

        // Logs the elapsed milliseconds of everything above, so any setup added after this line is
        // not counted.
        EventTracker.track("timec", System.currentTimeMillis() - startTime, "app init use time");
        EventTracker.track(1, "application");
    }

    private void readChannelValue() {
        ApplicationInfo appInfo = null;
        try {
            appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null) {
                String channel = appInfo.metaData.getString("BRIRITEC_CHANNEL_VALUE");
                // The value is lowercased and trimmed first: " GooglePlay " becomes googleplay and
                // leaves the flag false, while "store2" sets it true.
                if (!StringUtils.isEmpty(channel)
                        && !"googleplay".equals(channel.toLowerCase().trim())) {
                    nonGooglePlayChannel = true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化 ImageLoader
     */
    private static void initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
                context);
        // Settings are collected on the builder and only take effect when the built configuration
        // is passed to ImageLoader.init below.
        config.threadPriority(3);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        config.diskCacheSize(104857600); // 100 MiB
        // Decoded images kept in the memory cache are limited to the device's screen width and
        // height.
        config.memoryCacheExtraOptions(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context));
        // LIFO makes the most recently requested images load first, which suits fast-scrolling
        // lists.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.writeDebugLogs();
        ImageLoaderConfiguration configuration = config.build();
        ImageLoader.getInstance().init(configuration);

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before onCreate runs, so that classes in secondary
        // dex files can be loaded during startup.
        MultiDex.install(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ImageLoader.getInstance().clearMemoryCache();
        LogUtils.log(this, "application: onLowMemory");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.log(this, "application: onConfigurationChanged");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        LogUtils.log(this, "application: onTerminate");
        // Only clears the cached user in memory; the login flag stored in the database is not
        // touched.
        AccountCenter.getInstance(this).quit();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        LogUtils.log(this, "application: onTrimMemory");
    }
}
