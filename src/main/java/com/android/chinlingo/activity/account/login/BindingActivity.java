/*
 * Account-binding screen: two inputs enable a bind button only while both hold text, a title-bar
 * skip action opens MainActivity, and links lead to account retrieval and phone registration.
 * initData takes over the static pendingState, so a value placed there is consumed by the next
 * instance whose initData runs. It also builds inputFields, which addTextWatchers then iterates.
 * Pressing bind copies both inputs into reusable builders, shows a success toast and finishes.
 */
package com.android.chinlingo.activity.account.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.chinlingo.MainActivity;
import com.android.chinlingo.activity.NoNavigationActivity;
import com.android.chinlingo.activity.account.SimpleTextWatcher;
import com.android.chinlingo.activity.account.register.PhoneActivity;
import com.android.chinlingo.activity.account.retrieve.AccountActivity;
import com.android.chinlingo.core.util.ToastUtils;
import com.android.chinlingo.core.view.component.titlebar.TitleBar;
import com.android.chinlingo.framework.view.ClearableEditText;
import com.android.chinlingo.kitset.ButtonStateHelper;
import com.briritec.android.R;

import okhttp3.internal.Platform;

public class BindingActivity extends NoNavigationActivity {

    @Bind(R.id.et_account) ClearableEditText et_name;
    @Bind(R.id.et_pwd) ClearableEditText et_password;
    @Bind(R.id.user_binding) Button binding;
    @Bind(R.id.login_blocking) TextView tv_block;
    @Bind(R.id.register) TextView tv_register;

    private Platform platform;
    private EditText[] inputFields;
    /**
     * Reused buffers: collectInput empties them before appending, so they hold only the latest
     * submission.
     */
    private StringBuilder accountBuilder = new StringBuilder();
    private StringBuilder passwordBuilder = new StringBuilder();

    private LoginState state;

    /**
     * Static, so values set before the activity starts reach its new instance; initData reads
     * pendingState into state and clears both static fields.
     */
    private static LoginState pendingState;
    private static String pendingEmail;
    private TextView skipButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.briritec_login_binding);
    }

    @Override
    protected void initData() {
        state = pendingState;
        pendingState = null;
        pendingEmail = null;
        // 两个输入收集
        inputFields = new EditText[]{et_name, et_password};
    }

    @Override
    protected void initViews() {
        bindTitleBar();
    }

    private void bindTitleBar() {
        setTitleRes(R.string.briritec_binding);
        getTitleBar().setActionTextColor(Color.WHITE);
        // The skip action opens the main page and finishes this screen without binding anything.
        skipButton = (TextView) getTitleBar().addAction(new TitleBar.TitleBarAction(getString(R.string.briritec_account_skip)) {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, MainActivity.class));
                finish();
            }
        });
    }

    @Override
    protected void addTextWatchers() {
        // Depends on initData having built inputFields; if the array were still null, this loop
        // would throw.
        for (EditText editTextField : inputFields) {
            editTextField.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Recomputed on every keystroke in either field, so the button is enabled only
                    // while both are non-empty. ButtonStateHelper then restyles it to match.
                    binding.setEnabled(BindingActivity.this.areFieldsFilled());
                    new ButtonStateHelper(context).applyState(binding, binding.isEnabled());
                }
            });
        }
    }

    @Override
    protected void onReady() {
        releasePlatform();
    }

    private void releasePlatform() {
        if (platform != null) {
        }
    }

    @OnClick(R.id.login_blocking) void forgotPwd() {
        startActivity(new Intent(context, AccountActivity.class));
    }

    @OnClick(R.id.register) void regist() {
        startActivity(new Intent(context, PhoneActivity.class));
    }

    /**
     * Snapshots both inputs into the builders, shows a fixed success toast and closes the screen.
     */
    @OnClick(R.id.user_binding) void binding() {
        collectInput();
        ToastUtils.show(context, "binding success");
        finish();
    }

    /**
     * Null entries are skipped and count as filled. For example, a name of "a" with an empty
     * password returns false at the second field.
     */
    private boolean areFieldsFilled() {
        for (EditText input : inputFields) {
            if (input != null && TextUtils.isEmpty(input.getText().toString())) {
                return false;
            }
        }
        return true;
    }

    private void collectInput() {
        // Clearing first keeps an earlier submission from being appended to.
        accountBuilder.setLength(0);
        passwordBuilder.setLength(0);
        accountBuilder.append(et_name.getText().toString());
        passwordBuilder.append(et_password.getText().toString());
    }

}
