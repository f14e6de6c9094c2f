/*
 * Connects DescriptionFragment's annotated view fields to views in an inflated layout, and later
 * detaches them. bind looks up each id in source through the finder, which treats every one as
 * required, and casts the result to the field's type. unbind clears the same six fields.
 */
package com.android.chinlingo.fragment.course;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.android.chinlingo.core.view.Typeface.TypefaceTextView;
import com.briritec.android.R;

// Generated code from Butter Knife. Do not modify!
public class DescriptionFragment$$ViewBinder<T extends DescriptionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised when this id is absent from
    // source.
    view = finder.findRequiredView(source, R.id.course_name, "field 'courseName'");
    target.courseName = finder.castView(view, R.id.course_name, "field 'courseName'");
    view = finder.findRequiredView(source, R.id.course_lessons_num, "field 'courseLessonsNum'");
    target.courseLessonsNum = finder.castView(view, R.id.course_lessons_num, "field 'courseLessonsNum'");
    view = finder.findRequiredView(source, R.id.course_desc, "field 'course_desc'");
    target.course_desc = finder.castView(view, R.id.course_desc, "field 'course_desc'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'title_layout'");
    // title_layout and title_detail are declared as plain View, so no cast is needed.
    target.title_layout = view;
    view = finder.findRequiredView(source, R.id.title_detail, "field 'title_detail'");
    target.title_detail = view;
    view = finder.findRequiredView(source, R.id.thumb, "field 'thumb'");
    target.thumb = finder.castView(view, R.id.thumb, "field 'thumb'");
  }

  @Override public void unbind(T target) {
    target.courseName = null;
    target.courseLessonsNum = null;
    target.course_desc = null;
    target.title_layout = null;
    target.title_detail = null;
    target.thumb = null;
  }
}
