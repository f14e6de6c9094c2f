/*
 * A ListView that measures, lays out and draws three extra views itself instead of holding them as
 * real children: a pinned section header at the top, an index bar on the right edge, and a preview
 * label beside the bar. Each touch goes to the index bar first. When the bar consumes it, the list
 * skips its own scrolling and shows the preview, and the bar calls onIndexSelected, which moves
 * the preview, sets its text and jumps the list. On each layout the header follows the adapter's
 * section state for the first visible row.
 */
package com.android.chinlingo.framework.ListViewWithIndex;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.chinlingo.adapter.NationAdapter;
import com.briritec.android.R;

public class PinnedHeaderListView extends ListView implements IndexSelectionListener{
	
	View pinnedHeaderView;
	View indexBarView;
	View previewView;
	PinnedHeaderAdapter adapter;
	int pinnedHeaderWidth;
	int pinnedHeaderHeight;
	int indexBarWidth;
	int indexBarHeight;
	int indexBarMargin;
	int previewWidth;
	int previewHeight;
	float previewY;
	boolean pinnedHeaderVisible = false;
	boolean previewTextVisible = false;
	boolean indexBarVisible = true;
	Context context;

	public PinnedHeaderListView(Context context) {
		super(context);
		this.context = context;
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public void setAdapter(ListAdapter adapter) {
		// Any adapter that is not a NationAdapter throws ClassCastException here; the assignment
		// compiles only because NationAdapter is a PinnedHeaderAdapter.
		this.adapter = (NationAdapter) adapter;
		super.setAdapter(adapter);
	}

	public void setPinnedHeaderView(View view) {
		pinnedHeaderView = view;

		if (pinnedHeaderView != null) {
			setFadingEdgeLength(0);
		}
	}

	public void setIndexBarView(View view) {
		
		// Uses the same dimension that IndexBarView uses for its inner margin, so the bar is inset
		// from the list edges by the same amount.
		indexBarMargin = (int)context.getResources().getDimension(R.dimen.index_bar_view_margin);
		indexBarView = view;
	}

	public void setPreviewView(View view) {
		previewView = view;
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (pinnedHeaderView != null) {
			// These views are never added as children, so the list has to measure them itself,
			// using its own measure specs.
			measureChild(pinnedHeaderView, widthMeasureSpec, heightMeasureSpec);
			pinnedHeaderWidth = pinnedHeaderView.getMeasuredWidth();
			pinnedHeaderHeight = pinnedHeaderView.getMeasuredHeight();

		}
		// A hidden bar or preview keeps whatever size it was last measured at.
		if (indexBarView != null&&indexBarVisible) {
			measureChild(indexBarView, widthMeasureSpec, heightMeasureSpec);
			indexBarWidth = indexBarView.getMeasuredWidth();
			indexBarHeight = indexBarView.getMeasuredHeight();
		}
		if (previewView != null&&previewTextVisible) {
			measureChild(previewView, widthMeasureSpec, heightMeasureSpec);
			previewWidth = previewView.getMeasuredWidth();
			previewHeight = previewView.getMeasuredHeight();
		}
	}

	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (pinnedHeaderView != null) {
			// The header is placed at the top first, and refreshPinnedHeader may then move it.
			pinnedHeaderView.layout(0, 0, pinnedHeaderWidth,
					pinnedHeaderHeight);
			refreshPinnedHeader(getFirstVisiblePosition());
		}
		if (indexBarView != null&&indexBarVisible) {
			// Example: list width 1080, margin 10 and bar width 40 give a bar from x 1030 to 1070,
			// inset 10 from the top and bottom.
			indexBarView.layout(getMeasuredWidth() - indexBarMargin
					- indexBarWidth, indexBarMargin, getMeasuredWidth()
					- indexBarMargin, getMeasuredHeight() - indexBarMargin);
		}
		if (previewView != null&&previewTextVisible) {
			// The preview sits flush against the bar's left edge, centred on previewY; previewY
			// 300 with height 100 gives 250 to 350. It only becomes visible after the bar consumed
			// a touch, so indexBarView is non-null here.
			previewView.layout(indexBarView.getLeft() - previewWidth, (int)previewY -previewHeight/2,
					indexBarView.getLeft(), (int)(previewY -previewHeight/2) + previewHeight);
		}
	}
	
	public void setIndexBarVisibility(Boolean visibility){
		indexBarVisible = visibility;
	}
	
	private void setPreviewTextVisibility(Boolean visibility){
		previewTextVisible = visibility;
	}

	public void refreshPinnedHeader(int position) {
		if (pinnedHeaderView != null) {
			// A state value other than 0, 1 or 2 leaves both the visibility flag and the header
			// position unchanged.
			switch (adapter.getSectionState(position)) {
			case 0:
				// header hidden
				pinnedHeaderVisible = false;
				break;
			case 1:
				// header pinned at the top
				if (pinnedHeaderView.getTop() != 0) {
					pinnedHeaderView.layout(0, 0, pinnedHeaderWidth,
							pinnedHeaderHeight);
				}
				adapter.configurePinnedHeader(pinnedHeaderView, position);
				pinnedHeaderVisible = true;
				break;
			case 2:
				// header pushed up by the next section
				View firstView = getChildAt(0);
				int bottom = firstView.getBottom();
				int headerHeight = pinnedHeaderView.getHeight();
				int y;
				if (bottom < headerHeight) {
					y = (bottom - headerHeight);
				} else {
					y = 0;
				}
				if (pinnedHeaderView.getTop() != y) {
					pinnedHeaderView.layout(0, y, pinnedHeaderWidth,
							pinnedHeaderHeight + y);
				}
				adapter.configurePinnedHeader(pinnedHeaderView, position);
				pinnedHeaderVisible = true;
				break;
			}
		}
	}

	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (pinnedHeaderView != null) {
			// Drawn after the rows so they appear on top of them, in this order: header, then bar,
			// then preview.
			if(pinnedHeaderVisible)
				drawChild(canvas, pinnedHeaderView, getDrawingTime());
		}
		if (indexBarView != null) {
			if(indexBarVisible){
				
				drawChild(canvas, indexBarView, getDrawingTime());
			}	
		}
		if (previewView != null) {
			if(previewTextVisible){
				drawChild(canvas, previewView, getDrawingTime());
			}
						
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean handled = false;
			// The bar sees every event first, even ones outside it; only the preview flag changes
			// here, and onMeasure and onLayout size and place the preview on the next pass.
			if (indexBarView != null) {
				if (indexBarView.onTouchEvent(ev)) {
					// In this case the listview shouldn't get any touch events (for example scrolling) because the index bar is touched
					
					setPreviewTextVisibility(true);
					handled = true;
				}else{
					// When the bar declines an event, the preview is hidden and ListView handles
					// it normally; this includes the ACTION_UP that ends an index drag.
					setPreviewTextVisibility(false);
					handled = super.onTouchEvent(ev);
				}
			}else{
				setPreviewTextVisibility(false);
				handled = super.onTouchEvent(ev);
			}

		return handled;
	}

	@Override
	public void onIndexSelected(float touchY, int position, String section) {
		// Stored for onLayout, which centres the preview on this y.
		previewY = touchY;
		// A preview that is not a TextView is still moved, but its content is left as it is.
		if(previewView instanceof TextView){
			((TextView)previewView).setText(section);
		}
		setSelection(position);
	
	}
}
