/*
 * Runs the first step of account retrieval. The user types an account (email or phone number) and
 * the code shown in a generated captcha image, and next checks that code locally before
 * RetrievePresenter is asked to retrieve the account. Two text watchers copy the fields into
 * accountText and codeText, and updateNextButton recomputes whether next is enabled after each
 * change. The activity is the presenter's DataCallback: onComplete closes the loading dialog that
 * requestRetrieval opened, and onSuccess starts a countdown whose state is kept separately for
 * email and phone.
 */
package com.android.chinlingo.activity.account.retrieve;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.chinlingo.activity.account.BaseAccountManageActivity;
import com.android.chinlingo.activity.account.SimpleTextWatcher;
import com.android.chinlingo.activity.account.timer.CountdownTimer;
import com.android.chinlingo.activity.account.timer.TimerController;
import com.android.chinlingo.activity.account.timer.VerificationTimer;
import com.android.chinlingo.core.util.ToastUtils;
import com.android.chinlingo.framework.view.LoadingDialogs;
import com.android.chinlingo.kitset.ButtonStateHelper;
import com.android.chinlingo.kitset.CaptchaGenerator;
import com.android.chinlingo.presenter.RetrievePresenter;
import com.android.chinlingo.view.DataCallback;
import com.briritec.android.R;

public class AccountActivity extends BaseAccountManageActivity implements DataCallback<Boolean> {
    @Bind(R.id.iv_code) ImageView iv_code;
    @Bind(R.id.et_account) EditText et_account;
    @Bind(R.id.et_code) EditText et_code;
    @Bind(R.id.next) Button btn_next;

    private Dialog loadingDialog;
    private ButtonStateHelper buttonStateHelper;
    private CaptchaGenerator captchaGenerator;
    private StringBuilder accountText = new StringBuilder();
    /**
     * Holds the answer for the captcha currently on screen; each initCode call replaces it, so an
     * earlier answer stops matching once the image is redrawn.
     */
    private String expectedCode = "";
    private RetrievePresenter retrievePresenter;
    private StringBuilder codeText = new StringBuilder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.briritec_retrieve_account_code);
    }

    @Override
    protected void initObjects() {
        captchaGenerator = CaptchaGenerator.getInstance(context);
        buttonStateHelper = new ButtonStateHelper(context);
        loadingDialog = LoadingDialogs.create(context, getString(R.string.common_dialog_loading));
        retrievePresenter = new RetrievePresenter(this, this);
    }

    @Override
    protected void initViews() {
        initCode();
        setTitleRes(R.string.briritec_account_retrieve);
    }

    @Override
    protected void initListeners() {
        //账号输入监听
        et_account.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                accountText.setLength(0);
                accountText.append(s);
                updateNextButton();
            }
        });

        //验证码输入监听
        et_code.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                codeText.setLength(0);
                codeText.append(s);
                updateNextButton();
            }
        });
    }

    @Override
    protected void loadData() {
    }

    @OnClick({R.id.next})
    void next(){
        // The comparison ignores case, so typing ab12 for a captcha of AB12 passes. A wrong code
        // shows an error and draws a fresh captcha, which also clears et_code; its watcher then
        // empties codeText, and next is disabled again.
        if(expectedCode.equalsIgnoreCase(et_code.getText().toString()))
            requestRetrieval();
        else{
            ToastUtils.show(context, getString(R.string.briritec_account_verification_error));
            initCode();
        }
    }

    private void requestRetrieval(){
        loadingDialog.show();
        retrievePresenter.retrieve(et_account.getText().toString()); //可能是email或者手机号码，这里不进行格式区分
    }

    @OnClick({R.id.iv_code})
    void initCode(){
        // Clearing the input here keeps text typed for the old image from being checked against
        // the new one.
        et_code.setText("");
        iv_code.setImageBitmap(captchaGenerator.createBitmap());
        expectedCode = captchaGenerator.getCode();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning with request code 1 draws a new captcha and clears the typed code.
        if(requestCode == 1){
            initCode();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void updateNextButton(){
        // Exactly four code characters are required. With an account of x, a code of AB1 keeps
        // next disabled, AB12 enables it, and a fifth character disables it again.
        if (accountText.length() > 0 && codeText.length() == 4)
            btn_next.setEnabled(true);
        else
            btn_next.setEnabled(false);
        // applyState restyles the button from the enabled flag just set, so its look and its
        // clickability stay in step.
        buttonStateHelper.applyState(btn_next,  btn_next.isEnabled());
    }

    @Override
    public void onComplete() {
        // Closes the dialog shown in requestRetrieval.
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    @Override
    public void onError(String msg) {
        // The presenter's message is not shown; a fixed connection-failure text is used instead.
        ToastUtils.show(context, R.string.common_connect_fail);
    }

    @Override
    public void onSuccess(Boolean isEmail) {
        // Countdowns are kept apart under "Retrieve_Email" and "Retrieve_Phone". A running
        // countdown resumes with its remaining time. Otherwise a full one starts and its end
        // time is saved.
        VerificationTimer timerState = new VerificationTimer(context, isEmail ? "Retrieve_Email" : "Retrieve_Phone");
        TimerController timer;
        if(timerState.isRunning())
            timer = new TimerController(new CountdownTimer(timerState.getRemainingMillis(), 1000L));
        else {
            timer = new TimerController(new CountdownTimer(timerState.getDuration(), 1000L));
            timerState.saveEndTime(timerState.getNewEndTime());
        }
        timer.start();
    }

    @Override
    public void onNoData() {

    }
}
