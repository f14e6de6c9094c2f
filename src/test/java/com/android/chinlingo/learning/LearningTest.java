package com.android.chinlingo.learning;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.chinlingo.BackendTest;
import com.android.chinlingo.activity.PlayActivity;
import com.android.chinlingo.bean.lesson.Lesson;
import com.android.chinlingo.repository.ChapterLessonRepository;
import com.android.chinlingo.repository.ChapterRequest;
import com.android.chinlingo.repository.CourseRequest;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Learning-area tests start signed out on mobile data; helpers sign in the seed user, change the
 * network, open a lesson and find views by their text.
 */
public abstract class LearningTest extends BackendTest {

    @Before
    public void signedOutOnMobileData() throws Exception {
        setOnline(ConnectivityManager.TYPE_MOBILE);
    }

    /** The image loader outlives a test: pictures these tests loaded are not left to the next ones. */
    @After
    public void dropLoadedImages() {
        ImageLoader.getInstance().stop();
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
    }

    /** A lesson as LessonsFragment passes it: courses, chapters and lessons loaded and stored first. */
    protected Lesson lesson(String courseId, String chapterId, String lessonId) {
        new CourseRequest(app).load().toList().toBlocking().first();
        new ChapterRequest(app, courseId).load().toBlocking().first();
        for (Lesson lesson : new ChapterLessonRepository(app, chapterId).load().toBlocking().first()) {
            if (lesson.getId().equals(lessonId)) {
                return lesson;
            }
        }
        throw new AssertionError("no " + lessonId);
    }

    protected ActivityController<PlayActivity> open(Lesson lesson) {
        Intent intent = new Intent(app, PlayActivity.class).putExtra("lesson", lesson);
        ActivityController<PlayActivity> controller = Robolectric.buildActivity(PlayActivity.class, intent).setup();
        waitFor(() -> true);
        return controller;
    }

    protected void setOnline(int type) {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    protected void setOffline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** A tap: the click, then what it posted to the main looper. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the nearest view from this one up that listens for clicks. */
    protected static void clickUp(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** Lays a view out at phone size, so lists create their rows. */
    protected static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The TextView under view that shows exactly this text, or null. */
    protected static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    protected static String str(int id, Object... args) {
        return String.format(RuntimeEnvironment.getApplication().getString(id), args);
    }
}
