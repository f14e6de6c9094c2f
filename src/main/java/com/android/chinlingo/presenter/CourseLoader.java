package com.android.chinlingo.presenter;

import android.content.Context;

import com.android.chinlingo.bean.chapter.Chapter;
import com.android.chinlingo.bean.course.Course;
import com.android.chinlingo.bean.lesson.Lesson;
import com.android.chinlingo.repository.ChapterLessonRepository;
import com.android.chinlingo.repository.ChapterRequest;
import com.android.chinlingo.repository.CourseRequest;
import com.android.chinlingo.rxandroid.ApiService;
import com.android.chinlingo.view.DataCallback;

import java.util.List;

/**
 * Loads the course list, a course's chapters and a chapter's lessons (each also stored locally by
 * its request) and reports them to the given view.
 */
public class CourseLoader {

    private final Context context;

    public CourseLoader(Context context) {
        this.context = context;
    }

    /**
     * The courses arrive one at a time.
     */
    public void load(DataCallback<Course> view) {
        ApiService.getInstance().subscribe(new CourseRequest(context).load(),
                new ViewSubscriber<Course>(view));
    }

    public void getChapters(String courseId, DataCallback<List<Chapter>> view) {
        ApiService.getInstance().subscribe(new ChapterRequest(context, courseId).load(),
                new ViewSubscriber<List<Chapter>>(view));
    }

    public void getLessons(String chapterId, DataCallback<List<Lesson>> view) {
        ApiService.getInstance().subscribe(new ChapterLessonRepository(context, chapterId).load(),
                new ViewSubscriber<List<Lesson>>(view));
    }
}
