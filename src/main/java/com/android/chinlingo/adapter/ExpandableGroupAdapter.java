/*
 * Base adapter for an ExpandableListView whose groups are a list and whose children are looked up
 * in a map keyed by the group object itself. Subclasses bind rows through bindGroup and bindChild.
 * They react to expansion through onGroupExpandHook, which they must implement, and may override
 * onGroupCollapseHook and onChildClicked. Child lookups use groups.get(position) as the map key,
 * so group objects need equals and hashCode that match the map's keys. The list and map are kept
 * by reference, so callers change them and then call refresh.
 */
package com.android.chinlingo.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.android.chinlingo.core.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 可指定类型的列表展开格式适配器
 * <T> 对应组数据类型
 * <R> 对应子数据类型
 */
public abstract class ExpandableGroupAdapter<T, R> extends BaseExpandableListAdapter {
    private int groupLayoutId;
    private int childLayoutId;
    public LayoutInflater inflater;
    public Activity activity;
    private Map<T, List<R>> childrenMap;
    private List<T> groups;
    /**
     * A single holder is shared by every getView call and overwritten each time. It is valid only
     * during the bind that just assigned it.
     */
    private ViewHolder holder;

    public ExpandableGroupAdapter(Activity activity, List<T> groups,
                                  Map<T, List<R>> children, int groupLayoutId, int childLayoutId) {
        // Null arguments become empty collections, so the counts start at zero instead of
        // throwing.
        if (children == null) {
            children = new HashMap<T, List<R>>();
        }
        if (groups == null) {
            groups = new ArrayList<T>();
        }
        this.activity = activity;
        this.childrenMap = children;
        this.groups = groups;
        this.groupLayoutId = groupLayoutId;
        this.childLayoutId = childLayoutId;
        inflater = activity.getLayoutInflater();
    }

    /**
     * Must be called after the caller changes the list or map it passed in, because the adapter
     * reads those same objects.
     */
    public void refresh() {
        notifyDataSetChanged();
    }


    /**
     * 重写这个方法绑定组数据视图
     */
    protected abstract void bindGroup(ViewHolder holder, int groupPostion, T t, boolean isExpanded);

    /**
     * 重写这个方法绑定子数据视图
     */
    protected abstract void bindChild(ViewHolder holder, int groupPostion,
                                      int childPostion, R r);

    protected abstract void onGroupExpandHook(int groupPostion);

    protected void onGroupCollapseHook(int groupPostion) {
    }

    protected void onChildClicked(R r) {
    }

    @Override
    public Object getChild(final int groupPostion, final int childPosition) {
        // Works only for a group that has an entry in the map. The list view asks only for
        // positions below getChildrenCount, which is 0 for a group with no entry.
        return childrenMap.get(groups.get(groupPostion)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPostion, int childPostion) {
        // Every child and group id is 0. This matches hasStableIds returning false, so the list
        // does not rely on ids.
        return 0;
    }

    @Override
    public View getChildView(final int groupPostion, final int childPostion,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // A recycled child view carries its ViewHolder as its tag, so lookups are done once per
        // inflated view.
        if (convertView == null) {
            convertView = inflater.inflate(childLayoutId, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final R child = childrenMap.get(groups.get(groupPostion)).get(
                childPostion);
        bindChild(holder, groupPostion, childPostion, child);

        // The listener is replaced on every bind, so a recycled view always reports the child it
        // currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChildClicked(child);
            }
        });

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPostion) {

        List<R> children = childrenMap.get(groups.get(groupPostion));
        // A group with no entry in the map has zero children.
        return children == null ? 0 : children.size();

    }

    @Override
    public Object getGroup(int groupPostion) {
        return groups.get(groupPostion);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    /**
     * Final, so subclasses cannot skip the framework call and must use the hook instead.
     */
    @Override
    public final void onGroupCollapsed(int groupPostion) {
        super.onGroupCollapsed(groupPostion);
        onGroupCollapseHook(groupPostion);
    }

    @Override
    public final void onGroupExpanded(int groupPostion) {
        super.onGroupExpanded(groupPostion);
        onGroupExpandHook(groupPostion);
    }

    @Override
    public long getGroupId(int groupPostion) {
        return 0;

    }

    @Override
    public View getGroupView(int groupPostion, boolean isExpaned, View view,
                             ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(groupLayoutId, null);
        }
        // Group views are reused but not tagged, so a new ViewHolder is built on every call.
        holder = new ViewHolder(view);
        bindGroup(holder, groupPostion, groups.get(groupPostion), isExpaned);
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPostion, int childPostion) {
        // With children not selectable, child taps come only through the listener that
        // getChildView sets, which then calls onChildClicked.
        return false;
    }
}
