/*
 * Tests editing each profile field and logging out by driving ProfileActivity, SettingActivity and
 * MainActivity directly. Intents the screens start are answered with results through the activity
 * shadow. Each edit is followed by awaitToast on its success or failure string, which clears the
 * toasts before the next edit. Images for the picker, crop and camera are written by the test as
 * small JPEG files at the paths the intents name, and stored values are checked afterwards through
 * fetchDemo.
 */
package com.android.chinlingo.me;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.android.chinlingo.AccountCenter;
import com.android.chinlingo.MainActivity;
import com.android.chinlingo.activity.account.register.SelectNationActivity;
import com.android.chinlingo.activity.me.ProfileActivity;
import com.android.chinlingo.activity.me.SettingActivity;
import com.android.chinlingo.bean.user.User;
import com.briritec.android.R;
import com.makeramen.roundedimageview.RoundedDrawable;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/**
 * J13 edit my profile and J14 log out from settings, through ProfileActivity, SettingActivity and
 * the Profile tab, against the stand-in backend.
 */
public class ProfileTest extends MeBase {

    /**
     * Reads the application's latest popup window, so it must follow the tap that opens the popup;
     * with no popup shown it throws.
     */
    private View popupItem(int id) {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        return popup.getContentView().findViewById(id);
    }

    private static void writeJpeg(File file, int color) throws Exception {
        // The parent directory is created first, as the crop output path may lie in a directory
        // not yet made.
        file.getParentFile().mkdirs();
        // 16×16 pixels of one colour, so the middle pixel checked by assertColor has that colour
        // up to JPEG loss.
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void editProfileSavesEachFieldThroughTheBackend() throws Exception {
        // Signed out, the screen just closes.
        assertTrue(Robolectric.buildActivity(ProfileActivity.class).setup().get().isFinishing());
        User user = signIn();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals("Demo", text(profile, R.id.nick_value));
        assertEquals("Female", text(profile, R.id.sex_value));
        assertEquals("1990-1-1", text(profile, R.id.birthday_value));
        assertEquals("United Kingdom", text(profile, R.id.nation_value));

        // Avatar: gallery -> the picked image goes to the system crop -> the crop's output is uploaded.
        tap(profile.findViewById(R.id.item_icon));
        tap(popupItem(R.id.from_gallery));
        Intent pick = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = new File(app.getCacheDir(), "picked.jpg");
        writeJpeg(picked, 0xff3366cc);
        // The picked file is returned as a file URI; the crop intent below must carry that same
        // URI as its data.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(profile).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(Uri.fromFile(picked), crop.getData());
        // The test writes the cropped image wherever the screen asked the crop to write, before
        // reporting success.
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        writeJpeg(cropped, 0xff3366cc);
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, null);
        awaitToast(R.string.briritec_account_avatar_upload_suc);
        assertColor(0xff3366cc, ((RoundedDrawable) ((ImageView) profile.findViewById(R.id.icon_value)).getDrawable()).getSourceBitmap());
        // The image served at the user's avatar URL must equal the cropped file byte for byte.
        try (InputStream served = new URL(user.getHead()).openStream()) {
            assertArrayEquals(Files.readAllBytes(cropped.toPath()), readAll(served));
        }

        // Nickname through its dialog.
        tap(profile.findViewById(R.id.item_nickname));
        // Runs pending fragment transactions so the nickname dialog can be found by its tag
        // straight after the tap.
        profile.getFragmentManager().executePendingTransactions();
        DialogFragment nick = (DialogFragment) profile.getFragmentManager().findFragmentByTag("nick");
        ((EditText) nick.getDialog().findViewById(R.id.id_txt_your_name)).setText("Lin");
        tap(nick.getDialog().findViewById(R.id.id_sure_edit_name));
        assertEquals("Lin", text(profile, R.id.nick_value));
        awaitToast(R.string.briritec_account_profile_upload_suc);

        // Gender from its popup.
        tap(profile.findViewById(R.id.item_sex));
        tap(popupItem(R.id.gender_male));
        assertEquals("Male", text(profile, R.id.sex_value));
        awaitToast(R.string.briritec_account_profile_upload_suc);

        // Birthday from the date picker, which opens at the stored date.
        tap(profile.findViewById(R.id.item_birthday));
        waitFor(() -> profile.getSupportFragmentManager().findFragmentByTag("SlideDateTimeDialog") != null);
        DatePickerDialog picker = (DatePickerDialog) ((android.support.v4.app.DialogFragment)
                profile.getSupportFragmentManager().findFragmentByTag("SlideDateTimeDialog")).getDialog();
        assertEquals(1990, picker.getDatePicker().getYear());
        // DatePicker months count from 0, so 2 is March, shown as "1992-3-15" with month and day
        // unpadded.
        picker.updateDate(1992, 2, 15);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("1992-3-15", text(profile, R.id.birthday_value));
        awaitToast(R.string.briritec_account_profile_upload_suc);

        // Nationality from the country list: the label keeps the full name, the text before "(" is sent.
        tap(profile.findViewById(R.id.item_nation));
        Intent nation = shadowOf(profile).getNextStartedActivity();
        assertEquals(SelectNationActivity.class.getName(), nation.getComponent().getClassName());
        // The country list answers with RESULT_FIRST_USER, carrying the name, dialling code and
        // ISO code.
        shadowOf(profile).receiveResult(nation, Activity.RESULT_FIRST_USER,
                new Intent().putExtra("nation", "China (Mainland)").putExtra("countryCode", "+86").putExtra("ISO", "CN"));
        assertEquals("China (Mainland)", text(profile, R.id.nation_value));
        awaitToast(R.string.briritec_account_profile_upload_suc);

        User saved = fetchDemo();
        assertEquals("Lin", saved.getNickName());
        assertEquals("M", saved.getSex());
        assertEquals("1992-3-15", saved.getBirthday());
        // Only the text before "(" is stored, trailing space included, while the label keeps the
        // full name.
        assertEquals("China ", saved.getCountryName());
        assertEquals(user.getHead(), saved.getHead());
    }

