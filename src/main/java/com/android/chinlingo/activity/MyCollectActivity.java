/*
 * Shows the user's collected items on three pager pages (video, info, card) under three tab labels
 * with a sliding cursor. currentPage decides which page the Edit action, the back key and the
 * bottom edit bar act on. Pages load lazily, once each until the loaded flags are reset. Each
 * resume resets the flags and schedules loads of pages 0, 1 and 2 through the handler.
 * initTitleBar creates the page views that the other handlers index.
 */
package com.android.chinlingo.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.chinlingo.AccountCenter;
import com.android.chinlingo.activity.account.login.LoginActivity;
import com.android.chinlingo.core.adapter.OrderListPagerAdapter;
import com.android.chinlingo.core.callback.ResultCallback;
import com.android.chinlingo.core.util.ScreenUtils;
import com.android.chinlingo.core.util.ToastUtils;
import com.android.chinlingo.core.view.component.titlebar.TitleBar;
import com.android.chinlingo.framework.ModeItem;
import com.android.chinlingo.kitset.DialogUtils;
import com.android.chinlingo.kitset.WeakHandler;
import com.android.chinlingo.view.collect.BaseCollectView;
import com.android.chinlingo.view.collect.CardCollectView;
import com.android.chinlingo.view.collect.InfoCollectView;
import com.android.chinlingo.view.collect.VideoCollectView;
import com.briritec.android.R;

import java.util.ArrayList;
import java.util.List;

public class MyCollectActivity extends NoNavigationActivity {
	@Bind(R.id.pager)
	ViewPager mPager;
	@Bind(R.id.cursor)
	ImageView cursor;
	@Bind(R.id.no_login_action)
	View no_login_action;
	@Bind(R.id.textView1)
	TextView textView1;
	@Bind(R.id.textView2)
	TextView textView2;
	@Bind(R.id.textView3)
	TextView textView3;

	private TextView editButton;

