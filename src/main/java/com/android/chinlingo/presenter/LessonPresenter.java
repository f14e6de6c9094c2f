/*
 * Loads lessons and membership status from network sources and keeps per-lesson progress in a
 * local ORMLite table. A progress row's id is the user's unid concatenated with the lesson id.
 * getProgress reads that row or builds a new one. saveProgress writes it back while keeping the
 * higher exercise count already stored. Network results reach the caller's DataCallback through a
 * ViewSubscriber.
 */
package com.android.chinlingo.presenter;

import android.content.Context;

import com.android.chinlingo.bean.course.Progress;
import com.android.chinlingo.bean.lesson.Lesson;
import com.android.chinlingo.bean.user.User;
import com.android.chinlingo.dao.ProgressDBHelper;
import com.android.chinlingo.repository.LessonRequest;
import com.android.chinlingo.repository.MemberCheckRequest;
import com.android.chinlingo.repository.source.KeyedSource;
import com.android.chinlingo.repository.source.MemberCheckSource;
import com.android.chinlingo.rxandroid.ApiService;
import com.android.chinlingo.rxandroid.bean.IsMember;
import com.android.chinlingo.view.DataCallback;
import com.j256.ormlite.dao.Dao;

import rx.Observable;

import java.sql.SQLException;

public class LessonPresenter {

    private KeyedSource<Lesson, String> lessonLoader;
    /**
     * Stays null if the helper or getDao throws in the constructor. The exception is only printed.
     */
    private Dao<Progress, String> progressDao;
    private final MemberCheckSource membershipChecker;

    public LessonPresenter(Context context) {
        lessonLoader = new LessonRequest();
        membershipChecker = new MemberCheckRequest();

        try {
            progressDao = ProgressDBHelper.getHelper(context).getDao(Progress.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Progress getProgress(User user, Lesson lesson) {
        Progress progress = null;
        try {
            // The id is a string concatenation, for example unid "u1" and lesson id "L5" give
            // "u1L5".
            progress = progressDao.queryForId(user.getUnid() + lesson.getId());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // no stored progress yet: start a fresh record for this user and lesson
        if (progress == null) {
            progress = new Progress();
            progress.setId(user.getUnid() + lesson.getId());
            progress.setUserid(user.getUnid());
            progress.setExercisesNum(0);
            progress.setLessonid(lesson.getId());
            progress.setCourseid(lesson.getCourse());
            progress.setChapterid(lesson.getChapter());
            progress.setPlayCount(0);
            progress.setLastPlayTime(0L);
            progress.setProgress(0);
        }
        // Refreshed from the lesson on every call, including stored rows, so a changed practice
        // count replaces the saved total.
        progress.setTotalNum(lesson.getPracticeNumber());
        return progress;
    }

    public void saveProgress(Progress progress) {
        if (progress == null) {
            return;
        }
        try {
            // The video and the practice each save their own copy of the row; a copy saved later
            // must not lower the practice's best score.
            Progress stored = progressDao.queryForId(progressDao.extractId(progress));
            // Example: stored 8 and incoming 5 saves 8, while incoming 9 saves 9. The passed
            // object itself is changed.
            if (stored != null && stored.getExercisesNum() > progress.getExercisesNum()) {
                progress.setExercisesNum(stored.getExercisesNum());
            }
            // Inserts the row or updates the one with the same id.
            progressDao.createOrUpdate(progress);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void loadLesson(String lessonId, DataCallback<Lesson> view) {
        Observable<Lesson> observable = lessonLoader.load(lessonId);
        ApiService.getInstance().subscribe(observable, new ViewSubscriber<Lesson>(view));
    }

    public void checkMembership(String userId, DataCallback<IsMember> view) {
        Observable<IsMember> observable = membershipChecker.checkMember(userId);
        ApiService.getInstance().subscribe(observable, new ViewSubscriber<IsMember>(view));
    }
}
