/*
 * Shows country names as an alphabetically sectioned list and returns the chosen one to the
 * caller. Names from NationRepository are sorted without regard to case, and a one-letter header
 * row is inserted wherever the first letter changes. The positions of those headers are given to
 * the pinned-header list and the index bar. A tap looks up the Country by name, sets result code 1
 * with the nation, the "+"-prefixed dial code and the ISO, and finishes. The built lists are saved
 * in the instance state and reused when the activity is recreated.
 */
package com.android.chinlingo.activity.account.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Filter;

import butterknife.Bind;

import com.android.chinlingo.activity.account.BaseAccountManageActivity;
import com.android.chinlingo.activity.account.country.Country;
import com.android.chinlingo.activity.account.country.NationRepository;
import com.android.chinlingo.adapter.NationAdapter;
import com.android.chinlingo.framework.ListViewWithIndex.IndexBarView;
import com.android.chinlingo.framework.ListViewWithIndex.PinnedHeaderListView;
import com.briritec.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

public class SelectNationActivity extends BaseAccountManageActivity {

    // ListView control
    @Bind(R.id.list_view)
    PinnedHeaderListView mListView;
    private NationAdapter nationAdapter;

    // List items
    private ArrayList<String> listItems;
    /**
     * Sorted in place by buildSectionIndex and searched by NationFilter.
     */
    private ArrayList<String> nationNames;
    /**
     * Positions of header letters in listItems: for Albania, Algeria and Brazil, listItems is [A,
     * Albania, Algeria, B, Brazil] and this list is [0, 3].
     */
    private ArrayList<Integer> sectionPositions;

