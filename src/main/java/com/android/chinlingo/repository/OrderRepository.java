/*
 * Pages through one customer's orders, ten per request, for the customer given to the constructor.
 */
package com.android.chinlingo.repository;

import com.android.chinlingo.repository.source.KeyedSource;
import com.android.chinlingo.bean.HttpResult;
import com.android.chinlingo.bean.order.Order;
import com.android.chinlingo.rxandroid.ApiService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class OrderRepository implements KeyedSource<List<Order>, Integer> {

    private String customer;

    public OrderRepository(String customer){
        this.customer = customer;
    }

    /**
     * Emits the order list of the requested page when the code is 1 and the list is non-empty.
     * Otherwise the stream completes without items. pageNumber is sent as decimal text.
     */
    @Override
    public Observable<List<Order>> load(Integer pageNumber) {

        Map<String, String> orderParams = new HashMap<>();
        orderParams.put("act", "1");
        orderParams.put("customer", customer);
        orderParams.put("pageSize", "" + 10);
        orderParams.put("pageNumber", "" + pageNumber);

        return ApiService.getInstance().getOrders(orderParams)
                .filter(new Func1<HttpResult<List<Order>>, Boolean>() {
                    @Override
                    public Boolean call(HttpResult<List<Order>> listHttpResult) {
                        return listHttpResult.getCode() == 1;
                    }
                })
                .map(new Func1<HttpResult<List<Order>>, List<Order>>() {
                    @Override
                    public List<Order> call(HttpResult<List<Order>> listHttpResult) {
                        return listHttpResult.getData();
                    }
                })
                .filter(new Func1<List<Order>, Boolean>() {
                    @Override
                    public Boolean call(List<Order> o) {
                        return o != null && o.size() > 0;
                    }
                });
    }
}
