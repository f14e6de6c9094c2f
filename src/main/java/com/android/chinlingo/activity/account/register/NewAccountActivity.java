/*
 * Runs the second registration step: it collects a password twice, checks that both entries match
 * and registers the account passed in by the previous screen. The activity is its own DataCallback
 * for UserListPresenter.register, so its onSuccess, onError and onComplete receive the result. On
 * success it caches the user and opens the profile screen in a fresh task.
 */
package com.android.chinlingo.activity.account.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import com.android.chinlingo.AccountCenter;
import com.android.chinlingo.LoadingManager;
import com.android.chinlingo.activity.CompleteProfileActivity;
import com.android.chinlingo.activity.account.BaseAccountManageActivity;
import com.android.chinlingo.activity.account.SimpleTextWatcher;
import com.android.chinlingo.bean.user.User;
import com.android.chinlingo.core.util.PasswordEncoder;
import com.android.chinlingo.core.util.PrefsStore;
import com.android.chinlingo.core.util.ToastUtils;
import com.android.chinlingo.kitset.ButtonStateHelper;
import com.android.chinlingo.presenter.UserListPresenter;
import com.android.chinlingo.view.DataCallback;
import com.briritec.android.R;

import java.util.ArrayList;
import java.util.List;

public class NewAccountActivity extends BaseAccountManageActivity implements DataCallback<User>{


    @Bind(R.id.et_pwd) EditText et_pwd;
    @Bind(R.id.et_confirmPwd) EditText et_confirmPwd;
    @Bind(R.id.next) Button btn_next;

    private PrefsStore prefs;
    private String account;
    private String password;
    private String timerTask;
    /**
     * loadData replaces this with the intent extra, which is null when the sender puts no
     * countryCode, as EmailActivity does not.
     */
    private String countryCode = "";
    private ButtonStateHelper buttonHelper;
    /**
     * Fields that must be non-empty for next to be enabled. initListeners attaches watchers only
     * to fields in this list.
     */
    private List<EditText> inputFields = new ArrayList<>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.briritec_register_account_pwd);
    }

    @Override
    protected void initData() {
        buttonHelper = new ButtonStateHelper(context);
        prefs = new PrefsStore("user");
    }

    @Override
    protected void initTitle() {
        setTitleRes(R.string.briritec_account_register);
        initPasswordFields();
    }

    @Override
    protected void initListeners() {
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                password = et_pwd.getText().toString();
                // Mismatched entries stop here with a message, and nothing is saved or sent.
                if (!password.equals(et_confirmPwd.getText().toString())) {
                    ToastUtils.show(context, getString(R.string.briritec_account_pwd_dont_same));
                    return;
                }
                submitRegister();
            }
        });

        for (EditText et : inputFields) {
            et.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    btn_next.setEnabled(allFieldsFilled());
                    buttonHelper.applyState(btn_next, btn_next.isEnabled());
                }
            });
        }
    }

    private void submitRegister() {
        String type = "phone";
        // Only the email flow's "Register_Email" task yields "mail". Any other or missing value
        // registers as "phone".
        if ("Register_Email".equals(timerTask)) type = "mail";
        prefs.put(context, "email", account);
        // The account and encoded password are saved before the request, whether or not
        // registration later succeeds.
        prefs.put(context, "pwd", PasswordEncoder.encode(password));
        // register receives the values in this positional order: account, password, type,
        // countryCode.
        String[] param = {account, password, type, countryCode};
        new UserListPresenter(this, this).register(param);
    }

    @Override
    protected void loadData() {

        account = getIntent().getStringExtra("account");
        countryCode = getIntent().getStringExtra("countryCode");
        timerTask = getIntent().getStringExtra("timerTask");
    }

    private void initPasswordFields() {
        // Clearing first keeps a repeat call from adding the fields twice.
        inputFields.clear();
        inputFields.add(et_pwd);
        inputFields.add(et_confirmPwd);
        et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        et_confirmPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    private boolean allFieldsFilled() {
        for (EditText et : inputFields) {
            // A null field counts as filled, and an empty list yields true.
            if (et != null && TextUtils.isEmpty(et.getText().toString())) return false;
        }
        return true;
    }

    /**
     * This matches both Activity.onStart and DataCallback.onStart, so the one method serves both
     * and only the lifecycle call to super runs.
     */
    @Override public void onStart() {
        super.onStart();

    }

    @Override public void onSuccess(User user) {
        ToastUtils.show(context, R.string.briritec_account_register_suc);
        AccountCenter.getInstance(context).cacheUserInfo(user);
        // 完善资料
        Intent intent = new Intent(context, CompleteProfileActivity.class);
        // CLEAR_TASK with NEW_TASK empties the current task, so the registration screens are gone
        // and going back from the profile screen does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    @Override
    public void onError(String msg) {
        ToastUtils.show(context, getString(R.string.common_connect_fail));
    }

    @Override
    public void onComplete() {
        // Dismisses the shared loading indicator when the request ends.
        LoadingManager.dismiss();
    }
}
