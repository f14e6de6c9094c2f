/*
 * Connects the views of a PhoneActivity to its fields and click handlers. bind looks up each view
 * by id in source, casts it to the field's type and stores it in the target. For the next,
 * register_switch, select_nation_option and resend views it also installs a click listener that
 * calls the matching activity method. unbind sets all ten fields back to null, but the click
 * listeners stay on the views.
 */
package com.android.chinlingo.activity.account.register;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briritec.android.R;

/**
 * The T bound lets one binder serve PhoneActivity and its subclasses, all sharing the same field
 * names.
 */
public class PhoneActivity$$ViewBinder<T extends PhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no view with this id, and the description string
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.et_account, "field 'et_account'");
    target.et_account = finder.castView(view, R.id.et_account, "field 'et_account'");
    // One view fills the btn_next field and also receives the click handler, so the description
    // names both.
    view = finder.findRequiredView(source, R.id.next, "field 'btn_next' and method 'next'");
    target.btn_next = finder.castView(view, R.id.next, "field 'btn_next'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click from a bound
    // view is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.next();
      }
    });
    view = finder.findRequiredView(source, R.id.register_switch, "field 'tv_switch' and method 'switchStyle'");
    target.tv_switch = finder.castView(view, R.id.register_switch, "field 'tv_switch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.switchStyle();
      }
    });
    view = finder.findRequiredView(source, R.id.nation, "field 'tv_nation'");
    target.tv_nation = finder.castView(view, R.id.nation, "field 'tv_nation'");
    view = finder.findRequiredView(source, R.id.code, "field 'tv_areaCode'");
    target.tv_areaCode = finder.castView(view, R.id.code, "field 'tv_areaCode'");
    view = finder.findRequiredView(source, R.id.select_nation_option, "field 'selectNation' and method 'chooseNation'");
    target.selectNation = finder.castView(view, R.id.select_nation_option, "field 'selectNation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseNation();
      }
    });
    view = finder.findRequiredView(source, R.id.code_ly, "field 'code_ly'");
    // code_ly is declared as a plain View, so no cast is needed.
    target.code_ly = view;
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = finder.castView(view, R.id.message, "field 'message'");
    view = finder.findRequiredView(source, R.id.resend, "field 'resend' and method 'resend'");
    target.resend = finder.castView(view, R.id.resend, "field 'resend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.resend();
      }
    });
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
  }

  /**
   * Only the fields are cleared here; the listeners set in bind keep their reference to the target
   * through the views.
   */
  @Override public void unbind(T target) {
    target.et_account = null;
    target.btn_next = null;
    target.tv_switch = null;
    target.tv_nation = null;
    target.tv_areaCode = null;
    target.selectNation = null;
    target.code_ly = null;
    target.message = null;
    target.resend = null;
    target.et_code = null;
  }
}
