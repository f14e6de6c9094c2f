/*
 * Looks up the pager and circle indicator in the given source by id, casts them into the
 * activity's fields, and clears both fields on unbind; a missing view makes the lookup fail with a
 * message naming the field.
 */
package com.android.chinlingo.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.briritec.android.R;

public class LeaderPagerActivity$$ViewBinder<T extends LeaderPagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.leaderPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.leaderPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'circleIndicator'");
    target.circleIndicator = finder.castView(view, R.id.indicator, "field 'circleIndicator'");
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.circleIndicator = null;
  }
}
