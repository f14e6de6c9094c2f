/*
 * Binds the view with id course_recycleView from the source to the target's mRecyclerView field,
 * failing when that view is missing, and sets the field back to null on unbind.
 */
package com.android.chinlingo.fragment.main;

import android.view.View;

import butterknife.ButterKnife;

import com.briritec.android.R;

public class FragmentCourse$$ViewBinder<T extends FragmentCourse> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.course_recycleView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.course_recycleView, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
