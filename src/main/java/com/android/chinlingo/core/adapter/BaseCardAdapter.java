package com.android.chinlingo.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView/GridView adapter over a list: each row is made by getItemLayout and filled by convert
 * through a ViewHolder. With a fixed layout id rows are recycled; without one getItemLayout
 * decides the layout of each position, so rows are made anew.
 */
public abstract class BaseCardAdapter<T> extends BaseAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> items;
    private int layoutId;

    public BaseCardAdapter(Context context, List<T> items) {
        this(context, items, 0);
    }

    public BaseCardAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = getItem(position);
        ViewHolder holder;
        if (convertView == null || layoutId == 0) {
            convertView = getItemLayout(position, item);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        convert(holder, position, item);
        return convertView;
    }

    /**
     * The view of one row; by default the layout given to the constructor.
     */
    protected View getItemLayout(int position, T item) {
        return inflater.inflate(layoutId, null);
    }

    protected abstract void convert(ViewHolder holder, int position, T item);

    protected String getString(int resId) {
        return context.getString(resId);
    }
}
