/*
 * Each resetPassword call sends one password change and forwards every Rx event of that request to
 * the reset screen on the main thread. The request object is built once from the key and reused
 * for every attempt.
 */
package com.android.chinlingo.presenter;

import com.android.chinlingo.activity.account.retrieve.ResetPasswordActivity;
import com.android.chinlingo.bean.user.User;
import com.android.chinlingo.core.subscriber.base.BaseSubscriber;
import com.android.chinlingo.repository.ChangePasswordRequest;
import com.android.chinlingo.rxandroid.ApiService;

/**
 * Password recovery, last step: sends the new password for the user's key (ChangePasswordRequest).
 * The screen learns of the success through onNoData(), of a failure through onError.
 */
public class ResetPasswordPresenter {

    private ResetPasswordActivity view;
    private ChangePasswordRequest request;

    public ResetPasswordPresenter(ResetPasswordActivity view, String key) {
        this.view = view;
        this.request = new ChangePasswordRequest(key);
    }

    public void resetPassword(String password) {
        ApiService.getInstance().subscribe(request.load(password), new BaseSubscriber<User>() {
            @Override
            public void onStart() {
                view.onStart();
            }

            @Override
            public void onNext(User user) {
                // Any emitted User counts as success; the user itself is not passed on, because
                // the screen only needs to know that an answer arrived.
                view.onNoData();
            }

            @Override
            public void onError(Throwable e) {
                // The base subscriber's handling runs first, then the screen gets the error's
                // message text.
                super.onError(e);
                view.onError(e.getMessage());
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                view.onComplete();
            }
        });
    }
}
