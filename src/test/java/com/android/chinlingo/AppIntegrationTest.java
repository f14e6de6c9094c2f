/*
 * Runs the app's activities under Robolectric and checks what they show and which screen each tap
 * starts. Each test builds activities with Robolectric.buildActivity, polls with waitFor until the
 * expected text or state appears, and reads started intents through the activity's shadow. open()
 * is the shared step for a screen launched straight from an intent: it builds the activity, waits
 * for an optional text found by walking every TextView under the window, and asserts the activity
 * is not finishing. The signed-in screens come last, after a sign-in whose user is seen through
 * AccountCenter.
 */
package com.android.chinlingo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chinlingo.activity.CompleteProfileActivity;
import com.android.chinlingo.activity.CourseDetailActivity;
import com.android.chinlingo.activity.InfoDetailActivity;
import com.android.chinlingo.activity.LeaderPagerActivity;
import com.android.chinlingo.activity.MyCollectActivity;
import com.android.chinlingo.activity.PhotoViewActivity;
import com.android.chinlingo.activity.PlayActivity;
import com.android.chinlingo.activity.SearchActivity;
import com.android.chinlingo.activity.account.login.BindingActivity;
import com.android.chinlingo.activity.account.login.LoginActivity;
import com.android.chinlingo.activity.account.register.EmailActivity;
import com.android.chinlingo.activity.account.register.NewAccountActivity;
import com.android.chinlingo.activity.account.register.PhoneActivity;
import com.android.chinlingo.activity.account.register.SelectNationActivity;
import com.android.chinlingo.activity.account.retrieve.AccountActivity;
import com.android.chinlingo.activity.account.retrieve.ResetPasswordActivity;
import com.android.chinlingo.activity.card.CardListActivity;
import com.android.chinlingo.activity.card.FlashCardGalleryActivity;
import com.android.chinlingo.activity.card.LessonCardGalleryActivity;
import com.android.chinlingo.activity.card.SingleCardGalleryActivity;
import com.android.chinlingo.activity.me.ProfileActivity;
import com.android.chinlingo.activity.me.SettingAboutActivity;
import com.android.chinlingo.activity.me.SettingActivity;
import com.android.chinlingo.activity.me.SettingFeedBackActivity;
import com.android.chinlingo.activity.member.MemberActivity2;
import com.android.chinlingo.activity.member.PriceActivity;
import com.android.chinlingo.activity.member.PrivilegeActivity;
import com.android.chinlingo.activity.member.PurchaseListActivity;
import com.android.chinlingo.bean.card.Card;
import com.android.chinlingo.bean.user.User;
import com.android.chinlingo.core.util.PasswordEncoder;
import com.android.chinlingo.core.util.PrefsStore;
import com.android.chinlingo.repository.SignInRequest;
import com.briritec.android.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import rx.functions.Action1;

/** The whole app as a user meets it: the intro, the main tabs, and every screen as its caller opens it. */
public class AppIntegrationTest extends BackendTest {

