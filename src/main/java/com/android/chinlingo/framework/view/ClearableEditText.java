/*
 * Extends EditText with a clear icon kept in the right compound-drawable slot and a line painted
 * along the bottom in onDraw. Both the focus listener and a text watcher show the icon only when
 * the field has focus and text. onTouchEvent treats an ACTION_UP inside the icon's horizontal band
 * as a tap on it and empties the field.
 */
package com.android.chinlingo.framework.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.android.chinlingo.activity.account.SimpleTextWatcher;

/**
 * EditText with a clear button at its right end, shown while it has focus and text; a tap on the
 * button empties the field. It also draws a line under the text unless setShowBottomLine(false).
 */
public class ClearableEditText extends EditText implements View.OnFocusChangeListener {

    private Drawable clearDrawable;
    private boolean showBottomLine = true;
    private final Paint linePaint = new Paint();

    public ClearableEditText(Context context) {
        this(context, null);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A right drawable given in XML is reused as the clear icon; otherwise the platform's
        // clear/cancel menu icon is used.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // setCompoundDrawables draws a drawable within its bounds, so the bounds are set once here
        // to the icon's intrinsic size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        linePaint.setColor(0xFFDDDDDD);
        // The stroke is 1dp in pixels, never below 1px.
        linePaint.setStrokeWidth(Math.max(1, context.getResources().getDisplayMetrics().density));
        // Starts hidden because the new field has no focus yet.
        setClearIconVisible(false);
        // The view is its own focus listener; a caller that sets another OnFocusChangeListener
        // replaces it, and the icon then no longer follows focus.
        setOnFocusChangeListener(this);
        addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The hasFocus check means text set from code on an unfocused field shows no icon.
                setClearIconVisible(hasFocus() && s.length() > 0);
            }
        });
    }

    public void setShowBottomLine(boolean showBottomLine) {
        this.showBottomLine = showBottomLine;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBottomLine) {
            // Adding the scroll offsets keeps the line at the visible bottom while the text
            // scrolls; moving up by half the stroke keeps the whole line inside the view.
            float y = getScrollY() + getHeight() - linePaint.getStrokeWidth() / 2;
            canvas.drawLine(getScrollX(), y, getScrollX() + getWidth(), y, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Taps are checked only while the icon is showing, which is when the right slot holds a
        // drawable.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // Measured from the right edge, the icon's band lies between the total right padding
            // (padding plus icon and its gap) and the plain right padding. Only x is tested, so
            // any height inside that band counts.
            boolean onClear = event.getX() > getWidth() - getTotalPaddingRight()
                    && event.getX() < getWidth() - getPaddingRight();
            if (onClear) {
                setText("");
            }
        }
        // The event still goes to EditText, so focus and cursor handling run as usual after the
        // clear.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        setClearIconVisible(hasFocus && getText().length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // The left, top and bottom drawables are passed back unchanged; only the right slot is
        // switched.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }
}
