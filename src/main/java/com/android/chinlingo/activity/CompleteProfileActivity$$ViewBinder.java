/*
 * Connects CompleteProfileActivity to the views of its current layout. bind looks up each id,
 * stores the view in the matching field, and hooks the picker, submit and back controls to the
 * activity's handler methods; unbind clears those fields again. bind has to run after the layout
 * is in place, because every lookup is required and throws an exception naming the field or method
 * when its id is missing. Between bind and unbind, the activity's bound fields are non-null.
 */
package com.android.chinlingo.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briritec.android.R;

public class CompleteProfileActivity$$ViewBinder<T extends CompleteProfileActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is where the ids are searched. finder.castView casts each view to its field's declared
   * type, so a layout view whose class no longer matches the field fails here rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Kept as a plain View with no cast, because the activity only uses it as the anchor for its
    // option popups.
    view = finder.findRequiredView(source, R.id.contant_layout, "field 'contantLayout'");
    target.contantLayout = view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.subtitle, "field 'subtitle'");
    target.subtitle = finder.castView(view, R.id.subtitle, "field 'subtitle'");
    view = finder.findRequiredView(source, R.id.tag_name, "field 'tagName'");
    target.tagName = finder.castView(view, R.id.tag_name, "field 'tagName'");
    view = finder.findRequiredView(source, R.id.tag_nationality, "field 'tagNationality'");
    target.tagNationality = finder.castView(view, R.id.tag_nationality, "field 'tagNationality'");
    view = finder.findRequiredView(source, R.id.tag_gender, "field 'tagGender'");
    target.tagGender = finder.castView(view, R.id.tag_gender, "field 'tagGender'");
    view = finder.findRequiredView(source, R.id.tag_birthday, "field 'tagBirthday'");
    target.tagBirthday = finder.castView(view, R.id.tag_birthday, "field 'tagBirthday'");
    view = finder.findRequiredView(source, R.id.tag_education, "field 'tagEducation'");
    target.tagEducation = finder.castView(view, R.id.tag_education, "field 'tagEducation'");
    view = finder.findRequiredView(source, R.id.tag_chinese_skills, "field 'tagChineseSkills'");
    target.tagChineseSkills = finder.castView(view, R.id.tag_chinese_skills, "field 'tagChineseSkills'");
    view = finder.findRequiredView(source, R.id.tag_contact, "field 'tagContact'");
    target.tagContact = finder.castView(view, R.id.tag_contact, "field 'tagContact'");
    view = finder.findRequiredView(source, R.id.input_name, "field 'inputName'");
    target.inputName = finder.castView(view, R.id.input_name, "field 'inputName'");
    view = finder.findRequiredView(source, R.id.input_nationality, "field 'inputNationality' and method 'nationality'");
    target.inputNationality = finder.castView(view, R.id.input_nationality, "field 'inputNationality'");
    // The debouncing listener drops further clicks until the main thread runs the re-enable it
    // posts, so a fast double tap calls nationality() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.nationality();
      }
    });
    view = finder.findRequiredView(source, R.id.input_gender, "field 'inputGender' and method 'gender'");
    target.inputGender = finder.castView(view, R.id.input_gender, "field 'inputGender'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.gender();
      }
    });
    view = finder.findRequiredView(source, R.id.input_birthday, "field 'inputBirthday' and method 'birthday'");
    target.inputBirthday = finder.castView(view, R.id.input_birthday, "field 'inputBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.birthday();
      }
    });
    view = finder.findRequiredView(source, R.id.input_education, "field 'inputEducation' and method 'education'");
    target.inputEducation = finder.castView(view, R.id.input_education, "field 'inputEducation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.education();
      }
    });
    view = finder.findRequiredView(source, R.id.input_chinese_skills, "field 'inputChineseSkills' and method 'chineseSkills'");
    target.inputChineseSkills = finder.castView(view, R.id.input_chinese_skills, "field 'inputChineseSkills'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.chineseSkills();
      }
    });
    view = finder.findRequiredView(source, R.id.input_contact, "field 'inputContact'");
    target.inputContact = finder.castView(view, R.id.input_contact, "field 'inputContact'");
    // Bound as a plain View because the activity only changes its background to flag an empty or
    // invalid contact.
    view = finder.findRequiredView(source, R.id.input_layout_contact, "field 'inputLayoutContact'");
    target.inputLayoutContact = view;
    // The field name differs from the id here. The view shows the area code returned with the
    // chosen nationality.
    view = finder.findRequiredView(source, R.id.areaCode, "field 'tagAreaCode'");
    target.tagAreaCode = finder.castView(view, R.id.areaCode, "field 'tagAreaCode'");
    // submit is both a field, so the activity can disable it during an upload, and a click target.
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.submit();
      }
    });
    // back has a click handler but no field, which is why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.back();
      }
    });
  }

  /**
   * Nulls exactly the fields that bind assigned. The click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.contantLayout = null;
    target.title = null;
    target.subtitle = null;
    target.tagName = null;
    target.tagNationality = null;
    target.tagGender = null;
    target.tagBirthday = null;
    target.tagEducation = null;
    target.tagChineseSkills = null;
    target.tagContact = null;
    target.inputName = null;
    target.inputNationality = null;
    target.inputGender = null;
    target.inputBirthday = null;
    target.inputEducation = null;
    target.inputChineseSkills = null;
    target.inputContact = null;
    target.inputLayoutContact = null;
    target.tagAreaCode = null;
    target.submit = null;
  }
}
