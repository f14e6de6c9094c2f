/*
 * Fetches every practise of one lesson and emits each one separately as a BasePractise. The reply
 * code is checked on the Android main thread, and the flattening and unwrapping then run on the io
 * scheduler. A reply whose code is not 1 emits nothing.
 */
package com.android.chinlingo.repository;

import com.android.chinlingo.repository.source.DataSource;
import com.android.chinlingo.bean.HttpResult;
import com.android.chinlingo.bean.practice.BasePractise;
import com.android.chinlingo.rxandroid.ApiService;
import com.android.chinlingo.rxandroid.bean.AllPractise;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class PractiseRepository implements DataSource<BasePractise> {

    private String lessonId;

    public PractiseRepository(String lessonId){
        this.lessonId = lessonId;
    }

    @Override
    public Observable<BasePractise> load() {

        Map<String, String> params = new HashMap<>();
        params.put("act", "all_practise");
        params.put("lesson_id", lessonId);

        return ApiService.getInstance().getPractises(params)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .filter(new Func1<HttpResult<List<AllPractise>>, Boolean>() {
                    @Override
                    public Boolean call(HttpResult<List<AllPractise>> allPractises) {
                        return allPractises.getCode() == 1;
                    }
                })
                .observeOn(rx.schedulers.Schedulers.io())
                .flatMap(new Func1<HttpResult<List<AllPractise>>, Observable<AllPractise>>() {
                    @Override
                    public Observable<AllPractise> call(HttpResult<List<AllPractise>> listHttpResult) {
                        // Each AllPractise in the list becomes its own emission, so a list of four
                        // gives four onNext calls and then completion.
                        return Observable.from(listHttpResult.getData());
                    }
                })
                .map(new Func1<AllPractise, BasePractise>() {
                    @Override
                    public BasePractise call(AllPractise allPractise) {
                        // Only the practise inside the AllPractise wrapper is passed on; the
                        // wrapper itself is not.
                        return allPractise.getPractise();
                    }
                });
    }
}
