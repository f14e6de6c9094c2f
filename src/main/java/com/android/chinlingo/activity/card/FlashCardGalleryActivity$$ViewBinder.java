/*
 * Binds the views of FlashCardGalleryActivity's layout to its fields and connects the voice button
 * to playAudio. Every lookup is a required one, so bind needs the layout to be set already. unbind
 * clears the same four fields, so the activity no longer holds the views.
 */
package com.android.chinlingo.activity.card;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briritec.android.R;

public class FlashCardGalleryActivity$$ViewBinder<T extends FlashCardGalleryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error that is raised when this id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.gellery_viewpager, "field 'mGalleryViewPager'");
    target.mGalleryViewPager = finder.castView(view, R.id.gellery_viewpager, "field 'mGalleryViewPager'");
    view = finder.findRequiredView(source, R.id.gellery_viewpager_layout, "field 'mViewPagerContainer'");
    // The container is kept as a plain View, so it needs no cast.
    target.mViewPagerContainer = view;
    view = finder.findRequiredView(source, R.id.card_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.card_num, "field 'tv_num'");
    view = finder.findRequiredView(source, R.id.play_voice, "field 'play_voice' and method 'playAudio'");
    target.play_voice = finder.castView(view, R.id.play_voice, "field 'play_voice'");
    // The listener is debounced, so a second tap that comes before the first is handled gets
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playAudio();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mGalleryViewPager = null;
    target.mViewPagerContainer = null;
    target.tv_num = null;
    target.play_voice = null;
  }
}
