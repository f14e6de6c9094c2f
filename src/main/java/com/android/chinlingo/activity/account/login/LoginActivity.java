/*
 * Login screen with email-or-mobile plus password and Facebook sign-in; it receives presenter
 * results through its own DataCallback methods. For password login, login validates the inputs,
 * encodes the password, saves the email and encoded password to the user store, shows the loading
 * dialog and calls UserLoginPresenter.login. onComplete then hides the dialog, and onSuccess
 * records the sign-in, syncs, navigates and finishes. Facebook results reach the LoginManager
 * callback only through onActivityResult, and any change to a non-null profile starts
 * loginWithProfile, which reports to FacebookLoginCallback. The after_login extra chooses between
 * returning a result and opening MainActivity. initViews and addTextWatchers rely on state that
 * initData builds.
 */
package com.android.chinlingo.activity.account.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.chinlingo.AccountCenter;
import com.android.chinlingo.LoadingManager;
import com.android.chinlingo.MainActivity;
import com.android.chinlingo.activity.NoNavigationActivity;
import com.android.chinlingo.activity.account.SimpleTextWatcher;
import com.android.chinlingo.activity.account.register.PhoneActivity;
import com.android.chinlingo.activity.account.retrieve.AccountActivity;
import com.android.chinlingo.bean.user.User;
import com.android.chinlingo.core.util.PasswordEncoder;
import com.android.chinlingo.core.util.PrefsStore;
import com.android.chinlingo.core.util.StringUtils;
import com.android.chinlingo.core.util.ToastUtils;
import com.android.chinlingo.core.view.component.titlebar.TitleBar;
import com.android.chinlingo.framework.view.ClearableEditText;
import com.android.chinlingo.framework.view.LoadingDialogs;
import com.android.chinlingo.kitset.ButtonStateHelper;
import com.android.chinlingo.kitset.EventTracker;
import com.android.chinlingo.presenter.UserLoginPresenter;
import com.android.chinlingo.service.SyncService;
import com.android.chinlingo.view.DataCallback;
import com.statistics.agent.PageStatistics;
import com.briritec.android.R;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

/**
 * 登录页面
 */
public class LoginActivity extends NoNavigationActivity implements DataCallback<User> {

    @Bind(R.id.et_account) ClearableEditText et_name;
    @Bind(R.id.et_pwd) ClearableEditText et_password;
    @Bind(R.id.user_login) TextView btn_login;
    @Bind(R.id.login_blocking) TextView tv_block;
    @Bind(R.id.register) TextView tv_register;
    @Bind(R.id.tt) LinearLayout tt;
    @Bind(R.id.facebook_login_button) ImageView facebook_login_button;
    @Bind(R.id.twitter_login_button) ImageView twitter_login_button;
    @Bind(R.id.google_login_button) ImageView google_login_button;
    @Bind(R.id.focus) View focus;
    /**
     * Routes Facebook login results: onActivityResult forwards to it, and registerCallback in
     * initData ties it to the result listener.
     */
    private CallbackManager callbackManager;
    private ProfileTracker profileTracker;

