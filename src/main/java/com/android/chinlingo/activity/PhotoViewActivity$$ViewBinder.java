/*
 * Connects PhotoViewActivity's four view fields to the views in its layout: bind looks each one up
 * by id, casts it to the field's type and assigns it, and unbind sets all four back to null so the
 * activity no longer holds the views.
 */
package com.android.chinlingo.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.briritec.android.R;

public class PhotoViewActivity$$ViewBinder<T extends PhotoViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the exception ButterKnife raises when a required
    // view is missing from the layout.
    view = (View) finder.findRequiredView(source, R.id.mViewPagerContainer, "field 'mViewPagerContainer'");
    target.mViewPagerContainer = view;
    view = (View) finder.findRequiredView(source, R.id.mViewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.mViewPager, "field 'mViewPager'");
    view = (View) finder.findRequiredView(source, R.id.loading_iv, "field 'loading_iv'");
    target.loading_iv = finder.castView(view, R.id.loading_iv, "field 'loading_iv'");
    view = (View) finder.findRequiredView(source, R.id.pic_tv, "field 'pic_tv'");
    target.pic_tv = finder.castView(view, R.id.pic_tv, "field 'pic_tv'");
  }

  @Override public void unbind(T target) {
    target.mViewPagerContainer = null;
    target.mViewPager = null;
    target.loading_iv = null;
    target.pic_tv = null;
  }
}
