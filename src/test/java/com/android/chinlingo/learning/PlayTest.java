/*
 * Plays lessons in PlayActivity with Robolectric's VideoView shadow standing in for the media
 * player: the test sets positions itself and fires completion by hand. The cases cover progress
 * saved on leaving and restored on reopening, next and previous across a new intent to the same
 * screen, opening by lesson id, the login and membership gate on a charged lesson, behaviour on no
 * network, mobile data and Wi-Fi loss, the mobile-data setting, favouriting from the title-bar
 * popup, and the sensor listener in landscape. clickPlay, surface, video and assertPlaying are
 * shared by every case; menuItem opens the popup.
 */
package com.android.chinlingo.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/**
 * J17 (play a lesson: gate G2, network cases, progress, next/previous), J38 (mobile data follows
 * the setting), J20 (favourite a lesson). The VideoView is Robolectric's shadow: the test stands
 * in for the media player (position, completion).
 */
public class PlayTest extends LearningTest {

    @Test
    public void freeLessonPlaysResumesWhereItStoppedAndLeadsToTheNextLesson() throws Exception {
        // Signed in and on Wi-Fi, so neither the login gate nor the mobile-data dialog comes up.
        User user = signIn();
        setOnline(ConnectivityManager.TYPE_WIFI);
        Lesson lesson = lesson("course-1", "chapter-1", "lesson-1");
        ActivityController<PlayActivity> first = open(lesson);
        clickPlay(first.get());
        assertPlaying(first.get(), true);
        assertTrue(video(first.get()).getVideoPath().endsWith("media/video/lesson-1.mp4"));

        // playback reaches 0:42 and the user leaves: stored, and the next opening starts there
        surface(first.get()).seekTo(42000);
        first.pause().stop().destroy();
        // Leaving through pause, stop and destroy stores the position for this user and lesson.
        assertEquals(42000, new LessonPresenter(app).getProgress(user, lesson).getProgress());
        ActivityController<PlayActivity> again = open(lesson);
        final PlayActivity play = again.get();
        // The reopened screen is already at 42000 before play is pressed.
        assertEquals(42000, surface(play).getCurrentPosition());

        // at the end: next, but no previous for the first lesson
        clickPlay(play);
        // The test fires completion itself with a null player, as the shadow has none.
        video(play).getOnCompletionListener().onCompletion(null);
        assertEquals(View.VISIBLE, play.findViewById(R.id.play_complete).getVisibility());
        // The previous button stays hidden for the first lesson of a chapter.
        assertEquals(View.GONE, play.findViewById(R.id.play_last).getVisibility());
        click(play.findViewById(R.id.play_next));
        Intent next = shadowOf(play).getNextStartedActivity();
        // The next lesson is passed only by its id.
        assertEquals("lesson-2", next.getStringExtra("lesson_id"));

        // singleTask: the next lesson is loaded by id into the same screen, and leads back
        again.newIntent(next);
        waitFor(() -> video(play).getVideoPath().endsWith("media/video/lesson-2.mp4"));
        assertTrue(find(play.getWindow().getDecorView(), "Asking for a name") != null);
        clickPlay(play);
        video(play).getOnCompletionListener().onCompletion(null);
        click(play.findViewById(R.id.play_last));
        // From lesson-2, previous leads back to lesson-1.
        assertEquals("lesson-1", shadowOf(play).getNextStartedActivity().getStringExtra("lesson_id"));
    }

