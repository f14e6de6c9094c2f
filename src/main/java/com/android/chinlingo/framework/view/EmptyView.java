/*
 * A centred vertical LinearLayout that inflates include_empty_view into itself and keeps its icon,
 * description and action views for the setters.
 */
package com.android.chinlingo.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briritec.android.R;

/**
 * Shown where a list has no content: an icon, a description and an action text (e.g. "refresh").
 * A tap anywhere on the view goes to its OnClickListener.
 */
public class EmptyView extends LinearLayout {

    private ImageView iconView;
    private TextView txtView;
    private TextView actionView;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // attachToRoot is true, so the layout's views become children of this view and the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.include_empty_view, this, true);
        iconView = (ImageView) findViewById(R.id.empty_icon);
        txtView = (TextView) findViewById(R.id.empty_desc);
        actionView = (TextView) findViewById(R.id.empty_action);
    }

    public void setIcon(int resId) {
        iconView.setImageResource(resId);
        // Setting an icon also makes it visible, as setActionTxt does for the action text; their
        // starting visibility comes from the layout.
        iconView.setVisibility(View.VISIBLE);
    }

    public void setTxt(String text) {
        // Only the text changes; the description's visibility is left as the layout sets it.
        txtView.setText(text);
    }

    public void setActionTxt(String text) {
        actionView.setText(text);
        actionView.setVisibility(View.VISIBLE);
    }
}
