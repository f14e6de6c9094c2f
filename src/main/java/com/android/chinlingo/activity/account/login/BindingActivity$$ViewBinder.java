/*
 * Connects a BindingActivity to its layout. bind looks up each required view by resource id and
 * casts it into the matching field. It attaches debounced click listeners that call binding,
 * forgotPwd and regist on the target. unbind nulls the same five fields, so the activity stops
 * holding the views.
 */
package com.android.chinlingo.activity.account.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briritec.android.R;

public class BindingActivity$$ViewBinder<T extends com.android.chinlingo.activity.account.login.BindingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks this id, so binding
    // stops at the first missing view.
    view = finder.findRequiredView(source, R.id.et_account, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_account, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_pwd, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.user_binding, "field 'binding' and method 'binding'");
    target.binding = finder.castView(view, R.id.user_binding, "field 'binding'");
    // A debouncing listener drops clicks that arrive before the main thread has handled the
    // previous one, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.binding();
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
  }

  @Override public void unbind(T target) {
    target.et_name = null;
    target.et_password = null;
    target.binding = null;
    target.tv_block = null;
    target.tv_register = null;
  }
}
