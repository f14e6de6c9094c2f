/*
 * Signs a user in by email and password through SignInRequest or by a Facebook Profile through
 * FacebookLoginRequest. Both sources are built in the constructor. Both paths report the resulting
 * User through a ViewSubscriber.
 */
package com.android.chinlingo.presenter;

import android.content.Context;

import com.android.chinlingo.bean.user.User;
import com.android.chinlingo.repository.FacebookLoginRequest;
import com.android.chinlingo.repository.SignInRequest;
import com.android.chinlingo.repository.source.KeyedSource;
import com.android.chinlingo.repository.source.SignInSource;
import com.android.chinlingo.rxandroid.ApiService;
import com.android.chinlingo.view.DataCallback;
import com.facebook.Profile;

public class UserLoginPresenter {

    private SignInSource loginService;
    private DataCallback<User> userView;
    private KeyedSource<User, Profile> profileLoader;

    public UserLoginPresenter(Context context, DataCallback<User> view) {
        this.loginService = new SignInRequest(context);
        this.profileLoader = new FacebookLoginRequest(context);
        this.userView = view;
    }

    /**
     * Reports to the view fixed at construction.
     */
    public void login(String email, String password) {
        rx.Observable<User> observable = loginService.signIn(email, password);
        ApiService.getInstance().subscribe(observable, new ViewSubscriber<User>(userView));
    }

    /**
     * Unlike login, reports to the callback passed into this call.
     */
    public void loginWithProfile(Profile profile, DataCallback<User> callback) {
        rx.Observable<User> observable = profileLoader.load(profile);
        ApiService.getInstance().subscribe(observable, new ViewSubscriber<User>(callback));
    }
}
