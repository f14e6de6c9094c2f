/*
 * Binds the card screen's views into a SingleCardGalleryActivity. Each id is looked up as required
 * in the source, and the typed fields are cast on the way. The sound view also gets a click
 * handler that calls playAudio. unbind clears the same four fields that bind set.
 */
package com.android.chinlingo.activity.card;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briritec.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class SingleCardGalleryActivity$$ViewBinder<T extends SingleCardGalleryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // cardView is declared as a plain View, so it is assigned without a cast; back, front and
    // sound go through castView to their declared field types.
    view = finder.findRequiredView(source, R.id.cardView, "field 'cardView'");
    target.cardView = view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.front, "field 'front'");
    target.front = finder.castView(view, R.id.front, "field 'front'");
    view = finder.findRequiredView(source, R.id.sound, "field 'sound' and method 'playAudio'");
    target.sound = finder.castView(view, R.id.sound, "field 'sound'");
    // A debouncing listener ignores clicks that arrive in quick succession, so a double tap does
    // not start playAudio twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playAudio();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.cardView = null;
    target.back = null;
    target.front = null;
    target.sound = null;
  }
}
