/*
 * Connects FragmentProfile's annotated view fields and click handlers to the inflated layout for
 * ButterKnife. bind looks up each id in source through the Finder. Where a field is typed narrower
 * than View, it casts the found view. For five ids it also installs a DebouncingOnClickListener
 * that calls the matching fragment method. unbind clears the same sixteen fields so the fragment
 * no longer holds the views, and leaves the listeners on them. bind must run before the fragment
 * reads any of these fields, and the field list in unbind has to stay in step with the one in
 * bind.
 */
package com.android.chinlingo.fragment.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briritec.android.R;

/**
 * Generic over T so one binder serves FragmentProfile and any subclass. The fields it writes have
 * no access modifier, so the binder must sit in the same package as the fragment.
 */
public class FragmentProfile$$ViewBinder<T extends com.android.chinlingo.fragment.main.FragmentProfile> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The click listeners capture target rather than view,
    // so overwriting view after each step does not affect them.
    View view;
    // findRequiredView throws when the id is missing from the layout, so every listed view must
    // exist in briritec_profile_main. The quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.profile_head, "field 'profile_head' and method 'login'");
    // castView checks the found view against the field's declared type, ImageView here. On a
    // mismatch it fails with an error that carries the quoted field text.
    target.profile_head = finder.castView(view, R.id.profile_head, "field 'profile_head'");
    // The debouncing listener ignores further clicks until the pending one has been handled, so a
    // quick double tap calls login only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = finder.findRequiredView(source, R.id.profile_nickname, "field 'profile_nickname'");
    target.profile_nickname = finder.castView(view, R.id.profile_nickname, "field 'profile_nickname'");
    view = finder.findRequiredView(source, R.id.profile_login_tip, "field 'profile_login_tip'");
    target.profile_login_tip = finder.castView(view, R.id.profile_login_tip, "field 'profile_login_tip'");
    view = finder.findRequiredView(source, R.id.profile_purchase, "field 'profile_purchase'");
    target.profile_purchase = finder.castView(view, R.id.profile_purchase, "field 'profile_purchase'");
    view = finder.findRequiredView(source, R.id.lesson_collect_num, "field 'lesson_collect_num'");
    target.lesson_collect_num = finder.castView(view, R.id.lesson_collect_num, "field 'lesson_collect_num'");
    view = finder.findRequiredView(source, R.id.info_collect_num, "field 'info_collect_num'");
    target.info_collect_num = finder.castView(view, R.id.info_collect_num, "field 'info_collect_num'");
    view = finder.findRequiredView(source, R.id.card_collect_num, "field 'card_collect_num'");
    target.card_collect_num = finder.castView(view, R.id.card_collect_num, "field 'card_collect_num'");
    view = finder.findRequiredView(source, R.id.profile_collect_course, "field 'profile_collect_course' and method 'go2CourseCollect'");
    // No cast is needed because the field is declared as plain View, so the found view is assigned
    // directly.
    target.profile_collect_course = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2CourseCollect();
      }
    });
    view = finder.findRequiredView(source, R.id.profile_collect_article, "field 'profile_collect_article' and method 'go2ArticleCollect'");
    target.profile_collect_article = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2ArticleCollect();
      }
    });
    view = finder.findRequiredView(source, R.id.profile_collect_flashcard, "field 'profile_collect_flashcard' and method 'go2FlashcardCollect'");
    target.profile_collect_flashcard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2FlashcardCollect();
      }
    });
    view = finder.findRequiredView(source, R.id.profile_flashcard_list, "field 'profile_flashcard_list' and method 'goToCardList'");
    target.profile_flashcard_list = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToCardList();
      }
    });
    view = finder.findRequiredView(source, R.id.card_empty_View, "field 'card_empty_View'");
    target.card_empty_View = finder.castView(view, R.id.card_empty_View, "field 'card_empty_View'");
    // The id and the field name differ, so the error text names the field mGalleryViewPager rather
    // than the id card_viewpager.
    view = finder.findRequiredView(source, R.id.card_viewpager, "field 'mGalleryViewPager'");
    target.mGalleryViewPager = finder.castView(view, R.id.card_viewpager, "field 'mGalleryViewPager'");
    view = finder.findRequiredView(source, R.id.gellery_viewpager_layout, "field 'mViewPagerContainer'");
    target.mViewPagerContainer = view;
    view = finder.findRequiredView(source, R.id.head_image_blur, "field 'headImageBlur'");
    target.headImageBlur = finder.castView(view, R.id.head_image_blur, "field 'headImageBlur'");
    view = finder.findRequiredView(source, R.id.card_num, "field 'card_num'");
    target.card_num = finder.castView(view, R.id.card_num, "field 'card_num'");
  }

  @Override
  public void unbind(T target) {
    // Only the references are cleared. The views themselves and the click listeners set in bind
    // are left in place.
    target.profile_head = null;
    target.profile_nickname = null;
    target.profile_login_tip = null;
    target.profile_purchase = null;
    target.lesson_collect_num = null;
    target.info_collect_num = null;
    target.card_collect_num = null;
    target.profile_collect_course = null;
    target.profile_collect_article = null;
    target.profile_collect_flashcard = null;
    target.profile_flashcard_list = null;
    target.card_empty_View = null;
    target.mGalleryViewPager = null;
    target.mViewPagerContainer = null;
    target.headImageBlur = null;
    target.card_num = null;
  }
}