    @Test
    public void failedSavesShowTheirToasts() throws Exception {
        signIn();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // From here every backend call fails until failing is turned off again.
        backend.setFailing(true);

        tap(profile.findViewById(R.id.item_sex));
        tap(popupItem(R.id.gender_male));
        awaitToast(R.string.briritec_account_profile_upload_fail);

        // A photo from the camera whose upload fails.
        tap(profile.findViewById(R.id.item_icon));
        tap(popupItem(R.id.from_takePicture));
        Intent camera = shadowOf(profile).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        writeJpeg(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 0xff00ff00);
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, null);
        // The camera result leads to a crop intent, answered at once with success; the failing
        // upload then shows the avatar failure toast.
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivity(), Activity.RESULT_OK, null);
        awaitToast(R.string.briritec_account_avatar_upload_fail);

        backend.setFailing(false);
        // Back online, neither failed change was stored: the sex is still "F" and there is no
        // avatar.
        assertEquals("F", fetchDemo().getSex());
        assertNull(fetchDemo().getHead());
    }

    @Test
    public void logOutFromSettingsSignsTheProfileTabOut() {
        // Signed out, settings has no log-out row.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Signed out, the log-out row is not in the layout at all.
        assertNull(settings.findViewById(R.id.login_out));

        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The Profile tab (Robolectric's TabHost keeps no tab views to tap).
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        waitFor(() -> true);
        assertEquals("Demo", text(main, R.id.profile_nickname));

        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ListView list = (ListView) settings.findViewById(R.id.list);
        // Kept to check that logging out removes exactly one settings row.
        int rows = list.getAdapter().getCount();
        tap(settings.findViewById(R.id.login_out));
        waitFor(() -> true);
        awaitToast(R.string.briritec_setting_logout_suc);
        assertEquals(rows - 1, list.getAdapter().getCount());
        assertFalse(AccountCenter.getInstance(app).isLogin());

        // The Profile tab heard of it: the login tip instead of the user.
        assertEquals(View.VISIBLE, main.findViewById(R.id.profile_login_tip).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.profile_head).getVisibility());
        assertEquals(app.getString(R.string.briritec_title_login), text(main, R.id.profile_purchase));
    }

    /** The bitmap's middle pixel is near the colour (JPEG is lossy). */
    private static void assertColor(int color, Bitmap bitmap) {
        // The middle pixel, (8, 8) for the 16×16 images written above.
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        // Shifts 0, 8 and 16 take blue, green and red; alpha is not checked. For 0xff3366cc the
        // expected channels are 204, 102 and 51, each allowed to differ by up to 15.
        for (int shift = 0; shift < 24; shift += 8) {
            assertTrue(Integer.toHexString(pixel), Math.abs((pixel >> shift & 0xff) - (color >> shift & 0xff)) < 16);
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads in 4096-byte chunks until read returns -1 at the end of the stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
