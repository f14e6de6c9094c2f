/*
 * ButterKnife binder for MainActivity. bind finds the required android.R.id.tabhost view, casts it
 * into mTabHost and fails with the field description if it is missing; unbind sets mTabHost back
 * to null.
 */
package com.android.chinlingo;

import android.view.View;

import butterknife.ButterKnife;

public class MainActivity$$ViewBinder<T extends com.android.chinlingo.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.tabhost, "field 'mTabHost'");
    target.mTabHost = finder.castView(view, android.R.id.tabhost, "field 'mTabHost'");
  }

  @Override
  public void unbind(T target) {
    target.mTabHost = null;
  }
}