    private EditText[] inputFields;
    private UserLoginPresenter loginController;
    /**
     * A single dialog serves both login paths; it is shown before each request and dismissed in
     * onComplete.
     */
    private Dialog loadingDialog;
    /**
     * Read from the after_login extra. True means the caller expects a result and this screen just
     * finishes; false means it acts as an entry screen that opens MainActivity.
     */
    private boolean launchedAfterLogin = false;
    private PrefsStore userPrefs;
    private InputMethodManager inputMethodManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.briritec_login);
    }

    @Override
    protected void initData() {
        loadingDialog = LoadingDialogs.create(context, getString(R.string.briritec_account_login));
        launchedAfterLogin = getIntent().getBooleanExtra("after_login", false);
        // The "user" store holds the last email and encoded password written by login;
        // fillSavedAccount reads the email back from it.
        userPrefs = new PrefsStore("user");
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Touches on the scroll view hide the keyboard and move focus to the focus view. Returning
        // false leaves the touch unconsumed, so the scroll view still handles it.
        findViewById(R.id.scrollview).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                // Hide soft keyboard on outside touch
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(et_name.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                focus.requestFocus();
                return false;
            }
        });

        // initViews and addTextWatchers both iterate this array, so initData must run before them.
        inputFields = new ClearableEditText[]{et_name, et_password};
        loginController = new UserLoginPresenter(context, this);

        callbackManager = CallbackManager.Factory.create();
        // The tracker starts tracking when it is constructed, so it watches from here until
        // onDestroy stops it.
        profileTracker = new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                // A logout changes the profile to null: there is nobody to log in then.
                if (currentProfile == null) return;
                loadingDialog.show();
                loginController.loginWithProfile(currentProfile, new FacebookLoginCallback());
            }
        };

        // Results arrive here only after onActivityResult hands them to callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Builds a user that holds only the Facebook user id, caches it and syncs; this
                // path neither navigates nor finishes the screen by itself.
                User user = new User();
                user.setUnid(loginResult.getAccessToken().getUserId());
                AccountCenter.getInstance(context).cacheUserInfo(user);
                syncUser();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {

            }
        });
    }

    @Override
    protected void initViews() {
        setTitleBar(getString(R.string.briritec_title_login));
        // The skip action is added only in the entry-screen case.
        if (!launchedAfterLogin) {
            getTitleBar().setActionTextColor(Color.WHITE);
            getTitleBar().addAction(new TitleBar.TitleBarAction(getString(R.string.briritec_account_skip)) {
                @Override
                public void onClick(View v) {
                    if (launchedAfterLogin) {
                        finish();
                    } else {
                        //exit account page and return to main page
                        PrefsStore config = new PrefsStore("config");
                        // Skipping writes count 1 to the config store, whereas navigateAfterLogin
                        // writes count 0 after a successful login.
                        config.put(context, "count", 1);
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        finish();
                    }
                }
            });
        }
        // Prefills the last saved email and always clears the password field.
        fillSavedAccount();

        // setFlags replaces the whole flag set, so tv_register keeps only underline and tv_block
        // keeps only fake-bold and underline.
        tv_register.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_block.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG | Paint.UNDERLINE_TEXT_FLAG);
        // Sets the initial state to match the watchers. With an email prefilled and the password
        // just cleared, the button starts disabled.
        btn_login.setEnabled(areFieldsFilled());
        new ButtonStateHelper(context).applyState(btn_login, btn_login.isEnabled());
        et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // Of the three social buttons, only the Facebook one stays visible.
        twitter_login_button.setVisibility(View.GONE);
        google_login_button.setVisibility(View.GONE);
    }

    @Override
    protected void addTextWatchers() {
        for (EditText editTextField : inputFields) {
            editTextField.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    LoginActivity.this.btn_login.setEnabled(LoginActivity.this.areFieldsFilled());
                    new ButtonStateHelper(context).applyState(LoginActivity.this.btn_login, LoginActivity.this.btn_login.isEnabled());
                }
            });
        }
    }

    @Override
    protected void onReady() {
    }

    private void fillSavedAccount() {
        // If no usable email is stored, the account field keeps its current text.
        String cachedEmail = userPrefs.getString(context, "email");
        if (!StringUtils.isEmpty(cachedEmail)) {
            et_name.setText(cachedEmail);
        }
        et_password.setText("");
    }

    @OnClick(R.id.facebook_login_button) void loginWithFacebook() {
        EventTracker.track("auth", "login", "fb");
        // Works as a toggle: with a current access token, a tap logs out. Otherwise it starts
        // login with the public_profile and user_friends read permissions.
        if (AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut();
        } else {
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "user_friends"));
        }
    }

    @OnClick(R.id.register) void regist() {
        startActivity(new Intent(context, PhoneActivity.class));
    }

    @OnClick(R.id.login_blocking) void forgotPwd() {
        startActivity(new Intent(context, AccountActivity.class));
    }

    @OnClick(R.id.twitter_login_button) void loginWithTwitter() {

    }

    /**
     * An empty password fails whatever the id is; otherwise the id must pass StringUtils' email or
     * mobile check.
     */
    private boolean isCredentialValid(String id, String cred) {
        return !StringUtils.isEmpty(cred) &&
                (StringUtils.isEmail(id) || StringUtils.isMobile(id));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, the LoginManager callback registered in initData never receives
        // the Facebook login result.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Sets a cancel result only in the entry-screen case, before the default back handling
        // finishes the activity.
        if (!launchedAfterLogin) {
            setResult(Activity.RESULT_CANCELED);
        }
        super.onBackPressed();
    }

    @OnClick(R.id.user_login) void login() {
        final String account = et_name.getText().toString();
        String password = et_password.getText().toString();
        if (!isCredentialValid(account, password)) {
            ToastUtils.show(context, getString(R.string.briritec_account_login_pwd_null));
        } else {
            // The plain password goes only to the encoder; the store and the presenter receive the
            // encoded form.
            final String encryptedPwd = PasswordEncoder.encode(password);
            // These are saved before the request is made, so a failed login still updates the
            // remembered email and password.
            userPrefs.put(context, "email", account);
            userPrefs.put(context, "pwd", encryptedPwd);
            // Login
            loadingDialog.show();
            loginController.login(account, encryptedPwd);
        }
    }

    @Override
    public void onStart() { super.onStart(); }

    @Override
    public void onSuccess(User data) {
        // A null user does nothing: no toast, no navigation, and the screen stays open.
        if (data != null) {
            // The id comes from whatever AccountCenter holds at this point, not from data.
            PageStatistics.signIn(AccountCenter.getInstance(context).getUser().getUnid());
            ToastUtils.show(context, getString(R.string.briritec_account_login_suc));
            // Order here: sync, then the broadcast and navigation, then LoadingManager is reset
            // before the screen closes.
            syncUser();
            navigateAfterLogin();
            LoadingManager.reset();
            finish();
        }
    }

    @Override
    public void onComplete() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onError(String error) {
        // The error text is ignored; every failure shows the same connection-failure message.
        ToastUtils.show(context, R.string.common_connect_fail);
    }


    /**
     * Announces the refreshed user, then opens the main page or returns a result to the caller.
     */
    private void navigateAfterLogin() {
        // Sent before the branch, so listeners are told of the refresh in both cases.
        sendBroadcast(new Intent("briritec_user_refresh"));
        if (!launchedAfterLogin) {
            Intent intent = new Intent(context, MainActivity.class);
            // CLEAR_TASK together with NEW_TASK starts MainActivity as the root of a fresh task
            // and discards the existing back stack, including this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            PrefsStore store = new PrefsStore("config");
            store.put(context, "count", 0);
        } else {
            setResult(Activity.RESULT_OK);
        }
    }

    private void syncUser() {
        // Called from both the password success path and the Facebook LoginManager callback.
        SyncService.getInstance(this).sync();
    }

    private boolean areFieldsFilled() {
        // Same rule as the constructor-time check: null entries are skipped and count as filled,
        // and any empty field returns false.
        for (EditText input : inputFields) {
            if (input != null && TextUtils.isEmpty(input.getText().toString())) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the profile tracker built in initData, so later profile changes no longer reach
        // this activity.
        profileTracker.stopTracking();
    }

    /**
     * Callbacks for the Facebook profile login. Unlike onSuccess above, this always opens the
     * main page, even with after_login, and neither syncs nor broadcasts.
     */
    class FacebookLoginCallback implements DataCallback<User> {

        @Override
        public void onComplete() {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }

        @Override
        public void onStart() {}

        @Override
        public void onError(String error) {
            // Shows the login-failure message instead of the outer onError's connection message;
            // the error text is ignored here too.
            ToastUtils.show(context, getString(R.string.briritec_account_login_fail));
        }

        @Override
        public void onSuccess(User user) {
            // Records the sign-in with an "FB" tag and the returned user's id.
            PageStatistics.signIn("FB", user.getUnid());
            ToastUtils.show(context, getString(R.string.briritec_account_login_suc));
            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            LoadingManager.reset();
            finish();
        }
    }
}
