package com.android.chinlingo.kitset;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

/**
 * Gives a form's submit button the look of its state: blue with white text when enabled, grey when
 * not.
 */
public class ButtonStateHelper {

    private static final int ENABLED_COLOR = 0xFF2E9AD8;
    private static final int DISABLED_COLOR = 0xFFCCCCCC;

    private final float cornerRadius;

    public ButtonStateHelper(Context context) {
        cornerRadius = 4 * context.getResources().getDisplayMetrics().density;
    }

    public void applyState(TextView button, boolean enabled) {
        button.setEnabled(enabled);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(cornerRadius);
        background.setColor(enabled ? ENABLED_COLOR : DISABLED_COLOR);
        button.setBackgroundDrawable(background);
        button.setTextColor(enabled ? Color.WHITE : 0xFF888888);
    }
}
