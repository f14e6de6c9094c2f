/*
 * Carries one coupon as Gson builds it from JSON in getInstance, with plain getters and setters
 * and no checks of its own. The coupon's terms sit in the nested CouponInfoEntity, and
 * CouponComparator reads its discountAmount and validityEndTime to order coupons. Nulls and zeros
 * come straight from JSON keys that are missing.
 */
package com.android.chinlingo.bean.order;

import com.google.gson.Gson;

public class Coupon {
    /**
     * Gson maps JSON keys to these fields by their exact names, so renaming a field makes Gson
     * leave it null unless the JSON key name is kept.
     */
    private String coupon;
    private String couponCode;
    /**
     * Null when the JSON has no couponInfo object. CouponComparator calls methods on it directly,
     * so every coupon that comparator sorts must have it set.
     */
    private CouponInfoEntity couponInfo;
    private String couponName;
    private String createTime;
    private String createUser;
    private String state;
    private String unid;
    private String useTime;
    private String user;
    private String userName;

    /**
     * Creates a new Gson on each call and ignores JSON keys that match no field.
     */
    public static Coupon getInstance(String json) {
        return new Gson().fromJson(json, Coupon.class);
    }

    /**
     * The setters only assign. Gson writes the fields directly by reflection and does not call
     * them.
     */
    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCouponInfo(CouponInfoEntity couponInfo) {
        this.couponInfo = couponInfo;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUnid(String unid) {
        this.unid = unid;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getCouponCode() {
        return couponCode;
    }

    /**
     * Returns the same nested object Gson built, so changes made through its setters show up in
     * this coupon.
     */
    public CouponInfoEntity getCouponInfo() {
        return couponInfo;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getState() {
        return state;
    }

    public String getUnid() {
        return unid;
    }

    public String getUseTime() {
        return useTime;
    }

    public String getUser() {
        return user;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Static so Gson can build it without an enclosing Coupon, and it is filled from the
     * couponInfo object of the same JSON.
     */
    public static class CouponInfoEntity {
        private String createTime;
        private String createUser;
        /**
         * CouponComparator compares this float with ==, so two amounts must be exactly equal
         * before the end dates decide the order.
         */
        private float discountAmount;
        private String discountType;
        private String imgPath;
        private String introduction;
        private String modifyTime;
        private String modifyUser;
        private String name;
        private String nextCode;
        private int receiveNumber;
        private String state;
        private String suitContent;
        private String suitTarget;
        /**
         * total and receiveNumber are kept as received and are 0 when absent, and nothing here
         * checks one against the other.
         */
        private int total;
        private String typeCode;
        private String unid;
        /**
         * Both validity times are strings. CouponComparator parses validityEndTime with the
         * pattern yyyy-MM-dd, and a value it cannot parse makes that pair compare as equal.
         */
        private String validityBeginTime;
        private String validityEndTime;

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public void setDiscountAmount(float discountAmount) {
            this.discountAmount = discountAmount;
        }

        public void setDiscountType(String discountType) {
            this.discountType = discountType;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setModifyUser(String modifyUser) {
            this.modifyUser = modifyUser;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNextCode(String nextCode) {
            this.nextCode = nextCode;
        }

        public void setReceiveNumber(int receiveNumber) {
            this.receiveNumber = receiveNumber;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setSuitContent(String suitContent) {
            this.suitContent = suitContent;
        }

        public void setSuitTarget(String suitTarget) {
            this.suitTarget = suitTarget;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }

        public void setUnid(String unid) {
            this.unid = unid;
        }

        public void setValidityBeginTime(String validityBeginTime) {
            this.validityBeginTime = validityBeginTime;
        }

        public void setValidityEndTime(String validityEndTime) {
            this.validityEndTime = validityEndTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateUser() {
            return createUser;
        }

        public float getDiscountAmount() {
            return discountAmount;
        }

        public String getDiscountType() {
            return discountType;
        }

        public String getImgPath() {
            return imgPath;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public String getModifyUser() {
            return modifyUser;
        }

        public String getName() {
            return name;
        }

        public String getNextCode() {
            return nextCode;
        }

        public int getReceiveNumber() {
            return receiveNumber;
        }

        public String getState() {
            return state;
        }

        public String getSuitContent() {
            return suitContent;
        }

        public String getSuitTarget() {
            return suitTarget;
        }

        public int getTotal() {
            return total;
        }

        public String getTypeCode() {
            return typeCode;
        }

        public String getUnid() {
            return unid;
        }

        public String getValidityBeginTime() {
            return validityBeginTime;
        }

        public String getValidityEndTime() {
            return validityEndTime;
        }
    }
}
