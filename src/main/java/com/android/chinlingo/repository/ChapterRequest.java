/*
 * Fetches all chapters of one course from the server and stores them locally under that course
 * with ORMLite, replacing the chapters stored before. The constructor looks up the DAOs and the
 * course row. load() keeps only code-1 responses, unwraps the chapter list, saves it through
 * saveChapters, and emits it only if it is non-empty. saveChapters relies on linkChapters to
 * attach the new chapters as the course's foreign collection before the course row is recreated,
 * all inside one transaction.
 */
package com.android.chinlingo.repository;

import android.content.Context;

import com.android.chinlingo.repository.source.DataSource;
import com.android.chinlingo.bean.HttpResult;
import com.android.chinlingo.bean.chapter.Chapter;
import com.android.chinlingo.bean.course.Course;
import com.android.chinlingo.dao.CourseDBHelper;
import com.android.chinlingo.rxandroid.ApiService;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.misc.TransactionManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class ChapterRequest implements DataSource<List<Chapter>> {

    /**
     * Sent as course_id in the request and used as the database key for the course lookup.
     */
    private String courseId;

    private Dao<Chapter, String> chapterDao;
    private Dao<Course, String> courseDao;

    /**
     * The chapters of the last response: each load() replaces them, and they are saved.
     */
    private List<Chapter> chapters = new ArrayList<>();

    /**
     * Loaded once at construction. saveChapters deletes and recreates this same object, so if no
     * row exists for courseId it stays null and every save fails inside the transaction, where the
     * exception is only printed.
     */
    private Course course;

    public ChapterRequest(Context context, String courseId) {
        this.courseId = courseId;
        // DAO or lookup failures are only printed. The fields then stay null and later saves fail
        // inside the transaction's catch.
        try {
            chapterDao = CourseDBHelper.getHelper(context).getDao(Chapter.class);
            courseDao = CourseDBHelper.getHelper(context).getDao(Course.class);

            course = courseDao.queryForId(courseId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * 拿到章节数据，持久化
     */
    private void saveChapters(final List<Chapter> chapters) {

        // A null or empty list leaves the stored chapters untouched, so an empty response never
        // wipes a course's chapters.
        if (chapters == null || chapters.size() < 1) return;

        // The delete, relink and create steps run in one transaction. If any step throws, the
        // whole change rolls back and the exception is printed, leaving the previous course and
        // chapters in place.
        try {

            // 在事务中删除课程，重新绑定章节后再创建课程
            TransactionManager.callInTransaction(courseDao.getConnectionSource(), new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    // 先清除所有的关系：拿到章节，删除就好了
                    ForeignCollection<Chapter> cs = course.getChapterForOrm();
                    // Old chapter rows are deleted and the collection cleared before the course is
                    // rebuilt, so they do not stay linked to it. A rollback restores them.
                    if (cs != null && cs.size() > 0) {
                        for (Chapter c : cs) {
                            chapterDao.delete(c);
                        }

                        cs.clear();
                    }

                    // The course row is deleted and then created again, rather than updated, so
                    // that create runs with the new collection set by linkChapters.
                    courseDao.delete(course);

                    linkChapters(course, chapters);
                    courseDao.create(course);
                    return null;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 绑定课程和子项的依赖关系
     */
    private void linkChapters(Course course, List<Chapter> chapters) throws SQLException {

        // A fresh empty collection for the field named FOREIGN_CHAPTER. Each chapter gets its
        // course reference set before it is added, so both sides of the relation point at each
        // other.
        ForeignCollection<Chapter> cs = courseDao.getEmptyForeignCollection("FOREIGN_CHAPTER");

        for (Chapter c : chapters) {
            c.setCourse_id(course);
            cs.add(c);
        }

        course.setChapterForOrm(cs);
    }

    @Override
    public rx.Observable<List<Chapter>> load() {
        return ApiService.getInstance().getChapters(buildChapterParams())
                .filter(new rx.functions.Func1() {
                    @Override
                    public Boolean call(Object o) {
                        // Responses with a code other than 1 are dropped, so nothing is saved or
                        // emitted for them.
                        return ((HttpResult<List<Chapter>>) o).getCode() == 1;
                    }
                })
                .map(new rx.functions.Func1() {
                    @Override
                    public Object call(Object o) {
                        HttpResult<List<Chapter>> result = (HttpResult<List<Chapter>>) o;
                        return result.getData();
                    }
                })
                .doOnNext(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        // Saving happens in doOnNext, on whatever thread delivers the response,
                        // before the emptiness filter below.
                        appendAndSave((List<Chapter>)o);
                    }

                    // This response's chapters replace those gathered before, and only they are
                    // saved.
                    private void appendAndSave(List<Chapter> chapters) {
                        ChapterRequest.this.chapters.clear();
                        if (chapters != null) ChapterRequest.this.chapters.addAll(chapters);
                        saveChapters(ChapterRequest.this.chapters);
                    }
                })
                .filter(new rx.functions.Func1() {
                    @Override
                    public Boolean call(Object o) {
                        List<Chapter> chapters = (List<Chapter>) o;
                        // Empty results are dropped only after the save step. For example, a
                        // code-1 response with an empty list stores nothing and emits nothing.
                        return chapters != null && chapters.size() > 0 ? true : false;
                    }
                });
    }

    /**
     * Builds a new map on each call, with act fixed to all_chapter and this request's course id.
     */
    public Map<String, String> buildChapterParams() {
        Map<String, String> params = new HashMap<>();
        params.put("act", "all_chapter");
        params.put("course_id", courseId);

        return params;
    }
}
