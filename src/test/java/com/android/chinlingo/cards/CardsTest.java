package com.android.chinlingo.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.chinlingo.MainActivity;
import com.android.chinlingo.activity.SearchActivity;
import com.android.chinlingo.activity.account.login.LoginActivity;
import com.android.chinlingo.activity.card.CardListActivity;
import com.android.chinlingo.activity.card.FlashCardGalleryActivity;
import com.android.chinlingo.activity.card.SingleCardGalleryActivity;
import com.android.chinlingo.bean.card.Card;
import com.android.chinlingo.collect2.CardCollectDao;
import com.android.chinlingo.core.util.PrefsStore;
import com.briritec.android.R;
import com.facebook.share.widget.ShareDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * J23 the card categories, J24 a category's cards, J25 the card search, J26 a single card (from a
 * favourite or a link).
 */
public class CardsTest extends CardsTestSupport {

    /**
     * Assigned only in the search test; search(), results(), result(), waitForResults() and
     * pickCategory() dereference it.
     */
    private SearchActivity search;

    /**
     * Each cardtype text under the recycler in layout order, such as "Basic words( 3 / 25)".
     */
    private List<String> rows(Activity list) {
        List<String> texts = new ArrayList<>();
        for (View row : all(list.findViewById(R.id.mRecyclerView), R.id.cardtype)) {
            texts.add(((TextView) row).getText().toString());
        }
        return texts;
    }

    private ActivityController<CardListActivity> openList() {
        ActivityController<CardListActivity> controller = Robolectric.buildActivity(CardListActivity.class).setup();
        // Waits for the two categories the backend returns in these tests, so callers can read
        // rows at once.
        waitFor(() -> rows(controller.get()).size() == 2);
        return controller;
    }