    private NationRepository.NationList nationList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.briritec_register_nation_main_act);

        // The list is set up from saved state only when both saved lists are present and
        // non-empty; otherwise no adapter is set on this path.
        if (savedInstanceState != null)
        {
            listItems = savedInstanceState.getStringArrayList("mListItems");
            sectionPositions = savedInstanceState.getIntegerArrayList("mListSectionPos");
            if ((listItems != null && listItems.size() > 0) && (sectionPositions != null && sectionPositions.size() > 0))
            {
                setupListView();
            }
        }
        else
        {
            // Needs nationNames, listItems and sectionPositions from initData to already exist.
            buildSectionIndex();
        }

    }

    @Override
    protected void initData() {
        sectionPositions = new ArrayList<Integer>();
        listItems = new ArrayList<String>();
        nationList = NationRepository.getAll(context);

        nationNames = new ArrayList<String>();
        for (Country c : nationList)
        {
            nationNames.add(c.getName());
        }
    }

    @Override
    protected void initViews() {
        setHeaderTitle(R.string.briritec_account_selection_nation);
    }

    @Override
    protected void initListeners() {

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes listItems, which includes header rows. If the text matches no
                // Country name, dialCode and iso are returned as null.
                String nationName = listItems.get(position);
                String dialCode = null, iso = null;
                for (Country c : nationList)
                {
                    if (c.getName().equals(nationName))
                    {
                        dialCode = "+" + c.getDialCode();
                        iso = c.getIso();
                        break;
                    }
                }

                // Result code 1 is the value the caller checks before reading these extras.
                setResult(1, new Intent()
                        .putExtra("nation", nationName)
                        .putExtra("countryCode", dialCode)
                        .putExtra("ISO", iso));

                finish();
            }
        });

    }

    @Override
    protected void restoreLastInput() {

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    private void setupListView()
    {
        // The adapter and the index bar share the same two lists, so header positions must match
        // listItems.
        nationAdapter = new NationAdapter(this, listItems, sectionPositions);
        mListView.setAdapter(nationAdapter);

        // Set the pinned header view
        View pinnedHeaderView = inflater.inflate(R.layout.briritec_register_nation_section_row_view, mListView, false);
        mListView.setPinnedHeaderView(pinnedHeaderView);

        // Set the indexer
        IndexBarView indexBarView = (IndexBarView) inflater.inflate(R.layout.briritec_register_nation_index_bar_view, mListView, false);
        indexBarView.setData(mListView, listItems, sectionPositions);
        mListView.setIndexBarView(indexBarView);

        // Set the preview image view
        View previewImageView = inflater.inflate(R.layout.briritec_register_nation_preview_view, mListView, false);
        mListView.setPreviewView(previewImageView);

        // Set the listview on scroll listener
        mListView.setOnScrollListener(nationAdapter);
    }

    private void updateIndexBarVisibility(final String text)
    {
        // A non-empty filter hides the index bar, and an empty or null one shows it.
        if (text != null && text.length() > 0)
        {
            // Filtering items, hide indexer
            mListView.setIndexBarVisibility(false);
        }
        else
        {
            // No filter, show indexer
            mListView.setIndexBarVisibility(true);
        }
    }

    private void buildSectionIndex()
    {
        // Clearing first means a rebuild does not add duplicate rows.
        listItems.clear();
        sectionPositions.clear();

        // Starts empty so the first name always opens a section.
        String nationFirstChar = "";
        if (nationNames.size() > 0)
        {
            Collections.sort(nationNames, new NationComparator());
            for (String nation : nationNames)
            {
                // The first letter is uppercased with the default locale, so "algeria" and
                // "Albania" share section "A".
                String nationFirstCharTemp = nation.substring(0, 1).toUpperCase(Locale.getDefault());
                if (!nationFirstChar.equals(nationFirstCharTemp))
                {
                    nationFirstChar = nationFirstCharTemp;
                    listItems.add(nationFirstChar);
                    // First char changed: the section letter goes before the nation
                    listItems.add(nation);

                    // Add section to sectionPositions
                    sectionPositions.add(listItems.indexOf(nationFirstChar));
                }
                else
                {
                    listItems.add(nation);
                }
            }

        }

        // Runs even when there are no names, giving an empty list.
        setupListView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Empty lists are not saved, and onCreate then treats the state as having nothing to
        // restore.
        if (listItems != null && listItems.size() > 0)
            outState.putStringArrayList("mListItems", listItems);

        if (sectionPositions != null && sectionPositions.size() > 0)
            outState.putIntegerArrayList("mListSectionPos", sectionPositions);

        super.onSaveInstanceState(outState);
    }

    public class NationComparator implements Comparator {
        public int compare(Object nationA, Object nationB) {
            // Raw Comparator; both arguments are cast to String, so other element types throw
            // ClassCastException.
            return compareNames(((String) nationA),
                    ((String) nationB));
        }

        public int compareNames(String nameA, String nameB) {
            // Ignores case, so "angola" sorts before "Benin".
            return nameA.compareToIgnoreCase(nameB);
        }
    }

    public class NationFilter extends Filter
    {
        @Override
        protected FilterResults performFiltering(CharSequence constraint)
        {
            // NOTE: this function is *always* called from a background thread, and
            // not the UI thread.
            String filter = constraint.toString().toLowerCase(Locale.getDefault());
            FilterResults result = new FilterResults();
            // An empty constraint returns every name.
            if (constraint != null && constraint.toString().length() > 0)
            {
                ArrayList<String> filteredItems = new ArrayList<String>();
                synchronized (this)
                {
                    for (String nation: nationNames)
                    {
                        // Prefix match ignoring case: "ge" matches "Germany" and "Georgia" but not
                        // "Niger".
                        if (nation.toLowerCase(Locale.getDefault()).startsWith(filter))
                        {
                            filteredItems.add(nation);
                        }
                     }

                    result.count = filteredItems.size();
                    result.values = filteredItems;
                }
            }
            else
            {
                synchronized (this)
                {
                    result.count = nationNames.size();
                    // Returns nationNames itself, not a copy.
                    result.values = nationNames;
                }
            }

            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results)
        {
            ArrayList<String> filteredListItems = (ArrayList<String>) results.values;

            // Only the index bar's visibility follows the constraint here.
            updateIndexBarVisibility(constraint.toString());

        }
    }

}
