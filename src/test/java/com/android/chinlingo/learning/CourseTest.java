/*
 * Drives the course list in MainActivity and the course screen in CourseDetailActivity under
 * Robolectric against the test backend, checking the rows shown, the rows stored, the retry path
 * and which activity each tap starts. The tests that open a course go through openCourse, which
 * loads and stores the course list with CourseRequest before building CourseDetailActivity.
 * lessonsOfFirstChapter then expands chapter 0 once both chapters are in, and childRow builds that
 * chapter's lesson rows straight from the adapter. row climbs from a matched TextView up to the
 * RecyclerView's direct child, so later lookups stay inside one course row.
 */
package com.android.chinlingo.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;

import com.android.chinlingo.MainActivity;
import com.android.chinlingo.activity.CourseDetailActivity;
import com.android.chinlingo.activity.PlayActivity;
import com.android.chinlingo.activity.account.login.LoginActivity;
import com.android.chinlingo.bean.chapter.Chapter;
import com.android.chinlingo.bean.course.Course;
import com.android.chinlingo.bean.lesson.Lesson;
import com.android.chinlingo.dao.CourseDBHelper;
import com.android.chinlingo.repository.ChapterRequest;
import com.android.chinlingo.repository.CourseRequest;
import com.briritec.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J15 (the Course tab) and J16 (a course: description, chapters, lessons, login gate G1).
 */
public class CourseTest extends LearningTest {

    @Test
    public void courseTabListsCoursesWithTheirLabelsAndStoresThem() throws Exception {
        // setup() takes the activity through create, start and resume, so the course tab starts
        // loading here.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.course_recycleView);
        // Rows come in only after the load, and RecyclerView makes row views only when laid out,
        // so the test waits for items and then lays the list out before searching it.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        layout(list);
        View member = row(list, "Business Chinese");
        // The free and member labels are compared against the string resources, not fixed wording.
        assertEquals(str(R.string.briritec_course_for_free), text(row(list, "Chinese for Beginners"), R.id.vip));
        assertEquals(str(R.string.briritec_course_for_member), text(member, R.id.vip));
        // trim ignores any whitespace around the subtitle text.
        assertEquals("For members: Chinese for the office.", text(member, R.id.course_subtitle).trim());
        // kept in the course table
        assertEquals(2, CourseDBHelper.getHelper(main).getDao(Course.class).countOf());

        // The tap goes to the item container inside the row, the view the click is expected on.
        click(member.findViewById(R.id.course_item_container));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), next.getComponent().getClassName());
        // The course travels as a Parcelable under "course"; the members' course is "course-2".
        assertEquals("course-2", ((Course) next.getParcelableExtra("course")).getId());
    }

    @Test
    public void courseTabOffersRetryWhenTheBackendFailsOrTheNetworkIsDown() throws Exception {
        // The backend fails before the activity is built, so the very first load fails and leaves
        // the error view in place.
        backend.setFailing(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(str(R.string.common_connect_fail), ShadowToast.getTextOfLatestToast());
        View retry = main.findViewById(R.id.framework_viewfactory_err_textview);
        assertNotNull(retry);

        // Offline, a retry gives the slow-network toast and the error view stays.
        setOffline();
        clickUp(retry);
        assertEquals(str(R.string.view_factory_net_slowly_text), ShadowToast.getTextOfLatestToast());

        // Both the network and the backend must be restored before the second retry for the list
        // to fill.
        setOnline(ConnectivityManager.TYPE_WIFI);
        backend.setFailing(false);
        clickUp(retry);
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.course_recycleView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        // Once the list loads, the error view is no longer in the hierarchy.
        assertNull(main.findViewById(R.id.framework_viewfactory_err_textview));
    }

    @Test
    public void courseDetailShowsDescriptionChaptersAndLessons() throws Exception {
        CourseDetailActivity detail = openCourse();
        assertEquals("Chinese for Beginners", text(detail.getWindow().getDecorView(), R.id.course_name));
        ExpandableListView list = lessonsOfFirstChapter(detail);
        // getGroupView with a null convertView builds a fresh header view for chapter 0.
        assertEquals("Chapter 1: Hello", text(list.getExpandableListAdapter().getGroupView(0, true, null, list), R.id.chapter_name));
        // Child 0 of chapter 0 is the free lesson; child 1 needs a login.
        View free = childRow(list, 0);
        assertEquals("Lesson 1: Ni hao", text(free, R.id.lesson_name));

        // a free lesson opens the player for a guest
        click(free);
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("lesson-1", ((Lesson) play.getParcelableExtra("lesson")).getId());
    }

    @Test
    public void lessonThatNeedsLoginAsksAGuestToLogIn() throws Exception {
        CourseDetailActivity detail = openCourse();
        ExpandableListView list = lessonsOfFirstChapter(detail);

        click(childRow(list, 1));
        // No activity starts for a guest; the gate shows a dialog instead.
        assertNull(shadowOf(detail).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog text has the course name formatted into the resource string.
        assertEquals(str(R.string.briritec_is_not_vip, "Chinese for Beginners"), text(dialog, R.id.common_dialog_content));
        click(dialog.findViewById(R.id.common_dialog_left_button));
        Intent login = shadowOf(detail).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // after_login is set to true on the login intent.
        assertTrue(login.getBooleanExtra("after_login", false));

        // After sign-in the same row, without rebuilding the list, now starts the player, so the
        // gate is checked at tap time.
        signIn();
        click(childRow(list, 1));
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals("lesson-2", ((Lesson) play.getParcelableExtra("lesson")).getId());
    }

    @Test
    public void chaptersLoadedTwiceByOneRequestStayStored() throws Exception {
        // Courses are loaded and stored first, as openCourse does.
        new CourseRequest(app).load().toList().toBlocking().first();
        ChapterRequest request = new ChapterRequest(app, "course-1");
        assertEquals(2, request.load().toBlocking().first().size());
        assertEquals(2, request.load().toBlocking().first().size());
        // Two loads of two chapters leave two rows, not four: a repeated load does not add
        // duplicates.
        assertEquals(2, CourseDBHelper.getHelper(app).getDao(Chapter.class).countOf());
    }

    private CourseDetailActivity openCourse() {
        // as from the Course tab: the list loaded and stored first
        Course course = new CourseRequest(app).load().toList().toBlocking().first().get(0);
        Intent intent = new Intent(app, CourseDetailActivity.class).putExtra("course", course);
        return Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
    }

    private static ExpandableListView lessonsOfFirstChapter(CourseDetailActivity detail) {
        final ExpandableListView list = (ExpandableListView) detail.findViewById(R.id.listView);
        // Waits for both chapters, then waits again after expanding for chapter 0's two lessons.
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 2);
        list.expandGroup(0);
        waitFor(() -> list.getExpandableListAdapter().getChildrenCount(0) == 2);
        return list;
    }

    private static View childRow(ExpandableListView list, int child) {
        // Always reads from chapter 0; convertView is null, so each call inflates a new row.
        return list.getExpandableListAdapter().getChildView(0, child, false, null, list);
    }

    private static View row(RecyclerView list, String text) {
        // find returns null when no TextView shows the text, and the loop then fails with a
        // NullPointerException rather than an assertion.
        View view = find(list, text);
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }
}
