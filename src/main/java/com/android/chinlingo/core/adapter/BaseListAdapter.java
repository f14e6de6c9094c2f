/*
 * Base RecyclerView adapter: subclasses supply a layout for each view type and fill each row. A
 * holder is created once per inflated row and reused across bindings.
 */
package com.android.chinlingo.core.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list: getLayoutId gives the row layout of a view type, convert fills
 * a row through its DailyViewHolder.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<DailyViewHolder> {

    protected Context context;
    protected LayoutInflater inflater;
    /**
     * The caller's list itself, not a copy; after changing it, the caller must notify the adapter.
     */
    protected List<T> items;

    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public abstract int getLayoutId(int viewType);

    public abstract void convert(DailyViewHolder holder, int position, T item);

    @Override
    public DailyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, inflate returns the row with the parent's layout params;
        // RecyclerView attaches it itself.
        return new DailyViewHolder(inflater.inflate(getLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(DailyViewHolder holder, int position) {
        convert(holder, position, items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached for it.
        return items == null ? 0 : items.size();
    }
}
