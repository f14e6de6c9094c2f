/*
 * Downloads the course list and emits it one course at a time, saving each course to the local
 * database with ORMLite as it passes. The response code is not checked: the data of every response
 * is unwrapped and split with Observable.from. Each emitted course is then created or updated in
 * place, so existing rows are overwritten rather than deleted first.
 */
package com.android.chinlingo.repository;

import android.content.Context;

import com.android.chinlingo.repository.source.DataSource;
import com.android.chinlingo.bean.HttpResult;
import com.android.chinlingo.bean.course.Course;
import com.android.chinlingo.dao.CourseDBHelper;
import com.android.chinlingo.rxandroid.ApiService;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

/**
 * 课程请求，结果持久化到数据库
 *
 */
public class CourseRequest implements DataSource<Course> {

    /**
     * Stays null if the DAO lookup throws. saveCourse then fails for each course, and the error is
     * caught and printed.
     */
    private Dao<Course, String> courseDao;

    public CourseRequest(Context context) {
        try {
            courseDao = CourseDBHelper.getHelper(context).getDao(Course.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * The course list is passed to rx.Observable.from. The callback after it casts each value to a single
     * Course and saves it.
     */
    @Override
    public rx.Observable<Course> load() {

        return ApiService.getInstance().getCourses()
                .map(new rx.functions.Func1() {
                    @Override
                    public Object call(Object o) {
                        HttpResult<List<Course>> result = (HttpResult) o;
                        return result.getData();
                    }
                })
                .flatMap(new rx.functions.Func1() {
                    @Override
                    public Object call(Object o) {
                        // Splits the list into separate emissions, so subscribers get onNext once
                        // per course. For example, a list of three courses yields three items.
                        return rx.Observable.from((List<Course>) o);
                    }
                })
                .doOnNext(new rx.functions.Action1() {  // 持久化
                    @Override
                    public void call(Object o) {
                        handleCourse((Course) o);
                    }

                    private void handleCourse(Course course) {
                        saveCourse(course);
                    }
                });
    }


    /**
     * 执行数据持久化操作
     */
    private void saveCourse(Course course) {
        // Null courses are skipped. Save errors are only printed, so a course is still emitted
        // even when storing it failed.
        if (course != null) {
            try {
                courseDao.createOrUpdate(course);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
