/*
 * Reserves space after each RecyclerView child in getItemOffsets and paints a rectangle into that
 * space in onDraw. Both use dividerHeight, so they stay the same size. VERTICAL gets a bar under
 * every row; any other orientation value gets a bar to the right of each item.
 */
package com.android.chinlingo.framework.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a divider of the given height (px) and colour between the rows of a RecyclerView; the
 * orientation is that of the LinearLayoutManager (VERTICAL: lines under the rows).
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    /**
     * Pixels, default 1. setDividerHeight requests neither a layout nor a redraw, so a change
     * appears only after the list next lays out.
     */
    private int dividerHeight = 1;
    private final Paint paint = new Paint();

    public DividerDecoration(int orientation) {
        this.orientation = orientation;
        paint.setColor(0xFFDDDDDD);
    }

    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    public void setDividerColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // The offset follows every item, the last one included, so the list also ends with a
            // divider.
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The bar starts below the child's bottom margin, which is where the space
                // reserved in getItemOffsets begins. It spans the parent's width minus its left
                // and right padding.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + dividerHeight, paint);
            } else {
                // The bar starts right of the child's right margin, inside the reserved offset,
                // and spans the parent's height minus its top and bottom padding.
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + dividerHeight,
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
