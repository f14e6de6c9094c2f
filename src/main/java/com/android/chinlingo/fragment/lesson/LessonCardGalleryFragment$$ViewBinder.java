/*
 * Copies view references from an inflated layout into the fragment's bound fields, and clears them
 * again. bind looks up each required id in source and casts the view to the field's type. The
 * container is stored as a plain View, so it needs no cast. unbind sets all five fields to null,
 * so the fragment keeps no views after it runs.
 */
package com.android.chinlingo.fragment.lesson;

import android.view.View;
import android.widget.Gallery;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.briritec.android.R;

public class LessonCardGalleryFragment$$ViewBinder<T extends LessonCardGalleryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gellery, "field 'mGallery'");
    target.mGallery = finder.castView(view, R.id.gellery, "field 'mGallery'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.gellery_viewpager_layout, "field 'mViewPagerContainer'");
    target.mViewPagerContainer = view;
    view = finder.findRequiredView(source, R.id.card_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.card_num, "field 'tv_num'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
  }

  @Override public void unbind(T target) {
    target.mGallery = null;
    target.progress = null;
    target.mViewPagerContainer = null;
    target.tv_num = null;
    target.empty = null;
  }
}
