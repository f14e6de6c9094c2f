/*
 * Drives the settings, about and feedback screens and the crash handler under Robolectric,
 * checking list rows, started screens, toasts, dialogs and stored preferences against the
 * backend's replies. The helpers row, value and titles ask each ListView's adapter to build its
 * rows afresh, so they read what the adapter holds at that moment. Tests change the backend
 * between steps (setFailing, its private seed), so the steps in each test only hold in the order
 * written.
 */
package com.android.chinlingo.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.chinlingo.activity.me.SettingAboutActivity;
import com.android.chinlingo.activity.me.SettingActivity;
import com.android.chinlingo.activity.me.SettingFeedBackActivity;
import com.android.chinlingo.core.util.PrefsStore;
import com.android.chinlingo.framework.CrashHandler;
import com.android.chinlingo.framework.view.CustomDialog;
import com.briritec.android.R;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * J34-J37 settings, about, check for an update and feedback, and J40 the crash report, against the
 * stand-in backend.
 */
public class SettingsTest extends MeBase {

    /** The rows of a settings list, each as the list's adapter makes it, by title. */
    private static View row(Activity screen, int list, String title) {
        ListView view = (ListView) screen.findViewById(list);
        ListAdapter adapter = view.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build a new, detached row on each call, so a
            // row kept across a tap may still show its old text;
            // checkUpdateShowsWhatTheBackendSays reads values from freshly built rows for that
            // reason.
            View row = adapter.getView(i, null, view);
            TextView label = (TextView) row.findViewById(R.id.setting_menu_item_txt);
            // Rows whose layout lacks the title view are skipped; the first exact match wins, so
            // with duplicate titles the earlier row is returned.
            if (label != null && title.equals(label.getText().toString())) {
                return row;
            }
        }
        // An AssertionError turns a missing row into a test failure that names the title, not an
        // exception at the caller.
        throw new AssertionError("no row " + title);
    }

    /**
     * The text at the row's action view, such as the version name or the cache size.
     */
    private static String value(View row) {
        return ((TextView) row.findViewById(R.id.setting_menu_item_action)).getText().toString();
    }

    /**
     * Same walk as row(), keeping adapter order; rows without a title view are left out, so the
     * list can be shorter than getCount().
     */
    private static List<String> titles(Activity screen, int list) {
        ListView view = (ListView) screen.findViewById(list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            TextView label = (TextView) view.getAdapter().getView(i, null, view).findViewById(R.id.setting_menu_item_txt);
            if (label != null) {
                titles.add(label.getText().toString());
            }
        }
        return titles;
    }

    /**
     * Each call takes one intent off the activity's queue of started activities, so consecutive
     * starts must be checked in the order they happened.
     */
    private void assertStarted(Activity from, Class<?> screen) {
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsRowsDoWhatTheirTitlesSay() throws Exception {
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // list and its adapter exist before rows are read.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(Arrays.asList("About", "Check for updates", "Feedback", "Play videos on mobile data",
                "Clear image cache"), titles(settings, R.id.list));

        tap(row(settings, R.id.list, "About").findViewById(R.id.setting_menu_item));
        assertStarted(settings, SettingAboutActivity.class);
        tap(row(settings, R.id.list, "Feedback").findViewById(R.id.setting_menu_item));
        assertStarted(settings, SettingFeedBackActivity.class);

        // Read with default false, so the flag must be absent or false before the tap, and one tap
        // must store true.
        PrefsStore main = new PrefsStore("main");
        assertFalse(main.getBoolean(app, "SP_KEY_MAIN_3G_PLAY", false));
        tap(row(settings, R.id.list, "Play videos on mobile data").findViewById(R.id.setting_menu_item));
        assertTrue(main.getBoolean(app, "SP_KEY_MAIN_3G_PLAY", false));

        // One cached image: cleared; a second clear finds the cache empty (its journal stays).
        ImageLoader.getInstance().getDiskCache().save("http://127.0.0.1/a.png",
                new ByteArrayInputStream(new byte[100]), null);
        // Built once and tapped twice. A 100-byte file is 100 / 1048576 ≈ 0.0001 MB, which shows
        // as "0.00 MB" at two decimals, so the toasts, not this size, show that the entry existed.
        View cache = row(settings, R.id.list, "Clear image cache");
        assertEquals("0.00 MB", value(cache));
        tap(cache.findViewById(R.id.setting_menu_item));
        awaitToast(R.string.briritec_setting_clear_cache);
        tap(cache.findViewById(R.id.setting_menu_item));
        awaitToast(R.string.briritec_setting_no_cache);
    }

    @Test
    public void checkUpdateShowsWhatTheBackendSays() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View check = row(settings, R.id.list, "Check for updates");
        // Before any check the row shows the installed version name.
        assertEquals("1.0", value(check));
        tap(check.findViewById(R.id.setting_menu_item));
        // Taken right after the tap, while the request is pending; the loading dialog is expected
        // to carry the row's title.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertEquals("Check for updates", ((TextView) loading.findViewById(R.id.loadingTv)).getText().toString());

        // The seed's latest version is 2, its minimum 1: an update, not a forced one.
        awaitToast(R.string.briritec_setting_new_version);
        // Once the reply's toast has appeared, the loading dialog must be gone.
        assertFalse(loading.isShowing());
        PrefsStore config = new PrefsStore("config");
        // NEED_UPGRADE is read with default false and FORCE_UPGRADE with default true, so both
        // asserts pass only if the app stored each flag explicitly.
        assertTrue(config.getBoolean(app, "SP_KEY_MAIN_NEED_UPGRADE", false));
        assertFalse(config.getBoolean(app, "SP_KEY_MAIN_FORCE_UPGRADE", true));
        assertEquals(app.getString(R.string.briritec_setting_has_new_version),
                value(row(settings, R.id.list, "Check for updates")));

        // The backend's latest version becomes this one: up to date.
        Field seed = backend.getClass().getDeclaredField("seed");
        // The backend's seed is private, so reflection edits the parsed JSON in place.
        // StubBackend.checkUpdate reads seed's "update" object on every call and compares the
        // appversion parameter as an integer with versionCode, so for an app sending 1 the next
        // check gives 1 < 1, false: no update. reset() parses the seed again, which would undo
        // this edit.
        seed.setAccessible(true);
        ((JsonObject) seed.get(backend)).getAsJsonObject("update").addProperty("versionCode", 1);
        // The old row view is tapped again; its text would not change, so the result is read from
        // a freshly built row.
        tap(check.findViewById(R.id.setting_menu_item));
        awaitToast(R.string.briritec_setting_no_update);
        assertEquals("1.0", value(row(settings, R.id.list, "Check for updates")));
    }

    @Test
    public void aboutShowsVersionShareAndSource() {
        SettingAboutActivity about = Robolectric.buildActivity(SettingAboutActivity.class).setup().get();
        assertEquals("ChinLingo 1.0", text(about, R.id.softwareVersion));
        // The middle title comes from a string resource, so it is matched through the resource,
        // not a literal.
        assertEquals(Arrays.asList("Version", app.getString(R.string.common_share), "Source"),
                titles(about, R.id.menu_list));
        assertEquals("1.0", value(row(about, R.id.menu_list, "Version")));
        assertEquals("googleplay", value(row(about, R.id.menu_list, "Source")));

        tap(row(about, R.id.menu_list, app.getString(R.string.common_share)).findViewById(R.id.setting_menu_item));
        // Share is expected to wrap an ACTION_SEND intent in a chooser, with the inner intent in
        // EXTRA_INTENT.
        Intent chooser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only a substring is checked: the text must hold the store id of this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=" + app.getPackageName()));
    }

    @Test
    public void feedbackIsSentOnlyWithEnoughText() {
        signIn();
        SettingFeedBackActivity feedback = Robolectric.buildActivity(SettingFeedBackActivity.class).setup().get();
        EditText content = (EditText) feedback.findViewById(R.id.et_content);
        View submit = feedback.findViewById(R.id.btn_submit);

        // Four characters keep submit disabled, and the counter reads "4 characters".
        content.setText("Good");
        assertEquals("4 characters", text(feedback, R.id.tv_limitNum));
        assertFalse(submit.isEnabled());
        content.setText("");
        tap(submit);
        // The toast is read at once, without awaitToast, so it must be raised on the tap itself,
        // before any network reply.
        assertEquals(app.getString(R.string.briritec_setting_feedback_null), ShadowToast.getTextOfLatestToast());

        content.setText("More lessons on tones, please");
        assertTrue(submit.isEnabled());
        // While failing, StubBackend answers every API call with HTTP 500; the screen must show
        // the connection failure and stay open so the same text can be sent again.
        backend.setFailing(true);
        tap(submit);
        awaitToast(R.string.common_connect_fail);
        assertFalse(feedback.isFinishing());

        backend.setFailing(false);
        tap(submit);
        // Only a successful reply finishes the activity.
        awaitToast(R.string.briritec_setting_feedback_suc);
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void crashWritesItsLogAndOffersToMailIt() throws Exception {
        // External storage is reported mounted so that a log file can be expected later.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The app must already have installed CrashHandler as the default handler; otherwise the
        // thread's exception would not reach it.
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("boom in a test");
        });
        crashing.start();
        // A thread's uncaught exception is handed to the default handler before the thread ends,
        // so join returns after the handler was called, though work it hands to another thread may
        // still be running.
        crashing.join();

        // The handler's own thread toasts, saves the log and builds the dialog. (Robolectric has no
        // display for a window added off the main thread, so the dialog itself cannot open there.)
        String tip = app.getString(R.string.common_crash_tip);
        // Both the crash toast and a CustomDialog must be recorded; either one alone keeps the
        // wait going.
        waitFor(() -> tip.equals(ShadowToast.getTextOfLatestToast()) && ShadowDialog.getLatestDialog() instanceof CustomDialog);
        // Every live thread whose stack holds CrashHandler frames is joined for up to 5 s, so the
        // log is complete before it is read; threads that already ended are not listed and are
        // skipped.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (Arrays.toString(thread.getStackTrace()).contains(CrashHandler.class.getName())) {
                thread.join(5000);
            }
        }
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        assertEquals(tip, ((TextView) dialog.findViewById(R.id.common_dialog_content)).getText().toString());
        assertEquals(app.getString(R.string.common_error_fb),
                ((TextView) dialog.findViewById(R.id.common_dialog_left_button)).getText().toString());

        tap(dialog.findViewById(R.id.common_dialog_left_button));
        // Looked up on the application's shadow, so the mail intent must have been started through
        // the application context, not an activity.
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("feedback@company.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(app.getString(R.string.briritec_setting_feedback_email_title), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The attachment URI's path is used directly as a file path, as for a file: URI.
        File log = new File(((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        // Only the crash-*.log shape of the name is fixed; its middle part is not checked.
        assertTrue(log.getName().matches("crash-.*\\.log"));
        String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        // The log must hold both the app's version name and the exception's class and message.
        assertTrue(text.contains("versionName=1.0"));
        assertTrue(text.contains("IllegalStateException: boom in a test"));
        // The handler ends by killing its own process; ShadowProcess records the kill instead of
        // ending the JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
