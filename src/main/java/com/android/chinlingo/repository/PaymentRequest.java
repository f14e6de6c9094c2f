/*
 * Builds the payment, payment-query and refund calls for an order. Each method sends its own fixed
 * act value and returns the raw server response with no code check.
 */
package com.android.chinlingo.repository;

import com.android.chinlingo.bean.HttpResult;
import com.android.chinlingo.rxandroid.ApiService;
import com.android.chinlingo.rxandroid.bean.Payment;

import java.util.HashMap;
import java.util.Map;

public class PaymentRequest {
    /**
     * infos needs at least two entries: the payment id first, then the order id. payWay and
     * paymentTradeNo are sent empty.
     */
    public rx.Observable<HttpResult<Payment>> pay(String[] infos) {
        Map<String, String> params = new HashMap<>();
        params.put("act", "1");
        params.put("paymentId", infos[0]);
        params.put("orderId", infos[1]);
        params.put("payWay", "");
        params.put("paymentTradeNo", "");

        return ApiService.getInstance().payment(params);
    }

    /**
     * Uses the same payment endpoint as pay, and differs only in its act value and parameters.
     */
    public rx.Observable<HttpResult<Payment>> queryPayment(String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("act", "2");
        params.put("orderId", orderId);

        return ApiService.getInstance().payment(params);
    }


    /**
     * Unlike the other two methods, this goes to a separate refund endpoint. The reason is passed
     * through unchanged.
     */
    public rx.Observable<HttpResult<Payment>> refundPayment(String orderId, String reason) {
        Map<String, String> params = new HashMap<>();
        params.put("act", "3");
        params.put("orderId", orderId);
        params.put("reason", reason);

        return ApiService.getInstance().refundPayment(params);
    }
}
