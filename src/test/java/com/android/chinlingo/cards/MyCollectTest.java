package com.android.chinlingo.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.android.chinlingo.activity.InfoDetailActivity;
import com.android.chinlingo.activity.MyCollectActivity;
import com.android.chinlingo.activity.PlayActivity;
import com.android.chinlingo.activity.card.SingleCardGalleryActivity;
import com.android.chinlingo.bean.card.Card;
import com.android.chinlingo.bean.collect.BaseCollect;
import com.android.chinlingo.bean.collect.CardCollect;
import com.android.chinlingo.bean.collect.InfoCollect;
import com.android.chinlingo.bean.collect.LessonCollect;
import com.android.chinlingo.collect2.CardCollectDao;
import com.android.chinlingo.collect2.InfoCollectDao;
import com.android.chinlingo.collect2.LessonCollectDao;
import com.android.chinlingo.view.collect.CardCollectView;
import com.android.chinlingo.view.collect.InfoCollectView;
import com.android.chinlingo.view.collect.VideoCollectView;
import com.briritec.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J29: My favourites, its three pages, and deleting chosen favourites. */
public class MyCollectTest extends CardsTestSupport {

    private MyCollectActivity activity;

    private static <T extends BaseCollect> T favourite(T item, String unid) {
        item.setId("u-demo" + unid);
        item.setUserid("u-demo");
        item.setUnid(unid);
        item.setCollect(true);
        return item;
    }

    private View page(Class<?> kind) {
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
        activity.findViewById(tab).performClick();
        idle(1000);
        assertEquals(count, all(page(kind), itemId).size());
        all(page(kind), itemId).get(0).performClick();
        return nextStarted();
    }

    @Test
    public void threePagesOpenTheirItemsAndChosenCardsAreDeletedAfterConfirming() {
        signIn();
        new LessonCollectDao(app).save(favourite(new LessonCollect(), "lesson-1"));
        new InfoCollectDao(app).save(favourite(new InfoCollect(), "article-1"));
        CardCollectDao cards = new CardCollectDao(app);
        for (String unid : new String[]{"card-01", "card-02"}) {
            CardCollect collect = card(unid).initCollectFromCard(app);
            collect.setCollect(true);
            cards.save(collect);
        }
        activity = Robolectric.buildActivity(MyCollectActivity.class,
                new Intent(app, MyCollectActivity.class).putExtra("page", 2)).setup().get();
        idle(1000);
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());

        assertEquals("lesson-1", openFirst(R.id.textView1, VideoCollectView.class, R.id.lesson_item, 1)
                .getStringExtra("lesson_id"));
        Intent article = openFirst(R.id.textView2, InfoCollectView.class, R.id.info_item, 1);
        assertEquals(InfoDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("article-1", article.getStringExtra("info_id"));
        Intent card = openFirst(R.id.textView3, CardCollectView.class, R.id.item, 2);
        assertEquals(SingleCardGalleryActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("card-01", ((Card) card.getParcelableExtra("card")).getUnid());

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
        assertEquals(activity.getString(R.string.common_choose_none),
                ((TextView) activity.findViewById(R.id.edit_first)).getText().toString());
        activity.findViewById(R.id.edit_right).performClick();
        assertEquals("Delete the 2 selected items?", lastDialog(true));
        waitFor(() -> activity.getString(R.string.common_edit).equals(edit.getText().toString()));
        assertFalse(cards.isCollectedById("u-demo" + "card-01"));
        assertFalse(cards.isCollectedById("u-demo" + "card-02"));
        assertEquals(View.VISIBLE, page(CardCollectView.class).findViewById(R.id.empty_view).getVisibility());
    }
}
