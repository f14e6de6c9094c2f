/*
 * Contract for items that report a normal or edit mode, refresh themselves, report whether all are
 * selected and give a type string.
 */
package com.android.chinlingo.framework;

public interface ModeItem<T> {
	
	public enum Mode {
		MODE_NORMAL, MODE_EDIT
	}
	
	public Mode getMode();
	
	public void refresh();
	
	public boolean isAllSelected();
	
	public String getType();

}
