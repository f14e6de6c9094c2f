/*
 * Backs the country picker, a list in which some entries are section header rows whose indexes
 * appear in sectionPositions. Header rows use their own layout and cannot be clicked. As the list
 * scrolls, onScroll asks the PinnedHeaderListView to refresh. The list view then calls
 * getSectionState and configurePinnedHeader to draw the header pinned at the top. A country's
 * section row is found by upper-casing its first letter and searching names for that string, so
 * each section header entry must be exactly that letter. Filtering is delegated to an inner class
 * of SelectNationActivity.
 */
package com.android.chinlingo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.android.chinlingo.activity.account.register.SelectNationActivity;
import com.android.chinlingo.framework.ListViewWithIndex.PinnedHeaderAdapter;
import com.android.chinlingo.framework.ListViewWithIndex.PinnedHeaderListView;
import com.briritec.android.R;

import java.util.ArrayList;
import java.util.Locale;

public class NationAdapter extends BaseAdapter implements OnScrollListener,
		Filterable, PinnedHeaderAdapter {

	Context context;
	LayoutInflater inflater;
	ArrayList<String> names;
	ArrayList<Integer> sectionPositions;
	/**
	 * Working values that getSectionState and configurePinnedHeader overwrite on each call. They
	 * carry no state between calls.
	 */
	int currentSection = 0;
	int nextSectionPosition = 0;

	public NationAdapter(Context context, ArrayList<String> countryNames,
			ArrayList<Integer> sectionPositions) {
		this.context = context;
		this.names = countryNames;
		this.sectionPositions = sectionPositions;
		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return names.size();
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		// Header rows are disabled, which is why areAllItemsEnabled returns false. The contains
		// call scans the list on every call.
		if (sectionPositions.contains(position)) {
			return false;
		}
		return true;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 1 is a section header and type 0 is a country row. The list recycles views per
		// type, so a convertView always matches the row's layout.
		return sectionPositions.contains(position) ? 1 : 0;
	}

	@Override
	public Object getItem(int position) {
		return names.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the name's hash, so two identical names share an id.
		return names.get(position).hashCode();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		NationViewHolder holder = null;

		if (view == null) {
			holder = new NationViewHolder();
			switch (this.getItemViewType(position)) {
			case 0:
				view = inflater.inflate(
						R.layout.briritec_register_nation_row_view, null);
				break;
			case 1:
				view = inflater.inflate(
						R.layout.briritec_register_nation_section_row_view, null);
				break;
			default:
				break;
			}
			// Both row layouts must contain row_title, because the same lookup serves either type.
			holder.title = (TextView) view.findViewById(R.id.row_title);
			view.setTag(holder);
		} else {
			holder = (NationViewHolder) view.getTag();
		}
		holder.title.setText(names.get(position));
		return view;
	}

	// 0: no pinned header, 1: header visible, 2: header pushed up by the next section
	@Override
	public int getSectionState(int position) {

		// Returns 0 for an empty list, a negative position or a position that is itself a header
		// row.
		if (getCount() == 0 || position < 0
				|| sectionPositions.indexOf(position) != -1)
			return 0;

		// Example: names are [A, Afghanistan, Albania, B, Bahamas] and sectionPositions is [0, 3].
		// For position 2 the section is index 0 and the next section starts at 3. Because 2 ==
		// 3-1, the state is 2 (pushed). Position 1 gives 1.
		currentSection = sectionOfPosition(position);
		nextSectionPosition = nextSectionStart(currentSection);

		if (nextSectionPosition != -1 && position == nextSectionPosition - 1) {
			return 2;
		} else {
			return 1;
		}
	}

	public int sectionOfPosition(int position) {
		// Assumes every name is non-empty. The header string is upper-cased with the default
		// locale.
		String strHeader = names.get(position).substring(0, 1)
				.toUpperCase(Locale.getDefault());
		return names.indexOf(strHeader);
	}

	public int nextSectionStart(int position) {
		int intCurrentSection = sectionPositions.indexOf(position);
		// For the last section there is no following start, so its own start is returned. A later
		// position can never equal start-1, so that section always reports state 1.
		return intCurrentSection + 1 < sectionPositions.size() ? sectionPositions
				.get(intCurrentSection + 1) : sectionPositions
				.get(intCurrentSection);
	}

	@Override
	public void configurePinnedHeader(View header, int position) {
		TextView twHeader = (TextView) header;
		currentSection = sectionOfPosition(position);
		// The pinned header shows the text of the section's own header row.
		twHeader.setText(names.get(currentSection));
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Takes effect only when this adapter is registered as the list's scroll listener and the
		// list is a PinnedHeaderListView.
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView) view)
					.refreshPinnedHeader(firstVisibleItem);
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public Filter getFilter() {
		// The context must be a SelectNationActivity, since the filter is created as one of its
		// inner-class instances.
		return ((SelectNationActivity)context).new NationFilter();

	}

	public static class NationViewHolder {
		public TextView title;
	}

}
