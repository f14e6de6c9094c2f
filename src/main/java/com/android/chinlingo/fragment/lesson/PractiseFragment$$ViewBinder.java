/*
 * Wires a PractiseFragment to its inflated layout through ButterKnife's Finder. bind looks up each
 * required view by id in source and casts it into the matching field of target. For the confirm,
 * explain, image, previous and next views it also installs click listeners that call the
 * fragment's confirm, showExplain, showBigPic, lastPractise and nextPractise. unbind sets the same
 * twelve fields back to null, so bind must run before the fragment reads any of them.
 */
package com.android.chinlingo.fragment.lesson;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briritec.android.R;

public class PractiseFragment$$ViewBinder<T extends com.android.chinlingo.fragment.lesson.PractiseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting the description string, when the id is not found under
    // source, so every id listed here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.practice_network_error, "field 'practice_network_error'");
    target.practice_network_error = finder.castView(view, R.id.practice_network_error, "field 'practice_network_error'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.practise_confirm, "field 'practise_confirm' and method 'confirm'");
    target.practise_confirm = finder.castView(view, R.id.practise_confirm, "field 'practise_confirm'");
    // A DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a fast double tap reaches confirm only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.confirm();
      }
    });
    view = finder.findRequiredView(source, R.id.practise_explain, "field 'practise_explain' and method 'showExplain'");
    target.practise_explain = finder.castView(view, R.id.practise_explain, "field 'practise_explain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.showExplain();
      }
    });
    view = finder.findRequiredView(source, R.id.practice_true_num, "field 'practice_true_num'");
    target.practice_true_num = finder.castView(view, R.id.practice_true_num, "field 'practice_true_num'");
    view = finder.findRequiredView(source, R.id.practice_wrong_num, "field 'practice_wrong_num'");
    target.practice_wrong_num = finder.castView(view, R.id.practice_wrong_num, "field 'practice_wrong_num'");
    view = finder.findRequiredView(source, R.id.practice_num, "field 'practice_num'");
    target.practice_num = finder.castView(view, R.id.practice_num, "field 'practice_num'");
    view = finder.findRequiredView(source, R.id.practice_content, "field 'practice_content'");
    target.practice_content = finder.castView(view, R.id.practice_content, "field 'practice_content'");
    // practice_content_anim is declared as a plain View, so the found view is assigned directly
    // without castView.
    view = finder.findRequiredView(source, R.id.practice_content_ly, "field 'practice_content_anim'");
    target.practice_content_anim = view;
    view = finder.findRequiredView(source, R.id.practice_img, "field 'practice_img' and method 'showBigPic'");
    target.practice_img = finder.castView(view, R.id.practice_img, "field 'practice_img'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.showBigPic();
      }
    });
    view = finder.findRequiredView(source, R.id.practice_audio, "field 'practice_audio'");
    target.practice_audio = finder.castView(view, R.id.practice_audio, "field 'practice_audio'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    // last_practise and next_practise have no field on the fragment; only their click listeners
    // are set, which is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.last_practise, "method 'lastPractise'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.lastPractise();
      }
    });
    view = finder.findRequiredView(source, R.id.next_practise, "method 'nextPractise'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.nextPractise();
      }
    });
  }

  /**
   * Only the field references are cleared; listeners set by bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.practice_network_error = null;
    target.viewPager = null;
    target.practise_confirm = null;
    target.practise_explain = null;
    target.practice_true_num = null;
    target.practice_wrong_num = null;
    target.practice_num = null;
    target.practice_content = null;
    target.practice_content_anim = null;
    target.practice_img = null;
    target.practice_audio = null;
    target.progress = null;
  }
}
