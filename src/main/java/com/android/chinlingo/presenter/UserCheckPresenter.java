package com.android.chinlingo.presenter;

import com.android.chinlingo.bean.user.User;
import com.android.chinlingo.repository.FeedbackRequest;
import com.android.chinlingo.repository.source.KeyedSource;
import com.android.chinlingo.rxandroid.ApiService;
import com.android.chinlingo.view.DataCallback;

/**
 * The callback is fixed at construction, so every submitFeedback call reports to the same view.
 * The user is handed to the sender only once.
 */
public class UserCheckPresenter {

    private DataCallback<Boolean> view;
    private KeyedSource<Boolean, String> sender;

    public UserCheckPresenter(DataCallback<Boolean> view, User user) {
        this.view = view;
        sender = new FeedbackRequest(user);
    }


    public void submitFeedback(String content) {
        rx.Observable<Boolean> observable = sender.load(content);
        ApiService.getInstance().subscribe(observable, new ViewSubscriber<Boolean>(view));
    }
}
