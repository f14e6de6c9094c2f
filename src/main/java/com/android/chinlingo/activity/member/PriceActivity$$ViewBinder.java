/*
 * Binds PriceActivity to its layout. bind finds the recycler view and the is_vip text view in the
 * source, stores each in the activity's field, and sends debounced taps on is_vip to login. unbind
 * sets both fields back to null so the activity stops referencing the views.
 */
package com.android.chinlingo.activity.member;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briritec.android.R;

public class PriceActivity$$ViewBinder<T extends PriceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.is_vip, "field 'is_vip' and method 'login'");
    target.is_vip = finder.castView(view, R.id.is_vip, "field 'is_vip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.login();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.is_vip = null;
  }
}
