package com.android.chinlingo.repository;

import com.android.chinlingo.repository.source.MemberSource;
import com.android.chinlingo.bean.HttpResult;
import com.android.chinlingo.rxandroid.ApiService;
import com.android.chinlingo.rxandroid.bean.IsMember;

import java.util.HashMap;
import java.util.Map;

/**
 * 检查是否会员
 *
 */
public class MemberCheckRequest implements MemberSource {

    /**
     * Any code other than 1 gives a new IsMember() instead of an error, so each response yields a
     * value.
     */
    @Override
    public c.a_2<IsMember> checkMember(String uid) {
        Map<String, String> params = new HashMap<>();
        params.put("act", "isgod");
        params.put("uid", uid);

        return ApiService.getInstance().isMember(params)

                .c(new c.c.d_2() {
                    @Override
                    public Object call(Object o) {
                        HttpResult<IsMember> result = (HttpResult) o;
                        return result.getCode() == 1 ? result.getData() : new IsMember();
                    }
                });
    }
}
