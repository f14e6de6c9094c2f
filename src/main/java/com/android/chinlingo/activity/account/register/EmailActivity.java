/*
 * Runs email registration in two phases: the user enters an address and requests a code, then
 * enters the 4-character code and has it checked. Whether countDownController is null decides the
 * phase, and next, both text watchers and the button-state checks all branch on it. A successful
 * send stores the code id and address in prefs, locks the address field, shows the code area and
 * starts a countdown that gates resend. VerificationTimer persists the end time, so reopening the
 * screen mid-countdown resumes the second phase. A successful check opens NewAccountActivity with
 * the address and finishes this screen.
 */
package com.android.chinlingo.activity.account.register;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.chinlingo.activity.account.BaseAccountManageActivity;
import com.android.chinlingo.activity.account.SimpleTextWatcher;
import com.android.chinlingo.activity.account.timer.CountdownTimer;
import com.android.chinlingo.activity.account.timer.TimerController;
import com.android.chinlingo.activity.account.timer.VerificationTimer;
import com.android.chinlingo.bean.HttpResult;
import com.android.chinlingo.core.util.PrefsStore;
import com.android.chinlingo.core.util.StringUtils;
import com.android.chinlingo.core.util.ToastUtils;
import com.android.chinlingo.framework.view.LoadingDialogs;
import com.android.chinlingo.kitset.ButtonStateHelper;
import com.android.chinlingo.presenter.AuthPresenter;
import com.android.chinlingo.rxandroid.bean.EmailVerificationCode;
import com.android.chinlingo.view.DataCallback;
import com.briritec.android.R;

public class EmailActivity extends BaseAccountManageActivity{

    @Bind(R.id.next) Button btn_next;
    @Bind(R.id.et_account) EditText et_account;
    @Bind(R.id.code_ly) View code_ly;
    @Bind(R.id.message) TextView message;
    @Bind(R.id.et_code) EditText et_code;
    @Bind(R.id.resend) TextView resend;

