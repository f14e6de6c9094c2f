/*
 * Robolectric tests that drive the daily card deck on the home screen's Profile tab through a
 * guest, a signed-in user on one day, the same day after the app's data is cleared, the next day,
 * and a new install. deck() opens a fresh MainActivity each time and waits for the page count each
 * step expects, and lock() and lockTip() read that deck's lock page. serverDay() and
 * backendUnlockedYesterday() read and move the backend's own unlock record. The steps run in one
 * test because each depends on the state the previous one left in the "data" preferences and on
 * the backend.
 */
package com.android.chinlingo.cards;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.android.chinlingo.MainActivity;
import com.android.chinlingo.activity.account.login.LoginActivity;
import com.android.chinlingo.core.util.PrefsStore;
import com.android.chinlingo.rxandroid.ApiService;
import com.briritec.android.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/** J27: the daily card deck of the Profile tab. */
public class CardUnlockTest extends CardsTestSupport {

    /**
     * One day in milliseconds, 24 * 60 * 60 * 1000 = 86,400,000. It is used to move both the local
     * and the backend unlock record back one day.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /** The Profile tab of a newly opened home screen, once its deck holds this many pages. */
    private ViewPager deck(final int pages) {
        // setup() runs the activity through create, start and resume; the later intent with "pos"
        // = "Profile" switches the new home screen to that tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup()
                .newIntent(new Intent().putExtra("pos", "Profile")).get();
        idle(100);
        final ViewPager deck = (ViewPager) main.findViewById(R.id.card_viewpager);
        // The deck fills asynchronously, and an adapter can exist before it holds the expected
        // cards, so the wait is on the exact page count.
        waitFor(() -> deck.getAdapter() != null && deck.getAdapter().getCount() == pages);
        idle(100);
        return deck;
    }

    /** The lock shown on the deck's last page. */
    private static View lock(ViewPager deck) {
        // Several pages can carry a lock_view, so the first one in layout order whose visibility
        // is VISIBLE is taken; if none is visible the test fails.
        for (View lock : all(deck, R.id.lock_view)) {
            if (lock.getVisibility() == View.VISIBLE) {
                return lock;
            }
        }
        throw new AssertionError("no lock page");
    }

    private String lockTip(ViewPager deck) {
        return ((TextView) lock(deck).findViewById(R.id.lock_tv)).getText().toString();
    }

    /**
     * The backend's unlock count for "u-demo", read with a blocking call on the first response,
     * independent of what the deck shows.
     */
    private int serverDay() {
        return ApiService.getInstance().getUnlockDay(Collections.singletonMap("uid", "u-demo"))
                .toBlocking().first().getData().getUnlockDay();
    }

    /** Moves the backend's record of the user's last unlock to yesterday. */
    @SuppressWarnings("unchecked")
    private void backendUnlockedYesterday() throws Exception {
        // Reflection reaches the backend's private "unlocks" map of user id to JsonObject, and the
        // object is changed in place. "u-demo" must already have an entry (an earlier unlock), or
        // get() returns null and addProperty fails. Locale.US keeps the yyyy-MM-dd digits ASCII.
        Field unlocks = backend.getClass().getDeclaredField("unlocks");
        unlocks.setAccessible(true);
        JsonObject state = ((Map<String, JsonObject>) unlocks.get(backend)).get("u-demo");
        state.addProperty("_date", new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                .format(new Date(System.currentTimeMillis() - DAY)));
    }

    @Test
    public void aGuestIsAskedToLogInAndAUserUnlocksOneMoreCardEachDay() throws Exception {
        // A guest's deck has two pages, the last being the lock. Tapping it shows the no-login
        // dialog, and confirming that dialog starts LoginActivity.
        ViewPager deck = deck(2);
        assertEquals(app.getString(R.string.briritec_card_unlock_tip), lockTip(deck));
        lock(deck).performClick();
        assertEquals(app.getString(R.string.briritec_card_unlock_no_login), lastDialog(true));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        signIn();
        // the deck built before the login takes its card as a favourite
        for (View star : all(deck, R.id.profile_collect)) {
            if (star.isShown()) star.performClick();
        }
        // The favourite count is written to the "data" preferences asynchronously, so the test
        // waits for 1 before building the next deck.
        waitFor(() -> new PrefsStore("data").getInt(app, "card_collect_num") == 1);
        final ViewPager today = deck(2);
        lock(today).performClick();
        // Unlocking adds a page (2 to 3) and sets the backend's day to 1. The tip then switches to
        // the "cannot unlock" text, and a second tap that day leaves 3 pages and day 1.
        waitFor(() -> today.getAdapter().getCount() == 3);
        idle(100);
        assertEquals(1, serverDay());
        assertEquals(app.getString(R.string.briritec_card_cannot_unlock_tip), lockTip(today));
        lock(today).performClick();
        idle(1000);
        assertEquals(3, today.getAdapter().getCount());
        assertEquals(1, serverDay());

        // the app's data cleared the same day: the backend refuses a second unlock, the deck stays
        app.getSharedPreferences("data", 0).edit().clear().commit();
        // With local records gone, the deck still comes back with 3 pages and the lock shows the
        // unlock tip. The tap is refused by the backend, which still has today's unlock.
        final ViewPager cleared = deck(3);
        assertEquals(app.getString(R.string.briritec_card_unlock_tip), lockTip(cleared));
        lock(cleared).performClick();
        // Ten rounds of 100 ms looper time plus 100 ms real sleep let a background response arrive
        // before the unchanged count is checked.
        for (int i = 0; i < 10; i++) {
            idle(100);
            Thread.sleep(100);
        }
        assertEquals(3, cleared.getAdapter().getCount());
        assertEquals(1, serverDay());

        // the next day
        new PrefsStore("data").put(app, "last_unlock", System.currentTimeMillis() - DAY);
        backendUnlockedYesterday();
        final ViewPager tomorrow = deck(3);
        assertEquals(app.getString(R.string.briritec_card_unlock_tip), lockTip(tomorrow));
        lock(tomorrow).performClick();
        waitFor(() -> tomorrow.getAdapter().getCount() == 4);
        assertEquals(2, serverDay());

        // on a new install the user's deck comes back from the server
        app.getSharedPreferences("data", 0).edit().clear().commit();
        // After clearing local data again, deck(4) only succeeds if all four pages are rebuilt
        // from the server.
        assertEquals(app.getString(R.string.briritec_card_unlock_tip), lockTip(deck(4)));
    }
}
