/*
 * Robolectric tests for the My favourites screen, with its pages of lessons, articles and cards,
 * and for favourites kept on the backend and shown as counts on the Profile tab. The first test
 * stores favourites straight through the DAOs and then drives the pages, edit mode and deleting,
 * including a delete that fails. The second collects through the real card, lesson and article
 * screens and follows the Profile counts through a delete, signing out, signing back in and a new
 * account. The activity field is shared with page() and openFirst(), so it must be assigned before
 * they are called.
 */
package com.android.chinlingo.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.chinlingo.AccountCenter;
import com.android.chinlingo.MainActivity;
import com.android.chinlingo.activity.InfoDetailActivity;
import com.android.chinlingo.activity.MyCollectActivity;
import com.android.chinlingo.activity.PlayActivity;
import com.android.chinlingo.activity.account.login.LoginActivity;
import com.android.chinlingo.activity.card.FlashCardGalleryActivity;
import com.android.chinlingo.activity.card.SingleCardGalleryActivity;
import com.android.chinlingo.bean.card.Card;
import com.android.chinlingo.bean.collect.BaseCollect;
import com.android.chinlingo.bean.collect.CardCollect;
import com.android.chinlingo.bean.collect.InfoCollect;
import com.android.chinlingo.bean.collect.LessonCollect;
import com.android.chinlingo.collect2.CardCollectDao;
import com.android.chinlingo.collect2.InfoCollectDao;
import com.android.chinlingo.collect2.LessonCollectDao;
import com.android.chinlingo.core.util.PasswordEncoder;
import com.android.chinlingo.rxandroid.ApiService;
import com.android.chinlingo.view.collect.CardCollectView;
import com.android.chinlingo.view.collect.InfoCollectView;
import com.android.chinlingo.view.collect.VideoCollectView;
import com.briritec.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/** J29: My favourites, its three pages, and deleting chosen favourites; favourites on the backend. */
public class MyCollectTest extends CardsTestSupport {

    /**
     * Set by each test before page() or openFirst() reads it.
     */
    private MyCollectActivity activity;

    /**
     * Fills an item as the DAOs store it for the signed-in user. The id is the user id followed by
     * unid, e.g. "u-demo" + "lesson-1", the same key isCollectedById() is later asked for. It
     * returns the same object so it can be passed straight to save().
     */
    private static <T extends BaseCollect> T favourite(T item, String unid) {
        item.setId("u-demo" + unid);
        item.setUserid("u-demo");
        item.setUnid(unid);
        item.setCollect(true);
        return item;
    }

    private View page(Class<?> kind) {
        // Pages are found by class rather than position, because the pager's children are not in
        // page order. Only pages the pager has already created can be found; otherwise the test
        // fails.
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (kind.isInstance(pager.getChildAt(i))) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page " + kind.getSimpleName());
    }

    /** Opens a page by its tab and taps its first item: the screen that item opens. */
    private Intent openFirst(int tab, Class<?> kind, int itemId, int count) {
        // Switching tab and allowing one second of looper time lets the page load its items. The
        // count check guards the tap on the first one.
        activity.findViewById(tab).performClick();
        idle(1000);
        assertEquals(count, all(page(kind), itemId).size());
        all(page(kind), itemId).get(0).performClick();
        return nextStarted();
    }

    @Test
    public void threePagesOpenTheirItemsAndChosenCardsAreDeletedAfterConfirming() {
        // Sign in first so the stored rows belong to the user the screen lists.
        signIn();
        new LessonCollectDao(app).save(favourite(new LessonCollect(), "lesson-1"));
        new InfoCollectDao(app).save(favourite(new InfoCollect(), "article-1"));
        CardCollectDao cards = new CardCollectDao(app);
        for (String unid : new String[]{"card-01", "card-02"}) {
            // Card favourites are built from the backend's card through initCollectFromCard and
            // then marked collected.
            CardCollect collect = card(unid).initCollectFromCard(app);
            collect.setCollect(true);
            cards.save(collect);
        }
        // The "page" extra of 2 opens on the cards page, as getCurrentItem() confirms.
        activity = Robolectric.buildActivity(MyCollectActivity.class,
                new Intent(app, MyCollectActivity.class).putExtra("page", 2)).setup().get();
        idle(1000);
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());

