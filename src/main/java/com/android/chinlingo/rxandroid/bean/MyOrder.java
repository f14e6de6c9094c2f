package com.android.chinlingo.rxandroid.bean;

/**
 * An order just created for a membership package: its id (sent back as orderId when paying), its
 * number, the amounts and whether it is paid.
 */
public class MyOrder {

    private String unid;
    private String orderNumber;
    private double totalAmount;
    private double payAmount;
    private boolean payed;

    public String getUnid() {
        return unid;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public boolean isPayed() {
        return payed;
    }
}
