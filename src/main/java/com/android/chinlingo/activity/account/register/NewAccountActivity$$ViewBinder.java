/*
 * Connects the password screen's two password fields and its next button to the matching fields of
 * a NewAccountActivity, failing when any required id is missing, and clears all three on unbind.
 */
package com.android.chinlingo.activity.account.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.briritec.android.R;

public class NewAccountActivity$$ViewBinder<T extends NewAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd'");
    target.et_pwd = finder.castView(view, R.id.et_pwd, "field 'et_pwd'");
    view = finder.findRequiredView(source, R.id.et_confirmPwd, "field 'et_confirmPwd'");
    target.et_confirmPwd = finder.castView(view, R.id.et_confirmPwd, "field 'et_confirmPwd'");
    // No click listener is bound here, because NewAccountActivity attaches its own in
    // initListeners.
    view = finder.findRequiredView(source, R.id.next, "field 'btn_next'");
    target.btn_next = finder.castView(view, R.id.next, "field 'btn_next'");
  }

  @Override public void unbind(T target) {
    target.et_pwd = null;
    target.et_confirmPwd = null;
    target.btn_next = null;
  }
}
