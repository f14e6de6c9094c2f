package com.android.chinlingo.repository;

import com.android.chinlingo.repository.source.KeyedSource;
import com.android.chinlingo.bean.HttpResult;
import com.android.chinlingo.rxandroid.ApiService;
import com.android.chinlingo.rxandroid.bean.MyOrder;

import java.util.HashMap;
import java.util.Map;

public class OrderRequest implements KeyedSource<HttpResult<MyOrder>, String[]> {
    /**
     * examInfo needs at least three entries: customer, package id and useCoupon, in that order.
     * The raw response is returned with no code check.
     */
    @Override public rx.Observable<HttpResult<MyOrder>> load(String[] examInfo) {

        Map<String, String> params = new HashMap<>();
        params.put("customer", examInfo[0]);
        params.put("pkgId", examInfo[1]);
        params.put("useCoupon", examInfo[2]);

        rx.Observable result = ApiService.getInstance().createOrder(params);

        return result;
    }
}
