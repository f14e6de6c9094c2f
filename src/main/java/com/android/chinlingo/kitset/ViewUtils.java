package com.android.chinlingo.kitset;

import android.view.View;

/**
 * View helpers.
 */
public class ViewUtils {

    /** The child of root with this id, or null. */
    public static View findView(View root, int id) {
        return root.findViewById(id);
    }
}
