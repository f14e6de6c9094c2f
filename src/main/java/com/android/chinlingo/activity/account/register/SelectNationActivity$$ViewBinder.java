/*
 * Binds the list_view view into SelectNationActivity's mListView field, casting it to the field's
 * type, and unbind clears that field again.
 */
package com.android.chinlingo.activity.account.register;

import android.view.View;

import butterknife.ButterKnife;

import com.briritec.android.R;

public class SelectNationActivity$$ViewBinder<T extends SelectNationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
