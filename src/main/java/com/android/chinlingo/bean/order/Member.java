/*
 * Holds an expired flag, an expiry time string and two identifiers, unid and user, which Gson
 * reads from JSON in getInstance. The class makes no checks of its own.
 */
package com.android.chinlingo.bean.order;

import com.google.gson.Gson;

public class Member {
    /**
     * expired is taken as sent and is not worked out from expiredTime, and it is false when the
     * key is absent.
     */
    private boolean expired;
    private String expiredTime;
    private String unid;
    private String user;

    public static Member getInstance(String json) {
        return new Gson().fromJson(json, Member.class);
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public void setExpiredTime(String expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setUnid(String unid) {
        this.unid = unid;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public boolean isExpired() {
        return expired;
    }

    public String getExpiredTime() {
        return expiredTime;
    }

    public String getUnid() {
        return unid;
    }

    public String getUser() {
        return user;
    }
}
