/*
 * Lets the current account's user write and send feedback. Typing updates a character counter and
 * enables the submit button only once the text is longer than four characters. Submitting copies
 * the text into a reused buffer and passes it to UserCheckPresenter while a loading dialog is
 * shown. The presenter answers through the DataCallback methods: onComplete and onError dismiss
 * the dialog, and onSuccess toasts and either closes the screen or leaves the text for another
 * try.
 */
package com.android.chinlingo.activity.me;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.chinlingo.AccountCenter;
import com.android.chinlingo.activity.NoNavigationActivity;
import com.android.chinlingo.activity.account.SimpleTextWatcher;
import com.android.chinlingo.core.util.ToastUtils;
import com.android.chinlingo.framework.view.LoadingDialogs;
import com.android.chinlingo.kitset.ButtonStateHelper;
import com.android.chinlingo.presenter.UserCheckPresenter;
import com.android.chinlingo.view.DataCallback;
import com.briritec.android.R;

public class SettingFeedBackActivity extends NoNavigationActivity implements DataCallback<Boolean> {
    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.tv_limitNum)
    TextView tv_limitNum;
    @Bind(R.id.btn_submit)
    Button btn_submit;

    private UserCheckPresenter feedbackPresenter;
    private ButtonStateHelper buttonStateHelper;
    private Dialog progressDialog;
    private StringBuffer content = new StringBuffer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.briritec_setting_feedback);
    }

    @Override
    protected void initVariables() {
        // Created once and reused for every submission; onComplete only dismisses it.
        progressDialog = LoadingDialogs.create(context, getString(R.string.briritec_data_submitting));
        buttonStateHelper = new ButtonStateHelper(context);
        feedbackPresenter = new UserCheckPresenter(this, AccountCenter.getInstance(this).getUser());
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initListeners() {
        et_content.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tv_limitNum.setText(String.format(getString(R.string.briritec_setting_fb_num_hint), s.length()));
                // Enabling needs more than four characters, so a length of 5 enables the button
                // and 4 disables it; applyState then restyles the button to match.
                btn_submit.setEnabled(s.length() > 4);
                buttonStateHelper.applyState(btn_submit, btn_submit.isEnabled());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the keyboard comes up again whenever the user returns to this
        // screen.
        et_content.requestFocus();
        InputMethodManager imm = (InputMethodManager) et_content.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et_content, 0);
    }

    @Override
    protected void initData() {
        tv_limitNum.setText(String.format(getString(R.string.briritec_setting_fb_num_hint), 0));
    }

    @OnClick(R.id.btn_submit)
    void submit() {
        // Only fully empty text is rejected here; text of one to four characters is held back by
        // the disabled button instead.
        if (et_content.getText().toString().equals("")) {
            ToastUtils.show(context, getString(R.string.briritec_setting_feedback_null));
        } else {
            // Clearing the buffer first stops a second submission from sending the earlier text
            // again.
            content.setLength(0);
            content.append(et_content.getText().toString());
            sendFeedback();
        }
    }

    private void sendFeedback() {
        progressDialog.show();
        feedbackPresenter.submitFeedback(content.toString());
    }

    @Override
    public void onStart() {
        // Also the activity's own onStart: the lifecycle needs the super call.
        super.onStart();
    }

    @Override
    public void onComplete() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(Boolean sent) {
        // true closes the screen; false keeps the activity and its text so the user can send
        // again.
        if (sent) {
            ToastUtils.show(context, getString(R.string.briritec_setting_feedback_suc));
            finish();
        } else {
            ToastUtils.show(context, getString(R.string.briritec_setting_feedback_fail));
        }
    }

    @Override
    public void onError(String msg) {
        // Shows a generic connection-failure toast rather than msg, then dismisses the dialog
        // through onComplete.
        ToastUtils.show(context, R.string.common_connect_fail);
        onComplete();
    }
}