    /** A pull on the list far past its header's height, as a finger would. */
    private static void pull(View list) {
        // Down at y=0, a move to y=900 50 ms later and up at 100 ms, all sharing downTime t. The
        // events are fed straight to onTouchEvent rather than dispatched from the window.
        long t = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 900, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 900, 0));
    }

    /** Taps the first category: the intent that opens its cards. */
    private Intent openFirstCategory(Activity list) {
        // The list starts the gallery, and nextStarted() pops that intent from the shadow
        // application's queue.
        all(list.findViewById(R.id.mRecyclerView), R.id.cardClass_item).get(0).performClick();
        return nextStarted();
    }

    private ActivityController<FlashCardGalleryActivity> openCards(Intent intent) {
        ActivityController<FlashCardGalleryActivity> controller =
                Robolectric.buildActivity(FlashCardGalleryActivity.class, intent).setup();
        // Only the adapter is awaited; callers wait separately for any later page of cards.
        final ViewPager pager = (ViewPager) controller.get().findViewById(R.id.gellery_viewpager);
        waitFor(() -> pager.getAdapter() != null);
        return controller;
    }

    /**
     * The position out of the category total, e.g. "1/25".
     */
    private static String counter(Activity cards) {
        return ((TextView) cards.findViewById(R.id.card_num)).getText().toString();
    }

    /** Taps a card and lets it turn: its back is shown. */
    private static void assertFlips(View card) {
        // One second of looper time lets the turn finish. The front ends INVISIBLE, not GONE.
        card.findViewById(R.id.cardView).performClick();
        idle(1000);
        assertEquals(View.VISIBLE, card.findViewById(R.id.back).getVisibility());
        assertEquals(View.INVISIBLE, card.findViewById(R.id.front).getVisibility());
    }

    @Test
    public void categoriesShowProgressOpenCardsAndSurviveAFailingBackend() {
        // A finished count of 3 under the category id appears as "( 3 / 25)" in the first row.
        new PrefsStore("main").putInt(app, "cat-basic", 3);
        ActivityController<CardListActivity> controller = openList();
        CardListActivity list = controller.get();
        assertEquals("[Basic words( 3 / 25), Travel( 0 / 4)]", rows(list).toString());
        // The list passes the category's id, name and total as extras; the gallery tests rebuild
        // the same intent by hand.
        Intent cards = openFirstCategory(list);
        assertEquals(FlashCardGalleryActivity.class.getName(), cards.getComponent().getClassName());
        assertEquals("cat-basic", cards.getStringExtra("categoryId"));
        assertEquals("Basic words", cards.getStringExtra("categoryName"));
        assertEquals(25, cards.getIntExtra("total", 0));
        // The first title action on the list opens the search screen.
        titleAction(list, 0).performClick();
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());

        // back from the cards, the finished count is read again
        new PrefsStore("main").putInt(app, "cat-basic", 13);
        // pause() then resume() re-reads the count, giving 13 / 25 without rebuilding the list.
        controller.pause().resume();
        idle(100);
        assertEquals("Basic words( 13 / 25)", rows(list).get(0));

        // a refresh that fails says so and keeps the list; a new visit shows the cached one
        backend.setFailing(true);
        // The pull starts a refresh. When it fails, the connect_fail toast shows and both rows
        // stay, and a new list opened while the backend still fails shows the cached rows with the
        // count of 13.
        pull(list.findViewById(R.id.mRecyclerView));
        waitFor(() -> app.getString(R.string.common_connect_fail).equals(toast()));
        assertEquals(2, rows(list).size());
        assertEquals("[Basic words( 13 / 25), Travel( 0 / 4)]", rows(openList().get()).toString());
    }

    @Test
    public void studyFlipPageListenFavouriteShareAndComeBackToTheSameCard() {
        Intent intent = openFirstCategory(openList().get());
        ActivityController<FlashCardGalleryActivity> controller = openCards(intent);
        Activity cards = controller.get();
        final ViewPager pager = (ViewPager) cards.findViewById(R.id.gellery_viewpager);
        // The counter starts at 1/25 while only 10 pages are loaded; cards arrive ten at a time.
        assertEquals("1/25", counter(cards));
        assertEquals(10, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, cards.findViewById(R.id.play_voice).getVisibility());
        // pages are added in front of the others: the last child is the first card
        assertFlips(pager.getChildAt(pager.getChildCount() - 1));

        // the tenth card asks for the next page
        pager.setCurrentItem(9);
        // Moving to index 9, the tenth card, loads the next ten (20 pages), and the shared uid
        // matches card-10.
        waitFor(() -> pager.getAdapter().getCount() == 20);
        assertEquals("10/25", counter(cards));
        assertEquals(View.VISIBLE, cards.findViewById(R.id.play_voice).getVisibility());
        assertEquals("card-10", share(cards));

        // a guest is asked to log in first
        titleAction(cards, 0).performClick();
        // A guest's star shows the after-login dialog. Confirming starts LoginActivity with
        // after_login set, and after signIn() the same tap stores the favourite under "u-demo" +
        // uid.
        assertEquals(app.getString(R.string.common_action_after_login), lastDialog(true));
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("after_login", false));
        signIn();
        titleAction(cards, 0).performClick();
        final CardCollectDao favourites = new CardCollectDao(app);
        // the count goes up on the action's thread just after the row is stored
        waitFor(() -> favourites.isCollectedById("u-demo" + "card-10")
                && new PrefsStore("data").getInt(app, "card_collect_num") == 1);

        // each later visit starts at the card left, with the cards before it in place
        pager.setCurrentItem(12);
        // Visits 2 and 3 each destroy the previous gallery and rebuild it from the same intent.
        // Index 12 shows as "13/25", index 1 proves card-02 is loaded before it, and returning to
        // 12 makes the next visit start there again.
        for (int visit = 2; visit <= 3; visit++) {
            controller.pause().stop().destroy();
            controller = openCards(intent);
            cards = controller.get();
            ViewPager again = (ViewPager) cards.findViewById(R.id.gellery_viewpager);
            assertEquals("visit " + visit, "13/25", counter(cards));
            assertEquals("card-13", share(cards));
            again.setCurrentItem(1);
            assertEquals("visit " + visit, "card-02", share(cards));
            again.setCurrentItem(12);
        }
    }

    @Test
    public void aStarTappedBeforeItsCardIsThereDoesNothingAndProgressWithoutCachedCardsStartsAtTheFirst() {
        // With the backend failing, neither the gallery that never gets a card nor the linked card
        // that never loads stores card-05 when its star is tapped, even after 500 ms.
        signIn();
        Intent intent = new Intent(app, FlashCardGalleryActivity.class).putExtra("categoryId", "cat-basic")
                .putExtra("categoryName", "Basic words").putExtra("total", 25);
        // the backend can't be reached: no card comes, and a tap on the star does nothing
        backend.setFailing(true);
        Activity waiting = Robolectric.buildActivity(FlashCardGalleryActivity.class, intent).setup().get();
        titleAction(waiting, 0).performClick();
        Activity linked = openCard(link("card-05"));
        titleAction(linked, 0).performClick();
        idle(500);
        assertFalse(new CardCollectDao(app).isCollectedById("u-demo" + "card-05"));
        backend.setFailing(false);

        // progress kept at card 13 with no cards kept: the first card, from the first page
        new PrefsStore("main").putInt(app, "cat-basic", 13);
        // A finished count of 13 with no cached cards starts at 1/25 on card-01 rather than at
        // card 13.
        Activity cards = openCards(intent).get();
        assertEquals("1/25", counter(cards));
        assertEquals("card-01", share(cards));
    }

    /**
     * Fires the keyboard's search action on the box, as pressing search on the soft keyboard
     * would.
     */
    private void search(String word) {
        EditText box = (EditText) search.findViewById(R.id.search_word);
        box.setText(word);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private ListView results() {
        return (ListView) search.findViewById(R.id.listView);
    }

    private String result(int i) {
        // The row is built from the adapter with a null convertView, so it can be read whether or
        // not the list has laid it out.
        View row = results().getAdapter().getView(i, null, results());
        return ((TextView) row.findViewById(R.id.card_keyword)).getText().toString();
    }

    /** Waits for a shown result list of this size, or the "nothing found" text for 0. */
    private void waitForResults(final int count) {
        // For 0 it waits for the empty view alone; otherwise it waits for the list to be visible
        // with exactly count rows.
        waitFor(() -> count == 0 ? search.findViewById(R.id.empty).getVisibility() == View.VISIBLE
                : results().getVisibility() == View.VISIBLE && results().getAdapter().getCount() == count);
    }

    /** Picks a line of the category list dropped down under the type button, once it lists them all. */
    private void pickCategory(final int line) {
        // The popup's list fills asynchronously, so each try opens it afresh. If it has fewer than
        // 3 lines the try dismisses it and returns false so waitFor repeats; otherwise it calls
        // the item listener directly with line as both position and id.
        waitFor(() -> {
            search.findViewById(R.id.search_type_layout).performClick();
            PopupWindow popup = shadowOf(app).getLatestPopupWindow();
            ListView types = (ListView) popup.getContentView().findViewById(R.id.type_list);
            if (types.getAdapter().getCount() < 3) {
                popup.dismiss();
                return false;
            }
            types.getOnItemClickListener().onItemClick(types, null, line, line);
            return true;
        });
    }

    @Test
    public void searchInAllCategoriesThenInOneAndFindNothing() {
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // "jiǔ" in all categories gives two rows. Tapping the first opens
        // SingleCardGalleryActivity carrying card-19 as a parcel.
        search("jiǔ");
        waitForResults(2);
        assertEquals("九 jiǔ - nine", result(0));
        results().performItemClick(null, 0, 0);
        Intent open = nextStarted();
        assertEquals(SingleCardGalleryActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("card-19", ((Card) open.getParcelableExtra("card")).getUnid());

        // the shown search is repeated in the category picked
        pickCategory(2);
        assertEquals("Travel", ((TextView) search.findViewById(R.id.search_type)).getText().toString());
        waitForResults(1);
        assertEquals("酒店 jiǔ diàn - hotel", result(0));

        // "nine" in Travel finds nothing: the empty view shows and the list becomes GONE.
        search("nine");
        waitForResults(0);
        assertEquals(View.GONE, results().getVisibility());
    }

    private static Activity openCard(Intent intent) {
        return Robolectric.buildActivity(SingleCardGalleryActivity.class, intent).setup().get();
    }

    private static Intent link(String uid) {
        // The same prefix that share() strips, so a link's uid and a shared uid compare directly.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("chinlingo://card?uid=" + uid));
    }

    /** The app's home opened on the Profile tab when a linked card is left. */
    private void assertBackHome(Activity card) {
        // A linked card ends by finishing itself and starting the home screen with "pos" =
        // "Profile".
        assertTrue(card.isFinishing());
        Intent home = nextStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("Profile", home.getStringExtra("pos"));
    }

    @Test
    public void aFavouriteCardFlipsAndIsTakenOutOfTheFavourites() {
        // With its audio blanked the card's sound button is INVISIBLE; with the audio restored it
        // is VISIBLE. The single screen's decor view is passed to assertFlips because it holds
        // just this one card.
        Card card = card("card-02");
        String audio = card.getAudio();
        card.setAudio("");
        assertEquals(View.INVISIBLE, openCard(new Intent(app, SingleCardGalleryActivity.class).putExtra("card", card))
                .findViewById(R.id.sound).getVisibility());
        card.setAudio(audio);
        Activity single = openCard(new Intent(app, SingleCardGalleryActivity.class).putExtra("card", card)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        assertEquals(View.VISIBLE, single.findViewById(R.id.sound).getVisibility());
        assertFlips(single.getWindow().getDecorView());

        // The guest's dialog is read without confirming. After signIn(), each tap toggles the
        // favourite, with a success toast for adding and one for removing.
        titleAction(single, 0).performClick();
        assertEquals(app.getString(R.string.common_action_after_login), lastDialog(false));
        signIn();
        CardCollectDao favourites = new CardCollectDao(app);
        titleAction(single, 0).performClick();
        assertEquals(app.getString(R.string.briritec_collect_collect_suc), toast());
        assertTrue(favourites.isCollectedById("u-demo" + "card-02"));
        titleAction(single, 0).performClick();
        assertEquals(app.getString(R.string.briritec_collect_decollect_suc), toast());
        assertFalse(favourites.isCollectedById("u-demo" + "card-02"));
    }

    @Test
    public void aLinkedCardIsFetchedByUidAndAnUnknownOneLeaves() {
        // A link carries only the uid, so the card is fetched; the sound button becoming VISIBLE
        // marks it as loaded. Back leaves for the home screen.
        final Activity single = openCard(link("card-05"));
        waitFor(() -> single.findViewById(R.id.sound).getVisibility() == View.VISIBLE);
        assertEquals("card-05", share(single));
        assertEquals("你", ShareDialog.getLastShared().getContentTitle());
        single.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertBackHome(single);

        // An uid the backend doesn't know makes the screen toast, finish itself and go home the
        // same way.
        final Activity unknown = openCard(link("card-99"));
        waitFor(unknown::isFinishing);
        assertEquals("Can not find this card.", toast());
        assertBackHome(unknown);
    }
}
