package com.android.chinlingo.account;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.chinlingo.AccountCenter;
import com.android.chinlingo.BackendTest;
import com.android.chinlingo.bean.user.User;
import com.android.chinlingo.service.SyncService;
import com.android.chinlingo.view.DataCallback;
import com.facebook.AccessToken;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Steps shared by the account tests: a fresh process before each test (the app's singletons
 * would hold the previous test's application), opening screens, typing, tapping.
 */
public abstract class AccountScreens extends BackendTest {

    @Before
    public void freshProcess() throws Exception {
        restartProcess();
        staticField(SyncService.class, "instance").set(null, null);
        ((List<?>) staticField(ProfileTracker.class, "trackers").get(null)).clear();
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
        LoginManager.setNextProfile(null);
    }

    /** A new start of the app: the account center loads the signed-in user again. */
    protected static void restartProcess() throws Exception {
        staticField(AccountCenter.class, "instance").set(null, null);
    }

    private static Field staticField(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        idle();
    }

    /** Taps a shown, enabled view; the screens started before it are forgotten. */
    protected static void tap(View view) {
        if (view.getContext() instanceof Activity) {
            ShadowActivity screen = shadowOf((Activity) view.getContext());
            while (screen.getNextStartedActivity() != null || screen.getNextStartedActivityForResult() != null) {
                // drop
            }
        }
        assertTrue("not tappable: " + view, shadowOf(view).checkedPerformClick());
        idle();
    }

    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    protected static boolean enabled(Activity activity, int id) {
        return activity.findViewById(id).isEnabled();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The view showing this text (e.g. a title bar action), or null. */
    protected static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected String string(int id) {
        return app.getString(id);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static int toasts() {
        return ShadowToast.shownToastCount();
    }

    /** Waits for a toast after the first {@code before} ones; returns the latest text. */
    protected static String waitForToast(final int before) {
        waitFor(() -> toasts() > before);
        return toast();
    }

    /** Waits for the screen to start another one. */
    protected static Intent waitForStart(final Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Runs a request of the app's presenters and waits for the user it returns. */
    protected static User userFrom(RequestStarter start) {
        final User[] user = new User[1];
        start.run(new DataCallback<User>() {
            public void onStart() {
            }

            public void onSuccess(User data) {
                user[0] = data;
            }

            public void onError(String msg) {
                throw new AssertionError(msg);
            }

            public void onComplete() {
            }
        });
        waitFor(() -> user[0] != null);
        return user[0];
    }

    interface RequestStarter {
        void run(DataCallback<User> callback);
    }
}
