/*
 * Fetches the list of member prices with act get_price and no other parameters. The list is
 * emitted only for code-1 responses; other responses are dropped and the observable completes
 * empty.
 */
package com.android.chinlingo.repository;

import com.android.chinlingo.repository.source.DataSource;
import com.android.chinlingo.bean.HttpResult;
import com.android.chinlingo.bean.order.MemberPrice;
import com.android.chinlingo.rxandroid.ApiService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 请求会员价格列表
 *
 */
public class MemberPriceRequest implements DataSource<List<MemberPrice>> {

    @Override
    public rx.Observable<List<MemberPrice>> load() {
        Map<String, String> params = new HashMap<>();
        params.put("act", "get_price");

        return ApiService.getInstance().getMemberPrices(params)
                .filter(new rx.functions.Func1() {
                    @Override
                    public Boolean call(Object o) {
                        HttpResult<List<MemberPrice>> result = (HttpResult) o;
                        // A failing code raises no error, so subscribers see only completion.
                        return 1 == result.getCode();
                    }
                })
                .map(new rx.functions.Func1() {
                    @Override
                    public Object call(Object o) {
                        HttpResult<List<MemberPrice>> result = (HttpResult) o;
                        // The list is passed on as returned. Its order and emptiness are not
                        // checked here.
                        return result.getData();
                    }
                });
    }
}
