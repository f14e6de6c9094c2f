/*
 * Builds each settings row as an anonymous MenuItem subclass that overrides only what its row
 * needs: getValue for the text beside the title, getTitle where no string resource is given, run
 * for a plain action, and execute for an action that reports back. Each execute sets the inherited
 * message field and then calls the ResultCallback with true or false. The values come from shared
 * stores on each call (PrefsStore, the image loader's disk cache, the package manager,
 * AccountCenter), so a row object holds no state of its own beyond message.
 */
package com.android.chinlingo.module.setting;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.android.chinlingo.AccountCenter;
import com.android.chinlingo.activity.me.SettingAboutActivity;
import com.android.chinlingo.activity.me.SettingFeedBackActivity;
import com.android.chinlingo.bean.user.User;
import com.android.chinlingo.core.callback.ResultCallback;
import com.android.chinlingo.core.model.MenuItem;
import com.android.chinlingo.core.util.NetworkUtils;
import com.android.chinlingo.core.util.PrefsStore;
import com.android.chinlingo.dao.UserDBHelper;
import com.android.chinlingo.presenter.UpdatePresenter;
import com.android.chinlingo.rxandroid.bean.CheckUpdate;
import com.android.chinlingo.view.DataCallback;
import com.briritec.android.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.sql.SQLException;

/**
 * Makes the rows of the settings and about screens by their number: 1 check for an update,
 * 2 clear the image cache, 3 the app's version, 4 feedback, 5 play videos on mobile data, 7 the
 * channel the app came from, 9 about, 10 share the app, 11 log out. Any other number gives null.
 */
public class MenuItemFactory {

