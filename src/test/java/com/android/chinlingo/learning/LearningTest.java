package com.android.chinlingo.learning;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.chinlingo.AccountCenter;
import com.android.chinlingo.BackendTest;
import com.android.chinlingo.bean.lesson.Lesson;
import com.android.chinlingo.bean.user.User;
import com.android.chinlingo.repository.ChapterLessonRepository;
import com.android.chinlingo.repository.ChapterRequest;
import com.android.chinlingo.repository.CourseRequest;
import com.android.chinlingo.rxandroid.ApiService;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Shared setup of the learning-area tests: signed out and on mobile data at the start; helpers to
 * sign in the seed user, change the network and find rows by their text.
 */
public abstract class LearningTest extends BackendTest {

    protected Application app;

    @Before
    public void signedOutOnMobileData() {
        app = RuntimeEnvironment.getApplication();
        org.robolectric.shadows.ShadowLog.stream = System.out; // DEBUG
        AccountCenter.getInstance(app).quit();
        setOnline(ConnectivityManager.TYPE_MOBILE);
        // ButterKnife ignores clicks until a posted runnable re-enables them; a run that ended
        // before it ran would leave every later click ignored
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class
                    .getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A user's tap: the click, then the main looper runs what it posted. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Signs in the seed user with the user the backend returns (the app sends the MD5). */
    protected User signIn() {
        User user = ApiService.getInstance().signIn("demo@example.com", "e10adc3949ba59abbe56e057f20f883e")
                .toBlocking().first().getData();
        AccountCenter.getInstance(app).cacheUserInfo(user);
        return user;
    }

    /**
     * A lesson as LessonsFragment passes it: the course list, the course's chapters and the
     * chapter's lessons loaded (and stored) through the app's requests first.
     */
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

    protected void setOnline(int type) {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                        NetworkInfo.State.CONNECTED));
    }

    protected void setOffline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    /** Lays a view out at phone size, so lists create their rows. */
    protected static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The direct child of list that shows the text. */
    protected static View rowWithText(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text);
    }

    protected static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the nearest view from this one upwards that listens for clicks. */
    protected static void clickUp(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Clicks the row or the first view inside it that listens for clicks. */
    protected static boolean clickRow(View view) {
        if (view.hasOnClickListeners()) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickRow(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
