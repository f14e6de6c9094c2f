package com.android.chinlingo.rxandroid.bean;

import com.android.chinlingo.bean.order.Member;

/**
 * Membership state of a user, with the membership record when there is one. A new instance means
 * "not a member".
 */
public class IsMember {

    private boolean isMember;
    private Member member;

    public boolean isMember() {
        return isMember;
    }

    public Member getMember() {
        return member;
    }
}
