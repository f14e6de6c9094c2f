/*
 * Fetches the content of one lesson by its id with act lesson. The lesson is emitted only when the
 * server's code is 1. Other responses are dropped, so the observable then completes without
 * emitting.
 */
package com.android.chinlingo.repository;

import com.android.chinlingo.repository.source.KeyedSource;
import com.android.chinlingo.bean.HttpResult;
import com.android.chinlingo.bean.lesson.Lesson;
import com.android.chinlingo.rxandroid.ApiService;

import java.util.HashMap;
import java.util.Map;

/**
 * 返回某一课课程的内容
 *
 */
public class LessonRequest implements KeyedSource<Lesson, String> {

    @Override public rx.Observable<Lesson> load(String lessonUuid) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("act", "lesson");
        params.put("lesson_id", lessonUuid);

        return ApiService.getInstance().getLesson(params)
                .filter(new rx.functions.Func1() {
                    @Override public Boolean call(Object o) {
                        HttpResult<Lesson> result = (HttpResult) o;
                        // No error is raised or shown for a failing code.
                        return result.getCode() == 1;
                    }
                })
                .map(new rx.functions.Func1() {
                    @Override public Object call(Object o) {
                        HttpResult<Lesson> result = (HttpResult) o;
                        // The lesson is passed on as returned. Its contents are not checked here.
                        return result.getData();
                    }
                });
    }
}
