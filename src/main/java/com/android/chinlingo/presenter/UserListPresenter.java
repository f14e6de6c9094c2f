package com.android.chinlingo.presenter;

import android.content.Context;

import com.android.chinlingo.bean.user.User;
import com.android.chinlingo.repository.RegisterRequest;
import com.android.chinlingo.repository.source.KeyedSource;
import com.android.chinlingo.rxandroid.ApiService;
import com.android.chinlingo.view.DataCallback;

/**
 * The userInfo array is handed unchanged to a RegisterRequest. The resulting single User is
 * reported to the view fixed at construction.
 */
public class UserListPresenter {

    private DataCallback<User> view;
    private KeyedSource<User, String[]> loader;

    public UserListPresenter(Context context, DataCallback<User> view) {
        this.view = view;
        loader = new RegisterRequest(context);
    }

    public void register(String[] userInfo) {
        rx.Observable<User> observable = loader.load(userInfo);
        ApiService.getInstance().subscribe(observable, new ViewSubscriber<User>(view));
    }
}
