package com.android.chinlingo.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.android.chinlingo.AccountCenter;
import com.android.chinlingo.MainActivity;
import com.android.chinlingo.activity.CourseDetailActivity;
import com.android.chinlingo.activity.PlayActivity;
import com.android.chinlingo.activity.account.login.LoginActivity;
import com.android.chinlingo.bean.course.Course;
import com.android.chinlingo.bean.lesson.Lesson;
import com.android.chinlingo.dao.CourseDBHelper;
import com.android.chinlingo.fragment.main.FragmentCourse;
import com.android.chinlingo.repository.CourseRequest;
import com.briritec.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J15 (Course tab) and J16 (a course's description, chapters and lessons, with the login gate G1).
 */
public class CourseTest extends LearningTest {

    @Test
    public void courseTabListsCoursesWithTheirLabelsAndStoresThem() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.course_recycleView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        layout(list);

        View free = rowWithText(list, "Chinese for Beginners");
        View member = rowWithText(list, "Business Chinese");
        assertEquals(str(R.string.briritec_course_for_free), text(free, R.id.vip));
        assertEquals(str(R.string.briritec_course_for_member), text(member, R.id.vip));
        // the HTML comment is rendered, not shown as tags
        assertEquals("For members: Chinese for the office.", text(member, R.id.course_subtitle).trim());

        // the list is kept in the course table for the next start
        assertEquals(2, CourseDBHelper.getHelper(main).getDao(Course.class).countOf());

        clickRow(member);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("course-2", ((Course) next.getParcelableExtra("course")).getId());
    }

    @Test
    public void courseTabOffersRetryWhenTheBackendFailsOrTheNetworkIsDown() throws Exception {
        backend.setFailing(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(str(R.string.common_connect_fail), ShadowToast.getTextOfLatestToast());
        FragmentCourse tab = fragment(main, FragmentCourse.class);
        View retry = tab.getView().findViewById(R.id.framework_viewfactory_err_textview);
        assertNotNull("retry view shown", retry);

        // offline: a tap only tells the user the network is slow
        setOffline();
        clickUp(retry);
        assertEquals(str(R.string.view_factory_net_slowly_text), ShadowToast.getTextOfLatestToast());

        // back online, the tap loads the list
        setOnline(ConnectivityManager.TYPE_WIFI);
        backend.setFailing(false);
        clickUp(retry);
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.course_recycleView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        assertNull(tab.getView().findViewById(R.id.framework_viewfactory_err_textview));
    }

    @Test
    public void courseDetailShowsDescriptionChaptersAndLessons() throws Exception {
        CourseDetailActivity detail = openCourse(0);
        assertEquals("Chinese for Beginners", text(detail.getWindow().getDecorView(), R.id.course_name));
        final ExpandableListView list = (ExpandableListView) detail.findViewById(R.id.listView);
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 2);
        assertEquals("Chapter 1: Hello", ((com.android.chinlingo.bean.chapter.Chapter)
                list.getExpandableListAdapter().getGroup(0)).getName());

        list.expandGroup(0);
        waitFor(() -> list.getExpandableListAdapter().getChildrenCount(0) == 2);
        View freeLesson = childRow(list, 0, 0);
        assertEquals("Lesson 1: Ni hao", text(freeLesson, R.id.lesson_name));

        // a free lesson opens the player for a guest
        freeLesson.performClick();
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("lesson-1", ((Lesson) play.getParcelableExtra("lesson")).getId());
    }

    @Test
    public void lessonThatNeedsLoginAsksAGuestToLogIn() throws Exception {
        CourseDetailActivity detail = openCourse(0);
        final ExpandableListView list = (ExpandableListView) detail.findViewById(R.id.listView);
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 2);
        list.expandGroup(0);
        waitFor(() -> list.getExpandableListAdapter().getChildrenCount(0) == 2);

        // "login free" lesson, signed out: the dialog, then login
        childRow(list, 0, 1).performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(String.format(str(R.string.briritec_is_not_vip), "Chinese for Beginners"),
                text(dialog.getWindow().getDecorView(), R.id.common_dialog_content));
        dialog.findViewById(R.id.common_dialog_left_button).performClick();
        Intent login = shadowOf(detail).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("after_login", false));

        // signed in, the same lesson opens the player
        signIn();
        childRow(list, 0, 1).performClick();
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("lesson-2", ((Lesson) play.getParcelableExtra("lesson")).getId());
    }

    private CourseDetailActivity openCourse(int index) {
        // as the Course tab does: the list is loaded and stored before a course is opened
        Course course = new CourseRequest(app).load().toList().toBlocking().first().get(index);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class);
        intent.putExtra("course", course);
        return Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
    }

    private static View childRow(ExpandableListView list, int group, int child) {
        return list.getExpandableListAdapter().getChildView(group, child, false, null, list);
    }

    @SuppressWarnings("unchecked")
    static <F extends Fragment> F fragment(android.support.v4.app.FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (F) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
