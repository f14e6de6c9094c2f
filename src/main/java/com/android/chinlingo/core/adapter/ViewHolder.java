package com.android.chinlingo.core.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holder of one ListView/GridView row (kept as the row's tag); looks child views up by id once
 * and keeps them.
 */
public class ViewHolder {

    private final View convertView;
    private final SparseArray<View> views = new SparseArray<View>();

    public ViewHolder(View convertView) {
        this.convertView = convertView;
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public View findView(int id) {
        return getView(id);
    }

    public TextView getTextView(int id) {
        return (TextView) getView(id);
    }

    public TextView findTextView(int id) {
        return getTextView(id);
    }

    public ImageView getImageView(int id) {
        return (ImageView) getView(id);
    }
}
