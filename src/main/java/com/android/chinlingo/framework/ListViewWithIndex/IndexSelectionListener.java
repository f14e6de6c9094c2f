/*
 * Callback the index bar uses to report a touched section with its y coordinate, list position and
 * name.
 */
package com.android.chinlingo.framework.ListViewWithIndex;

public interface IndexSelectionListener {
	
	public void onIndexSelected(float touchY,int position,String section);
}
