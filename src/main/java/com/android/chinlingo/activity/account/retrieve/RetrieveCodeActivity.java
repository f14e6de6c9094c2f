/*
 * Lets the user prove they own the account by entering a reset code, then hands over to the
 * password reset screen. The isEmail extra picks the channel once: mail uses AuthPresenter and
 * codeId, SMS uses PasswordPresenter and the account. A persisted VerificationTimer and an
 * in-memory TimerController together drive the resend link, so the wait survives leaving the
 * screen. Each request shows the shared loading dialog, and the common RequestCallback base hides
 * it and reports network errors.
 */
package com.android.chinlingo.activity.account.retrieve;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.chinlingo.activity.account.BaseAccountManageActivity;
import com.android.chinlingo.activity.account.SimpleTextWatcher;
import com.android.chinlingo.activity.account.timer.CountdownTimer;
import com.android.chinlingo.activity.account.timer.TimerController;
import com.android.chinlingo.activity.account.timer.VerificationTimer;
import com.android.chinlingo.bean.HttpResult;
import com.android.chinlingo.core.util.ToastUtils;
import com.android.chinlingo.framework.view.LoadingDialogs;
import com.android.chinlingo.kitset.ButtonStateHelper;
import com.android.chinlingo.presenter.AuthPresenter;
import com.android.chinlingo.presenter.PasswordPresenter;
import com.android.chinlingo.rxandroid.bean.EmailVerificationCode;
import com.android.chinlingo.view.DataCallback;
import com.briritec.android.R;

/**
 * Password recovery, step two (opened by RetrievePresenter once the code was sent): the user types
 * the 4-character code sent by mail or SMS; a right code opens ResetPasswordActivity with the
 * account as the user's key ("uid"). Resend waits for the countdown kept under "Retrieve_Email" /
 * "Retrieve_Phone".
 */
public class RetrieveCodeActivity extends BaseAccountManageActivity {
    /**
     * The opening screen must use these extra keys; codeId is used only by the mail check.
     */
    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_IS_EMAIL = "isEmail";
    public static final String EXTRA_CODE_ID = "codeId";

    private TextView message;
    private EditText et_code;
    private TextView resend;
    private Button btn_next;

