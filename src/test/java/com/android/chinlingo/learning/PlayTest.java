package com.android.chinlingo.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.VideoView;

import com.android.chinlingo.activity.PlayActivity;
import com.android.chinlingo.activity.account.login.LoginActivity;
import com.android.chinlingo.activity.me.SettingActivity;
import com.android.chinlingo.activity.member.MemberActivity2;
import com.android.chinlingo.bean.lesson.Lesson;
import com.android.chinlingo.bean.user.User;
import com.android.chinlingo.collect2.LessonCollectDao;
import com.android.chinlingo.core.util.PrefsStore;
import com.android.chinlingo.presenter.LessonPresenter;
import com.android.chinlingo.repository.OrderRequest;
import com.briritec.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/**
 * J17 (play a lesson: the membership gate, network cases, progress, next/previous), J38 (mobile
 * data follows the setting) and J20 (favourite a lesson).
 */
public class PlayTest extends LearningTest {

    @Test
    public void freeLessonPlaysResumesWhereItStoppedAndLeadsToTheNextLesson() throws Exception {
        User user = signIn();
        setOnline(ConnectivityManager.TYPE_WIFI);
        Lesson lesson = lesson("course-1", "chapter-1", "lesson-1");
        ActivityController<PlayActivity> first = open(lesson);
        PlayActivity play = first.get();
        clickPlay(play);
        assertEquals(ShadowVideoView.START, video(play).getCurrentVideoState());
        assertTrue(video(play).getVideoPath().endsWith("media/video/lesson-1.mp4"));
        assertEquals(View.VISIBLE, play.findViewById(R.id.videoContainer).getVisibility());

        // playback reaches 0:42, then the user leaves: the position is stored ...
        ((VideoView) play.findViewById(R.id.surface_view)).seekTo(42000);
        first.pause().stop().destroy();
        assertEquals(42000, new LessonPresenter(app).getProgress(user, lesson).getProgress());

        // ... and the next time the lesson opens there
        ActivityController<PlayActivity> again = open(lesson);
        final PlayActivity play2 = again.get();
        assertEquals(42000, ((VideoView) play2.findViewById(R.id.surface_view)).getCurrentPosition());

        // at the end: replay and next, no previous for the first lesson
        clickPlay(play2);
        video(play2).getOnCompletionListener().onCompletion(null);
        assertEquals(View.VISIBLE, play2.findViewById(R.id.play_complete).getVisibility());
        assertEquals(View.VISIBLE, play2.findViewById(R.id.play_next).getVisibility());
        assertEquals(View.GONE, play2.findViewById(R.id.play_last).getVisibility());
        click(play2.findViewById(R.id.play_next));
        Intent next = shadowOf(play2).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("lesson-2", next.getStringExtra("lesson_id"));

        // the player is singleTask: the next lesson is loaded by its id into the same screen, and
        // leads back to the previous one
        again.newIntent(next);
        waitFor(() -> video(play2).getVideoPath().endsWith("media/video/lesson-2.mp4"));
        assertTrue(find(play2.getWindow().getDecorView(), "Asking for a name") != null);
        clickPlay(play2);
        video(play2).getOnCompletionListener().onCompletion(null);
        assertEquals(View.VISIBLE, play2.findViewById(R.id.play_last).getVisibility());
        click(play2.findViewById(R.id.play_last));
        assertEquals("lesson-1", shadowOf(play2).getNextStartedActivity().getStringExtra("lesson_id"));
    }

    @Test
    public void chargedLessonPlaysOnlyForAPaidMember() throws Exception {
        setOnline(ConnectivityManager.TYPE_WIFI);
        Lesson charged = lesson("course-1", "chapter-2", "lesson-3");

        // signed out: the prompt to log in
        PlayActivity play = open(charged).get();
        clickPlay(play);
        assertNotPlaying(play);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(str(R.string.common_action_after_login), text(prompt, R.id.common_dialog_content));
        click(prompt.findViewById(R.id.common_dialog_left_button));
        ShadowActivity.IntentForResult login = shadowOf(play).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertTrue(login.intent.getBooleanExtra("after_login", false));

        // logged in with an order that is not paid: membership is checked again, the lesson stays
        // closed and the member page is offered
        User user = signIn();
        String order = new OrderRequest().load(new String[]{user.getUnid(), "price-1", ""})
                .toBlocking().first().getData().getUnid();
        shadowOf(play).receiveResult(login.intent, Activity.RESULT_OK, null);
        settle();
        clickPlay(play);
        assertNotPlaying(play);
        prompt = ShadowDialog.getLatestDialog();
        assertEquals(String.format(str(R.string.briritec_is_not_vip), "Chinese for Beginners"),
                text(prompt, R.id.common_dialog_content));
        click(prompt.findViewById(R.id.common_dialog_left_button));
        assertEquals(MemberActivity2.class.getName(),
                shadowOf(play).getNextStartedActivity().getComponent().getClassName());

        // once the order is paid the lesson plays
        backend.markOrderPaid(order);
        final PlayActivity member = open(charged).get();
        waitFor(() -> {
            clickPlay(member);
            return video(member).getCurrentVideoState() == ShadowVideoView.START;
        });
    }

