/*
 * Shows each hot search word as a card by writing the string into the hot_search_word text view of
 * the layout given at construction.
 */
package com.android.chinlingo.adapter;

import android.content.Context;

import com.android.chinlingo.core.adapter.BaseCardAdapter;
import com.android.chinlingo.core.adapter.ViewHolder;
import com.briritec.android.R;

import java.util.List;

public class HotSearchAdapter extends BaseCardAdapter<String> {

    public HotSearchAdapter(Context context, List<String> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    protected void convert(ViewHolder viewHolder, int position, String item) {
        viewHolder.getTextView(R.id.hot_search_word).setText(item);
    }
}
