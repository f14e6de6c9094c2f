/*
 * Wraps a Dialog around common_dialog_layout and offers setters that fill its icon, title, message
 * and two button views. setIcon and setTitle both call updateTop, which hides the whole top bar
 * when neither the icon nor the title is visible. The constructor calls both, so a new dialog
 * starts without a top bar. Both button setters go through bindButton, which passes the dialog and
 * the matching DialogInterface constant to the caller's listener.
 */
package com.android.chinlingo.framework.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briritec.android.R;

/**
 * The app's dialog: an optional icon and title on top, a message, and two buttons below (left =
 * positive, right = negative). A button runs its listener and then closes the dialog.
 */
public class CustomDialog extends Dialog {

    private final View topLayout;
    private final ImageView icon;
    private final TextView title;
    private final TextView content;
    private final TextView leftButton;
    private final TextView rightButton;

    public CustomDialog(Context context) {
        // The views below are looked up only after setContentView, because findViewById searches
        // the content set here.
        super(context, R.style.Dialog);
        setContentView(R.layout.common_dialog_layout);
        topLayout = findViewById(R.id.common_dialog_top_layout);
        icon = (ImageView) findViewById(R.id.common_dialog_top_icon);
        title = (TextView) findViewById(R.id.common_dialog_top_title);
        content = (TextView) findViewById(R.id.common_dialog_content);
        leftButton = (TextView) findViewById(R.id.common_dialog_left_button);
        rightButton = (TextView) findViewById(R.id.common_dialog_right_button);
        // Passing -1 and null starts the dialog with the icon, the title and therefore the top bar
        // hidden.
        setIcon(-1);
        setTitle(null);
    }

    /**
     * A drawable resource, or -1 for no icon.
     */
    public void setIcon(int iconRes) {
        // Any value of 0 or below counts as no icon, not only -1.
        if (iconRes > 0) {
            icon.setImageResource(iconRes);
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
        updateTop();
    }

    /**
     * A null or empty title hides the title line.
     */
    @Override
    public void setTitle(CharSequence text) {
        title.setText(text);
        // The text is set before the visibility check, so a null title also clears the earlier
        // one.
        title.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
        updateTop();
    }

    private void updateTop() {
        boolean empty = icon.getVisibility() == View.GONE && title.getVisibility() == View.GONE;
        topLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    public void setMessage(CharSequence text) {
        // Visibility is not touched, so the message view stays in place even when empty.
        content.setText(text);
    }

    public void setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        bindButton(leftButton, text, listener, DialogInterface.BUTTON_POSITIVE);
    }

    public void setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        bindButton(rightButton, text, listener, DialogInterface.BUTTON_NEGATIVE);
    }

    private void bindButton(TextView button, CharSequence text,
                            final DialogInterface.OnClickListener listener, final int which) {
        button.setText(text);
        // Calling a setter again replaces the button's earlier click handler.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed; the button then only closes the dialog.
                if (listener != null) {
                    listener.onClick(CustomDialog.this, which);
                }
                // Runs after the listener returns, so the listener still sees the dialog open.
                dismiss();
            }
        });
    }
}
