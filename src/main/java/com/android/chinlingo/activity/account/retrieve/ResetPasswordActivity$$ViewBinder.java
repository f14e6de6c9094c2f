/*
 * Assigns the two password fields and the next button of ResetPasswordActivity from the inflated
 * layout by id, failing on any missing view, and nulls them again in unbind. No click listener is
 * bound here; the activity attaches its own listener to btn_next in initListeners.
 */
package com.android.chinlingo.activity.account.retrieve;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.briritec.android.R;

public class ResetPasswordActivity$$ViewBinder<T extends ResetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.et_pwd = finder.castView(finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd'"), R.id.et_pwd, "field 'et_pwd'");
    target.et_confirmPwd = finder.castView(finder.findRequiredView(source, R.id.et_confirmPwd, "field 'et_confirmPwd'"), R.id.et_confirmPwd, "field 'et_confirmPwd'");
    target.btn_next = finder.castView(finder.findRequiredView(source, R.id.next, "field 'btn_next'"), R.id.next, "field 'btn_next'");
  }

  @Override public void unbind(T target) {
    target.et_pwd = null;
    target.et_confirmPwd = null;
    target.btn_next = null;
  }
}
