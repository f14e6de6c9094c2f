/*
 * Looks up each profile-screen view by id in the source and stores it in the matching
 * ProfileActivity field. It also hooks the five tappable rows (icon, nickname, sex, birthday,
 * nation) to the activity methods that edit them, and unbind later nulls every field it set. bind
 * must run after the layout is inflated, because every lookup is required and fails when the id is
 * absent.
 */
package com.android.chinlingo.activity.me;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briritec.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Generic over ProfileActivity and its subclasses. The fields it writes are package-private, so
 * the binder has to live in the activity's package.
 */
public class ProfileActivity$$ViewBinder<T extends ProfileActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is used only in the error message for a missing view, and it
        // names both the field and the click method that view serves.
        view = finder.findRequiredView(source, R.id.item_icon, "field 'item_icon' and method 'showChooseIconPopWindow'");
        target.item_icon = view;
        // DebouncingOnClickListener ignores further taps until the previous one has been handled,
        // so a quick double tap does not open two popups or dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.showChooseIconPopWindow();
            }
        });
        view = finder.findRequiredView(source, R.id.icon_value, "field 'icon_value'");
        // castView checks the type, so the layout must declare icon_value as a RoundedImageView.
        // The row views stay plain View because only their clicks are used.
        target.icon_value = (RoundedImageView) finder.castView(view, R.id.icon_value, "field 'icon_value'");
        view = finder.findRequiredView(source, R.id.item_nickname, "field 'item_nickname' and method 'editNickname'");
        target.item_nickname = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.editNickname();
            }
        });
        view = finder.findRequiredView(source, R.id.nick_value, "field 'nick_value'");
        target.nick_value = (TextView) finder.castView(view, R.id.nick_value, "field 'nick_value'");
        view = finder.findRequiredView(source, R.id.item_sex, "field 'item_sex' and method 'showChooseGenderPopWindow'");
        target.item_sex = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.showChooseGenderPopWindow();
            }
        });
        view = finder.findRequiredView(source, R.id.sex_value, "field 'sex_value'");
        target.sex_value = (TextView) finder.castView(view, R.id.sex_value, "field 'sex_value'");
        view = finder.findRequiredView(source, R.id.item_birthday, "field 'item_birthday' and method 'editBirthday'");
        target.item_birthday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.editBirthday();
            }
        });
        view = finder.findRequiredView(source, R.id.birthday_value, "field 'birthday_value'");
        target.birthday_value = (TextView) finder.castView(view, R.id.birthday_value, "field 'birthday_value'");
        view = finder.findRequiredView(source, R.id.item_nation, "field 'item_nation' and method 'chooseNation'");
        target.item_nation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.chooseNation();
            }
        });
        view = finder.findRequiredView(source, R.id.nation_value, "field 'nation_value'");
        target.nation_value = (TextView) finder.castView(view, R.id.nation_value, "field 'nation_value'");
        // The phone and email rows are still required here even though initViews hides them.
        view = finder.findRequiredView(source, R.id.item_phone, "field 'item_phone'");
        target.item_phone = view;
        view = finder.findRequiredView(source, R.id.phone_value, "field 'phone_value'");
        target.phone_value = (TextView) finder.castView(view, R.id.phone_value, "field 'phone_value'");
        view = finder.findRequiredView(source, R.id.item_email, "field 'item_email'");
        target.item_email = view;
        view = finder.findRequiredView(source, R.id.email_value, "field 'email_value'");
        target.email_value = (TextView) finder.castView(view, R.id.email_value, "field 'email_value'");
    }

    @Override
    public void unbind(T target) {
        target.item_icon = null;
        target.icon_value = null;
        target.item_nickname = null;
        target.nick_value = null;
        target.item_sex = null;
        target.sex_value = null;
        target.item_birthday = null;
        target.birthday_value = null;
        target.item_nation = null;
        target.nation_value = null;
        target.item_phone = null;
        target.phone_value = null;
        target.item_email = null;
        target.email_value = null;
    }
}
