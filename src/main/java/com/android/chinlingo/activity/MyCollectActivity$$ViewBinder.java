/*
 * Looks up the pager, the cursor, the not-logged-in prompt and three tab labels by id and stores
 * them in the activity's fields. It also wires each tab label to the activity's setPage through a
 * debouncing click listener. A required view that is absent makes the lookup fail with a message
 * naming the field. unbind nulls all six fields but leaves the click listeners on the views.
 */
package com.android.chinlingo.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briritec.android.R;

public class MyCollectActivity$$ViewBinder<T extends MyCollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.cursor, "field 'cursor'");
    target.cursor = finder.castView(view, R.id.cursor, "field 'cursor'");
    view = finder.findRequiredView(source, R.id.no_login_action, "field 'no_login_action'");
    // The field is a plain View, so it is stored without a cast.
    target.no_login_action = view;
    view = finder.findRequiredView(source, R.id.textView1, "field 'textView1' and method 'setPage'");
    target.textView1 = finder.castView(view, R.id.textView1, "field 'textView1'");
    // The debouncing listener ignores further clicks until its re-enable is posted on the main
    // thread, so a rapid double tap reaches setPage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.setPage(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.textView2, "field 'textView2' and method 'setPage'");
    target.textView2 = finder.castView(view, R.id.textView2, "field 'textView2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.setPage(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.textView3, "field 'textView3' and method 'setPage'");
    target.textView3 = finder.castView(view, R.id.textView3, "field 'textView3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.setPage(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mPager = null;
    target.cursor = null;
    target.no_login_action = null;
    target.textView1 = null;
    target.textView2 = null;
    target.textView3 = null;
  }
}
