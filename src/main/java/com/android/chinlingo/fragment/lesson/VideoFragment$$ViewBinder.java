/*
 * Connects VideoFragment's view fields and click handlers to the views of an inflated layout. bind
 * looks up each required view by id in source, casts it to the field's type, stores it on the
 * target and attaches debounced click listeners that call the fragment's handler methods; unbind
 * clears the stored fields. bind must run before the fragment touches any of these fields, and
 * after unbind they are all null again.
 */
package com.android.chinlingo.fragment.lesson;

import android.view.View;

import butterknife.ButterKnife;

import com.briritec.android.R;

public class VideoFragment$$ViewBinder<T extends VideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent from source, so every
    // listed id must exist in the layout; the description names the field so the failure points at
    // it.
    view = finder.findRequiredView(source, R.id.videoContainer, "field 'videoContainer'");
    target.videoContainer = finder.castView(view, R.id.videoContainer, "field 'videoContainer'");
    view = finder.findRequiredView(source, R.id.videoToolContainer, "field 'videoToolContainer'");
    target.videoToolContainer = finder.castView(view, R.id.videoToolContainer, "field 'videoToolContainer'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    // The cover image and the play button share one handler, so a tap on either runs the same play
    // checks.
    view = finder.findRequiredView(source, R.id.video_thumbnail, "field 'video_thumbnail' and method 'wantToPlay'");
    target.video_thumbnail = finder.castView(view, R.id.video_thumbnail, "field 'video_thumbnail'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.wantToPlay();
      }
    });
    view = finder.findRequiredView(source, R.id.play_thumbnail, "field 'play_thumbnail' and method 'wantToPlay'");
    target.play_thumbnail = finder.castView(view, R.id.play_thumbnail, "field 'play_thumbnail'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.wantToPlay();
      }
    });
    view = finder.findRequiredView(source, R.id.play_complete, "field 'play_complete' and method 'play_complete1'");
    // No cast is needed here because the field is declared as a plain View.
    target.play_complete = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.play_complete1();
      }
    });
    view = finder.findRequiredView(source, R.id.play_last, "field 'play_last' and method 'playLastLesson'");
    target.play_last = finder.castView(view, R.id.play_last, "field 'play_last'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.playLastLesson();
      }
    });
    view = finder.findRequiredView(source, R.id.play_next, "field 'play_next' and method 'playNextLesson'");
    target.play_next = finder.castView(view, R.id.play_next, "field 'play_next'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.playNextLesson();
      }
    });
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tab_layout'");
    target.tab_layout = finder.castView(view, R.id.tab_layout, "field 'tab_layout'");
    // play_replay gets only a click listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.play_replay, "method 'rePlay'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rePlay();
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners set in bind stay on the views and still reference
   * the target.
   */
  @Override public void unbind(T target) {
    target.videoContainer = null;
    target.videoToolContainer = null;
    target.container = null;
    target.video_thumbnail = null;
    target.play_thumbnail = null;
    target.play_complete = null;
    target.play_last = null;
    target.play_next = null;
    target.progress = null;
    target.tab_layout = null;
  }
}
