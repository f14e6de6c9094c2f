/*
 * Walks password recovery across four screens in order. LoginActivity's forgot link starts
 * AccountActivity, which checks a captcha and starts RetrieveCodeActivity for a result. That
 * screen checks the mailed code and starts ResetPasswordActivity, and the new password set there
 * is then used to sign in. Robolectric only records started activities, so each screen is opened
 * by hand from the intent the previous one recorded. The mailed code is read from the backend with
 * lastCode.
 */
package com.android.chinlingo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.chinlingo.AccountCenter;
import com.android.chinlingo.MainActivity;
import com.android.chinlingo.activity.account.login.LoginActivity;
import com.android.chinlingo.activity.account.retrieve.AccountActivity;
import com.android.chinlingo.activity.account.retrieve.ResetPasswordActivity;
import com.android.chinlingo.activity.account.retrieve.RetrieveCodeActivity;
import com.android.chinlingo.kitset.CaptchaGenerator;
import com.briritec.android.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/**
 * Recovering a forgotten password (J11): account and captcha, the mailed code, the new password
 * twice, then signing in with it.
 */
public class RecoveryJobsTest extends AccountScreens {

    @Test
    public void recoverPasswordByMailThenSignInWithIt() {
        // Reached from the login screen's "forgot" link.
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.login_blocking);
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), intent.getComponent().getClassName());

        AccountActivity account = open(AccountActivity.class, intent);
        type(account, R.id.et_account, "demo@example.com");
        type(account, R.id.et_code, "00");
        assertFalse(enabled(account, R.id.next));
        // The current captcha is kept so the test can show that a wrong entry replaces it.
        String captcha = CaptchaGenerator.getInstance(app).getCode();
        type(account, R.id.et_code, "0000"); // '0' is never drawn
        tap(account, R.id.next);
        assertEquals(string(R.string.briritec_account_verification_error), toast());
        // A wrong captcha empties the field and generates a new code.
        assertEquals("", text(account, R.id.et_code));
        assertNotEquals(captcha, CaptchaGenerator.getInstance(app).getCode());

        // Typed in lower case, so the captcha check must ignore case.
        type(account, R.id.et_code, CaptchaGenerator.getInstance(app).getCode().toLowerCase());
        tap(account, R.id.next);
        // The code screen is started for a result only after the backend accepts the account,
        // which happens on another thread.
        waitFor(() -> shadowOf(account).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult codeScreen = shadowOf(account).getNextStartedActivityForResult();
        assertEquals(RetrieveCodeActivity.class.getName(), codeScreen.intent.getComponent().getClassName());

        RetrieveCodeActivity code = open(RetrieveCodeActivity.class, codeScreen.intent);
        assertFalse(enabled(code, R.id.resend));
        // Picks whichever of 0000 and 1111 differs from the real code, so this entry is always
        // wrong.
        type(code, R.id.et_code, "0000".equals(backend.lastCode("demo@example.com")) ? "1111" : "0000");
        int before = toasts();
        tap(code, R.id.next);
        assertEquals(string(R.string.briritec_account_verify_code_error), waitForToast(before));
        type(code, R.id.et_code, backend.lastCode("demo@example.com"));
        tap(code, R.id.next);
        Intent resetScreen = waitForStart(code);
        assertEquals(ResetPasswordActivity.class.getName(), resetScreen.getComponent().getClassName());

        ResetPasswordActivity reset = open(ResetPasswordActivity.class, resetScreen);
        type(reset, R.id.et_pwd, "brandnew");
        assertFalse(enabled(reset, R.id.next));
        // A differing confirmation is refused on the screen itself, so its toast is read without
        // waiting.
        type(reset, R.id.et_confirmPwd, "brandnow");
        tap(reset, R.id.next);
        assertEquals(string(R.string.briritec_account_pwd_dont_same), toast());
        type(reset, R.id.et_confirmPwd, "brandnew");
        before = toasts();
        tap(reset, R.id.next);
        assertEquals("Your password has been revised successfully", waitForToast(before));
        assertTrue(reset.isFinishing());

        // Signing in with the new password.
        LoginActivity again = open(LoginActivity.class);
        type(again, R.id.et_account, "demo@example.com");
        type(again, R.id.et_pwd, "brandnew");
        tap(again, R.id.user_login);
        Intent main = waitForStart(again);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Signing in with brandnew returns the seed account's unid, so the reset reached the
        // backend.
        assertEquals("u-demo", AccountCenter.getInstance(app).getUser().getUnid());
    }
}
