/*
 * Binds the fragment's layout views to its fields and clears them again, as the ButterKnife view
 * binder for PlayFullScreenFragment. bind looks up each view by resource id in the given source
 * and stores it in the target, casting it where the field has a specific view type. unbind sets
 * the same ten fields back to null.
 */
package com.android.chinlingo.fragment.lesson;

import android.view.View;

import butterknife.ButterKnife;

import com.briritec.android.R;

public class PlayFullScreenFragment$$ViewBinder<T extends com.android.chinlingo.fragment.lesson.PlayFullScreenFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any one of these ids makes binding fail rather
   * than leave a null field. The description string names that field in the failure message. The
   * cast calls check the found view against the field's declared type, such as VideoView for
   * mVideoView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wholecontainer, "field 'wholeContainer'");
    // wholeContainer and mVolumeBrightnessLayout are declared as plain View, so no cast is needed.
    target.wholeContainer = view;
    view = finder.findRequiredView(source, R.id.surface_view, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.surface_view, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.placeholder, "field 'placeholder'");
    target.placeholder = finder.castView(view, R.id.placeholder, "field 'placeholder'");
    view = finder.findRequiredView(source, R.id.video_thumbnail, "field 'video_thumbnail'");
    target.video_thumbnail = finder.castView(view, R.id.video_thumbnail, "field 'video_thumbnail'");
    view = finder.findRequiredView(source, R.id.play_thumbnail, "field 'play_thumbnail'");
    target.play_thumbnail = finder.castView(view, R.id.play_thumbnail, "field 'play_thumbnail'");
    view = finder.findRequiredView(source, R.id.loadingBar, "field 'loadingBar'");
    target.loadingBar = finder.castView(view, R.id.loadingBar, "field 'loadingBar'");
    view = finder.findRequiredView(source, R.id.operation_volume_brightness, "field 'mVolumeBrightnessLayout'");
    target.mVolumeBrightnessLayout = view;
    view = finder.findRequiredView(source, R.id.operation_bg, "field 'mOperationBg'");
    target.mOperationBg = finder.castView(view, R.id.operation_bg, "field 'mOperationBg'");
    view = finder.findRequiredView(source, R.id.operation_percent, "field 'mOperationPercent'");
    target.mOperationPercent = finder.castView(view, R.id.operation_percent, "field 'mOperationPercent'");
    view = finder.findRequiredView(source, R.id.operation_full, "field 'mOperationFull'");
    target.mOperationFull = finder.castView(view, R.id.operation_full, "field 'mOperationFull'");
  }

  /**
   * Clearing the fields drops the fragment's references to the old view tree once the binding is
   * undone.
   */
  @Override public void unbind(T target) {
    target.wholeContainer = null;
    target.mVideoView = null;
    target.placeholder = null;
    target.video_thumbnail = null;
    target.play_thumbnail = null;
    target.loadingBar = null;
    target.mVolumeBrightnessLayout = null;
    target.mOperationBg = null;
    target.mOperationPercent = null;
    target.mOperationFull = null;
  }
}