        // The lesson row opens its screen with the lesson's id in "lesson_id".
        assertEquals("lesson-1", openFirst(R.id.textView1, VideoCollectView.class, R.id.lesson_item, 1)
                .getStringExtra("lesson_id"));
        Intent article = openFirst(R.id.textView2, InfoCollectView.class, R.id.info_item, 1);
        assertEquals(InfoDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("article-1", article.getStringExtra("info_id"));
        Intent card = openFirst(R.id.textView3, CardCollectView.class, R.id.item, 2);
        assertEquals(SingleCardGalleryActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("card-01", ((Card) card.getParcelableExtra("card")).getUnid());

        // The first title action is the edit toggle; its text switches between edit and done.
        // Deleting with nothing chosen only toasts, and back leaves edit mode, not the screen.
        TextView edit = (TextView) titleAction(activity, 0);
        edit.performClick();
        assertEquals(activity.getString(R.string.common_done), edit.getText().toString());
        activity.findViewById(R.id.edit_right).performClick();
        assertEquals(activity.getString(R.string.briritec_collect_no_choose), toast());
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.common_edit), edit.getText().toString());
        assertFalse(activity.isFinishing());
        edit.performClick();
        activity.findViewById(R.id.edit_first).performClick();
        // After edit_first is tapped its text offers choose_none, so all items are now chosen.
        assertEquals(activity.getString(R.string.common_choose_none),
                ((TextView) activity.findViewById(R.id.edit_first)).getText().toString());
        // the backend can't be reached: both stay favourites, in the store and in the list
        backend.setFailing(true);
        // With the backend failing, the confirmed delete closes its dialog but both cards stay, in
        // the store and in the list.
        activity.findViewById(R.id.edit_right).performClick();
        lastDialog(true);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(cards.isCollectedById("u-demo" + "card-01"));
        assertEquals(2, all(page(CardCollectView.class), R.id.item).size());
        backend.setFailing(false);
        activity.findViewById(R.id.edit_first).performClick();
        // The second attempt covers both cards; the confirm text counts them, "Delete the 2
        // selected items?".
        activity.findViewById(R.id.edit_right).performClick();
        assertEquals("Delete the 2 selected items?", lastDialog(true));
        // Success is awaited through the toggle returning to its edit text. Both rows are then
        // gone from the store and the empty view is shown.
        waitFor(() -> activity.getString(R.string.common_edit).equals(edit.getText().toString()));
        assertFalse(cards.isCollectedById("u-demo" + "card-01"));
        assertFalse(cards.isCollectedById("u-demo" + "card-02"));
        assertEquals(View.VISIBLE, page(CardCollectView.class).findViewById(R.id.empty_view).getVisibility());
    }

    /** The Profile tab's favourite counts: lessons, articles, cards. */
    private static String counts(MainActivity main) {
        // Lessons, articles and cards joined by spaces, e.g. "1 1 2".
        return ((TextView) main.findViewById(R.id.lesson_collect_num)).getText() + " "
                + ((TextView) main.findViewById(R.id.info_collect_num)).getText() + " "
                + ((TextView) main.findViewById(R.id.card_collect_num)).getText();
    }

    /**
     * Logs in with password "123456" through the real screen, with after_login set, and waits for
     * the login screen to finish itself.
     */
    private void logIn(String account) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app, LoginActivity.class).putExtra("after_login", true)).setup().get();
        ((TextView) login.findViewById(R.id.et_account)).setText(account);
        ((TextView) login.findViewById(R.id.et_pwd)).setText("123456");
        login.findViewById(R.id.user_login).performClick();
        waitFor(login::isFinishing);
    }

    @Test
    public void favouritesReachTheBackendAndTheProfileCountsAreTheUsersOwn() {
        signIn();
        Intent deck = new Intent(app, FlashCardGalleryActivity.class).putExtra("categoryId", "cat-basic")
                .putExtra("categoryName", "Basic words").putExtra("total", 25);
        Activity cards = Robolectric.buildActivity(FlashCardGalleryActivity.class, deck).setup().get();
        ViewPager pager = (ViewPager) cards.findViewById(R.id.gellery_viewpager);
        waitFor(() -> pager.getAdapter() != null);
        CardCollectDao cardStore = new CardCollectDao(app);
        // The first two cards are collected one at a time. Each store write is awaited before
        // paging on, with its id built from the uid the backend gives.
        for (int i = 0; i < 2; i++) {
            pager.setCurrentItem(i);
            titleAction(cards, 0).performClick();
            String id = "u-demo" + card("card-0" + (i + 1)).getUnid();
            waitFor(() -> cardStore.isCollectedById(id));
        }
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class,
                new Intent(app, PlayActivity.class).putExtra("lesson_id", "lesson-1")).setup().get();
        ViewGroup playBar = (ViewGroup) play.findViewById(R.id.titleBar);
        // The lesson's title in the bar marks it as loaded. Its last action opens a popup holding
        // the collect entry.
        waitFor(() -> "Saying hello".equals(((TextView) playBar.getChildAt(1)).getText().toString()));
        ViewGroup actions = (ViewGroup) playBar.getChildAt(2);
        actions.getChildAt(actions.getChildCount() - 1).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.collect_layout).performClick();
        waitFor(() -> new LessonCollectDao(app).isCollectedById("u-demo" + "lesson-1"));
        InfoDetailActivity article = Robolectric.buildActivity(InfoDetailActivity.class,
                new Intent(app, InfoDetailActivity.class).putExtra("info_id", "article-3")).setup().get();
        // The article's star only shows once it has loaded, so it is awaited before the tap.
        waitFor(() -> titleAction(article, 0).isShown());
        titleAction(article, 0).performClick();
        waitFor(() -> app.getString(R.string.briritec_collect_collect_suc).equals(toast()));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup()
                .newIntent(new Intent().putExtra("pos", "Profile")).get();
        idle(100);
        // A fresh home screen counts one lesson, one article and two cards, and My favourites
        // lists the same items.
        waitFor(() -> "1 1 2".equals(counts(main)));
        activity = Robolectric.buildActivity(MyCollectActivity.class,
                new Intent(app, MyCollectActivity.class).putExtra("page", 2)).setup().get();
        idle(1000);
        assertEquals(2, all(page(CardCollectView.class), R.id.item).size());
        activity.findViewById(R.id.textView1).performClick();
        idle(1000);
        assertEquals(1, all(page(VideoCollectView.class), R.id.lesson_item).size());
        assertEquals(1, all(page(InfoCollectView.class), R.id.info_item).size());

        // One card deleted in My favourites: one card less, here and on the backend.
        activity.findViewById(R.id.textView3).performClick();
        idle(1000);
        // In edit mode, tapping a row chooses it; after the delete, the home screen still open
        // drops to "1 1 1".
        titleAction(activity, 0).performClick();
        all(page(CardCollectView.class), R.id.item).get(0).performClick();
        activity.findViewById(R.id.edit_right).performClick();
        assertEquals("Delete the 1 selected items?", lastDialog(true));
        waitFor(() -> "1 1 1".equals(counts(main)));

        // Signing out and sending "briritec_user_refresh" make the open home screen show "0 0 0".
        AccountCenter.getInstance(app).quit();
        app.sendBroadcast(new Intent("briritec_user_refresh"));
        idle(100);
        assertEquals("0 0 0", counts(main));
        // Signed out, My favourites offers to log in.
        activity = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        // The log-in action is started for a result; logging in again brings the counts back to "1
        // 1 1".
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_login_action).getVisibility());
        activity.findViewById(R.id.no_login_action).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        logIn("demo@example.com");
        waitFor(() -> "1 1 1".equals(counts(main)));

        // A new account has none of them.
        Map<String, String> account = new HashMap<>();
        // A second account is registered directly through ApiService with its password passed
        // through PasswordEncoder.encode().
        account.put("key", "second@example.com");
        account.put("password", PasswordEncoder.encode("123456"));
        account.put("signUpFor", "mail");
        ApiService.getInstance().register(account).toBlocking().first();
        AccountCenter.getInstance(app).quit();
        logIn("second@example.com");
        // Counts and user name are awaited together, so "0 0 0" is not taken from a moment before
        // the switch to the new account.
        waitFor(() -> "0 0 0".equals(counts(main)) && "second@example.com".equals(
                AccountCenter.getInstance(app).getUser().getUserName()));
    }
}
