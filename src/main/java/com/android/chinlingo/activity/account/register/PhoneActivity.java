/*
 * Runs phone-number registration in two phases, and countDownTask being null or not tells them
 * apart. In the first phase the user enters a number for the selected country, and next() asks the
 * server to send a code. After a successful send, the number, country and dial code are saved to
 * prefs, the number field is locked, and a countdown starts whose end time is persisted under
 * "Register_Phone". In the second phase next() checks the four-character code and, on success,
 * opens NewAccountActivity. restoreLastInput uses the persisted timer to resume the second phase
 * after the screen is recreated.
 */
package com.android.chinlingo.activity.account.register;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.chinlingo.activity.account.BaseAccountManageActivity;
import com.android.chinlingo.activity.account.SimpleTextWatcher;
import com.android.chinlingo.activity.account.country.Country;
import com.android.chinlingo.activity.account.country.NationRepository;
import com.android.chinlingo.activity.account.timer.CountdownTimer;
import com.android.chinlingo.activity.account.timer.TimerController;
import com.android.chinlingo.activity.account.timer.VerificationTimer;
import com.android.chinlingo.bean.HttpResult;
import com.android.chinlingo.core.g.PhoneNumberWatcher;
import com.android.chinlingo.core.g.PhoneValidator;
import com.android.chinlingo.core.util.PrefsStore;
import com.android.chinlingo.core.util.ToastUtils;
import com.android.chinlingo.framework.view.LoadingDialogs;
import com.android.chinlingo.kitset.ButtonStateHelper;
import com.android.chinlingo.presenter.PasswordPresenter;
import com.android.chinlingo.view.DataCallback;
import com.briritec.android.R;

import java.util.Locale;

public class PhoneActivity extends BaseAccountManageActivity {

    @Bind(R.id.et_account)
    EditText et_account;

    @Bind(R.id.et_code)
    EditText et_code;

    @Bind(R.id.next)
    Button btn_next;

    @Bind(R.id.register_switch)
    TextView tv_switch;

    @Bind(R.id.nation)
    TextView tv_nation;

    @Bind(R.id.code)
    TextView tv_areaCode;

    @Bind(R.id.select_nation_option)
    RelativeLayout selectNation;

    @Bind(R.id.code_ly)
    View code_ly;

    @Bind(R.id.message)
    TextView message;

    @Bind(R.id.resend)
    TextView resend;

    private TextWatcher phoneWatcher;
    /**
     * Holds the phone number with spaces removed, rebuilt from scratch on each text change, for
     * example "555 0100" becomes "5550100".
     */
    private StringBuilder phoneInput = new StringBuilder();
    /**
     * Mirrors et_code; in the second phase next is enabled only when this holds exactly 4
     * characters.
     */
    private StringBuilder codeInput = new StringBuilder();

    /**
     * Null until a code is sent or a running timer is restored; it then decides whether next()
     * sends or verifies and what the phone watcher refreshes.
     */
    private TimerController countDownTask;
    private PasswordPresenter registerApi;

    private Dialog loadingDialog;

    private String dialCode;//+000
    private String nationName;
    private String isoCode;
    /**
     * Default locale's country, matched exactly against each Country ISO in initData.
     */
    private String countryCode;
    /**
     * Reads and saves the countdown end time under the key "Register_Phone". chooseNation reads
     * it, so it must be assigned first, either by restoreLastInput or by a successful send.
     */
    private VerificationTimer timerState;

    private ButtonStateHelper buttonStateHelper;

