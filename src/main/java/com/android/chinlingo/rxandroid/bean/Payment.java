package com.android.chinlingo.rxandroid.bean;

/**
 * State of an order's payment as the server reports it after a pay, query or refund call.
 */
public class Payment {

    private String paymentId;
    private String orderId;
    private boolean payed;

    public String getPaymentId() {
        return paymentId;
    }

    public String getOrderId() {
        return orderId;
    }

    public boolean isPayed() {
        return payed;
    }
}
