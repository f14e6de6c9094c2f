package com.android.chinlingo.collect;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.android.chinlingo.AccountCenter;
import com.android.chinlingo.action.ActionResult.BooleanResult;
import com.android.chinlingo.action.CardCollectAction;
import com.android.chinlingo.bean.collect.BaseCollect;
import com.android.chinlingo.collect2.CollectStore;
import com.android.chinlingo.core.adapter.BaseListAdapter;
import com.android.chinlingo.core.callback.ResultCallback;
import com.android.chinlingo.framework.ModeItem;
import com.android.chinlingo.framework.view.LoadingDialogs;
import com.briritec.android.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;

/**
 * 收藏列表适配器。
 * 
 */
public abstract class CollectAdapter<T extends BaseCollect> 
		extends BaseListAdapter<T> implements ModeItem<T> {
	
	protected ImageLoadingListener loadingListener = null;
	
	// 是否为编辑模式
	private Mode mode = Mode.MODE_NORMAL;
	// 是否全部选中
	private boolean allSelected = false;
	/**
	 * Membership relies on T's equals/hashCode, so adding an item twice keeps one entry.
	 */
	private Collection<T> selected = new HashSet<T>();
	private CollectStore<T> store;
	/** 加载进度对话框。 */
	private Dialog progressDialog;
	/** 加载映像的显示选项。 */
	protected DisplayImageOptions displayOptions;
	
	public CollectAdapter(Context context, List<T> items) {
		// Without display options or listener, loadImage passes null for both.
		this(context, items, null, null);
	}
	
	/**
	 * 构造适配器。
	 * 
	 * @param context
	 * 		应用程序上下文。
	 * @param items
	 * 		适配器的内容。
	 * @param displayOptions
	 * 		加载映像.
	 * @param loadingListener
	 * 		加载监听器。
	 */
	public CollectAdapter(Context context, List<T> items, 
			DisplayImageOptions displayOptions, 
			ImageLoadingListener loadingListener) {
		super(context, items);
		inflater = (LayoutInflater)context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.displayOptions = displayOptions;
		this.loadingListener = loadingListener;
		// Created once here, then shown and dismissed around each deleteSelected call.
		progressDialog = LoadingDialogs.create(this.context,
				String.format(
						this.context.getString(R.string.briritec_doing_sth), 
						"Please wait a moment."));
	}
	
	/**
	 * 加载远程映像。
	 */
	protected void loadImage(String url, ImageView imageView) {
		ImageLoader.getInstance().displayImage(url, imageView, 
				displayOptions, loadingListener);
	}
	
	@Override
	public Mode getMode() {
		return mode;
	}
	
	@Override
	public void refresh() {
		// With no items the list cannot enter edit mode; it can still leave it, e.g. after all
		// items were deleted.
		if (items.size() <= 0 && mode == Mode.MODE_NORMAL) return;
		if (mode == Mode.MODE_NORMAL) {
			// Entering edit mode always starts from an empty selection; leaving it keeps the
			// selection as is.
			selected.clear();
			allSelected = false;
			mode = Mode.MODE_EDIT;
		} else {
			mode = Mode.MODE_NORMAL;
		}
		notifyDataSetChanged();
	}
	
	public int getSelectedCount() {
		return selected == null ? 0 : selected.size();
	}
	
	// 是否已全部选中
	@Override
	public boolean isAllSelected() {
		// Compares counts only: true whenever every item is selected, including 0 selected of 0
		// items.
		return selected.size() == items.size();
	}
	
	/**
	 * 选中或取消收藏项。
	 * 
	 * @param callback
	 * 		{@code ResultCallback<Boolean>}，目前列表列表为选中后的编辑状态：
	 * 		true-选中状态；false-非选中状态。
	 */
	public void toggleCollect(T item, int rawIndex, ResultCallback callback) {
		// The item's collect flag is kept in step with set membership; the callback then gets the
		// new state.
		if (isSelected(item)) {
			item.setCollect(false);
			selected.remove(item);
		} else {
			item.setCollect(true);
			selected.add(item);
		}
		
		if (callback != null) callback.onResult(isSelected(item));
		// Only this row is redrawn, so rawIndex must be the item's adapter position.
		notifyItemChanged(rawIndex);
	}
	
	/**
	 * 全选或反选。
	 * 
	 * @param callback
	 * 		{@code ResultCallback<Boolean>}，目前列表列表为选中后的编辑状态：
	 * 		true-选中状态；false-非选中状态。
	 */
	public void toggleSelectAll(ResultCallback callback) {
		// This flag is cleared with the selection (refresh, deleteSelected) and not changed in
		// toggleCollect, so single toggles do not affect which branch runs.
		if (allSelected) {
			for (T c : selected) {
				c.setCollect(false);
			}
			selected.clear();
		} else {
			for (T c : items) {
				c.setCollect(true);
			}
			// Adding to a set, so items already selected are not duplicated.
			selected.addAll(items);
		}
		allSelected = !allSelected;
		if (callback != null)  callback.onResult(allSelected);
		notifyDataSetChanged();
	}

	/**
	 * 删除已收藏的选中项。
	 * 
	 * @param callback
	 * 		回调函数，返回删除后剩余的收藏项个数。
	 */
	@SuppressWarnings("unchecked")
	public void deleteSelected(final ResultCallback callback) {
		// With nothing selected there is no dialog, no action and no callback.
		if (selected == null || selected.size() <= 0) return;
		// Items leave the list before the action runs; those the backend did not take out come
		// back when it fails, so the count passed to the callback is what is left.
		items.removeAll(selected);
		if (progressDialog != null) {
			progressDialog.show();
		}
		CardCollectAction action = 
			new CardCollectAction(context, 
				AccountCenter.getInstance(context).getUser().getUnid(), 
				getType(), store, selected, false);
		action.setCallback(new ResultCallback<BooleanResult<Boolean>>() {
			@Override
			public void onResult(BooleanResult<Boolean> result) {
				if (store != null) {
					if (result.getResult()) {
						// Must run before selected.clear(), or an empty set would be saved.
						store.saveAll(selected);
					} else {
						// Still favourites on the backend and in the store: listed again, not saved.
						for (T c : selected) {
							if (store.isCollected(c)) items.add(c);
						}
					}
				}
				selected.clear();
				allSelected = false;
				
				// Receives the remaining item count, an Integer.
				if (callback != null) callback.onResult(items.size());
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				notifyDataSetChanged();
			}
		});
		action.execute();
	}
	
	/**
	 * 指定的收藏项是否已经选中。
	 * 
	 * @param item
	 * 		收藏项。
	 * @return
	 * 		true-选中；false-未选中。
	 */
	protected boolean isSelected(T item) {
		return selected != null && selected.contains(item);
	}
	
	public void setStore(CollectStore<T> store) {
		this.store = store;
	}
}
