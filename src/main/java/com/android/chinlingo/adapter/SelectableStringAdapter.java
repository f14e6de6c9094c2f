/*
 * Shows up to four strings, each with a title and a selection indicator. The indicator is visible
 * for every row or for none, depending on one adapter-wide selectable flag. The two view ids are
 * supplied by the caller as viewIds[0] for the title and viewIds[1] for the indicator.
 */
package com.android.chinlingo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chinlingo.kitset.ViewUtils;

import java.util.List;

/**
 * 用来支持显示一个带选择框的Title标签
 * 
 *
 */
public class SelectableStringAdapter extends BaseAdapter {
	
	protected Context context;
	protected List<String> items;
	protected int itemLayoutId;
	/**
	 * Must hold at least two ids: the title's id first, then the indicator's id.
	 */
	protected int[] viewIds;
	protected LayoutInflater inflater;// 用来展开一个item的布局定义
	private boolean selectable;

	public SelectableStringAdapter(Context context, List<String> items,
			int itemLayoutId, int[] viewIds) {
		this.context = context;
		this.items = items;
		this.itemLayoutId = itemLayoutId;
		this.viewIds = viewIds;
		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// at most four items are shown
		return items == null ? 0 : items.size() < 4 ? items.size() : 4;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating with the parent but without attaching keeps the item's layout params from
			// the parent.
			convertView = inflater.inflate(itemLayoutId, parent, false);
		}
			TextView titlTextView = (TextView) ViewUtils.findView(convertView, viewIds[0]);
			ImageView selectView = (ImageView) ViewUtils.findView(convertView, viewIds[1]);
			
			titlTextView.setText(items.get(position));
			if(selectable){//根据是否selectable来设置选择框的显示
				selectView.setVisibility(View.VISIBLE);
			}else{
				selectView.setVisibility(View.GONE);
			}
		return convertView;
		
	}

	/**设置显示状态 是否需要selectable*/
	public void setSelectable(boolean selectable){
		// Only the flag is stored. Rows already on screen change only when they are next bound,
		// for example after notifyDataSetChanged.
		this.selectable = selectable;
	}
	
	public boolean isSelectable(){
		return this.selectable;
	}
}
