/*
 * Binds PrivilegeActivity to its layout. bind finds the recycler view, the rounded avatar image,
 * the name and expiry texts and the go_on_vip button in the source, casts each view to its field's
 * type and stores it. It then sends taps on go_on_vip to loginOrVip. unbind sets all five fields
 * back to null.
 */
package com.android.chinlingo.activity.member;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briritec.android.R;

public class PrivilegeActivity$$ViewBinder<T extends PrivilegeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup uses findRequiredView, so a layout missing any of these ids makes bind fail
    // instead of leaving a field null.
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
    target.iv_icon = finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.end_time, "field 'end_time'");
    target.end_time = finder.castView(view, R.id.end_time, "field 'end_time'");
    view = finder.findRequiredView(source, R.id.go_on_vip, "field 'go_on_vip' and method 'loginOrVip'");
    target.go_on_vip = finder.castView(view, R.id.go_on_vip, "field 'go_on_vip'");
    // DebouncingOnClickListener ignores taps that come in rapid succession, so one quick double
    // tap does not run loginOrVip twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.loginOrVip();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.iv_icon = null;
    target.name = null;
    target.end_time = null;
    target.go_on_vip = null;
  }
}
