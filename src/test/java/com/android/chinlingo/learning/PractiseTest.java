/*
 * Drives a lesson's practice screen inside one PlayActivity. openExercises opens the lesson,
 * switches to the Exercises tab and waits for the five question pages. Each answer helper then
 * finds the current page by its view class, fills it in and presses confirm, and next moves the
 * pager on from the explanation popup. The play and pager fields are set by openExercises and read
 * by every helper, so each test calls it first. Popups are read from the application's latest
 * popup window, so checks always see whichever popup opened last.
 */
package com.android.chinlingo.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.chinlingo.activity.PhotoViewActivity;
import com.android.chinlingo.activity.PlayActivity;
import com.android.chinlingo.bean.lesson.Lesson;
import com.android.chinlingo.bean.user.User;
import com.android.chinlingo.practise.FillBlankItem;
import com.android.chinlingo.practise.JudgeItem;
import com.android.chinlingo.practise.MatchItem;
import com.android.chinlingo.practise.SingleChoiceItem;
import com.android.chinlingo.practise.SortItem;
import com.android.chinlingo.presenter.LessonPresenter;
import com.briritec.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * J19 (the practice of a lesson: five question types, explanation, result, redo, best score kept)
 * and J39 (a question's picture full screen).
 */
public class PractiseTest extends LearningTest {

    /**
     * Set by openExercises; confirm, next and the picture test look up views through it, so a
     * helper called before openExercises fails on a null field.
     */
    private PlayActivity play;
    /**
     * The question pager of the screen opened last; page() scans its current children and next()
     * watches its current item index.
     */
    private ViewPager pager;

    @Test
    public void practiseAllQuestionTypesRightThenWrongAfterRedo() throws Exception {
        // The returned user is needed at the end to read the lesson progress stored for this
        // account.
        User user = signIn();
        Lesson lesson = lesson("course-1", "chapter-1", "lesson-1");
        ActivityController<PlayActivity> controller = openExercises(lesson);

        // all five right: explanation after each, then the result with 100 % and gold
        answerSingleChoice("你好");
        // The explanation popup appears after confirm; its flag is compared by the resource id the
        // drawable came from.
        assertEquals("你好 (nǐ hǎo) means hello.", text(popup(), R.id.practice_explain));
        assertEquals(R.drawable.practise_right, resId((ImageView) popup().findViewById(R.id.practice_result_flag)));
        next();
        assertEquals("我叫____。(My name is Li Ming.)", text(play.getWindow().getDecorView(), R.id.practice_content));
        // The spaces around the name are typed as part of the answer; the round still ends at 100
        // %, so the answer counts as right despite them.
        answerFillBlank(" 李明 ");
        next();
        answerJudge("False");
        next();
        answerMatch(true);
        next();
        answerSort("我", "是", "学生");
        // On the last question the explanation's button carries the submit-all label, and pressing
        // it opens the result popup instead of moving the pager.
        assertEquals(str(R.string.briritec_practise_submit_all), text(popup(), R.id.practice_explain_next));
        click(popup().findViewById(R.id.practice_explain_next));
        // Kept in a local so the redo button below is taken from this result popup.
        View result = popup();
        assertEquals(str(R.string.briritec_practise_result_right, 5), text(result, R.id.practice_right_result));
        assertEquals(str(R.string.briritec_practise_result_rate, "100%"), text(result, R.id.practice_rate_result));
        assertEquals(R.drawable.practise_gold, resId((ImageView) result.findViewById(R.id.practice_result_icon)));

        // redo: all five wrong, 0 % and the lazy badge
        click(result.findViewById(R.id.practice_result_redo));
        // Redo is finished once the pager shows the single-choice page again and no popup is
        // showing; page returns null until then.
        waitFor(() -> page(SingleChoiceItem.class) != null && !isShowing(popupWindow()));
        // The right-answer counter restarts at 0 for the new round.
        assertEquals(str(R.string.common_page_single_indicator, 0), text(play.getWindow().getDecorView(), R.id.practice_true_num));
        answerSingleChoice("再见");
        assertEquals(R.drawable.practise_wrong, resId((ImageView) popup().findViewById(R.id.practice_result_flag)));
        next();
        answerFillBlank("王");
        next();
        answerJudge("True");
        next();
        answerMatch(false);
        next();
        answerSort("学生", "是", "我");
        // After five wrong answers the wrong counter reads 5 before submitting.
        assertEquals(str(R.string.common_page_single_indicator, 5), text(play.getWindow().getDecorView(), R.id.practice_wrong_num));
        click(popup().findViewById(R.id.practice_explain_next));
        assertEquals(str(R.string.briritec_practise_result_rate, "0%"), text(popup(), R.id.practice_rate_result));
        assertEquals(R.drawable.practise_lazy, resId((ImageView) popup().findViewById(R.id.practice_result_icon)));

        // the best score (the first round) stays with the lesson progress
        controller.pause().stop().destroy();
        // Read after the activity is destroyed, the stored count is 5 from the first round, not
        // the 0 of the redo, so the better score is kept.
        assertEquals(5, new LessonPresenter(app).getProgress(user, lesson).getExercisesNum());
    }

    @Test
    public void anotherLessonInTheSameScreenCountsFromNothing() {
        signIn();
        ActivityController<PlayActivity> controller = openExercises(lesson("course-1", "chapter-1", "lesson-1"));
        // One right answer in lesson 1, so a counter carried over would show when lesson 1 comes
        // back.
        answerSingleChoice("你好");
        // lesson 2 (no practice), then lesson 1 again, each opened into the same screen
        for (String id : new String[]{"lesson-2", "lesson-1"}) {
            // Each new intent goes to the activity instance the controller holds; the loop ends on
            // lesson 1, whose five questions are awaited.
            controller.newIntent(new Intent(app, PlayActivity.class).putExtra("lesson", lesson("course-1", "chapter-1", id)));
        }
        waitFor(() -> pager.getAdapter().getCount() == 5);
        assertEquals(str(R.string.common_page_single_indicator, 0), text(play.getWindow().getDecorView(), R.id.practice_true_num));
    }

    @Test
    public void questionPictureOpensFullScreenAndATapClosesIt() throws Exception {
        openExercises(lesson("course-1", "chapter-1", "lesson-1"));
        // The first question shows a picture; clicking it starts the full-screen viewer as a
        // separate activity.
        View picture = play.findViewById(R.id.practice_img);
        assertEquals(View.VISIBLE, picture.getVisibility());
        click(picture);
        Intent intent = shadowOf(play).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), intent.getComponent().getClassName());
        // Only the tail of the first path is checked, since its front depends on where media is
        // served from.
        String[] photos = intent.getStringArrayExtra("photo");
        assertTrue(photos[0].endsWith("media/practise/practise-1.png"));

        final PhotoViewActivity viewer = Robolectric.buildActivity(PhotoViewActivity.class, intent).setup().get();
        assertEquals(View.GONE, viewer.findViewById(R.id.pic_tv).getVisibility());
        final View photo = viewer.findViewById(R.id.photo_pv);
        // The tap is sent only after the image has loaded.
        waitFor(() -> ((ImageView) photo).getDrawable() != null);
        tap(photo);
        assertTrue(viewer.isFinishing());

        // a picture that can't be had: the loading sign goes away
        final PhotoViewActivity broken = Robolectric.buildActivity(PhotoViewActivity.class, new Intent(app,
                PhotoViewActivity.class).putExtra("photo", new String[]{photos[0].replace("practise-1.png", "none.gif")})).setup().get();
        // The same path with an unknown file name: the viewer still builds its photo view, and the
        // loading sign is hidden once loading gives up.
        assertNotNull(broken.findViewById(R.id.photo_pv));
        waitFor(() -> broken.findViewById(R.id.loading_iv).getVisibility() == View.GONE);

        // nothing to show: the viewer closes at once
        assertTrue(Robolectric.buildActivity(PhotoViewActivity.class, new Intent(app, PhotoViewActivity.class))
                .setup().get().isFinishing());
    }

    /**
     * Returns the controller so tests can send new intents or run the lifecycle down.
     */
    private ActivityController<PlayActivity> openExercises(Lesson lesson) {
        ActivityController<PlayActivity> controller = open(lesson);
        play = controller.get();
        // the tab host is a Robolectric shadow, which keeps the indicators off the tab widget:
        // the tab is chosen as its indicator's tap would choose it
        ((android.widget.TabHost) play.findViewById(android.R.id.tabhost)).setCurrentTabByTag("Exercises");
        waitFor(() -> true);
        pager = (ViewPager) play.findViewById(R.id.viewpager);
        // Both checks are needed: the adapter can report five pages before the first page has
        // bound its question text.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 5
                && text(play.getWindow().getDecorView(), R.id.practice_content).length() > 0);
        return controller;
    }

    private void answerSingleChoice(String choice) {
        click(find(page(SingleChoiceItem.class), choice));
        confirm();
    }

    private void answerJudge(String choice) {
        click(find(page(JudgeItem.class), choice));
        confirm();
    }

    private void answerFillBlank(String text) {
        ((EditText) first(page(FillBlankItem.class), EditText.class)).setText(text);
        confirm();
    }

    /** Each row's fixed side with its partner, or every row with the first option (wrong). */
    private void answerMatch(boolean right) {
        // A space ends each pair, so a lookup such as "我=I " matches only a whole pair and not one
        // that merely starts the same way.
        String pairs = "你=you 我=I he.png=他 ";
        ViewGroup item = page(MatchItem.class);
        for (int row = 0; row < item.getChildCount(); row++) {
            ViewGroup line = (ViewGroup) item.getChildAt(row);
            // A row whose left view is not a TextView shows a picture, named after the only
            // picture in the pairs.
            String shown = line.getChildAt(0) instanceof TextView ? ((TextView) line.getChildAt(0)).getText().toString() : "he.png";
            Spinner choice = (Spinner) line.getChildAt(1);
            // Position 1 is the first option after position 0; with right false the loop never
            // runs and every row takes it.
            int position = 1;
            for (int i = 1; right && i < choice.getCount(); i++) {
                // Everything up to the last slash is cut, so an option given as "a/b/he.png"
                // compares as "he.png".
                String option = String.valueOf(choice.getItemAtPosition(i)).replaceAll(".*/", "");
                // Both orders are tried because the fixed side may be either half of a pair, e.g.
                // "he.png" on the left with "他" as the option.
                if (pairs.contains(shown + "=" + option + " ") || pairs.contains(option + "=" + shown + " ")) {
                    position = i;
                }
            }
            choice.setSelection(position);
            waitFor(() -> true);
        }
        confirm();
    }

    /**
     * For each word, every button with that label is clicked, so a label shown twice would be
     * clicked twice.
     */
    private void answerSort(String... order) {
        ViewGroup item = page(SortItem.class);
        for (String word : order) {
            for (int i = 0; i < item.getChildCount(); i++) {
                View child = item.getChildAt(i);
                if (child instanceof Button && word.equals(((Button) child).getText().toString())) {
                    click(child);
                }
            }
        }
        confirm();
    }

    private void confirm() {
        View confirm = play.findViewById(R.id.practise_confirm);
        // The message names the failure when the page did not accept the answer as filled in.
        assertTrue("answer complete", confirm.isEnabled() && confirm.getVisibility() == View.VISIBLE);
        click(confirm);
        assertTrue(isShowing(popupWindow()));
    }

    /** "Next" in the explanation: the next question comes. */
    private void next() {
        final int before = pager.getCurrentItem();
        click(popup().findViewById(R.id.practice_explain_next));
        // The wait passes only when the pager has moved exactly one page from the index captured
        // before the click.
        waitFor(() -> pager.getCurrentItem() == before + 1);
        // A layout pass after the move lets page() find the new question's view among the pager's
        // children.
        layout(pager);
        waitFor(() -> true);
    }

    private <T extends View> T page(Class<T> type) {
        layout(pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Exact class match, so a subclass of the wanted item type is not returned.
            if (type.equals(pager.getChildAt(i).getClass())) {
                return type.cast(pager.getChildAt(i));
            }
        }
        return null;
    }

    private static View first(ViewGroup group, Class<?> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (type.isInstance(group.getChildAt(i))) {
                return group.getChildAt(i);
            }
        }
        // Unlike page, a missing view fails the test at once, naming the type.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private PopupWindow popupWindow() {
        return shadowOf(app).getLatestPopupWindow();
    }

    private View popup() {
        return popupWindow().getContentView();
    }

    private static boolean isShowing(PopupWindow window) {
        // The latest popup is null before any popup has been shown.
        return window != null && window.isShowing();
    }

    /** A finger down and up; the single tap is confirmed once the double-tap time has passed. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Down and up at (10, 10) inside the view, 50 ms apart.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static int resId(ImageView image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

}
