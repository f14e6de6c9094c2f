/*
 * Builds the form parameters for the phone and email verification calls and returns ApiService's
 * HttpResult observables unchanged, with no filter on the code, so callers must read the code
 * themselves. Both channels use the same act values for retrieve, check and login. Phone calls use
 * the number as the key, while the email check uses a code id instead of the address.
 */
package com.android.chinlingo.repository;

import com.android.chinlingo.repository.source.VerificationSource;
import com.android.chinlingo.bean.HttpResult;
import com.android.chinlingo.rxandroid.ApiService;
import com.android.chinlingo.rxandroid.bean.EmailVerificationCode;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class VerificationCodeRepository implements VerificationSource{

    @Override
    public Observable<HttpResult<String>> sendPhoneCode(String number) {

        Map<String, String> params = new HashMap<>();
        params.put("act", "verification_retrieve");
        params.put("phoneNumber", number);

        return ApiService.getInstance().getPhoneVerificationCode(params);
    }

    /**
     * The phone check sends the number together with the code the user typed.
     */
    @Override
    public Observable<HttpResult<String>> checkPhoneCode(String phoneNumber, String phoneVerify) {

        Map<String, String> params = new HashMap<>();
        params.put("act", "verification_check");
        params.put("phoneNumber", phoneNumber);
        params.put("inputCode", phoneVerify);

        return ApiService.getInstance().checkPhoneVerificationCode(params);
    }

    @Override
    public Observable<HttpResult<String>> loginByPhoneCode(String phoneNumber) {

        Map<String, String> params = new HashMap<>();
        params.put("act", "verification_login");
        params.put("phoneNumber", phoneNumber);

        return ApiService.getInstance().phoneVerificationLogin(params);
    }

    /**
     * Email retrieval returns an EmailVerificationCode, where the phone version returns a String.
     */
    public Observable<HttpResult<EmailVerificationCode>> sendEmailCode(String email) {

        Map<String, String> params = new HashMap<>();
        params.put("act", "verification_retrieve");
        params.put("email", email);

        return ApiService.getInstance().getEmailVerificationCode(params);
    }

    /**
     * The email check names the code by codeId rather than by the email address.
     */
    public Observable<HttpResult<String>> checkEmailCode(String codeId, String inputCode) {

        Map<String, String> params = new HashMap<>();
        params.put("act", "verification_check");
        params.put("id", codeId);
        params.put("inputCode", inputCode);

        return ApiService.getInstance().checkEmailVerificationCode(params);
    }

    /**
     * Unlike the phone login, the email login returns an EmailVerificationCode payload.
     */
    public Observable<HttpResult<EmailVerificationCode>> loginByEmailCode(String email) {
        Map<String, String> params = new HashMap<>();
        params.put("act", "verification_login");
        params.put("email", email);

        return ApiService.getInstance().emailVerificationLogin(params);
    }
}
