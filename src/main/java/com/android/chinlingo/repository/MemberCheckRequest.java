/*
 * Asks the server, with act isgod, whether the user with the given uid is a member, and emits one
 * IsMember for each response.
 */
package com.android.chinlingo.repository;

import com.android.chinlingo.repository.source.MemberCheckSource;
import com.android.chinlingo.bean.HttpResult;
import com.android.chinlingo.rxandroid.ApiService;
import com.android.chinlingo.rxandroid.bean.IsMember;

import java.util.HashMap;
import java.util.Map;

/**
 * 检查是否会员
 *
 */
public class MemberCheckRequest implements MemberCheckSource {

    @Override
    public rx.Observable<IsMember> checkMember(String uid) {
        Map<String, String> params = new HashMap<>();
        params.put("act", "isgod");
        params.put("uid", uid);

        return ApiService.getInstance().isMember(params)

                .map(new rx.functions.Func1() {
                    @Override
                    public Object call(Object o) {
                        HttpResult<IsMember> result = (HttpResult) o;
                        // On any code other than 1, a newly constructed IsMember is emitted
                        // instead of the server data. Callers therefore get a default object
                        // rather than an error or an empty stream.
                        return result.getCode() == 1 ? result.getData() : new IsMember();
                    }
                });
    }
}