    private String account;
    private boolean isEmail;
    /**
     * A successful mail resend replaces it, so the check sends the id of the latest mail code
     * received.
     */
    private String codeId;
    private Dialog loadingDialog;
    private ButtonStateHelper buttonStateHelper;
    private AuthPresenter mailApi;
    private PasswordPresenter smsApi;
    /**
     * Persists the countdown's end time under a separate key for each channel, so mail and SMS
     * waits are kept apart.
     */
    private VerificationTimer timerState;
    /**
     * The live ticking countdown; startCountDown cancels the old one before it creates another.
     */
    private TimerController countDownTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.briritec_input_code);
    }

    @Override
    protected void loadIntentData() {
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        isEmail = getIntent().getBooleanExtra(EXTRA_IS_EMAIL, false);
        codeId = getIntent().getStringExtra(EXTRA_CODE_ID);
    }

    @Override
    protected void initObjects() {
        buttonStateHelper = new ButtonStateHelper(context);
        loadingDialog = LoadingDialogs.create(context, getString(R.string.common_loading_tip));
        mailApi = new AuthPresenter();
        smsApi = new PasswordPresenter();
        // Reads isEmail, so loadIntentData must already have run.
        timerState = new VerificationTimer(context, isEmail ? "Retrieve_Email" : "Retrieve_Phone");
    }

    @Override
    protected void initViews() {
        setTitleRes(R.string.briritec_account_retrieve);
        message = (TextView) findViewById(R.id.message);
        et_code = (EditText) findViewById(R.id.et_code);
        resend = (TextView) findViewById(R.id.resend);
        btn_next = (Button) findViewById(R.id.next);
        message.setText(getString(R.string.briritec_input_code_tips) + (isEmail ? "email" : "phone"));
        // The code field starts empty, so Next stays off until the watcher sees exactly four
        // characters.
        btn_next.setEnabled(false);
        buttonStateHelper.applyState(btn_next, false);
    }

    @Override
    protected void initListeners() {
        et_code.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only a length of exactly 4 enables Next: 3 or 5 characters leave it disabled.
                btn_next.setEnabled(s.length() == 4);
                buttonStateHelper.applyState(btn_next, btn_next.isEnabled());
            }
        });
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingDialog.show();
                // Mail codes are checked by the id the server returned with them, SMS codes by the
                // phone account itself.
                if (isEmail)
                    mailApi.checkEmailCode(codeId, et_code.getText().toString(), new CheckCodeCallback());
                else
                    smsApi.checkPhoneCode(account, et_code.getText().toString(), new CheckCodeCallback());
            }
        });
        resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingDialog.show();
                // Only the mail reply carries a new codeId, hence the two callbacks; both restart
                // the countdown only on code 1.
                if (isEmail)
                    mailApi.requestResetCode(account, new ResendMailCallback());
                else
                    smsApi.sendResetCode(account, new ResendSmsCallback());
            }
        });
    }

    @Override
    protected void loadData() {
        startCountDown();
    }

    /**
     * Resumes the running countdown, or starts a full one and saves its end time.
     */
    private void startCountDown() {
        // Cancelling first keeps two timers from both writing to the resend link after a resend.
        if (countDownTask != null)
            countDownTask.cancel();
        // Example: with an end time saved 42 s from now, the new timer runs 42000 ms. Once that
        // time has passed, a full duration starts and a new end time is saved, so a reopened
        // screen resumes the wait instead of restarting it.
        if (timerState.isRunning()) {
            countDownTask = new TimerController(new CountdownTimer(timerState.getRemainingMillis(), 1000));
        } else {
            countDownTask = new TimerController(new CountdownTimer(timerState.getDuration(), 1000));
            timerState.saveEndTime(timerState.getNewEndTime());
        }
        countDownTask.getTimer().setOnTickListener(new CountdownTimer.OnTickListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds by integer division: 59500 ms left shows 59.
                resend.setText(String.format(getString(R.string.briritec_account_code_resend_wait), millisUntilFinished / 1000));
                resend.setEnabled(false);
            }
        });
        countDownTask.getTimer().setOnFinishListener(new CountdownTimer.OnFinishListener() {
            @Override
            public void onFinish() {
                resend.setText(R.string.briritec_account_code_resend);
                resend.setEnabled(true);
            }
        });
        // Disabled right away, so the link can't be tapped before the first tick arrives.
        resend.setEnabled(false);
        countDownTask.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks from reaching the views of a destroyed screen; the saved end time stays, so
        // coming back resumes the wait.
        if (countDownTask != null)
            countDownTask.cancel();
    }

    /**
     * Shared handling for the three requests: any transport error shows one generic toast, and
     * completion hides the loading dialog.
     */
    private abstract class RequestCallback<T> implements DataCallback<T> {
        @Override
        public void onStart() {
        }

        @Override
        public void onError(String msg) {
            ToastUtils.show(context, getString(R.string.common_connect_fail));
        }

        @Override
        public void onComplete() {
            if (loadingDialog != null)
                loadingDialog.dismiss();
        }
    }

    private class CheckCodeCallback extends RequestCallback<HttpResult<String>> {
        @Override
        public void onSuccess(HttpResult<String> result) {
            // Any other code, for an expired code as well as a wrong one, gets the same wrong-code
            // toast.
            if (result.getCode() == 1) {
                Intent intent = new Intent(context, ResetPasswordActivity.class);
                intent.putExtra("uid", account);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so Back from the reset screen
                // does not return to a used code.
                finish();
            } else {
                ToastUtils.show(context, getString(R.string.briritec_account_verify_code_error));
            }
        }
    }

    private class ResendMailCallback extends RequestCallback<HttpResult<EmailVerificationCode>> {
        @Override
        public void onSuccess(HttpResult<EmailVerificationCode> result) {
            if (result.getCode() == 1) {
                // Stored before the countdown restarts, so the next check uses the new mail code.
                codeId = result.getData().getCodeId();
                startCountDown();
            } else {
                ToastUtils.show(context, getString(R.string.briritec_account_email_send_error));
            }
        }
    }

    private class ResendSmsCallback extends RequestCallback<HttpResult<String>> {
        @Override
        public void onSuccess(HttpResult<String> result) {
            if (result.getCode() == 1)
                startCountDown();
            else
                ToastUtils.show(context, getString(R.string.briritec_account_verification_send_error));
        }
    }
}
