package com.android.chinlingo.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.briritec.android.R;

public class SettingAboutActivity$$ViewBinder<T extends SettingAboutActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.company_icon, "field 'iv_icon'");
        target.iv_icon = (ImageView) finder.castView(view, R.id.company_icon, "field 'iv_icon'");
        view = (View) finder.findRequiredView(source, R.id.softwareVersion, "field 'tv_version'");
        target.tv_version = (TextView) finder.castView(view, R.id.softwareVersion, "field 'tv_version'");
        view = (View) finder.findRequiredView(source, R.id.menu_list, "field 'lv_menu'");
        target.lv_menu = (ListView) finder.castView(view, R.id.menu_list, "field 'lv_menu'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the views be released after unbind.
        target.iv_icon = null;
        target.tv_version = null;
        target.lv_menu = null;
    }
}
