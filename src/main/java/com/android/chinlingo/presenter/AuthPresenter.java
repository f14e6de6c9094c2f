/*
 * Sends email verification-code requests and checks through one VerificationCodeRepository,
 * created in the constructor, and reports each result to the DataCallback passed into that call.
 * Each method builds the request Observable and subscribes it at once through the shared
 * ApiService instance with a ViewSubscriber, so results reach the caller only through its
 * callback. The presenter keeps no state between calls.
 */
package com.android.chinlingo.presenter;

import com.android.chinlingo.bean.HttpResult;
import com.android.chinlingo.repository.VerificationCodeRepository;
import com.android.chinlingo.rxandroid.ApiService;
import com.android.chinlingo.rxandroid.bean.EmailVerificationCode;
import com.android.chinlingo.view.DataCallback;

public class AuthPresenter {

    private VerificationCodeRepository service;

    public AuthPresenter() {
        service = new VerificationCodeRepository();
    }

    /**
     * codeId and code are passed unchanged. The callback receives start, success, the error message
     * and completion.
     */
    public void checkEmailCode(String codeId, String code, DataCallback<HttpResult<String>> view) {
        rx.Observable<HttpResult<String>> observable = service.checkEmailCode(codeId, code);
        ApiService.getInstance().subscribe(observable, new ViewSubscriber<HttpResult<String>>(view));
    }

    /**
     * Calls the repository's loginByEmailCode with the email unchanged.
     */
    public void requestEmailCode(String email, DataCallback<HttpResult<com.android.chinlingo.rxandroid.bean.EmailVerificationCode>> view) {
        rx.Observable<HttpResult<EmailVerificationCode>> observable = service.loginByEmailCode(email);
        ApiService.getInstance().subscribe(observable, new ViewSubscriber<HttpResult<EmailVerificationCode>>(view));
    }

    /**
     * Calls the repository's sendEmailCode.
     */
    public void requestResetCode(String email, DataCallback<HttpResult<EmailVerificationCode>> view) {
        rx.Observable<HttpResult<EmailVerificationCode>> observable = service.sendEmailCode(email);
        ApiService.getInstance().subscribe(observable, new ViewSubscriber<HttpResult<EmailVerificationCode>>(view));
    }
}
