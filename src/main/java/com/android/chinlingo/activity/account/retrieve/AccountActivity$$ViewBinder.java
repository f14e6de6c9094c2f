/*
 * Connects AccountActivity to its inflated layout. bind looks up each required view by id and
 * casts it into the matching target field. It also wires the captcha image to initCode and the
 * next button to next, through ButterKnife's debouncing click listeners, which filter out rapid
 * repeated clicks. unbind clears the four fields again.
 */
package com.android.chinlingo.activity.account.retrieve;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briritec.android.R;

public class AccountActivity$$ViewBinder<T extends AccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This view is both stored in a field and given a click listener, so it is kept in the local
    // variable instead of being looked up twice.
    view = finder.findRequiredView(source, R.id.iv_code, "field 'iv_code' and method 'initCode'");
    target.iv_code = finder.castView(view, R.id.iv_code, "field 'iv_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initCode();
      }
    });
    target.et_account = finder.castView(finder.findRequiredView(source, R.id.et_account, "field 'et_account'"), R.id.et_account, "field 'et_account'");
    target.et_code = finder.castView(finder.findRequiredView(source, R.id.et_code, "field 'et_code'"), R.id.et_code, "field 'et_code'");
    view = finder.findRequiredView(source, R.id.next, "field 'btn_next' and method 'next'");
    target.btn_next = finder.castView(view, R.id.next, "field 'btn_next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next();
      }
    });
  }

  @Override public void unbind(T target) {
    target.iv_code = null;
    target.et_account = null;
    target.et_code = null;
    target.btn_next = null;
  }
}
