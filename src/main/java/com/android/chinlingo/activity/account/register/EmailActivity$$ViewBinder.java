/*
 * Connects the email registration screen's views to the fields of an EmailActivity, and wires its
 * two clickable views to the activity's next and resend methods. bind looks up each id in the
 * given source, fails when a required id is absent, casts the view to the field's type and stores
 * it. unbind clears the same six fields so the activity no longer holds the views.
 */
package com.android.chinlingo.activity.account.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briritec.android.R;

public class EmailActivity$$ViewBinder<T extends EmailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_account, "field 'et_account'");
    target.et_account = finder.castView(view, R.id.et_account, "field 'et_account'");
    view = finder.findRequiredView(source, R.id.next, "field 'btn_next' and method 'next'");
    target.btn_next = finder.castView(view, R.id.next, "field 'btn_next'");
    // The debouncing listener filters quick repeat taps, so a burst of taps on the next view does
    // not call next several times at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.next();
      }
    });
    view = finder.findRequiredView(source, R.id.code_ly, "field 'code_ly'");
    // code_ly is kept as a plain View, so it needs no cast.
    target.code_ly = view;
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = finder.castView(view, R.id.message, "field 'message'");
    view = finder.findRequiredView(source, R.id.resend, "field 'resend' and method 'resend'");
    target.resend = finder.castView(view, R.id.resend, "field 'resend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.resend();
      }
    });
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
  }

  @Override public void unbind(T target) {
    target.et_account = null;
    target.btn_next = null;
    target.code_ly = null;
    target.message = null;
    target.resend = null;
    target.et_code = null;
  }
}
