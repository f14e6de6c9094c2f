/*
 * Fetches a CollectNum from the URL passed to load and emits its data when the reply code is 1.
 * Any other code completes the stream without emitting. The data is passed on unchecked, so a
 * reply with code 1 and no data emits null.
 */
package com.android.chinlingo.repository;

import com.android.chinlingo.repository.source.KeyedSource;
import com.android.chinlingo.bean.HttpResult;
import com.android.chinlingo.rxandroid.ApiService;
import com.android.chinlingo.rxandroid.bean.CollectNum;

import rx.Observable;
import rx.functions.Func1;

public class CollectNumRepository implements KeyedSource<CollectNum, String>{

    @Override
    public Observable<CollectNum> load(String collectNumUrl) {

        return ApiService.getInstance().getCollectNum(collectNumUrl).filter(new Func1<HttpResult<CollectNum>, Boolean>() {
            @Override
            public Boolean call(HttpResult<CollectNum> collectNumHttpResult) {
                return collectNumHttpResult.getCode() == 1;
            }
        }).map(new Func1<HttpResult<CollectNum>, CollectNum>() {
            @Override
            public CollectNum call(HttpResult<CollectNum> collectNumHttpResult) {
                return collectNumHttpResult.getData();
            }
        });
    }
}