    /**
     * Keeps the last phone, nation, ISO and dial code so restoreLastInput can refill them.
     */
    private PrefsStore prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.briritec_register_phone);
    }

    @Override
    protected void initData() {
        buttonStateHelper = new ButtonStateHelper(context);

        prefs = new PrefsStore("time");
        loadingDialog = LoadingDialogs.create(context, getString(R.string.common_loading_tip));

        // If no country's ISO equals the locale country, dialCode, isoCode and nationName stay
        // null, and tv_nation keeps its layout text.
        countryCode = Locale.getDefault().getCountry();
        for (Country c : NationRepository.getAll(context)) {
            if (c.getIso().equals(countryCode)) {
                // A Country dial code of 44 becomes "+44" here.
                dialCode = "+" + c.getDialCode();
                isoCode = c.getIso();
                nationName = c.getName();
                tv_nation.setText(c.getName());
                break;
            }
        }

        registerApi = new PasswordPresenter();
    }

    /**
     * Each TimerController wraps a new CountdownTimer, so this must run after every assignment of
     * countDownTask and before start(). When countDownTask is null it does nothing.
     */
    private void bindCountDown(){
        if(countDownTask != null ){
            CountdownTimer timer = countDownTask.getTimer();
            if(timer != null){
                timer.setOnTickListener(new CountdownTimer.OnTickListener() {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The seconds value is truncated, so 59999 ms left shows as 59.
                        resend.setText(String.format(getString(R.string.briritec_account_code_resend_wait), millisUntilFinished / 1000));
                        resend.setEnabled(false);
                    }
                });
                timer.setOnFinishListener(new CountdownTimer.OnFinishListener() {
                    @Override
                    public void onFinish() {
                        // Finishing unlocks resend and the number field, but countDownTask stays
                        // set, so next() still verifies.
                        resend.setText(R.string.briritec_account_code_resend);
                        resend.setEnabled(true);
                        et_account.setEnabled(true);
                    }
                });
            }
        }
    }

    @Override
    protected void initViews() {
        setHeaderTitle(R.string.briritec_account_register);
        // Shows the dial code picked in initData, which is null when the locale matched no
        // country.
        tv_areaCode.setText(dialCode);
        tv_switch.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

    }

    @Override
    protected void initListeners() {
        // Formats typing for the default region.
        phoneWatcher = new PhoneNumberWatcher(PhoneValidator.getDefaultRegion(context)) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                phoneInput.setLength(0);
                phoneInput.append(s.toString().replaceAll(" ", ""));

                // Before a code is sent, typing can enable next; afterwards it only changes
                // whether resend is enabled.
                if (countDownTask == null)
                {
                    updateNextButton();
                }
                else
                {
                    updateResendButton();
                }

            }
        };
        et_account.addTextChangedListener(phoneWatcher);

        // Each change to the code re-checks the 4-character rule in updateNextButton.
        et_code.addTextChangedListener(new SimpleTextWatcher(){

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                codeInput.setLength(0);
                codeInput.append(s);
                updateNextButton();
            }
        });

        bindCountDown();

    }

    @Override
    protected void restoreLastInput() {

        timerState = new VerificationTimer(context, "Register_Phone");
        // Only a countdown still running from a previous send brings the screen back into the
        // second phase.
        if (timerState.isRunning()) {
            dialCode = prefs.get(context, "SP_KEY_DIAL_LAST");
            nationName = prefs.get(context, "SP_KEY_NATION_LAST");
            isoCode = prefs.get(context, "SP_KEY_ISO_LAST");
            // setText fires any phone watcher already added, which refills phoneInput from the
            // saved number.
            et_account.setText(prefs.get(context, "SP_KEY_PHONE_LAST"));
            tv_areaCode.setText(dialCode);
            tv_nation.setText(nationName);

            code_ly.setVisibility(View.VISIBLE);
            message.setText(getString(R.string.briritec_input_code_tips) + "phone");
            et_account.setEnabled(false);

            // Counts down only the remaining time, in 1000 ms ticks, so 45000 ms left gives about
            // 45 ticks.
            countDownTask = new TimerController(new CountdownTimer(timerState.getRemainingMillis(), 1000));
            bindCountDown();

            countDownTask.start();
            updateNextButton();
        }

    }

    /***********************************************
     Process command
     ************************************************/
    @OnClick(R.id.select_nation_option)
    void chooseNation() {

        // The country cannot change while a countdown runs. Request code 3 is the one
        // onActivityResult acts on.
        if(!timerState.isRunning())
        {
            Intent intent = new Intent(context, SelectNationActivity.class);
            startActivityForResult(intent, 3);
        }
    }

    @OnClick(R.id.register_switch)
    void switchStyle() {
        // onActivityResult here acts only on request code 3, so this result only reaches super.
        startActivityForResult(new Intent(context, EmailActivity.class), 1);
    }

    @OnClick(R.id.next)
    void next() {

        // The same button sends in the first phase and verifies in the second.
        if (countDownTask == null) {
            sendCode();
        } else {
            verifyCode();
        }

    }

    @OnClick(R.id.resend)
    void resend(){
        // resend is enabled only once the countdown finishes or the number is valid, and it starts
        // a new send.
        sendCode();
    }

    private void verifyCode() {
        loadingDialog.show();
        // The full number is the dial code followed by the stripped digits, so "+1" and "555 0100"
        // give "+15550100".
        registerApi.checkPhoneCode(dialCode + phoneInput.toString(), codeInput.toString(), new VerifyCodeCallback());
    }

    private void sendCode() {
        loadingDialog.show();
        // Clearing the code fires the code watcher, which updates codeInput and the next button.
        et_code.setText("");
        registerApi.sendRegisterCode(dialCode + phoneInput.toString(), new SendCodeCallback());
    }


    /**
     * onComplete is the only place that hides the loading dialog shown by sendCode.
     */
    class SendCodeCallback implements DataCallback<HttpResult<String>> {

        @Override
        public void onStart() {

        }

        @Override
        public void onComplete() {

            if (loadingDialog != null)
                loadingDialog.dismiss();
        }


        @Override
        public void onSuccess(HttpResult<String> result) {

            if (result.getCode() == 1) {
                // Saved before the timer starts so a recreated screen can refill these values
                // while the countdown runs.
                prefs.put(context, "SP_KEY_PHONE_LAST", phoneInput.toString());
                prefs.put(context, "SP_KEY_ISO_LAST", isoCode);
                prefs.put(context, "SP_KEY_NATION_LAST", nationName);
                prefs.put(context, "SP_KEY_DIAL_LAST", dialCode);

                //显示发送成功
                code_ly.setVisibility(View.VISIBLE);
                message.setText(getString(R.string.briritec_input_code_tips) + "phone");
                et_account.setEnabled(false);

                timerState = new VerificationTimer(context, "Register_Phone");
                // If an earlier end time is still in the future, the remaining time is reused.
                // Otherwise a full-duration countdown starts and its new end time is saved.
                if( timerState.isRunning())
                {
                    countDownTask = new TimerController(new CountdownTimer(timerState.getRemainingMillis(), 1000));
                }else{
                    countDownTask = new TimerController(new CountdownTimer(timerState.getDuration(), 1000));
                    timerState.saveEndTime(timerState.getNewEndTime());
                }
                // Listeners attach to the new timer before start(), so the first tick updates
                // resend.
                bindCountDown();

                countDownTask.start();
                updateNextButton();
            }
            else
            {
                // Only msgcode 1004 (user exists) and 7002 (send error) show a message; any other
                // failure shows nothing.
                if (1004 == Integer.valueOf(result.getMsgcode()))
                {
                    ToastUtils.show(context, context.getString(R.string.briritec_account_user_exist));
                }
                else if (7002 == Integer.valueOf(result.getMsgcode())){
                    ToastUtils.show(context, context.getString(R.string.briritec_account_verification_send_error));
                }
            }

        }

        @Override
        public void onError(String errorMessage) {
            ToastUtils.show(context, getString(R.string.common_connect_fail));
        }

    }

    class VerifyCodeCallback implements DataCallback<HttpResult<String>> {

        @Override
        public void onStart() {

        }

        @Override
        public void onComplete() {

            if (loadingDialog != null)
                loadingDialog.dismiss();
        }


        @Override
        public void onSuccess(HttpResult<String> result) {

            if (result.getCode() == 1) {

                // The account is passed without the dial code; the dial code and the
                // "Register_Phone" timer key go as separate extras.
                Intent intent = new Intent(context, NewAccountActivity.class);
                intent.putExtra("account", phoneInput.toString());
                intent.putExtra("countryCode", dialCode);
                intent.putExtra("timerTask", "Register_Phone");
                startActivity(intent);

                // Finishing removes this screen, so Back from the next screen does not return
                // here.
                finish();
            }
            else
            {
                ToastUtils.show(context, context.getString(R.string.briritec_account_verify_code_error));
            }

        }

        @Override
        public void onError(String errorMessage) {
            ToastUtils.show(context, getString(R.string.common_connect_fail));
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a nation picker result with result code 1 and extras is applied.
        if (requestCode == 3 && resultCode == 1 && data != null) {

            nationName = data.getStringExtra("nation");
            dialCode = data.getStringExtra("countryCode");
            isoCode = data.getStringExtra("ISO");

            // Rechecks the current digits against the newly chosen ISO before the watcher is
            // swapped.
            updateNextButton();

            tv_nation.setText(nationName);
            tv_areaCode.setText(dialCode);

            // The watcher is replaced so formatting follows the chosen ISO region. Unlike the
            // first watcher, this one always refreshes next.
            et_account.removeTextChangedListener(phoneWatcher);
            phoneWatcher = null;
            phoneWatcher = new PhoneNumberWatcher(isoCode) {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    super.onTextChanged(s, start, before, count);
                    phoneInput.setLength(0);
                    phoneInput.append(s.toString().replaceAll(" ", ""));
                    updateNextButton();
                }
            };
            et_account.addTextChangedListener(phoneWatcher);

        }

        super.onActivityResult(requestCode, resultCode, data);

    }

    private void updateNextButton() {

        // In the first phase only the number must be valid for isoCode. In the second phase the
        // code must also be exactly 4 characters, so "123" disables next and "1234" enables it.
        boolean is_ok = countDownTask == null ? PhoneValidator.isValid(phoneInput.toString(), isoCode) : PhoneValidator.isValid(phoneInput.toString(), isoCode) && codeInput.length() == 4;

        btn_next.setEnabled(is_ok);
        // Styles the button to match the enabled state just set.
        buttonStateHelper.applyState(btn_next, btn_next.isEnabled());
    }

    private void updateResendButton() {
        // resend becomes enabled whenever the number is valid for the current ISO.
        resend.setEnabled(PhoneValidator.isValid(phoneInput.toString(), isoCode));
        buttonStateHelper.applyState(btn_next, btn_next.isEnabled());
    }

    /**
     * 关闭Activity
     */
    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Stops the running countdown so its listeners no longer update views; the saved end time
        // in timerState is not changed here.
        if(countDownTask != null )
        {
            countDownTask.cancel();
        }

    }

}