    @Test
    public void withoutWifiPlaybackFollowsTheMobileDataSetting() throws Exception {
        Lesson free = lesson("course-1", "chapter-1", "lesson-1");
        PlayActivity play = open(free).get();

        // no network at all
        setOffline();
        clickPlay(play);
        assertEquals(str(R.string.common_network_fail), ShadowToast.getTextOfLatestToast());
        assertNotPlaying(play);

        // mobile data, setting off: asked first; "stop" keeps it still, "go on" plays
        setOnline(ConnectivityManager.TYPE_MOBILE);
        clickPlay(play);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(str(R.string.briritec_course_3g_play_tip), text(ask, R.id.common_dialog_content));
        click(ask.findViewById(R.id.common_dialog_right_button));
        assertNotPlaying(play);
        clickPlay(play);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_left_button));
        assertEquals(ShadowVideoView.START, video(play).getCurrentVideoState());

        // started on Wi-Fi, then Wi-Fi is lost: paused with a notice
        setOnline(ConnectivityManager.TYPE_WIFI);
        play = open(free).get();
        clickPlay(play);
        assertEquals(ShadowVideoView.START, video(play).getCurrentVideoState());
        setOnline(ConnectivityManager.TYPE_MOBILE);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> true);
        assertEquals(ShadowVideoView.PAUSE, video(play).getCurrentVideoState());
        assertEquals(str(R.string.view_factory_net_state_change),
                text(ShadowDialog.getLatestDialog(), R.id.common_dialog_content));

        // the setting switched on in Settings: mobile data plays without asking
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ListView menu = (ListView) settings.findViewById(R.id.list);
        layout(menu);
        clickRow(rowWithText(menu, str(R.string.briritec_settings_item_play)));
        waitFor(() -> new PrefsStore("main").getBoolean(app, "SP_KEY_MAIN_3G_PLAY", false));
        Dialog before = ShadowDialog.getLatestDialog();
        play = open(free).get();
        clickPlay(play);
        assertEquals(ShadowVideoView.START, video(play).getCurrentVideoState());
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void favouriteALessonAndTakeItBack() throws Exception {
        ActivityController<PlayActivity> controller = open(lesson("course-1", "chapter-1", "lesson-1"));
        PlayActivity play = controller.get();

        // signed out: asked to log in
        click(menuItem(play, R.id.collect_layout));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(str(R.string.common_action_after_login), text(ask, R.id.common_dialog_content));
        click(ask.findViewById(R.id.common_dialog_left_button));
        Intent login = shadowOf(play).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // back from login: favourite it, the lesson count goes up
        User user = signIn();
        controller.pause().resume();
        PrefsStore data = new PrefsStore("data");
        data.putInt(app, "lesson_collect_num", 2);
        click(menuItem(play, R.id.collect_layout));
        waitFor(() -> !shadowOf(app).getLatestPopupWindow().isShowing());
        LessonCollectDao store = new LessonCollectDao(app);
        assertTrue(store.isCollectedById(user.getUnid() + "lesson-1"));
        assertEquals(3, data.getInt(app, "lesson_collect_num"));
        assertEquals("briritec_collect_refresh", lastBroadcast());

        // and out again: the count goes back
        click(menuItem(play, R.id.collect_layout));
        waitFor(() -> !shadowOf(app).getLatestPopupWindow().isShowing());
        assertFalse(store.isCollectedById(user.getUnid() + "lesson-1"));
        assertEquals(2, data.getInt(app, "lesson_collect_num"));
    }

    private ActivityController<PlayActivity> open(Lesson lesson) {
        Intent intent = new Intent(app, PlayActivity.class);
        intent.putExtra("lesson", lesson);
        ActivityController<PlayActivity> controller = Robolectric.buildActivity(PlayActivity.class, intent).setup();
        waitFor(() -> true);
        return controller;
    }

    private static void clickPlay(PlayActivity play) {
        click(play.findViewById(R.id.videoToolContainer).findViewById(R.id.play_thumbnail));
    }

    private static ShadowVideoView video(PlayActivity play) {
        return shadowOf((VideoView) play.findViewById(R.id.surface_view));
    }

    private static void assertNotPlaying(PlayActivity play) {
        assertNotSame(ShadowVideoView.START, video(play).getCurrentVideoState());
        assertFalse(((VideoView) play.findViewById(R.id.surface_view)).isPlaying());
    }

    /** The "more" button of the title bar opens the popup; returns one of its rows. */
    private View menuItem(PlayActivity play, int id) {
        View more = null;
        ViewGroup bar = (ViewGroup) play.findViewById(R.id.titleBar);
        ViewGroup actions = (ViewGroup) bar.getChildAt(bar.getChildCount() - 1);
        more = actions.getChildAt(actions.getChildCount() - 1);
        click(more);
        return shadowOf(app).getLatestPopupWindow().getContentView().findViewById(id);
    }

    private String lastBroadcast() {
        java.util.List<Intent> sent = shadowOf(app).getBroadcastIntents();
        return sent.get(sent.size() - 1).getAction();
    }

    /** Lets the membership check that runs on opening answer. */
    private static void settle() {
        final long until = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > until);
    }

    private static String text(Dialog dialog, int id) {
        return CourseTest.text(dialog.getWindow().getDecorView(), id);
    }

    private static String str(int id) {
        return CourseTest.str(id);
    }
}
