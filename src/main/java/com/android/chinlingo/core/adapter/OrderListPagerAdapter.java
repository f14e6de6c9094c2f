package com.android.chinlingo.core.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A pager over prebuilt views, one page each, in list order.
 */
public class OrderListPagerAdapter<T extends View> extends PagerAdapter {

    protected Context context;
    protected List<T> pages;

    public OrderListPagerAdapter(Context context, List<T> pages) {
        this.context = context;
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * A page no longer in the list is dropped, so a changed list shows after notifyDataSetChanged.
     */
    @Override
    public int getItemPosition(Object object) {
        int position = pages.indexOf(object);
        return position == -1 ? POSITION_NONE : position;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = pages.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
