/*
 * Queried by the pinned-header list for a section state per position (0 hidden, 1 pinned, 2 pushed
 * up) and to fill the header view.
 */
package com.android.chinlingo.framework.ListViewWithIndex;

import android.view.View;

public interface PinnedHeaderAdapter {

	int getSectionState(int position);

	void configurePinnedHeader(View header,int position);
}
