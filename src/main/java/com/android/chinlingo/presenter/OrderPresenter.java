/*
 * Fetches orders and coupons and starts payment requests, each through its own repository object
 * created in the constructor. Every method subscribes its request through the shared ApiService
 * instance. Each reports through a ViewSubscriber bound to the callback passed into that call, so
 * callers may give a different callback on each call.
 */
package com.android.chinlingo.presenter;

import com.android.chinlingo.bean.HttpResult;
import com.android.chinlingo.bean.order.Coupon;
import com.android.chinlingo.repository.CouponRequest;
import com.android.chinlingo.repository.OrderRequest;
import com.android.chinlingo.repository.PaymentRequest;
import com.android.chinlingo.repository.source.KeyedSource;
import com.android.chinlingo.rxandroid.ApiService;
import com.android.chinlingo.rxandroid.bean.MyOrder;
import com.android.chinlingo.rxandroid.bean.Payment;
import com.android.chinlingo.view.DataCallback;

import java.util.List;

import rx.Observable;

public class OrderPresenter {

    private KeyedSource<HttpResult<MyOrder>, String[]> orderLoader;
    private final CouponRequest couponLoader;
    private final PaymentRequest paymentService;

    public OrderPresenter() {
        orderLoader = new OrderRequest();
        couponLoader = new CouponRequest();
        paymentService = new PaymentRequest();
    }

    /**
     * The id array is passed unchanged as the loader key.
     */
    public void loadOrders(String[] ids, DataCallback<HttpResult<MyOrder>> callback) {
        Observable<HttpResult<MyOrder>> observable = orderLoader.load(ids);
        ApiService.getInstance().subscribe(observable, new ViewSubscriber<HttpResult<MyOrder>>(callback));
    }

    /**
     * Coupons are loaded by user id.
     */
    public void loadCoupons(String userId, DataCallback<List<Coupon>> callback) {
        Observable<List<Coupon>> observable = couponLoader.load(userId);
        ApiService.getInstance().subscribe(observable, new ViewSubscriber<List<Coupon>>(callback));
    }

    /**
     * The params array goes to PaymentRequest.pay unchanged.
     */
    public void createPayment(String[] params, DataCallback<HttpResult<Payment>> callback) {
        Observable<HttpResult<Payment>> observable = paymentService.pay(params);
        ApiService.getInstance().subscribe(observable, new ViewSubscriber<HttpResult<Payment>>(callback));
    }

    /**
     * Calls queryPayment with the order number.
     */
    public void createPaymentById(String orderNumber, DataCallback<HttpResult<Payment>> callback) {
        Observable<HttpResult<Payment>> observable = paymentService.queryPayment(orderNumber);
        ApiService.getInstance().subscribe(observable, new ViewSubscriber<HttpResult<Payment>>(callback));
    }

    /**
     * Calls refundPayment with the user id and package id.
     */
    public void createPaymentForOrder(String userId, String packageId, DataCallback<HttpResult<Payment>> callback) {
        Observable<HttpResult<Payment>> observable = paymentService.refundPayment(userId, packageId);
        ApiService.getInstance().subscribe(observable, new ViewSubscriber<HttpResult<Payment>>(callback));
    }
}
