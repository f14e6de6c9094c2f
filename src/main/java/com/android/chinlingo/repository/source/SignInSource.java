package com.android.chinlingo.repository.source;

import com.android.chinlingo.bean.user.User;

import rx.Observable;

/**
 * Signs a user in with account and password.
 */
public interface SignInSource {

    Observable<User> signIn(String username, String password);
}
