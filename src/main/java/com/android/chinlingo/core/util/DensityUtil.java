/*
 * Converts a dp length to whole pixels using the screen's density.
 */
package com.android.chinlingo.core.util;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive results, so 3 dp at density 1.5 gives 4.5 +
        // 0.5 = 5 px.
        return (int) (dp * density + 0.5f);
    }
}
