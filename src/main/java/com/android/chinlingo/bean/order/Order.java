/*
 * Holds one order and its line items as Gson reads them from JSON in getInstance, with plain
 * getters and setters and no logic of its own. The order-level fields carry payment flags, amounts
 * and state codes. orderItems holds one OrderItemsEntity per line, and each has its own amounts,
 * count and comment state. orderItemCount, totalAmount and payAmount are kept as received and are
 * not recomputed from the items.
 */
package com.android.chinlingo.bean.order;

import com.google.gson.Gson;

import java.util.List;

public class Order {
    private String customerName;
    private String modifyTime;
    private String payTime;
    /**
     * payed, payable and freeOrder are separate booleans taken as sent, and nothing here keeps
     * them consistent with each other or with payTime.
     */
    private boolean payed;
    private String unid;
    private String orderNumber;
    /**
     * payAmount and totalAmount are doubles, so arithmetic on them can carry binary rounding. For
     * example, 0.1 + 0.2 gives 0.30000000000000004, so format values before display.
     */
    private double payAmount;
    private String couponName;
    private boolean freeOrder;
    private String expiredTime;
    private boolean payable;
    private String customer;
    private String payTradeNo;
    /**
     * Kept as a String, unlike payAmount and totalAmount, so it must be parsed before any
     * arithmetic with them.
     */
    private String couponAmount;
    /**
     * commentState and orderState are int codes taken as sent, and this class defines no constants
     * for them.
     */
    private int commentState;
    private double totalAmount;
    private String coupon;
    private String createTime;
    private int orderItemCount;
    private String customerRemark;
    private String payWay;
    private int orderState;
    /**
     * Null when the JSON has no orderItems array. Otherwise Gson builds it as an ArrayList of
     * OrderItemsEntity.
     */
    private List<OrderItemsEntity> orderItems;

    /**
     * Creates a new Gson on each call. Gson reads the element type from the declared
     * List<OrderItemsEntity>, so the items come back as OrderItemsEntity objects rather than maps.
     */
    public static Order getInstance(String json) {
        return new Gson().fromJson(json, Order.class);
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPayed(boolean payed) {
        this.payed = payed;
    }

    public void setUnid(String unid) {
        this.unid = unid;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setFreeOrder(boolean freeOrder) {
        this.freeOrder = freeOrder;
    }

    public void setExpiredTime(String expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setPayable(boolean payable) {
        this.payable = payable;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public void setPayTradeNo(String payTradeNo) {
        this.payTradeNo = payTradeNo;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setCommentState(int commentState) {
        this.commentState = commentState;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setOrderItemCount(int orderItemCount) {
        this.orderItemCount = orderItemCount;
    }

    public void setCustomerRemark(String customerRemark) {
        this.customerRemark = customerRemark;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    /**
     * Stores the given list itself, without a copy, and does not update orderItemCount.
     */
    public void setOrderItems(List<OrderItemsEntity> orderItems) {
        this.orderItems = orderItems;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public boolean isPayed() {
        return payed;
    }

    public String getUnid() {
        return unid;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public String getCouponName() {
        return couponName;
    }

    public boolean isFreeOrder() {
        return freeOrder;
    }

    public String getExpiredTime() {
        return expiredTime;
    }

    public boolean isPayable() {
        return payable;
    }

    public String getCustomer() {
        return customer;
    }

    public String getPayTradeNo() {
        return payTradeNo;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public int getCommentState() {
        return commentState;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getOrderItemCount() {
        return orderItemCount;
    }

    public String getCustomerRemark() {
        return customerRemark;
    }

    public String getPayWay() {
        return payWay;
    }

    public int getOrderState() {
        return orderState;
    }

    /**
     * Returns the stored list itself, so changes to it change this order.
     */
    public List<OrderItemsEntity> getOrderItems() {
        return orderItems;
    }

    /**
     * Static so Gson can create it without an enclosing Order, with one instance per element of
     * the orderItems array.
     */
    public static class OrderItemsEntity {
        /**
         * The item's totalAmount is kept as received and is not computed here from thingAmount and
         * buyCount.
         */
        private int position;
        private double thingAmount;
        /**
         * A plain string field, and no reference back to the enclosing Order object is set on the
         * item.
         */
        private String order;
        private String thingName;
        private String thingPicture;
        private String thing;
        private int buyCount;
        private int commentState;
        private int thingType;
        private double totalAmount;
        private String unid;

        public void setPosition(int position) {
            this.position = position;
        }

        public void setThingAmount(double thingAmount) {
            this.thingAmount = thingAmount;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public void setThingName(String thingName) {
            this.thingName = thingName;
        }

        public void setThingPicture(String thingPicture) {
            this.thingPicture = thingPicture;
        }

        public void setThing(String thing) {
            this.thing = thing;
        }

        public void setBuyCount(int buyCount) {
            this.buyCount = buyCount;
        }

        public void setCommentState(int commentState) {
            this.commentState = commentState;
        }

        public void setThingType(int thingType) {
            this.thingType = thingType;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setUnid(String unid) {
            this.unid = unid;
        }

        public int getPosition() {
            return position;
        }

        public double getThingAmount() {
            return thingAmount;
        }

        public String getOrder() {
            return order;
        }

        public String getThingName() {
            return thingName;
        }

        public String getThingPicture() {
            return thingPicture;
        }

        public String getThing() {
            return thing;
        }

        public int getBuyCount() {
            return buyCount;
        }

        public int getCommentState() {
            return commentState;
        }

        public int getThingType() {
            return thingType;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public String getUnid() {
            return unid;
        }
    }
}
