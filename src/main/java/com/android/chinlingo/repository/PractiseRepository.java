package com.android.chinlingo.repository;

import com.android.chinlingo.repository.source.DataSource;
import com.android.chinlingo.bean.HttpResult;
import com.android.chinlingo.bean.practice.BasePractise;
import com.android.chinlingo.rxandroid.ApiService;
import com.android.chinlingo.rxandroid.bean.AllPractise;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import c.a_2;
import c.c.d_2;

/**
 * Turns each AllPractise of a lesson into the BasePractise it holds.
 */
public class PractiseRepository implements DataSource<BasePractise> {

    private String lessonId;

    public PractiseRepository(String lessonId){
        this.lessonId = lessonId;
    }

    @Override
    public a_2<BasePractise> fetch() {

        Map<String, String> params = new HashMap<>();
        params.put("act", "all_practise");
        // lesson_id is sent as given, and a null id becomes the text "null".
        params.put("lesson_id", lessonId);

        return ApiService.getInstance().getPractises(params)
                .a(c.a.b.a_2.a())
                .a(new d_2<HttpResult<List<AllPractise>>, Boolean>() {
                    @Override
                    public Boolean call(HttpResult<List<AllPractise>> allPractises) {
                        // True only when the server code is 1.
                        return allPractises.getCode() == 1;
                    }
                })
                .a(c.g.d_2.b())
                .b(new d_2<HttpResult<List<AllPractise>>, a_2<AllPractise>>() {
                    @Override
                    public a_2<AllPractise> call(HttpResult<List<AllPractise>> listHttpResult) {
                        return a_2.a(listHttpResult.getData());
                    }
                })
                .c(new d_2<AllPractise, BasePractise>() {
                    @Override
                    public BasePractise call(AllPractise allPractise) {
                        // The result is the practice object itself, not a type tag, despite the
                        // getter's name.
                        return allPractise.getPractiseType();
                    }
                });
    }
}
