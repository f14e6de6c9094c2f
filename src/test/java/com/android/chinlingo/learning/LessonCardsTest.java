/*
 * Opens a lesson in PlayActivity and checks its card strip: five cards with a page indicator, a
 * tap opening LessonCardGalleryActivity at that card, sharing the shown card through the Facebook
 * dialog, and closing on a tap beside it. A second case checks a lesson without cards and a
 * failing backend. shownPage finds the visible ViewPager page from the pager's scroll position.
 */
package com.android.chinlingo.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import com.android.chinlingo.activity.PlayActivity;
import com.android.chinlingo.activity.card.LessonCardGalleryActivity;
import com.android.chinlingo.bean.card.Card;
import com.android.chinlingo.bean.lesson.Lesson;
import com.briritec.android.R;
import com.facebook.share.widget.ShareDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * J18: the cards of a lesson under its video, the full card view and sharing a card.
 */
public class LessonCardsTest extends LearningTest {

    @Test
    public void lessonCardsOpenFullSizeAndShareOnFacebook() throws Exception {
        final PlayActivity play = open(lesson("course-1", "chapter-1", "lesson-1")).get();
        final Gallery gallery = (Gallery) play.findViewById(R.id.gellery);
        // lesson-1 carries five cards; the indicator reads page 1 of 5 and the empty label stays
        // hidden.
        waitFor(() -> gallery.getAdapter().getCount() == 5);
        assertEquals(str(R.string.common_page_indicator, 1, 5), ((TextView) play.findViewById(R.id.card_num)).getText().toString());
        assertEquals(View.GONE, play.findViewById(R.id.empty).getVisibility());

        // a tap on the third card opens the full view there
        layout(gallery);
        // Position 2 is the third card; it reaches the intent as "pos" along with the full card
        // list.
        gallery.performItemClick(gallery.getChildAt(0), 2, 0);
        Intent intent = shadowOf(play).getNextStartedActivity();
        assertEquals(LessonCardGalleryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("pos", -1));
        ArrayList<Card> cards = intent.getParcelableArrayListExtra("cards");
        assertEquals(5, cards.size());
        assertEquals("card-03", cards.get(2).getUnid());

        // The full view is built from the very intent the tap produced.
        LessonCardGalleryActivity full = Robolectric.buildActivity(LessonCardGalleryActivity.class, intent)
                .setup().get();
        // Position 2 is shown one-based as 3 of 5.
        assertEquals(str(R.string.common_page_indicator, 3, 5), ((TextView) full.findViewById(R.id.card_num)).getText().toString());
        ViewPager pager = (ViewPager) full.findViewById(R.id.gellery_viewpager);
        layout(pager);
        assertEquals(2, pager.getCurrentItem());

        // share the card shown through the Facebook dialog
        click(shownPage(pager).findViewById(R.id.share));
        // The shared link ends with the card's unid, and its title is the card's text.
        assertTrue(ShareDialog.getLastShared().getContentUrl().toString().endsWith("card-03"));
        assertEquals("再见", ShareDialog.getLastShared().getContentTitle());
        assertEquals("Share success.", ShadowToast.getTextOfLatestToast());

        // a tap beside the card closes the view
        click(full.findViewById(R.id.gellery_viewpager_layout));
        // A tap on the layout around the pager finishes the activity.
        assertTrue(full.isFinishing());
    }

    @Test
    public void lessonWithoutCardsShowsTheEmptyLabelAndAFailureAToast() throws Exception {
        // lesson-4 of course-2 has no cards, so the empty label shows and the adapter is empty.
        Lesson withoutCards = lesson("course-2", "chapter-3", "lesson-4");
        final PlayActivity play = open(withoutCards).get();
        waitFor(() -> play.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertEquals(0, ((Gallery) play.findViewById(R.id.gellery)).getAdapter().getCount());

        // With the backend failing, opening the same lesson again gives the connection-failure
        // toast.
        backend.setFailing(true);
        open(withoutCards);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(str(R.string.common_connect_fail), ShadowToast.getTextOfLatestToast());
    }

    /** The page the pager shows: the one laid out at its scroll position. */
    private static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // With the pager 1080 wide and no page margin, item 2 sits at left 2160 and is the one
            // shown when scrollX is 2160.
            if (page.getLeft() == pager.getScrollX()) {
                return page;
            }
        }
        throw new AssertionError("no page shown");
    }

}
