/*
 * Binds LessonsFragment's expandable list and empty view from the inflated layout, failing when
 * either id is missing. unbind clears both fields, so the fragment holds no views afterward.
 */
package com.android.chinlingo.fragment.course;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.android.chinlingo.framework.view.EmptyView;
import com.briritec.android.R;

// Generated code from Butter Knife. Do not modify!
public class LessonsFragment$$ViewBinder<T extends LessonsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    // castView converts the found view to the EmptyView field type.
    target.mEmptyView = finder.castView(view, R.id.empty_view, "field 'mEmptyView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.mEmptyView = null;
  }
}
