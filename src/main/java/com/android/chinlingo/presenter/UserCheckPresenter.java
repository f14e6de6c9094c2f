package com.android.chinlingo.presenter;

import com.android.chinlingo.bean.user.User;
import com.android.chinlingo.repository.FeedbackRequest;
import com.android.chinlingo.repository.source.KeyedSource;
import com.android.chinlingo.rxandroid.ApiService;
import com.android.chinlingo.view.DataCallback;

/**
 * The callback is fixed at construction, so every checkUser call reports to the same view. The
 * user is handed to the loader only once.
 */
public class UserCheckPresenter {

    private DataCallback<Boolean> view;
    private KeyedSource<Boolean, String> checker;

    public UserCheckPresenter(DataCallback<Boolean> view, User user) {
        this.view = view;
        checker = new FeedbackRequest(user);
    }


    public void checkUser(String userId) {
        rx.Observable<Boolean> observable = checker.load(userId);
        ApiService.getInstance().subscribe(observable, new ViewSubscriber<Boolean>(view));
    }
}
