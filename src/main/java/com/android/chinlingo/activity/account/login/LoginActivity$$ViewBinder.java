/*
 * Connects a LoginActivity to its layout. bind finds each required view by id and stores it in the
 * target's field, casting it where the field type is narrower than View. Five of the views get
 * debounced click listeners, which call login, forgotPwd, regist, loginWithFacebook and
 * loginWithTwitter. google_login_button is stored but gets no listener. unbind nulls all ten
 * fields that bind set.
 */
package com.android.chinlingo.activity.account.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briritec.android.R;

public class LoginActivity$$ViewBinder<T extends com.android.chinlingo.activity.account.login.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // focus is kept as a plain View, so no cast is needed; the activity moves focus here when a
    // touch hides the keyboard.
    view = finder.findRequiredView(source, R.id.focus, "field 'focus'");
    target.focus = view;
    // The field name differs from the id, so the description string carries the field name to name
    // the field if the lookup fails.
    view = finder.findRequiredView(source, R.id.et_account, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_account, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_pwd, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.user_login, "field 'btn_login' and method 'login'");
    target.btn_login = finder.castView(view, R.id.user_login, "field 'btn_login'");
    // The listener is debounced, so a second tap arriving before the first has been handled on the
    // main thread does not start a second login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.login();
      }
    });
    view = finder.findRequiredView(source, R.id.login_blocking, "field 'tv_block' and method 'forgotPwd'");
    target.tv_block = finder.castView(view, R.id.login_blocking, "field 'tv_block'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.forgotPwd();
      }
    });
    view = finder.findRequiredView(source, R.id.register, "field 'tv_register' and method 'regist'");
    target.tv_register = finder.castView(view, R.id.register, "field 'tv_register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.regist();
      }
    });
    view = finder.findRequiredView(source, R.id.tt, "field 'tt'");
    target.tt = finder.castView(view, R.id.tt, "field 'tt'");
    view = finder.findRequiredView(source, R.id.facebook_login_button, "field 'facebook_login_button' and method 'loginWithFacebook'");
    target.facebook_login_button = finder.castView(view, R.id.facebook_login_button, "field 'facebook_login_button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.loginWithFacebook();
      }
    });
    view = finder.findRequiredView(source, R.id.twitter_login_button, "field 'twitter_login_button' and method 'loginWithTwitter'");
    target.twitter_login_button = finder.castView(view, R.id.twitter_login_button, "field 'twitter_login_button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.loginWithTwitter();
      }
    });
    // Only the lookup and the cast happen for this view; no click handler is attached.
    view = finder.findRequiredView(source, R.id.google_login_button, "field 'google_login_button'");
    target.google_login_button = finder.castView(view, R.id.google_login_button, "field 'google_login_button'");
  }

  /**
   * Clears every field that bind assigned, releasing the activity's references to the views.
   */
  @Override public void unbind(T target) {
    target.focus = null;
    target.et_name = null;
    target.et_password = null;
    target.btn_login = null;
    target.tv_block = null;
    target.tv_register = null;
    target.tt = null;
    target.facebook_login_button = null;
    target.twitter_login_button = null;
    target.google_login_button = null;
  }
}
