/*
 * Reads the course from the intent and titles the screen with its name. On a first creation only,
 * it puts a description fragment and a lessons fragment into the two containers, each with its own
 * argument bundle holding the course.
 */
package com.android.chinlingo.activity;

import android.os.Bundle;

import com.android.chinlingo.bean.course.Course;
import com.android.chinlingo.fragment.course.DescriptionFragment;
import com.android.chinlingo.fragment.course.LessonsFragment;
import com.briritec.android.R;

/**
 * A course opened from the course list (extra "course"): its description above, its chapters
 * with their lessons below.
 */
public class CourseDetailActivity extends NoNavigationActivity {

    private Course course;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.briritec_course_detail_main_new);
    }

    @Override
    protected void loadIntentData() {
        // onReady reads this field for the title and for both fragments' arguments.
        course = getIntent().getParcelableExtra("course");
    }

    @Override
    protected void onReady() {
        setTitleBar(course.getName());
        // A recreated activity gets its fragments back from the fragment manager.
        if (getSupportFragmentManager().findFragmentById(R.id.lessons) == null) {
            DescriptionFragment description = new DescriptionFragment();
            description.setArguments(courseArgs());
            LessonsFragment lessons = new LessonsFragment();
            lessons.setArguments(courseArgs());
            // One transaction with replace puts both fragments into their containers at once,
            // replacing whatever those containers hold.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.top, description)
                    .replace(R.id.lessons, lessons)
                    .commit();
        }
    }

    /**
     * Called once per fragment, so each gets a new Bundle of its own, with the course under the
     * key "course".
     */
    private Bundle courseArgs() {
        Bundle args = new Bundle();
        args.putParcelable("course", course);
        return args;
    }
}