    @Test
    public void lessonOpenedByItsIdAsTheFavouritesDoPlays() {
        setOnline(ConnectivityManager.TYPE_WIFI);
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class,
                new Intent(app, PlayActivity.class).putExtra("lesson_id", "lesson-1")).setup().get();
        // The lesson arrives after the screen opens, so play is tapped again inside the condition
        // until the VideoView reports playing.
        waitFor(() -> {
            clickPlay(play);
            return surface(play).isPlaying();
        });
        assertTrue(video(play).getVideoPath().endsWith("media/video/lesson-1.mp4"));
    }

    @Test
    public void chargedLessonPlaysOnlyForAPaidMember() throws Exception {
        setOnline(ConnectivityManager.TYPE_WIFI);
        // lesson-3 in chapter-2 is the charged lesson.
        Lesson charged = lesson("course-1", "chapter-2", "lesson-3");

        // signed out: asked to log in
        PlayActivity play = open(charged).get();
        clickPlay(play);
        assertPlaying(play, false);
        assertEquals(str(R.string.common_action_after_login), text(ShadowDialog.getLatestDialog(), R.id.common_dialog_content));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_left_button));
        // Login is started for a result, which the test delivers below.
        ShadowActivity.IntentForResult login = shadowOf(play).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());

        // back logged in, with an order not paid: membership is checked again, still closed
        User user = signIn();
        // Creates an order for the user and "price-1" and keeps its unid so it can be marked paid
        // later.
        String order = new OrderRequest().load(new String[]{user.getUnid(), "price-1", ""})
                .toBlocking().first().getData().getUnid();
        // RESULT_OK simulates the return from login.
        shadowOf(play).receiveResult(login.intent, Activity.RESULT_OK, null);
        // Lets 1.5 seconds of wall time pass before play is tried, so work started by the login
        // result can finish.
        final long until = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > until);
        clickPlay(play);
        assertPlaying(play, false);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals(str(R.string.briritec_is_not_vip, "Chinese for Beginners"), text(offer, R.id.common_dialog_content));
        // The offer dialog's left button leads to MemberActivity2.
        click(offer.findViewById(R.id.common_dialog_left_button));
        assertEquals(MemberActivity2.class.getName(), shadowOf(play).getNextStartedActivity().getComponent().getClassName());

        // once the order is paid it plays
        backend.markOrderPaid(order);
        final PlayActivity member = open(charged).get();
        // After the order is paid a freshly opened screen plays; play is retried until the
        // shadow's state is START.
        waitFor(() -> {
            clickPlay(member);
            return video(member).getCurrentVideoState() == ShadowVideoView.START;
        });
    }

    @Test
    public void withoutWifiPlaybackFollowsTheMobileDataSetting() throws Exception {
        Lesson free = lesson("course-1", "chapter-1", "lesson-1");
        PlayActivity play = open(free).get();
        // The test starts on mobile data; offline, a tap on play gives the network-failure toast
        // and nothing plays.
        setOffline();
        clickPlay(play);
        assertEquals(str(R.string.common_network_fail), ShadowToast.getTextOfLatestToast());
        assertPlaying(play, false);

        // mobile data, setting off: asked; "stop" keeps it still, "go on" plays
        setOnline(ConnectivityManager.TYPE_MOBILE);
        clickPlay(play);
        assertEquals(str(R.string.briritec_course_3g_play_tip), text(ShadowDialog.getLatestDialog(), R.id.common_dialog_content));
        // On the mobile-data dialog the right button stops and the left one plays.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_right_button));
        assertPlaying(play, false);
        clickPlay(play);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_left_button));
        assertPlaying(play, true);

        // started on Wi-Fi, Wi-Fi lost: paused with a notice
        setOnline(ConnectivityManager.TYPE_WIFI);
        play = open(free).get();
        clickPlay(play);
        setOnline(ConnectivityManager.TYPE_MOBILE);
        // The change to mobile data is announced by sending CONNECTIVITY_ACTION by hand, and the
        // running video pauses with a notice.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> true);
        assertEquals(ShadowVideoView.PAUSE, video(play).getCurrentVideoState());
        assertEquals(str(R.string.view_factory_net_state_change), text(ShadowDialog.getLatestDialog(), R.id.common_dialog_content));

        // switched on in Settings: mobile data plays without asking
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ListView menu = (ListView) settings.findViewById(R.id.list);
        layout(menu);
        // Taps the settings row with the mobile-play label; the wait then checks that
        // SP_KEY_MAIN_3G_PLAY in the "main" store became true.
        clickUp(find(menu, str(R.string.briritec_settings_item_play)));
        waitFor(() -> new PrefsStore("main").getBoolean(app, "SP_KEY_MAIN_3G_PLAY", false));
        Dialog before = ShadowDialog.getLatestDialog();
        play = open(free).get();
        clickPlay(play);
        assertPlaying(play, true);
        // The latest dialog is still the one from before, so playing on mobile data raised no new
        // dialog.
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void favouriteALessonAndTakeItBack() throws Exception {
        ActivityController<PlayActivity> controller = open(lesson("course-1", "chapter-1", "lesson-1"));
        PlayActivity play = controller.get();

        // signed out: asked to log in
        click(menuItem(play));
        assertEquals(str(R.string.common_action_after_login), text(ShadowDialog.getLatestDialog(), R.id.common_dialog_content));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_left_button));
        assertEquals(LoginActivity.class.getName(), shadowOf(play).getNextStartedActivity().getComponent().getClassName());

        // back from login: favourited, the lesson count goes up; then out again, it goes back
        User user = signIn();
        // Runs onPause and onResume, as when the screen comes back from login.
        controller.pause().resume();
        PrefsStore data = new PrefsStore("data");
        LessonCollectDao store = new LessonCollectDao(app);
        click(menuItem(play));
        waitFor(() -> !shadowOf(app).getLatestPopupWindow().isShowing());
        // Favourites are keyed by the user's unid followed by the lesson id.
        assertTrue(store.isCollectedById(user.getUnid() + "lesson-1"));
        // The favourite-lesson count in the "data" store goes from 0 to 1, then back to 0 on the
        // second tap.
        assertEquals(1, data.getInt(app, "lesson_collect_num"));
        java.util.List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The last broadcast sent is briritec_collect_refresh.
        assertEquals("briritec_collect_refresh", sent.get(sent.size() - 1).getAction());

        click(menuItem(play));
        waitFor(() -> !shadowOf(app).getLatestPopupWindow().isShowing());
        assertFalse(store.isCollectedById(user.getUnid() + "lesson-1"));
        assertEquals(0, data.getInt(app, "lesson_collect_num"));
    }

    @Test
    public void openedInLandscapeTheControlsAreLandscapeOnesAndTheSensorIsLeftAfterwards() {
        setOnline(ConnectivityManager.TYPE_WIFI);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // An accelerometer is added so the screen has a sensor to listen to.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // The +land qualifier makes the activity open with landscape resources.
        RuntimeEnvironment.setQualifiers("+land");
        ActivityController<PlayActivity> controller = open(lesson("course-1", "chapter-1", "lesson-1"));
        PlayActivity play = controller.get();
        clickPlay(play);
        // a tap on the video shows the controls, with the landscape lock
        play.findViewById(R.id.wholecontainer).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 9, 9, 0));
        assertEquals(View.VISIBLE, shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.orientationLock).getVisibility());
        assertFalse(shadowOf(sensors).getListeners().isEmpty());
        controller.pause().stop().destroy();
        // Listeners are registered while the screen is open and none remain after destroy.
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    private static void clickPlay(PlayActivity play) {
        // play_thumbnail is looked up inside videoToolContainer, so only the button in the video
        // toolbar is tapped.
        click(play.findViewById(R.id.videoToolContainer).findViewById(R.id.play_thumbnail));
    }

    private static VideoView surface(PlayActivity play) {
        return (VideoView) play.findViewById(R.id.surface_view);
    }

    private static ShadowVideoView video(PlayActivity play) {
        return shadowOf(surface(play));
    }

    private static void assertPlaying(PlayActivity play, boolean playing) {
        // Playing means the VideoView plays and its container is visible; both must agree with the
        // expected value.
        assertEquals(playing, surface(play).isPlaying());
        assertEquals(playing, play.findViewById(R.id.videoContainer).getVisibility() == View.VISIBLE);
    }

    /** The title bar's "more" button opens the popup; returns its favourite row. */
    private View menuItem(PlayActivity play) {
        ViewGroup bar = (ViewGroup) play.findViewById(R.id.titleBar);
        // The last child of the title bar holds the actions, and its last child is the "more"
        // button.
        ViewGroup actions = (ViewGroup) bar.getChildAt(bar.getChildCount() - 1);
        click(actions.getChildAt(actions.getChildCount() - 1));
        return shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.collect_layout);
    }
}
