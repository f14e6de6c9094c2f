/*
 * Builds a full-width pop-up whose white vertical list holds one row per option, then a grey
 * Cancel row. Each option's click handler reads the listener field only when tapped, reports the
 * row's index and text, then dismisses the window. The window is focusable and outside-touchable
 * with a transparent background, which is how a tap outside closes it.
 */
package com.android.chinlingo.framework.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A pop-up list of options (shown at the bottom by its users): tapping one reports its index and
 * text to the OnOptionSelectedListener and closes the pop-up; "Cancel" or a tap outside only
 * closes it.
 */
public class OptionPopupWindow extends PopupWindow {

    public interface OnOptionSelectedListener {
        void onOptionSelected(int index, String selectedItem);
    }

    /**
     * Read at click time rather than captured in the constructor, so a listener set or replaced
     * after construction still takes effect; while null, tapping an option only closes the window.
     */
    private OnOptionSelectedListener listener;

    public OptionPopupWindow(Context context, final String[] options) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < options.length; i++) {
            // Copied into a final local so each anonymous handler keeps its own position: with
            // options {"A","B"}, tapping the second row reports (1, "B").
            final int index = i;
            TextView item = createItem(context, options[i]);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before dismiss, while the window is still showing.
                    if (listener != null)
                        listener.onOptionSelected(index, options[index]);
                    dismiss();
                }
            });
            content.addView(item);
        }
        TextView cancel = createItem(context, context.getString(android.R.string.cancel));
        cancel.setTextColor(Color.GRAY);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        content.addView(cancel);

        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background, together with outside-touchable, is what lets a touch outside the
        // window dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnOptionSelectedListener(OnOptionSelectedListener listener) {
        this.listener = listener;
    }

    private static TextView createItem(Context context, String text) {
        TextView item = new TextView(context);
        // 14 dp becomes pixels through the display density; at density 2.0 each side gets 28 px of
        // padding.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        item.setPadding(padding, padding, padding, padding);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        item.setTextColor(Color.BLACK);
        item.setText(text);
        return item;
    }
}
