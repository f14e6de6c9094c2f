package com.android.chinlingo.scratch;

import android.app.Activity;
import android.content.Intent;

import com.android.chinlingo.BackendTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SmokeTest extends BackendTest {
    @Test
    public void openAll() throws Exception {
        String[] names = {"activity.LeaderPagerActivity", "MainActivity", "activity.account.login.LoginActivity",
            "activity.account.login.BindingActivity", "activity.account.register.PhoneActivity",
            "activity.account.register.EmailActivity", "activity.account.register.NewAccountActivity",
            "activity.account.register.SelectNationActivity", "activity.account.retrieve.AccountActivity",
            "activity.account.retrieve.ResetPasswordActivity", "activity.account.retrieve.RetrieveCodeActivity",
            "activity.CompleteProfileActivity", "activity.card.CardListActivity", "activity.SearchActivity",
            "activity.MyCollectActivity", "activity.me.ProfileActivity", "activity.me.SettingActivity",
            "activity.me.SettingAboutActivity", "activity.me.SettingFeedBackActivity",
            "activity.member.PrivilegeActivity", "activity.member.PriceActivity", "activity.member.PurchaseListActivity",
            "activity.member.MemberActivity2", "activity.InfoDetailActivity", "activity.CourseDetailActivity",
            "activity.PlayActivity", "activity.card.FlashCardGalleryActivity", "activity.card.SingleCardGalleryActivity",
            "activity.card.LessonCardGalleryActivity", "activity.PhotoViewActivity"};
        StringBuilder out = new StringBuilder();
        for (String n : names) {
            try {
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName("com.android.chinlingo." + n);
                Robolectric.buildActivity(c, new Intent()).setup();
                waitFor(() -> true);
                out.append("OK   ").append(n).append('\n');
            } catch (Throwable t) {
                Throwable r = t; while (r.getCause() != null) r = r.getCause();
                out.append("FAIL ").append(n).append(": ").append(r).append(" @ ").append(r.getStackTrace().length > 0 ? r.getStackTrace()[0] : "").append('\n');
                for (StackTraceElement e : r.getStackTrace()) if (e.getClassName().startsWith("com.android.chinlingo")) { out.append("        ").append(e).append('\n'); break; }
            }
        }
        System.out.println("SMOKE\n" + out);
    }
}
