/*
 * Sends phone verification codes and checks them through a VerificationCodeRepository typed as a
 * VerificationSource. Each method subscribes its request through the shared ApiService instance
 * and reports to the callback passed into that call.
 */
package com.android.chinlingo.presenter;

import com.android.chinlingo.bean.HttpResult;
import com.android.chinlingo.repository.VerificationCodeRepository;
import com.android.chinlingo.repository.source.VerificationSource;
import com.android.chinlingo.rxandroid.ApiService;
import com.android.chinlingo.view.DataCallback;

public class PasswordPresenter {

    private VerificationSource verificationSource;

    public PasswordPresenter() {
        verificationSource = new VerificationCodeRepository();
    }

    public void checkPhoneCode(String phone, String code, DataCallback<HttpResult<String>> view) {
        // The phone and code are passed unchanged.
        rx.Observable<HttpResult<String>> observable = verificationSource.checkPhoneCode(phone, code);
        ApiService.getInstance().subscribe(observable, new ViewSubscriber<HttpResult<String>>(view));
    }

    /**
     * Calls loginByPhoneCode on the source.
     */
    public void sendRegisterCode(String phone, DataCallback<HttpResult<String>> view) {
        rx.Observable<HttpResult<String>> observable = verificationSource.loginByPhoneCode(phone);
        ApiService.getInstance().subscribe(observable, new ViewSubscriber<HttpResult<String>>(view));
    }

    /**
     * Calls sendPhoneCode on the source.
     */
    public void sendResetCode(String phone, DataCallback<HttpResult<String>> view) {
        rx.Observable<HttpResult<String>> observable = verificationSource.sendPhoneCode(phone);
        ApiService.getInstance().subscribe(observable, new ViewSubscriber<HttpResult<String>>(view));
    }
}