    /**
     * The application context, used to build intents and to read the stored config.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void introButtonsOpenLoginSignUpAndMain() {
        // buttons and targets are parallel arrays: the button at index i must start the activity
        // at index i.
        int[] buttons = {R.id.login, R.id.signUp, R.id.start};
        Class<?>[] targets = {LoginActivity.class, PhoneActivity.class, MainActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // A new intro on each pass, since a click finishes the activity it was made on.
            LeaderPagerActivity intro = Robolectric.buildActivity(LeaderPagerActivity.class).setup().get();
            ViewPager pager = (ViewPager) intro.findViewById(R.id.leaderPager);
            assertEquals(4, pager.getAdapter().getCount());
            // Swiped to the last page, back one and forward again.
            for (int page : new int[] {1, 2, 3, 2, 3}) {
                // false turns off the smooth scroll, so each page change is immediate.
                pager.setCurrentItem(page, false);
                waitFor(() -> true);
            }
            intro.findViewById(buttons[i]).performClick();
            // getNextStartedActivity gives the intent the click started; only its class name is
            // compared.
            assertEquals(targets[i].getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
            assertTrue(intro.isFinishing());
        }
        // After three intro launches the "count" value in the "config" store is 1.
        assertEquals(1, new PrefsStore("config").getInt(app, "count"));
    }

    @Test
    public void mainTabsShowTheBackendContentAndBackTwiceCloses() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        FragmentTabHost tabs = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
        // The first tab's content is awaited, then its tab label is checked on the same text dump.
        waitFor(() -> texts(main).contains("Chinese for Beginners"));
        assertTrue(texts(main).contains("Course"));

        tabs.setCurrentTab(1);
        // (?s) lets . match the newlines texts() puts between views, so any one of the three
        // titles anywhere on screen ends the wait.
        waitFor(() -> texts(main).matches("(?s).*(The Spring Festival|Tea in China|How to say sorry).*"));
        assertTrue(texts(main).contains("Daily"));

        tabs.setCurrentTab(2);
        waitFor(() -> texts(main).contains("Profile"));
        // The settings icon is found by its click listener and the drawable resource it was
        // created from.
        ImageView settings = findSettingsButton(main.getWindow().getDecorView());
        settings.performClick();
        assertEquals(SettingActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The current tab is 2 here, so landing on tab 1 shows that the "pos" extra of a new
        // intent selects the tab by name.
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("pos", "Daily"));
        assertEquals(1, tabs.getCurrentTab());

        // The first back press only shows the press-again toast and leaves the activity open; the
        // second, straight after, finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.briritec_press_again_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void everyScreenOpensAsItsCallerOpensIt() {
        // The course detail and a lesson, reached from the Course tab as a user does.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView courses = (RecyclerView) main.findViewById(R.id.course_recycleView);
        // findViewHolderForAdapterPosition returns null until row 1 is laid out, so the wait
        // covers both the data and the layout.
        waitFor(() -> courses.getAdapter() != null && courses.getAdapter().getItemCount() > 1
                && courses.findViewHolderForAdapterPosition(1) != null);
        courses.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.course_item_container).performClick();
        Intent courseIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), courseIntent.getComponent().getClassName());
        // The intent the course row started is reused, so the detail screen opens with the exact
        // extras its caller set.
        open(courseIntent, "Chapter 1: Hello");

        open(new Intent(app, PlayActivity.class).putExtra("lesson_id", "lesson-1"), null);
        ArrayList<Card> cards = new ArrayList<>();
        // putParcelableArrayListExtra needs Parcelable items, so a Card is built from JSON and
        // sent as a parcelable list.
        cards.add(new Gson().fromJson("{\"unid\":\"card-01\",\"name\":\"你好\"}", Card.class));
        open(new Intent(app, LessonCardGalleryActivity.class).putExtra("pos", 0).putParcelableArrayListExtra("cards", cards), null);
        // Here pos is the String "0", whereas the card gallery above gets the int 0.
        open(new Intent(app, PhotoViewActivity.class).putExtra("photo", new String[] {"http://127.0.0.1/media/a.png"})
                .putExtra("pos", "0"), null);
        open(new Intent(app, CardListActivity.class), "Basic words");
        open(new Intent(app, FlashCardGalleryActivity.class).putExtra("categoryId", "cat-1")
                .putExtra("categoryName", "Basic words").putExtra("total", 25), "Basic words");
        open(new Intent(app, SearchActivity.class), null);
        // setClass gives the view intent an explicit component, which activityClass() needs to
        // load the activity.
        open(new Intent(Intent.ACTION_VIEW, Uri.parse("chinlingo://card?uid=card-01")).setClass(app, SingleCardGalleryActivity.class), null);
        open(new Intent(app, InfoDetailActivity.class).putExtra("info_id", "article-1"), "The Spring Festival");
        open(new Intent(app, LoginActivity.class).putExtra("after_login", true), null);
        open(new Intent(app, BindingActivity.class), null);
        open(new Intent(app, PhoneActivity.class), null);
        open(new Intent(app, EmailActivity.class), null);
        open(new Intent(app, SelectNationActivity.class), "Albania");
        open(new Intent(app, NewAccountActivity.class).putExtra("account", "+8613800138000")
                .putExtra("countryCode", "+86").putExtra("timerTask", "Register_Phone"), null);
        open(new Intent(app, AccountActivity.class), null);
        open(new Intent(app, ResetPasswordActivity.class).putExtra("uid", "demo@example.com"), null);
        open(new Intent(app, SettingAboutActivity.class), null);
        open(new Intent(app, SettingFeedBackActivity.class), null);
        open(new Intent(app, PrivilegeActivity.class), null);
        open(new Intent(app, PriceActivity.class), null);
        open(new Intent(app, PurchaseListActivity.class), null);

        // The screens of a signed-in user.
        new SignInRequest(app).signIn("demo@example.com", PasswordEncoder.encode("123456"))
                .subscribe(new Action1<User>() {
                    @Override
                    public void call(User user) {
                    }
                });
        // The screens after this point are those of a signed-in user, so the wait ends only when
        // AccountCenter holds one.
        waitFor(() -> AccountCenter.getInstance(app).getUser() != null);
        open(new Intent(app, SettingActivity.class), null);
        open(new Intent(app, ProfileActivity.class), null);
        open(new Intent(app, CompleteProfileActivity.class), null);
        open(new Intent(app, MyCollectActivity.class).putExtra("page", 2), null);
        open(new Intent(app, MemberActivity2.class), null);
    }

    /** Opens a screen, lets its network calls finish, and checks it stays and shows the text. */
    private void open(Intent intent, String text) {
        // setup() takes the activity through create, start and resume, so its own start-up work
        // begins before the wait.
        Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        if (text != null) {
            waitFor(() -> texts(activity).contains(text));
        } else {
            // With no text given, nothing on screen is checked; only the finishing assertion below
            // applies.
            waitFor(() -> true);
        }
        // The short class name is the failure message, so a screen that closes itself is named in
        // the report.
        assertFalse(intent.getComponent().getShortClassName(), activity.isFinishing());
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> activityClass(Intent intent) {
        try {
            // The unchecked cast holds only for intents whose component is an Activity; a missing
            // class becomes an AssertionError, failing the test without a throws clause.
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Joins the text of every TextView under the window, buttons and edit fields included, each
     * followed by a newline; visibility is not checked.
     */
    private static String texts(Activity activity) {
        StringBuilder all = new StringBuilder();
        collect(activity.getWindow().getDecorView(), all);
        return all.toString();
    }

    private static void collect(View view, StringBuilder all) {
        // Both checks run on every view, depth first, so texts come out in child order.
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), all);
            }
        }
    }

    /**
     * Depth first, returns the first ImageView that has a click listener and whose drawable
     * Robolectric records as created from ic_setting_selector; null when none matches.
     */
    private static ImageView findSettingsButton(View view) {
        if (view instanceof ImageView && view.hasOnClickListeners()
                && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == R.drawable.ic_setting_selector) {
            return (ImageView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ImageView found = findSettingsButton(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
