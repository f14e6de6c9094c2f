package com.android.chinlingo.repository.source;

import com.android.chinlingo.bean.HttpResult;

import rx.Observable;

/**
 * Phone verification codes: send one, check a typed one, log in by a checked number. The raw
 * server result is handed on.
 */
public interface VerificationSource {

    Observable<HttpResult<String>> sendPhoneCode(String number);

    Observable<HttpResult<String>> checkPhoneCode(String phoneNumber, String phoneVerify);

    Observable<HttpResult<String>> loginByPhoneCode(String phoneNumber);
}
