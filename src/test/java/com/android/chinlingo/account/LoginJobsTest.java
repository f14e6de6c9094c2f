package com.android.chinlingo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.android.chinlingo.AccountCenter;
import com.android.chinlingo.MainActivity;
import com.android.chinlingo.activity.account.login.BindingActivity;
import com.android.chinlingo.activity.account.login.LoginActivity;
import com.android.chinlingo.bean.user.User;
import com.android.chinlingo.core.util.PasswordEncoder;
import com.android.chinlingo.presenter.UserListPresenter;
import com.briritec.android.R;
import com.facebook.AccessToken;
import com.facebook.Profile;
import com.facebook.login.LoginManager;

import org.junit.Test;

/**
 * Signing in (J3), with Facebook (J4), skipping (J5), the binding screen (J12) and the sync after
 * a login (J41).
 */
public class LoginJobsTest extends AccountScreens {

    /**
     * Flags for a launch that replaces the back stack; tests mask an intent's flags with this
     * value, so equality means both bits were set whatever else is set. RegisterJobsTest reuses
     * it.
     */
    static final int NEW_TASK = Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK;

    /**
     * Both fields are filled before the tap because the login button stays disabled until both
     * hold text.
     */
    private LoginActivity signIn(Intent intent, String account, String password) {
        LoginActivity login = open(LoginActivity.class, intent);
        type(login, R.id.et_account, account);
        type(login, R.id.et_pwd, password);
        tap(login, R.id.user_login);
        return login;
    }

    @Test
    public void emailSignInOpensMainStoresUserAndSyncs() throws Exception {
        LoginActivity login = signIn(new Intent(app, LoginActivity.class), "demo@example.com", "123456");

        Intent next = waitForStart(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(NEW_TASK, next.getFlags() & NEW_TASK);
        assertEquals(string(R.string.briritec_account_login_suc), toast());
        assertTrue(login.isFinishing());
        // Email sign-in leaves the config count at 0, while skipping sets it to 1; the -1 default
        // would show that the key was never written.
        assertEquals(0, app.getSharedPreferences("config", 0).getInt("count", -1));
        // The stored value is the encoded password, equal to PasswordEncoder.encode of the typed
        // one.
        assertEquals(PasswordEncoder.encode("123456"), app.getSharedPreferences("user", 0).getString("pwd", null));

        // J41: the sync stores the user's favourite counts for the Profile tab.
        final SharedPreferences data = app.getSharedPreferences("data", 0);
        // The favourite counts come from a separate sync that finishes later, so they are waited
        // for on their own rather than assumed present once MainActivity starts.
        waitFor(() -> data.contains("card_collect_num"));
        assertEquals("0 0 0", data.getInt("lesson_collect_num", -1) + " " + data.getInt("card_collect_num", -1)
                + " " + data.getInt("info_collect_num", -1));

        // The next start restores the user from the database and prefills the account.
        restartProcess();
        // With the singleton cleared, getInstance builds a new AccountCenter, so this user must
        // have been loaded from storage.
        assertEquals("u-demo", AccountCenter.getInstance(app).getUser().getUnid());
        assertEquals("demo@example.com", text(open(LoginActivity.class), R.id.et_account));
    }

    @Test
    public void phoneSignInAfterLoginReturnsToCaller() throws Exception {
        // Registers the phone account through the presenter, then clears AccountCenter so the
        // sign-in below starts with nobody cached.
        userFrom(cb -> new UserListPresenter(app, cb).register(new String[]{"2015550123", "secret", "phone", "+1"}));
        restartProcess();

        LoginActivity login = signIn(new Intent(app, LoginActivity.class).putExtra("after_login", true),
                "2015550123", "secret");
        // With after_login set, the screen finishes with RESULT_OK instead of starting
        // MainActivity, and no skip action is shown.
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("2015550123", AccountCenter.getInstance(app).getUser().getUserName());
        assertNull(withText(login.getWindow().getDecorView(), string(R.string.briritec_account_skip)));
    }

    @Test
    public void signInChecksFieldsAndReportsWrongPassword() {
        LoginActivity login = open(LoginActivity.class);
        assertFalse(enabled(login, R.id.user_login));
        type(login, R.id.et_account, "demo@example.com");
        assertFalse(enabled(login, R.id.user_login));
        type(login, R.id.et_pwd, "654321");
        assertTrue(enabled(login, R.id.user_login));
        type(login, R.id.et_account, "");
        assertFalse(enabled(login, R.id.user_login));

        // Neither an email nor a phone number: no request.
        type(login, R.id.et_account, "demo");
        tap(login, R.id.user_login);
        assertEquals(string(R.string.briritec_account_login_pwd_null), toast());

        // Wrong password (msgcode 1003): its toast, nobody signed in.
        type(login, R.id.et_account, "demo@example.com");
        // Counting before the tap makes waitForToast accept only a toast shown after it; the
        // previous toast would otherwise satisfy the check at once.
        int before = toasts();
        tap(login, R.id.user_login);
        assertEquals(string(R.string.briritec_account_pwd_error), waitForToast(before));
        assertFalse(login.isFinishing());
        assertNull(AccountCenter.getInstance(app).getUser());
    }

    @Test
    public void facebookSignInOpensMainAndTapWithTokenLogsOut() {
        // The queued profile is what the Facebook button yields; freshProcess clears it before
        // each test.
        LoginManager.setNextProfile(new Profile("fb-4711", "Fiona"));
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.facebook_login_button);

        // Signed in through the backend's open-user call.
        Intent next = waitForStart(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(NEW_TASK, next.getFlags() & NEW_TASK);
        User user = AccountCenter.getInstance(app).getUser();
        assertEquals("fb-4711 Fiona", user.getOpenId() + " " + user.getNickName());
        // The head picture URL is built from the open id fb-4711.
        assertTrue(user.getHead().startsWith("https://graph.facebook.com/fb-4711/picture"));

        LoginActivity again = open(LoginActivity.class);
        // A second tap while a token is set logs out instead: token and profile are cleared and no
        // screen is started.
        tap(again, R.id.facebook_login_button);
        assertNull(AccessToken.getCurrentAccessToken());
        assertNull(Profile.getCurrentProfile());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void skipOpensMainAndCountsOne() {
        LoginActivity login = open(LoginActivity.class);
        tap(withText(login.getWindow().getDecorView(), string(R.string.briritec_account_skip)));

        // Skipping makes no request, so the started screen is read right after the tap without
        // waitFor.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, app.getSharedPreferences("config", 0).getInt("count", -1));
        assertTrue(login.isFinishing());
    }

    @Test
    public void bindingNeedsBothFieldsAndToastsResult() {
        BindingActivity binding = open(BindingActivity.class);
        type(binding, R.id.et_account, "demo@example.com");
        // The bind button stays disabled until both fields hold text.
        assertFalse(enabled(binding, R.id.user_binding));
        type(binding, R.id.et_pwd, "123456");
        tap(binding, R.id.user_binding);
        // The toast and the finish are checked right after the tap's idle, with no wait.
        assertEquals("binding success", toast());
        assertTrue(binding.isFinishing());
    }
}
