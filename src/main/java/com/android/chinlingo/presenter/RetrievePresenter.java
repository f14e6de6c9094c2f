/*
 * Both delivery channels report into one handler, which checks the server code before the view
 * hears of success or the next screen opens. Each request gets its own callback object holding the
 * account, so the account travels with the answer. Both senders are created with the presenter and
 * reused for every retrieve call.
 */
package com.android.chinlingo.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.chinlingo.activity.account.retrieve.RetrieveCodeActivity;
import com.android.chinlingo.bean.HttpResult;
import com.android.chinlingo.core.util.StringUtils;
import com.android.chinlingo.rxandroid.bean.EmailVerificationCode;
import com.android.chinlingo.view.DataCallback;

/**
 * Password recovery, step one: sends a recovery code to the account, by mail (AuthPresenter) when
 * it is an email address, else by SMS (PasswordPresenter). Once the server took the request
 * (code 1), the view gets onSuccess(isEmail) and the code entry screen opens (request code 1),
 * with the account, the way the code went and, for mail, the code id.
 */
public class RetrievePresenter {

    private Context context;
    private DataCallback<Boolean> view;
    private AuthPresenter mailSender = new AuthPresenter();
    private PasswordPresenter smsSender = new PasswordPresenter();

    public RetrievePresenter(Context context, DataCallback<Boolean> view) {
        this.context = context;
        this.view = view;
    }

    public void retrieve(String account) {
        if (StringUtils.isEmail(account))
            mailSender.requestResetCode(account, new MailCallback(account));
        else
            smsSender.sendResetCode(account, new SmsCallback(account));
    }

    /**
     * Both callbacks call this; codeId is null for SMS, and also for mail when the answer carries
     * no data.
     */
    private void onCodeSent(HttpResult<?> result, String account, boolean isEmail, String codeId) {
        // Any code other than 1 stops here with the server's message, so neither onSuccess nor the
        // screen change happens.
        if (result.getCode() != 1) {
            view.onError(result.getMsg());
            return;
        }
        view.onSuccess(isEmail);
        Intent intent = new Intent(context, RetrieveCodeActivity.class);
        intent.putExtra(RetrieveCodeActivity.EXTRA_ACCOUNT, account);
        intent.putExtra(RetrieveCodeActivity.EXTRA_IS_EMAIL, isEmail);
        intent.putExtra(RetrieveCodeActivity.EXTRA_CODE_ID, codeId);
        // From an Activity, the code screen's result comes back to that Activity's
        // onActivityResult with request code 1. Any other Context has no task to start into, so
        // Android requires FLAG_ACTIVITY_NEW_TASK there, and no result comes back.
        if (context instanceof Activity)
            ((Activity) context).startActivityForResult(intent, 1);
        else
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private class MailCallback implements DataCallback<HttpResult<EmailVerificationCode>> {
        private final String account;

        MailCallback(String account) {
            this.account = account;
        }

        @Override
        public void onStart() {
            view.onStart();
        }

        @Override
        public void onSuccess(HttpResult<EmailVerificationCode> result) {
            // An answer without data yields a null codeId instead of a NullPointerException.
            onCodeSent(result, account, true, result.getData() == null ? null : result.getData().getCodeId());
        }

        @Override
        public void onError(String msg) {
            view.onError(msg);
        }

        @Override
        public void onComplete() {
            view.onComplete();
        }
    }

    private class SmsCallback implements DataCallback<HttpResult<String>> {
        private final String account;

        SmsCallback(String account) {
            this.account = account;
        }

        @Override
        public void onStart() {
            view.onStart();
        }

        @Override
        public void onSuccess(HttpResult<String> result) {
            onCodeSent(result, account, false, null);
        }

        @Override
        public void onError(String msg) {
            view.onError(msg);
        }

        @Override
        public void onComplete() {
            view.onComplete();
        }
    }
}
