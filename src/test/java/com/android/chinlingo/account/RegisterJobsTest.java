/*
 * Covers the registration screens in the order a user meets them. PhoneActivity or EmailActivity
 * sends and checks a code, NewAccountActivity sets the password and signs in, SelectNationActivity
 * supplies a country, and CompleteProfileActivity saves the profile to the backend. Screens that
 * start others for a result are driven by hand: pickNation takes the caller's recorded request,
 * runs the picker and feeds its result back through receiveResult. Codes are read from the backend
 * with lastCode, and otherThan derives one that is sure to be wrong. The phone screen's countdown
 * is parsed from the resend button's text.
 */
package com.android.chinlingo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.chinlingo.AccountCenter;
import com.android.chinlingo.MainActivity;
import com.android.chinlingo.activity.CompleteProfileActivity;
import com.android.chinlingo.activity.account.register.EmailActivity;
import com.android.chinlingo.activity.account.register.NewAccountActivity;
import com.android.chinlingo.activity.account.register.PhoneActivity;
import com.android.chinlingo.activity.account.register.SelectNationActivity;
import com.android.chinlingo.bean.user.User;
import com.android.chinlingo.core.util.PasswordEncoder;
import com.android.chinlingo.presenter.UserListPresenter;
import com.android.chinlingo.presenter.UserLoginPresenter;
import com.android.chinlingo.rxandroid.ApiService;
import com.briritec.android.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Registering by phone (J6) or email (J7), setting the password (J8), picking a country (J9),
 * completing the profile (J10).
 */
public class RegisterJobsTest extends AccountScreens {