    /**
     * These mirror the two inputs as their text changes, and the button checks read them instead
     * of the views.
     */
    private StringBuilder emailText = new StringBuilder();
    private StringBuilder codeText = new StringBuilder();
    private ButtonStateHelper buttonHelper;
    /**
     * A preferences store named "time" that keeps the code id and the last address between visits.
     */
    private PrefsStore prefs;
    private Dialog loadingDialog;
    private AuthPresenter emailCodeApi;
    /**
     * Persisted countdown state under the key "Register_Email", read in loadData and when a send
     * succeeds.
     */
    private VerificationTimer countDownState;
    /**
     * Non-null from the first successful send or resume onwards, and not reset when the countdown
     * finishes, so the screen stays in the verify phase.
     */
    private TimerController countDownController;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.briritec_register_email);
    }

    @Override protected void initData() {
        buttonHelper = new ButtonStateHelper(context);
        prefs = new PrefsStore("time");
        loadingDialog = LoadingDialogs.create(context, getString(R.string.common_loading_tip));
        emailCodeApi = new AuthPresenter();
    }

    @Override
    protected void initTitle() {
        setTitleRes(R.string.briritec_account_register);
    }

    @Override
    protected void initListeners() {
        et_account.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                emailText.setLength(0);
                emailText.append(s);
                // Before a code is sent, typing re-evaluates next. Afterwards it only re-evaluates
                // resend, because next then also depends on the code.
                if (null == countDownController) updateNextButton();
                else updateResendButton();
            }
        });

        et_code.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                codeText.setLength(0);
                codeText.append(s);
                updateNextButton();
            }
        });
        bindTimerCallbacks();
    }

    private void bindTimerCallbacks() {
        // Returns early while no timer exists. loadData and SendCodeCallback call this again after
        // each new controller is created, so the listeners attach to the current timer.
        if (null == countDownController) return;
        CountdownTimer countDownTimer = countDownController.getTimer();
        if (countDownTimer == null) return;

        countDownTimer.setOnTickListener(new CountdownTimer.OnTickListener() {
            @Override
            public void onTick(long time) {
                // time is the milliseconds left, shown as whole seconds: 59500 ms left formats as
                // 59.
                resend.setText(String.format(getString(R.string.briritec_account_code_resend_wait), time / 1000));
                resend.setEnabled(false);
            }
        });


        countDownTimer.setOnFinishListener(new CountdownTimer.OnFinishListener() {
            @Override
            public void onFinish() {
                // At the end, resend becomes usable again and the address may be edited, but the
                // screen stays in the verify phase.
                resend.setText(R.string.briritec_account_code_resend);
                resend.setEnabled(true);
                et_account.setEnabled(true);
            }
        });
    }

    @Override
    protected void loadData() {
        countDownState = new VerificationTimer(context, "Register_Email");
        // A countdown started on an earlier visit is still running. The last address is restored
        // from prefs, and the verify phase is rebuilt with only the remaining time.
        if (countDownState.isRunning()) {

            et_account.setText(prefs.get(context, "SP_KEY_EMAIL_LAST"));
            code_ly.setVisibility(View.VISIBLE);
            message.setText(getString(R.string.briritec_input_code_tips) + "email");
            et_account.setEnabled(false);

            countDownController = new TimerController(new CountdownTimer(countDownState.getRemainingMillis(), 1000));
            bindTimerCallbacks();
            countDownController.start();
            updateNextButton();
        }
    }

    @OnClick(R.id.next)
    void next() {
        if (null == countDownController) sendCode();
        else verifyCode();
    }

    @OnClick(R.id.resend)
    void resend() {
        sendCode();
    }

    private void sendCode() {
        loadingDialog.show();
        // Clearing the code fires its watcher, which re-evaluates next with an empty code.
        et_code.setText("");
        emailCodeApi.requestEmailCode(emailText.toString(), new SendCodeCallback());
    }

    private void verifyCode() {
        loadingDialog.show();
        // Sends the code id saved in prefs by the last successful send, so a resumed countdown can
        // still verify.
        emailCodeApi.checkEmailCode(prefs.get(context, "email_tmp_id"), et_code.getText().toString(), new VerifyCodeCallback());
    }

    private void updateNextButton() {
        boolean enable;
        // The verify phase also needs exactly 4 characters: a valid address with "123" leaves next
        // disabled, and "1234" enables it.
        if (null == countDownController) enable = StringUtils.isValidEmail(emailText.toString());
        else enable = StringUtils.isValidEmail(emailText.toString()) && codeText.length() == 4;
        btn_next.setEnabled(enable);
        // Restyles next to match its new enabled state.
        buttonHelper.applyState(btn_next, btn_next.isEnabled());
    }


    private void updateResendButton() {
        // Enabled whenever the address is valid. While the countdown runs, the next tick disables
        // it again within a second.
        resend.setEnabled(StringUtils.isValidEmail(emailText.toString()));
        buttonHelper.applyState(btn_next, btn_next.isEnabled());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks from reaching views after the activity is gone, and closes the loading
        // dialog with it.
        if (countDownController != null)
            countDownController.cancel();
        loadingDialog.dismiss();
    }

    class SendCodeCallback implements DataCallback<HttpResult<EmailVerificationCode>> {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(HttpResult<EmailVerificationCode> result) {
            // Any code other than 1 is a refusal. 1004 and 7102 show their own messages, other
            // refusals show nothing, and the screen stays as it was.
            if (result.getCode() != 1) {
                if (1004 == Integer.valueOf(result.getMsgcode())) {
                    ToastUtils.show(context, context.getString(R.string.briritec_account_user_exist));
                } else
                if (7102 == Integer.valueOf(result.getMsgcode())) {
                    ToastUtils.show(context, context.getString(R.string.briritec_account_email_send_error));
                }
                return;
            }
            String codeId = result.getData().getCodeId();
            prefs.put(context, "email_tmp_id", codeId);
            prefs.put(context, "SP_KEY_EMAIL_LAST", emailText.toString());
            code_ly.setVisibility(View.VISIBLE);
            message.setText(getString(R.string.briritec_input_code_tips) + "email");
            et_account.setEnabled(false);

            // If a persisted countdown is still running, the new timer uses only its remaining
            // time and the stored end time is left alone. Otherwise a full-length countdown starts
            // and its end time is saved for later visits.
            if (countDownState.isRunning()) {
                countDownController = new TimerController(new CountdownTimer(countDownState.getRemainingMillis(), 1000));
            } else {
                countDownController = new TimerController(new CountdownTimer(countDownState.getDuration(), 1000));
                countDownState.saveEndTime(countDownState.getNewEndTime());
            }
            bindTimerCallbacks();
            countDownController.start();
            updateNextButton();
        }
        @Override
        public void onError(String msg) {
            ToastUtils.show(context, getString(R.string.common_connect_fail));
        }
        @Override
        public void onComplete() {
            // Closes the dialog that sendCode opened.
            if(loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    class VerifyCodeCallback implements DataCallback<HttpResult<String>> {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(HttpResult<String> result) {
            if (result.getCode() != 1) {
                // 7104 gets the expired-code message, and every other refusal gets the wrong-code
                // message.
                if (7104 == Integer.valueOf(result.getMsgcode())) {
                    ToastUtils.show(context, context.getString(R.string.briritec_account_email_send_expire));
                } else {
                    ToastUtils.show(context, context.getString(R.string.briritec_account_verify_code_error));
                }
            } else {
                Intent intent = new Intent(context, NewAccountActivity.class);
                intent.putExtra("account", emailText.toString());
                // timerTask tells the next screen the account is an email address, which it turns
                // into the registration type "mail".
                intent.putExtra("timerTask", "Register_Email");
                startActivity(intent);
                // Finishing removes this screen, so going back from the password step does not
                // return to code entry.
                finish();
            }
        }

        @Override
        public void onError(String msg) {
            ToastUtils.show(context, getString(R.string.common_connect_fail));
        }

        @Override
        public void onComplete() {
            // Closes the dialog that verifyCode opened.
            if(loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

}
