package com.android.chinlingo.repository;

import com.android.chinlingo.repository.source.KeyedSource;
import com.android.chinlingo.bean.HttpResult;
import com.android.chinlingo.rxandroid.ApiService;
import com.android.chinlingo.rxandroid.bean.MyOrder;

import java.util.HashMap;
import java.util.Map;

public class OrderRequest implements KeyedSource<HttpResult<MyOrder>, String[]> {
    /**
     * orderInfo needs at least three entries: customer, package id and useCoupon, in that order.
     * The raw response is returned with no code check.
     */
    @Override public rx.Observable<HttpResult<MyOrder>> load(String[] orderInfo) {

        Map<String, String> params = new HashMap<>();
        params.put("customer", orderInfo[0]);
        params.put("pkgId", orderInfo[1]);
        params.put("useCoupon", orderInfo[2]);

        return ApiService.getInstance().createOrder(params);
    }
}
