/*
 * Submits a feedback text on behalf of the user given at construction. It emits true when the
 * server answers with code 1 and false otherwise.
 */
package com.android.chinlingo.repository;

import com.android.chinlingo.repository.source.KeyedSource;
import com.android.chinlingo.bean.HttpResult;
import com.android.chinlingo.bean.user.User;
import com.android.chinlingo.rxandroid.ApiService;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈的请求
 */
public class FeedbackRequest implements KeyedSource<Boolean,String> {

    /**
     * The user's unid, or the fixed value "anony" when no user was given. It is sent as uid with
     * every submission.
     */
    private String uid;

    public FeedbackRequest(User user) {
        if (user != null) {
            uid = user.getUnid();
        } else {
            uid = "anony"; // 未登录用户
        }
    }


    @Override
    public rx.Observable<Boolean> load(String content) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("content", content);

        return ApiService.getInstance().submitFeedback(params)
                .map(new rx.functions.Func1() {
                    @Override
                    public Object call(Object o) {
                        HttpResult<String> result = (HttpResult) o;
                        // Failures are reported as false rather than filtered out or turned into
                        // errors, so one value is emitted per response.
                        return result.getCode() == 1;
                    }
                });
    }
}