    /**
     * Each call returns a new instance. Numbers 6 and 8, and anything outside 1 to 11, fall to
     * default and give null, so callers must check the result before using it.
     */
    public MenuItem createItem(int id) {
        switch (id) {
            case 1:
                return new MenuItem(MenuItem.TYPE_TEXT, R.string.briritec_settings_item_check_update) {
                    // The row shows what the last check stored.
                    @Override
                    public Object getValue(Context context) {
                        // The flag defaults to false when it was never stored, so in that case the
                        // row shows the installed version name.
                        boolean newVersion = new PrefsStore("config").getBoolean(context, "SP_KEY_MAIN_NEED_UPGRADE", false);
                        return newVersion ? context.getString(R.string.briritec_setting_has_new_version)
                                : NetworkUtils.getVersionName(context);
                    }

                    @Override
                    public boolean isEnabled() {
                        return true;
                    }

                    @Override
                    public void execute(final Context context, final ResultCallback callback) {
                        // Stays when the backend refuses the check (no answer to read).
                        message = context.getString(R.string.common_connect_fail);
                        // onError reports false and onComplete reports true. message changes only
                        // in onSuccess, so after an error it keeps the connection-failure text set
                        // above.
                        new UpdatePresenter(context).checkUpdate(new DataCallback<CheckUpdate>() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(CheckUpdate update) {
                                // The text depends only on the answer's hasUpdate flag; the value
                                // shown in the row still comes from the stored preference read in
                                // getValue.
                                message = context.getString(update.isHasUpdate() ? R.string.briritec_setting_new_version
                                        : R.string.briritec_setting_no_update);
                            }

                            @Override
                            public void onError(String msg) {
                                callback.onResult(false);
                            }

                            @Override
                            public void onComplete() {
                                callback.onResult(true);
                            }
                        });
                    }
                };
            case 2:
                return new MenuItem(MenuItem.TYPE_TEXT, R.string.briritec_settings_item_clear_cache) {
                    @Override
                    public Object getValue(Context context) {
                        // Converts bytes to megabytes with two decimals: 3,145,728 bytes gives
                        // 3,145,728 / 1024 / 1024 = 3.00, shown as 3.00 MB.
                        return String.format("%.2f MB", cacheSize() / 1024f / 1024f);
                    }

                    @Override
                    public boolean isEnabled() {
                        return true;
                    }

                    @Override
                    public void execute(final Context context, final ResultCallback callback) {
                        // The clearing and the callback both run on this new thread, not on the
                        // thread that called execute.
                        new Thread() {
                            @Override
                            public void run() {
                                // The size is measured before clearing, because it would read as
                                // empty afterwards. A cache holding only journal files counts as
                                // empty: the message then says there was no cache, and the
                                // callback gets false.
                                boolean empty = cacheSize() == 0;
                                ImageLoader.getInstance().clearMemoryCache();
                                ImageLoader.getInstance().clearDiskCache();
                                message = context.getString(empty ? R.string.briritec_setting_no_cache
                                        : R.string.briritec_setting_clear_cache);
                                callback.onResult(!empty);
                            }
                        }.start();
                    }

                    // The cached images only: the disk cache's journal files stay when it is cleared.
                    private long cacheSize() {
                        long size = 0;
                        // listFiles returns null when the directory is missing or can't be read,
                        // and the size is then 0. Only the directory's own entries are summed; a
                        // subdirectory adds its own File.length, not the sizes of the files inside
                        // it.
                        File[] files = ImageLoader.getInstance().getDiskCache().getDirectory().listFiles();
                        if (files != null) {
                            for (File file : files) {
                                if (!file.getName().startsWith("journal")) {
                                    size += file.length();
                                }
                            }
                        }
                        return size;
                    }
                };
            case 3:
                // Resource id 0 means there is no string title, so getTitle supplies the fixed
                // text instead.
                return new MenuItem(MenuItem.TYPE_TEXT, 0) {
                    @Override
                    public String getTitle(Context context) {
                        return "Version";
                    }

                    @Override
                    public Object getValue(Context context) {
                        return NetworkUtils.getVersionName(context);
                    }
                };
            case 4:
                return new MenuItem(MenuItem.TYPE_TEXT, R.string.briritec_settings_item_feedback) {
                    @Override
                    public void run(Context context) {
                        context.startActivity(new Intent(context, SettingFeedBackActivity.class));
                    }
                };
            case 5:
                // The switch that VideoFragment and PlayFullScreenFragment read before playing
                // without Wi-Fi.
                return new MenuItem(MenuItem.TYPE_SWITCH, R.string.briritec_settings_item_play) {
                    @Override
                    public Object getValue(Context context) {
                        // Defaults to false, so playing over mobile data stays off until the
                        // switch is turned on.
                        return new PrefsStore("main").getBoolean(context, "SP_KEY_MAIN_3G_PLAY", false);
                    }

                    @Override
                    public void run(Context context) {
                        // Reads the current value through getValue and writes its opposite: false
                        // becomes true, and true becomes false.
                        new PrefsStore("main").put(context, "SP_KEY_MAIN_3G_PLAY", !((Boolean) getValue(context)));
                    }
                };
            case 7:
                // As with row 3, id 0 leaves the title to getTitle.
                return new MenuItem(MenuItem.TYPE_TEXT, 0) {
                    @Override
                    public String getTitle(Context context) {
                        return "Source";
                    }

                    @Override
                    public Object getValue(Context context) {
                        // Reads the channel from the app's manifest meta-data. With no meta-data
                        // block, no such key, or a package the manager can't find, the row shows
                        // an empty string.
                        try {
                            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                                    context.getPackageName(), PackageManager.GET_META_DATA);
                            return info.metaData == null ? "" : info.metaData.getString("BRIRITEC_CHANNEL_VALUE", "");
                        } catch (PackageManager.NameNotFoundException e) {
                            return "";
                        }
                    }
                };
            case 9:
                return new MenuItem(MenuItem.TYPE_TEXT, R.string.briritec_settings_item_about) {
                    @Override
                    public void run(Context context) {
                        context.startActivity(new Intent(context, SettingAboutActivity.class));
                    }
                };
            case 10:
                return new MenuItem(MenuItem.TYPE_TEXT, R.string.common_share) {
                    @Override
                    public void run(Context context) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        // The shared text is the app name followed by its Play Store page link,
                        // built from the running package name.
                        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name)
                                + " https://play.google.com/store/apps/details?id=" + context.getPackageName());
                        // The chooser is titled with this row's own title, the share string.
                        context.startActivity(Intent.createChooser(intent, getTitle(context)));
                    }
                };
            case 11:
                // Shown only to a logged-in user; the stored login flag is cleared too, so the user
                // is not restored at the next start.
                return new MenuItem(MenuItem.TYPE_TEXT, R.string.briritec_settings_item_logout) {
                    @Override
                    public void execute(Context context, ResultCallback callback) {
                        AccountCenter accountCenter = AccountCenter.getInstance(context);
                        User user = accountCenter.getUser();
                        // With no logged-in user nothing is changed or broadcast. The message is
                        // still the logout-success text, but the callback receives false.
                        if (user != null) {
                            user.setLogin(false);
                            try {
                                // A failed database write is only printed, and the logout goes on
                                // regardless.
                                UserDBHelper.getHelper(context).getDao(User.class).update(user);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                            accountCenter.quit();
                            // The broadcast follows quit, so any receiver acting on it runs after
                            // the account center has quit.
                            context.sendBroadcast(new Intent("briritec_user_refresh"));
                        }
                        message = context.getString(R.string.briritec_setting_logout_suc);
                        callback.onResult(user != null);
                    }
                };
            default:
                // Any number without a row lands here.
                return null;
        }
    }
}
