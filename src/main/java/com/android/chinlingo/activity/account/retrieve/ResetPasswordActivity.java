/*
 * Runs the last step of account retrieval: the user enters a new password twice, and the next
 * button sends it through ResetPasswordPresenter for the uid passed in the starting intent. next
 * stays disabled until every field in inputFields has text, and a click compares the two entries
 * before any request is made. A finished reset is reported through onNoData, which shows a success
 * message and calls LoadingManager.finishAll.
 */
package com.android.chinlingo.activity.account.retrieve;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import com.android.chinlingo.LoadingManager;
import com.android.chinlingo.activity.account.BaseAccountManageActivity;
import com.android.chinlingo.activity.account.SimpleTextWatcher;
import com.android.chinlingo.core.util.ToastUtils;
import com.android.chinlingo.kitset.ButtonStateHelper;
import com.android.chinlingo.presenter.ResetPasswordPresenter;
import com.android.chinlingo.view.DataCallback;
import com.briritec.android.R;

import java.util.ArrayList;
import java.util.List;

public class ResetPasswordActivity extends BaseAccountManageActivity implements DataCallback {
    @Bind(R.id.next) Button btn_next;
    @Bind(R.id.et_pwd) EditText et_pwd;
    @Bind(R.id.et_confirmPwd) EditText et_confirmPwd;

    /**
     * Lists the fields checked for emptiness. initPasswordFields fills it, and it is used both to
     * attach the watchers and to compute the button's enabled state.
     */
    private List<EditText> inputFields = new ArrayList<>();
    private String password = "";
    private String confirmPassword = "";
    private ButtonStateHelper buttonStateHelper;
    private ResetPasswordPresenter resetPresenter; //重设密码的B层
    private String userId; //用户Id（uid）

    @Override
    public void onSuccess(Object data) {
        handleResult((String)data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.briritec_retrieve_reset);
    }

    @Override
    protected void initObjects() {
        buttonStateHelper = new ButtonStateHelper(context);
    }

    private void initPasswordFields(){
        // Cleared first so that a second call does not add each field twice.
        inputFields.clear();
        inputFields.add(et_pwd);
        inputFields.add(et_confirmPwd);
        // Masks both entries as password characters.
        et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        et_confirmPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @Override
    protected void initViews() {
        setTitleRes(R.string.briritec_account_retrieve);
        initPasswordFields();
    }

    @Override
    protected void initListeners() {
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entries are compared with equals, so case matters: Abc and abc count as
                // different and are rejected.
                password = et_pwd.getText().toString();
                confirmPassword = et_confirmPwd.getText().toString();
                //判断两次密码输入是否相同，如果相同，则发起请求
                if(password.equals(confirmPassword))
                    resetPresenter.resetPassword(password);
                else
                    ToastUtils.show(context, getString(R.string.briritec_account_pwd_dont_same));
            }
        });

        // Only fields already in inputFields get a watcher, so initPasswordFields must have run
        // before this loop.
        for (EditText item : inputFields){
            item.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // A keystroke in either field re-checks both fields. With et_pwd filled and
                    // et_confirmPwd empty, the button stays disabled.
                    btn_next.setEnabled(isInputFilled());
                    buttonStateHelper.applyState(btn_next, btn_next.isEnabled());
                }
            });
        }
    }

    @Override
    protected void loadData() {
        // The uid extra is read here and handed to the presenter. resetPresenter exists only after
        // loadData has run, and the click handler relies on it.
        userId = getIntent().getStringExtra("uid");
        resetPresenter =  new ResetPasswordPresenter(this, userId);
    }

    private boolean isInputFilled(){
        for (EditText item : inputFields)
            if(item != null && TextUtils.isEmpty(item.getText().toString()))
                return false;
        return true;
    }

    @Override
    public void onComplete() {

    }

    public void handleResult(String result){
    }

    @Override
    public void onError(String msg) {
        ToastUtils.show(context, getString(R.string.common_connect_fail));
    }

    @Override
    public void onNoData() {
        ToastUtils.show(context, "Your password has been revised successfully");
        LoadingManager.finishAll();
    }
}