	private View editBottomBar;
	private ModeItem currentView;
//fields
	private int currentPage = 0;
	private List<BaseCollectView> collectViews = new ArrayList<BaseCollectView>();
	/**
	 * One flag per page so load runs once per page until resetLoadedPages resets all three.
	 */
	private SparseBooleanArray loadedPages = new SparseBooleanArray();
	private SparseArray<TextView> tabViews = new SparseArray<TextView>();
	private Handler handler;
	private View selectedTab;
	/**
	 * Pixel width of one tab, a third of the screen; set in initCursor and used to place the
	 * cursor.
	 */
	private int tabWidth = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewpager_fragments);

	}


	@Override
	protected void initViews() {
		// Installed through replaceHandler, so the base class drops any queued load messages when
		// the activity is destroyed.
		handler = replaceHandler(new ActivityHandler(this));
		//初始化 选择项
		selectTab(textView1);
		tabViews.put(0, textView1);
		tabViews.put(1, textView2);
		tabViews.put(2, textView3);

		resetLoadedPages();
		if (AccountCenter.getInstance(context).getUser() == null) {
			no_login_action.setVisibility(View.VISIBLE);
		} else {
			no_login_action.setVisibility(View.GONE);
		}
	}

	/**
	 * Marks pages 0–2 as not loaded, so the next loadPage for each calls load again.
	 */
	private void resetLoadedPages() {
		loadedPages.clear();
		loadedPages.put(0, false);
		loadedPages.put(1, false);
		loadedPages.put(2, false);
	}


	@Override
	protected void initTitleBar() {
		setTitleBar(getString(R.string.briritec_title_collect));

		initCursor();

		getTitleBar().setActionTextColor(Color.WHITE);
		editButton = (TextView) getTitleBar().addAction(new TitleBar.TitleBarAction(getString(R.string.common_edit)) {
			@Override
			public void onClick(View view) {
				if (AccountCenter.getInstance(context).getUser() != null) {
					// Acts on whichever page is current; after refresh, updateEditBar reads that
					// page's mode again to set the button text and bottom bar.
					currentView = collectViews.get(currentPage);
					currentView.refresh();
					updateEditBar(editButton, editBottomBar);
				}
			}
		});
		editBottomBar = createEditBar();
		// Must run before updateEditBar, which reads collectViews.get(currentPage).
		createCollectViews();
		updateEditBar(editButton, editBottomBar);
	}



	private void initCursor() {
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cursor);
		int cursorWidth = bitmap.getWidth();

		int screenWidth = ScreenUtils.getScreenWidth(context);
		Matrix matrix = new Matrix();
		//每一个tabWidth
		this.tabWidth = screenWidth / 3;
		// Example: a 1080 px screen gives tabWidth 360; with a 60 px cursor bitmap the x scale is
		// 6.0, so the cursor spans one tab. The 1.0f keeps the ratio in floats, so 360 over 100
		// gives 3.6, not 3.
		matrix.postScale(tabWidth * 1.0f / cursorWidth, 1.0f);

		cursor.setImageMatrix(matrix);
	}


	/**
	 * Add order fixes the page index: 0 video, 1 info, 2 card, matching textView1 to textView3 in
	 * setPage.
	 */
	private void createCollectViews() {
		VideoCollectView videoCollectView = new VideoCollectView(context);
		collectViews.add(videoCollectView);
		InfoCollectView infoCollectView = new InfoCollectView(context);
		collectViews.add(infoCollectView);
		CardCollectView cardCollectView = new CardCollectView(context);
		collectViews.add(cardCollectView);

		//set collectViews adapter
		OrderListPagerAdapter adapter = new OrderListPagerAdapter<>(context, collectViews);
		mPager.setAdapter(adapter);
	}


	private void loadPage(int page) {
		if (!loadedPages.get(page)) {
			// The flag is set before load runs, so a later call for the same page, such as a
			// delayed handler message after a swipe, skips it.
			loadedPages.put(page, true);
			collectViews.get(page)
					.load(AccountCenter.getInstance(context).getUser());
		}
	}

	/**
	 * Keeps exactly one tab marked selected by clearing the previous one first; tabView must not
	 * be null.
	 */
	private void selectTab(View tabView) {
		if (selectedTab != null) selectedTab.setSelected(false);
		selectedTab = tabView;
		selectedTab.setSelected(true);
	}

	@OnClick({R.id.textView1, R.id.textView2, R.id.textView3})
	void setPage(View v) {
		// setCurrentItem reaches onPageSelected only when the page changes, so selecting here also
		// covers a tap on the tab already shown.
		selectTab(v);
		switch (v.getId()) {
			case R.id.textView1:
				mPager.setCurrentItem(0);
				break;
			case R.id.textView2:
				mPager.setCurrentItem(1);
				break;
			case R.id.textView3:
				mPager.setCurrentItem(2);
				break;
			default:
				break;
		}
	}

	@Override
	public void onBackPressed() {
		currentView = collectViews.get(currentPage);
		// In edit mode the back key calls refresh and updates the edit bar instead of closing the
		// screen.
		if (currentView.getMode() == ModeItem.Mode.MODE_EDIT) {
			currentView.refresh();
			updateEditBar(editButton, editBottomBar);
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Edit mode shows Done and places the edit bar, whose first label reads choose-none when every
	 * item is already selected; otherwise the button reads Edit and the bottom container is
	 * emptied.
	 */
	private void updateEditBar(TextView editButton, View editBar) {
		currentView = collectViews.get(currentPage);
		if (currentView.getMode() == ModeItem.Mode.MODE_EDIT) {
			editButton.setText(R.string.common_done);

			TextView first = (TextView) editBar.findViewById(R.id.edit_first);
			if (currentView.isAllSelected()) {
				first.setText(R.string.common_choose_none);
			} else {
				first.setText(R.string.common_choose_all);
			}
			getBottomContainer().setBottomView(editBar);
		} else {
			editButton.setText(R.string.common_edit);
			getBottomContainer().removeAllViews();
		}
	}

	private View createEditBar() {
		View editBar = LayoutInflater.from(context).inflate(R.layout.briritec_edit_bottom_bar, null);

		final TextView chooseAllView = (TextView) editBar.findViewById(R.id.edit_first);
		chooseAllView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			collectViews.get(currentPage).toggleChooseAll(new ResultCallback<Boolean>() {
					@Override
					public void onResult(Boolean result) {
						// true means every item is now chosen, so the label offers choose none;
						// false offers choose all.
						if (result) {
							chooseAllView.setText(R.string.common_choose_none);
						} else {
							chooseAllView.setText(R.string.common_choose_all);
						}
					}
				});
			}
		});
		editBar.findViewById(R.id.edit_right).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int chooseNum = collectViews.get(currentPage).getChooseNum();
				// Example: with 3 items chosen, the confirm message is the delete-confirm format
				// filled with 3; with 0, no dialog opens and a toast asks for a choice.
				if (chooseNum > 0) {
					DialogUtils.createDialog(context, getString(R.string.common_delete),
							String.format(getString(R.string.briritec_collect_delete_confirm), chooseNum),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface, int i) {
									collectViews.get(currentPage).deleteChosen(new ResultCallback<Integer>() {
										@Override
										public void onResult(Integer result) {
											// Only a result of 0 refreshes the page and the edit
											// bar; any other result leaves the screen unchanged.
											if (result == 0) {
												collectViews.get(currentPage).refresh();
												updateEditBar(editButton, editBottomBar);
											}
										}
									});
								}
							},
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface, int i) {
									//do nothing
								}
							}).show();
				} else {
					//判断是否选择删除目标
					ToastUtils.show(context, getString(R.string.briritec_collect_no_choose));
				}
			}
		});

		return editBar;
	}

	@Override
	protected void initListeners() {
		mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Every page change, by swipe or tab tap, goes through moveCursorTo, the only
				// place currentPage changes.
				moveCursorTo(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		no_login_action.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, LoginActivity.class);
				intent.putExtra("after_login", true);
				// Request code 99 is matched in onActivityResult, which hides the prompt once
				// login returns RESULT_OK.
				startActivityForResult(intent, 99);
			}
		});
	}

	private void moveCursorTo(int index) {
		// 平移动画
		Animation animation = new TranslateAnimation(tabWidth * currentPage, tabWidth * index, 0, 0);
		currentPage = index;
		animation.setDuration(150);
		animation.setFillAfter(true);

		// 开始动画
		cursor.startAnimation(animation);

		loadPage(currentPage);
		selectTab(tabViews.get(index));
		updateEditBar(editButton, editBottomBar);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK && requestCode == 99) {
			no_login_action.setVisibility(View.GONE);
		}
	}

	static class ActivityHandler extends WeakHandler<MyCollectActivity> {

		public ActivityHandler(MyCollectActivity reference) {
			super(reference);
		}

		@Override
		public void onHandleMessage(Message msg) {
			MyCollectActivity activity = reference.get();

			// msg.what carries the page index to load.
			activity.loadPage(msg.what);

		}
	}

	private void refreshPages() {
		resetLoadedPages();

		// Example after a resume: page 0 loads at once, page 1 about 300 ms later and page 2 about
		// 600 ms later; a page loaded by a swipe in between is skipped by its flag.
		handler.sendEmptyMessage(0);
		handler.sendEmptyMessageDelayed(1, 300);
		handler.sendEmptyMessageDelayed(2,  600);
	}

	@Override
	protected void onPostInit() {
		// The page extra picks the starting page, 0 if absent; moving to another page passes
		// through onPageSelected and so moves the cursor.
		int page = getIntent().getIntExtra("page", 0);
		mPager.setCurrentItem(page);
	}
	@Override
	protected void onResume() {
		super.onResume();
		refreshPages();
	}

	@Override
	protected void onDestroy() {
		// Announces the briritec_collect_refresh action on the way out; the base class then clears
		// the handler's pending load messages.
		sendBroadcast(new Intent("briritec_collect_refresh"));

		super.onDestroy();
	}
}
