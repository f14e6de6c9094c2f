/*
 * Draws a vertical strip of section names and turns touches on it into section selections. setData
 * must be called before drawing or touching: it supplies the names, the positions to show and the
 * listener, and it creates the Paint. onDraw splits the height minus two margins into one equal
 * slot per entry of sectionPositions. A touch y is mapped back to one of those slots and reported
 * to the listener.
 */
package com.android.chinlingo.framework.ListViewWithIndex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.briritec.android.R;

import java.util.ArrayList;

public class IndexBarView extends View {
	
	Context context;
	ArrayList<String> sectionNames;
	/**
	 * Each entry is used both as an index into sectionNames and as the list position passed to the
	 * listener, so sectionNames must be indexed by list position.
	 */
	public ArrayList<Integer> sectionPositions;
	Paint paint;
	float margin;
	boolean touching = false;
	IndexSelectionListener listener;
	int selectedIndex = -1;
	float touchY;

	public IndexBarView(Context context) {
		super(context);
		this.context = context;
	}

	public IndexBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public IndexBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public void setData(PinnedHeaderListView listView,
			ArrayList<String> sectionNames, ArrayList<Integer> sectionPositions) {
		this.sectionNames = sectionNames;
		this.sectionPositions = sectionPositions;
		this.listener = listView;
		
		margin = context.getResources().getDimension(R.dimen.index_bar_view_margin);
		
		paint = new Paint();
		paint.setColor(context.getResources().getColor(R.color.common_black));
		paint.setAntiAlias(true);
		paint.setTextSize(context.getResources().getDimension(R.dimen.index_bar_view_text_size));
	}

	protected void onDraw(Canvas canvas) {
		// Nothing is drawn unless there are at least two entries.
		if (sectionPositions != null && sectionPositions.size() > 1) {
			float step = (getMeasuredHeight() - 2 * margin)
					/ sectionPositions.size();
			// Half of the space left in a slot after subtracting the font height, used as a
			// vertical offset inside the slot.
			float centerLine = (step - (paint.descent() - paint.ascent()))/ 2;
			for (int i = 0; i < sectionPositions.size(); i++) {
				// Each name is centred horizontally by subtracting its measured width from the
				// view width and halving the rest.
				float x = (getMeasuredWidth() - paint
						.measureText(getSectionName(sectionPositions.get(i)))) / 2;
				canvas.drawText(getSectionName(sectionPositions.get(i)), x,
						margin + i * step + centerLine + paint.descent(),
						paint);
			}

		}
		super.onDraw(canvas);
	}

	public String getSectionName(int position) {
		return sectionNames.get(position);
	}

	boolean isInside(float x, float y) {
		// The coordinates come from PinnedHeaderListView's own events, so they are compared with
		// getTop in the list's space. There is no right-edge test, so any x from the bar's left
		// edge onward counts.
		return x >= getLeft()
				&& y >= getTop()
				&& y <= (getTop() + getMeasuredHeight());
	}

	void updateSelection(float y) {
		touchY = y;
		// Example: measured height 220, margin 10 and 4 entries give slots of 50; touch y 135 with
		// top 10 gives (135-10-10)/50 = 2.3, which truncates to index 2. Values slightly above the
		// first slot, such as -0.2, also truncate to 0.
		selectedIndex = (int)((touchY-getTop()-margin)/((getMeasuredHeight()-2*margin)/sectionPositions.size()));
		// Touches in the bottom margin give an index past the end and are ignored.
		if(selectedIndex < 0 || selectedIndex >= sectionPositions.size()){
			return;
		}else{
			int position = sectionPositions.get(selectedIndex);
			String section = sectionNames.get(position);
			listener.onIndexSelected(touchY,position,section);
		}
		
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A drag only counts if it starts on the bar; returning false for an outside touch
			// lets the list take the whole gesture.
			if(isInside(ev.getX(),ev.getY())){
				touching = true;
				updateSelection(ev.getY());
				return true;
			}else{
				selectedIndex = -1;
				return false;
			}
		case MotionEvent.ACTION_MOVE:
			if(touching){
				if(isInside(ev.getX(),ev.getY())){
					updateSelection(ev.getY());
					return true;
				}else{
					// Leaving the bar mid-drag returns false, so the list hides the preview, but
					// touching stays true and returning onto the bar resumes selecting.
					selectedIndex = -1;
					return false;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			if(touching){
				touching = false;
				selectedIndex =-1;
			}
			break;
		}	

		// ACTION_UP and any action not listed end here, so the list receives them and hides the
		// preview.
		return false;
	}

}
