/*
 * Checks a user's membership status through MemberCheckRequest and delivers the IsMember result to
 * the view fixed at construction. Each call takes the user id and starts a new subscription.
 */
package com.android.chinlingo.presenter;

import com.android.chinlingo.repository.MemberCheckRequest;
import com.android.chinlingo.repository.source.MemberCheckSource;
import com.android.chinlingo.rxandroid.ApiService;
import com.android.chinlingo.rxandroid.bean.IsMember;
import com.android.chinlingo.view.DataCallback;

import rx.Observable;

public class MembershipPresenter {

    private DataCallback<IsMember> view;
    private MemberCheckSource checker;

    public MembershipPresenter(DataCallback<IsMember> view) {
        this.view = view;
        checker = new MemberCheckRequest();
    }

    public void checkMembership(String userId) {
        Observable<IsMember> observable = checker.checkMember(userId);
        ApiService.getInstance().subscribe(observable, new ViewSubscriber<IsMember>(view));
    }
}