    /** Taps a country in the picker. */
    private static SelectNationActivity pick(Intent intent, String name) {
        // Clicks each row whose item equals the name, with a null view. The assertion then
        // requires that the click finished the picker, so a name missing from the list fails here.
        SelectNationActivity picker = open(SelectNationActivity.class, intent);
        ListView list = (ListView) picker.findViewById(R.id.list_view);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, 0);
            }
        }
        assertTrue(picker.isFinishing());
        return picker;
    }

    /** Runs the picker the caller started (request code 3) and hands its result back. */
    private static void pickNation(Activity caller, String name) {
        // Takes the next recorded for-result start; requiring request code 3 makes any other
        // pending start fail at once.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(3, started.requestCode);
        SelectNationActivity picker = pick(started.intent, name);
        // Hands the picker's result code and intent to the caller as if the picker had closed,
        // then idles so the caller's handling of the result runs.
        shadowOf(caller).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static int secondsLeft(Activity activity) {
        // Strips every non-digit from the button text, so a label whose only digits are 60 reads
        // as 60; a label with no digits makes parseInt throw.
        return Integer.parseInt(text(activity, R.id.resend).replaceAll("\\D", ""));
    }

    private static String otherThan(String code) {
        // Any code other than 0000 gives 0000, and 0000 gives 1111, so the result never equals the
        // real code.
        return "0000".equals(code) ? "1111" : "0000";
    }

    /** Taps an option of the pop-up list just shown. */
    private static void choose(int index) {
        // Treats the pop-up's content view as a ViewGroup whose children are the options in order,
        // so index 1 is the second option.
        tap(((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                .getChildAt(index));
    }

    @Test
    public void selectNationReturnsNameDialCodeAndIso() {
        SelectNationActivity picker = pick(new Intent(app, SelectNationActivity.class), "United Kingdom");
        ListView list = (ListView) picker.findViewById(R.id.list_view);
        // Sorted A-Z, a letter row before each initial.
        assertEquals("A Afghanistan", list.getAdapter().getItem(0) + " " + list.getAdapter().getItem(1));
        // The picker reports result code 1, with the name, dial code and ISO code as extras.
        assertEquals(1, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("United Kingdom +44 GB", result.getStringExtra("nation") + " "
                + result.getStringExtra("countryCode") + " " + result.getStringExtra("ISO"));
    }

    @Test
    public void phoneRegistrationSendsCodeKeepsCountdownAndVerifies() throws Exception {
        PhoneActivity phone = open(PhoneActivity.class);
        type(phone, R.id.et_account, "7400123456"); // no number in the device's country (US)
        assertFalse(enabled(phone, R.id.next));
        // The tap records a for-result start that pickNation then picks up.
        tap(phone, R.id.select_nation_option);
        pickNation(phone, "United Kingdom");
        assertEquals("+44 United Kingdom", text(phone, R.id.code) + " " + text(phone, R.id.nation));
        assertTrue(enabled(phone, R.id.next)); // checked for the country picked

        // Five digits fail the check for the chosen country and disable Next again.
        type(phone, R.id.et_account, "74001");
        assertFalse(enabled(phone, R.id.next));
        type(phone, R.id.et_account, "7400123456");
        tap(phone, R.id.next);
        // The code section appears only after the backend accepts the send, which happens on
        // another thread.
        waitFor(() -> shown(phone, R.id.code_ly));
        // The backend keys the code by the full number: dial code +44 followed by the typed
        // digits.
        String code = backend.lastCode("+447400123456");
        assertNotNull(code);
        assertFalse(enabled(phone, R.id.et_account));
        // The countdown starts at 60 and the number field stays locked while it runs.
        assertEquals(60, secondsLeft(phone));

        // Reopened a second later: number, country and the remaining time come back.
        Thread.sleep(1100);
        PhoneActivity again = open(PhoneActivity.class);
        assertTrue(shown(again, R.id.code_ly));
        assertFalse(enabled(again, R.id.et_account));
        // Spaces are stripped so the check holds whether or not the restored number is shown
        // grouped.
        assertEquals("7400123456", text(again, R.id.et_account).replace(" ", ""));
        assertEquals("+44 United Kingdom", text(again, R.id.code) + " " + text(again, R.id.nation));
        assertFalse(enabled(again, R.id.resend));
        int left = secondsLeft(again);
        // At least 1.1 s have passed since the display showed 60, so the test allows at most 58; a
        // value above 0 shows that the timer is still running.
        assertTrue("seconds left " + left, left > 0 && left <= 58);

        type(again, R.id.et_code, otherThan(code));
        int before = toasts();
        tap(again, R.id.next);
        assertEquals(string(R.string.briritec_account_verify_code_error), waitForToast(before));
        type(again, R.id.et_code, code);
        tap(again, R.id.next);
        Intent next = waitForStart(again);
        assertEquals(NewAccountActivity.class.getName(), next.getComponent().getClassName());
        // The next screen gets the number without its dial code, the dial code separately, and the
        // timer task name.
        assertEquals("7400123456 +44 Register_Phone", next.getStringExtra("account") + " "
                + next.getStringExtra("countryCode") + " " + next.getStringExtra("timerTask"));
        assertTrue(again.isFinishing());
    }

    @Test
    public void phoneRegistrationRefusesAnExistingAccount() {
        // Registers 2015550123 first, so the backend already has the number when the screen tries
        // it.
        userFrom(cb -> new UserListPresenter(app, cb).register(new String[]{"2015550123", "secret", "phone", "+1"}));
        PhoneActivity phone = open(PhoneActivity.class);
        assertEquals("+1", text(phone, R.id.code)); // the device's country
        type(phone, R.id.et_account, "2015550123");
        int before = toasts();
        tap(phone, R.id.next);
        assertEquals(string(R.string.briritec_account_user_exist), waitForToast(before));
        // After the refusal no code was sent, so the code section stays hidden.
        assertFalse(shown(phone, R.id.code_ly));
    }

    @Test
    public void emailRegistrationSendsCodeKeepsCountdownAndVerifies() {
        EmailActivity email = open(EmailActivity.class);
        // new@example fails the address check, so Next stays disabled.
        type(email, R.id.et_account, "new@example");
        assertFalse(enabled(email, R.id.next));
        type(email, R.id.et_account, "new@example.com");
        tap(email, R.id.next);
        waitFor(() -> shown(email, R.id.code_ly));
        String code = backend.lastCode("new@example.com");
        assertNotNull(code);

        // Reopening restores the address and the open code section; no sleep is needed because the
        // countdown isn't checked here.
        EmailActivity again = open(EmailActivity.class);
        assertTrue(shown(again, R.id.code_ly));
        assertEquals("new@example.com", text(again, R.id.et_account));
        assertFalse(enabled(again, R.id.et_account));
        type(again, R.id.et_code, code);
        tap(again, R.id.next);
        Intent next = waitForStart(again);
        assertEquals(NewAccountActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("new@example.com Register_Email", next.getStringExtra("account") + " " + next.getStringExtra("timerTask"));
    }

    @Test
    public void emailRegistrationReportsExistingWrongAndExpiredCodes() {
        EmailActivity email = open(EmailActivity.class);
        type(email, R.id.et_account, "demo@example.com");
        int before = toasts();
        tap(email, R.id.next);
        assertEquals(string(R.string.briritec_account_user_exist), waitForToast(before));

        type(email, R.id.et_account, "new@example.com");
        tap(email, R.id.next);
        waitFor(() -> shown(email, R.id.code_ly));
        String code = backend.lastCode("new@example.com");
        type(email, R.id.et_code, otherThan(code));
        before = toasts();
        tap(email, R.id.next);
        assertEquals(string(R.string.briritec_account_verify_code_error), waitForToast(before));

        // Once the code has expired on the backend, the same correct code gets the expiry toast
        // instead of the wrong-code one.
        backend.expireCode("new@example.com");
        type(email, R.id.et_code, code);
        before = toasts();
        tap(email, R.id.next);
        assertEquals(string(R.string.briritec_account_email_send_expire), waitForToast(before));
    }

    @Test
    public void newAccountNeedsSamePasswordsAndOpensProfileSignedIn() throws Exception {
        // Opened directly with the extras the phone screen sends, so the code step is skipped.
        NewAccountActivity account = open(NewAccountActivity.class, new Intent(app, NewAccountActivity.class)
                .putExtra("account", "7400123456").putExtra("countryCode", "+44").putExtra("timerTask", "Register_Phone"));
        type(account, R.id.et_pwd, "secret1");
        assertFalse(enabled(account, R.id.next));
        type(account, R.id.et_confirmPwd, "secret2");
        tap(account, R.id.next);
        // Differing passwords are refused on the screen, so the toast is read without waiting.
        assertEquals(string(R.string.briritec_account_pwd_dont_same), toast());

        type(account, R.id.et_confirmPwd, "secret1");
        tap(account, R.id.next);
        Intent next = waitForStart(account);
        assertEquals(CompleteProfileActivity.class.getName(), next.getComponent().getClassName());
        // Registration replaces the task with the profile screen, using the same flags as a
        // sign-in.
        assertEquals(LoginJobsTest.NEW_TASK, next.getFlags() & LoginJobsTest.NEW_TASK);
        assertEquals(string(R.string.briritec_account_register_suc), toast());
        User user = AccountCenter.getInstance(app).getUser();
        assertEquals("7400123456 phone", user.getUserName() + " " + user.getRegisterType());

        restartProcess(); // stored signed in
        assertEquals(user.getUnid(), AccountCenter.getInstance(app).getUser().getUnid());

        // Its profile, as CompleteProfileActivity sends it (the contact an email, the user name as
        // phone), leaves the sign-in with the full number working.
        Map<String, String> profile = new HashMap<>();
        profile.put("uid", user.getUnid());
        profile.put("email", "li@example.com");
        profile.put("phone", "7400123456");
        ApiService.getInstance().updateProfile(profile).toBlocking().first();
        // The sign-in uses dial code plus number and must still resolve to the same unid after the
        // update.
        assertEquals(user.getUnid(), ApiService.getInstance().signIn("+447400123456", PasswordEncoder.encode("secret1"))
                .toBlocking().first().getData().getUnid());
    }

    @Test
    public void completeProfileChecksFieldsAndSavesThroughBackend() throws Exception {
        // Signs the seed user in through the presenter, so the profile screen has a user to
        // complete.
        userFrom(cb -> new UserLoginPresenter(app, cb).login("demo@example.com", PasswordEncoder.encode("123456")));
        CompleteProfileActivity profile = open(CompleteProfileActivity.class);
        // A mail account is asked for a phone number.
        assertEquals(string(R.string.profile_phone), text(profile, R.id.tag_contact));

        // Submitting with every field empty shows the toast and gives each listed field the
        // empty-input background resource.
        tap(profile, R.id.submit);
        assertEquals("Please fill the blanks before submit", toast());
        for (int id : new int[]{R.id.input_name, R.id.input_nationality, R.id.input_gender, R.id.input_birthday,
                R.id.input_education, R.id.input_chinese_skills, R.id.input_layout_contact}) {
            assertEquals(R.drawable.profile_input_bg_empty,
                    shadowOf(profile.findViewById(id).getBackground()).getCreatedFromResId());
        }

        // The name holds a # and the contact has two digits, so successive submits show that the
        // name is reported first and the number second.
        type(profile, R.id.input_name, "Li#Ming");
        tap(profile, R.id.input_nationality);
        pickNation(profile, "United Kingdom");
        tap(profile, R.id.input_gender);
        choose(1);
        tap(profile, R.id.input_birthday);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 6 is July; the saved birthday below reads 1995-7-3.
        date.updateDate(1995, 6, 3);
        tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        tap(profile, R.id.input_education);
        choose(2);
        tap(profile, R.id.input_chinese_skills);
        choose(1);
        type(profile, R.id.input_contact, "12");

        tap(profile, R.id.submit);
        assertEquals("Invalid characters \"#\" are found with your nickName.", toast());
        type(profile, R.id.input_name, "Li Ming");
        tap(profile, R.id.submit);
        assertEquals("Invalid phone number format!", toast());
        type(profile, R.id.input_contact, "7400123456");
        // With the backend failing, submit shows the upload-failure toast; failing is switched off
        // again before the retry.
        backend.setFailing(true);
        int before = toasts();
        tap(profile, R.id.submit);
        assertEquals(string(R.string.briritec_account_profile_upload_fail), waitForToast(before));
        backend.setFailing(false);
        tap(profile, R.id.submit); // again, the number as typed

        // Saved on the server, then back to the course tab.
        Intent next = waitForStart(profile);
        assertEquals(string(R.string.briritec_account_profile_upload_suc), toast());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The main screen is told to show the Course tab, and the complete flag is set in config.
        assertEquals("Course", next.getStringExtra("pos"));
        assertTrue(app.getSharedPreferences("config", 0).getBoolean("complete", false));
        User saved = ApiService.getInstance().signIn("demo@example.com", PasswordEncoder.encode("123456"))
                .toBlocking().first().getData();
        // Gender option 1 is saved as F, the month appears one-based, the name and ISO code come
        // from the picker, and the phone is stored with +44 in front of the typed number.
        assertEquals("Li Ming F 1995-7-3 United Kingdom GB +447400123456", saved.getNickName() + " " + saved.getSex()
                + " " + saved.getBirthday() + " " + saved.getCountryName() + " " + saved.getCountryAbbrev() + " "
                + backend.profileField(saved.getUnid(), "phone"));
    }
}
