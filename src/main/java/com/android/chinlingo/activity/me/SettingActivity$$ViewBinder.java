/*
 * Binds SettingActivity's list view: bind looks up the required view with id list, casts it and
 * stores it in listView, and unbind clears that field again.
 */
package com.android.chinlingo.activity.me;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.briritec.android.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = finder.castView(view, R.id.list, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
  }
}
