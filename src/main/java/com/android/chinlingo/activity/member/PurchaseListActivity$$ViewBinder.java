/*
 * Binds PurchaseListActivity to its layout. bind looks up the pager, the tab cursor image, the
 * four tab labels and the no-login panel, stores each in the activity's field, and gives each of
 * the four labels a debounced listener that calls setPage. unbind sets all seven fields back to
 * null. The four listeners are identical, so setPage tells the tabs apart only by the id of the
 * view it receives.
 */
package com.android.chinlingo.activity.member;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briritec.android.R;

public class PurchaseListActivity$$ViewBinder<T extends PurchaseListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.cursor, "field 'cursor'");
    target.cursor = finder.castView(view, R.id.cursor, "field 'cursor'");
    view = finder.findRequiredView(source, R.id.textView1, "field 'textView1' and method 'setPage'");
    target.textView1 = finder.castView(view, R.id.textView1, "field 'textView1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // Passes the tapped view itself, which setPage uses both to highlight that tab and to pick
        // the page from its id.
        target.setPage(v);
      }
    });
    view = finder.findRequiredView(source, R.id.textView2, "field 'textView2' and method 'setPage'");
    target.textView2 = finder.castView(view, R.id.textView2, "field 'textView2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setPage(v);
      }
    });
    view = finder.findRequiredView(source, R.id.textView3, "field 'textView3' and method 'setPage'");
    target.textView3 = finder.castView(view, R.id.textView3, "field 'textView3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setPage(v);
      }
    });
    view = finder.findRequiredView(source, R.id.textView4, "field 'textView4' and method 'setPage'");
    target.textView4 = finder.castView(view, R.id.textView4, "field 'textView4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setPage(v);
      }
    });
    // Stored as a plain View, so no cast is needed. The activity sets this panel's click listener
    // itself in initListeners.
    target.no_login_action = finder.findRequiredView(source, R.id.no_login_action, "field 'no_login_action'");
  }

  /**
   * Clears each field set in bind, so the activity holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mPager = null;
    target.cursor = null;
    target.textView1 = null;
    target.textView2 = null;
    target.textView3 = null;
    target.textView4 = null;
    target.no_login_action = null;
  }
}
