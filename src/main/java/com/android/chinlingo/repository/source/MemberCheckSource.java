package com.android.chinlingo.repository.source;

import com.android.chinlingo.rxandroid.bean.IsMember;

import rx.Observable;

/**
 * Tells whether a user is a member.
 */
public interface MemberCheckSource {

    Observable<IsMember> checkMember(String uid);
}
