/*
 * Loads one page of a user's orders through OrderRepository and delivers the list to the view
 * fixed at construction.
 */
package com.android.chinlingo.presenter;

import com.android.chinlingo.bean.order.Order;
import com.android.chinlingo.repository.OrderRepository;
import com.android.chinlingo.repository.source.KeyedSource;
import com.android.chinlingo.rxandroid.ApiService;
import com.android.chinlingo.view.DataCallback;

import java.util.List;

import rx.Observable;

public class OrderListPresenter {

    private DataCallback<List<Order>> view;
    private KeyedSource<List<Order>, Integer> loader;

    /**
     * The user id is bound to the repository once, so each later call supplies only the page
     * number as the key.
     */
    public OrderListPresenter(DataCallback<List<Order>> view, String userId) {
        this.view = view;
        loader = new OrderRepository(userId);
    }

    public void loadOrdersPage(int page) {
        Observable<List<Order>> observable = loader.load(page);
        ApiService.getInstance().subscribe(observable, new ViewSubscriber<List<Order>>(view));
    }
}
