package com.android.chinlingo.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.chinlingo.BackendTest;
import com.android.chinlingo.bean.user.User;
import com.android.chinlingo.core.util.PasswordEncoder;
import com.android.chinlingo.rxandroid.ApiService;

import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

/**
 * Shared setup of the "me" area tests: each test starts signed out, with no toast shown.
 */
public abstract class MeBase extends BackendTest {

    @Before
    public void noToast() {
        ShadowToast.reset();
    }

    /** The seed user as the backend has it now (the app sends the MD5 of the password). */
    protected static User fetchDemo() {
        return ApiService.getInstance().signIn("demo@example.com", PasswordEncoder.encode("123456"))
                .toBlocking().first().getData();
    }

    /** A tap, then the main looper runs (ButterKnife takes one click per looper turn). */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for the toast with the string resource's text, then clears the toasts. */
    protected void awaitToast(final int res) {
        waitFor(() -> app.getString(res).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(app.getString(res), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        enableClicks();
    }
}
