/*
 * Fetches the coupons of one user, identified by uid, with act get_coupon. The coupon list is
 * emitted only when the server's code is 1. Any other response is dropped, so the observable
 * completes with no items.
 */
package com.android.chinlingo.repository;

import com.android.chinlingo.repository.source.KeyedSource;
import com.android.chinlingo.bean.HttpResult;
import com.android.chinlingo.bean.order.Coupon;
import com.android.chinlingo.rxandroid.ApiService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠券请求
 *
 */
public class CouponRequest implements KeyedSource<List<Coupon>, String> {

    @Override
    public rx.Observable<List<Coupon>> load(String uid) {
        Map<String, String> params = new HashMap<>();
        params.put("act", "get_coupon");
        params.put("uid", uid);

        return ApiService.getInstance().getCoupons(params)
                .filter(new rx.functions.Func1() {
                    @Override
                    public Boolean call(Object o) {
                        HttpResult<List<Coupon>> result = (HttpResult) o;
                        // No error is raised for a failing code, so subscribers cannot tell a
                        // failure apart from an empty completion.
                        return 1 == result.getCode();
                    }
                })
                .map(new rx.functions.Func1() {
                    @Override
                    public Object call(Object o) {
                        HttpResult<List<Coupon>> result = (HttpResult) o;
                        // The list is emitted as the server returned it. It is not checked for
                        // null or emptiness here.
                        return result.getData();
                    }
                });
    }
}
