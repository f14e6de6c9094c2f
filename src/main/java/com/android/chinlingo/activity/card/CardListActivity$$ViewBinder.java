/*
 * Looks up the required recycler view of CardListActivity by id, casts it into mRecyclerView, and
 * clears that field again in unbind.
 */
package com.android.chinlingo.activity.card;

import butterknife.ButterKnife;

import com.briritec.android.R;

public class CardListActivity$$ViewBinder<T extends CardListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
