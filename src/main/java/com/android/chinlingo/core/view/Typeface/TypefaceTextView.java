/*
 * A text view that always draws in one font from the app's assets. The font is created the first
 * time any instance is built and is then shared by every later instance through a static field.
 */
package com.android.chinlingo.core.view.Typeface;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView drawn in the app's display font (assets/fonts/DejaVuSerif.ttf), loaded once.
 */
public class TypefaceTextView extends TextView {

    private static final String FONT_PATH = "fonts/DejaVuSerif.ttf";
    private static Typeface typeface;

    public TypefaceTextView(Context context) {
        this(context, null);
    }

    public TypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(loadTypeface(context));
    }

    /**
     * Synchronized so that two views built at the same moment create the Typeface only once; the
     * first caller's context supplies the assets.
     */
    private static synchronized Typeface loadTypeface(Context context) {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), FONT_PATH);
        }
        return typeface;
    }
}
