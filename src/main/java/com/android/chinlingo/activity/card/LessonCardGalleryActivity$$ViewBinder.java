/*
 * Binds LessonCardGalleryActivity's pager, counter text and container to its fields. Taps on the
 * container and on the back view both go to back(), which closes the screen. unbind clears only
 * the three fields, because the back view has no field.
 */
package com.android.chinlingo.activity.card;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briritec.android.R;

public class LessonCardGalleryActivity$$ViewBinder<T extends LessonCardGalleryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gellery_viewpager, "field 'mGalleryViewPager'");
    target.mGalleryViewPager = finder.castView(view, R.id.gellery_viewpager, "field 'mGalleryViewPager'");
    // The description names both uses, because this view is a field and also a click target.
    view = finder.findRequiredView(source, R.id.gellery_viewpager_layout, "field 'mViewPagerContainer' and method 'back'");
    target.mViewPagerContainer = view;
    // Debounced, so a second tap that comes before the first is handled gets dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.card_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.card_num, "field 'tv_num'");
    // Looked up only to attach the listener, so nothing is stored for it or cleared later.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mGalleryViewPager = null;
    target.mViewPagerContainer = null;
    target.tv_num = null;
  }
}
