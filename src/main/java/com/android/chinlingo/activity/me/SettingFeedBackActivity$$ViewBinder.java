/*
 * Binds SettingFeedBackActivity's content field, counter text and submit button by id, storing
 * each required view in its field. Clicks on the submit button go through a debouncing listener to
 * target.submit(). unbind nulls the three fields but leaves the click listener on the view.
 */
package com.android.chinlingo.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briritec.android.R;

public class SettingFeedBackActivity$$ViewBinder<T extends SettingFeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.tv_limitNum, "field 'tv_limitNum'");
    target.tv_limitNum = finder.castView(view, R.id.tv_limitNum, "field 'tv_limitNum'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'submit'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    // DebouncingOnClickListener drops clicks that follow too closely on an earlier one, so a quick
    // double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.et_content = null;
    target.tv_limitNum = null;
    target.btn_submit = null;
  }
}
