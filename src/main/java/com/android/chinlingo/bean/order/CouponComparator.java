/*
 * Orders coupons from the smallest discount amount to the largest, and orders coupons with equal
 * amounts from the earliest validity end date to the latest.
 */
package com.android.chinlingo.bean.order;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * 根据金额, 过期日期排序
 */
public class CouponComparator implements Comparator<Coupon> {
    /**
     * Only the sign of the result matters, so the 2 returned for a larger lhs amount acts as 1.
     * For example, amounts 5 and 10 give -1, which puts lhs first.
     */
    @Override
    public int compare(Coupon lhs, Coupon rhs) {
        int result = 0;
        Coupon.CouponInfoEntity infoEntity1 = lhs.getCouponInfo();
        Coupon.CouponInfoEntity infoEntity2 = rhs.getCouponInfo();
        if (infoEntity1.getDiscountAmount() == infoEntity2.getDiscountAmount()) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            try {
                Date date1 = simpleDateFormat.parse(infoEntity1.getValidityEndTime());
                Date date2 = simpleDateFormat.parse(infoEntity2.getValidityEndTime());
                if (date1.getTime() > date2.getTime())
                    result = 1;
                else if (date1.getTime() < date2.getTime())
                    result = -1;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            if (infoEntity1.getDiscountAmount() > infoEntity2.getDiscountAmount())
                result = 2;
            else
                result = -1;
        }
        return result;
    }
}
