/*
 * Plays one lesson in two tabs, a video fragment and an exercises fragment, inside a fragment tab
 * host. The lesson comes from the intent as a parcelable or, failing that, is fetched by the
 * lesson_id extra through the presenter, and the tabs are built or refreshed each time a lesson is
 * set up. Orientation is managed here: landscape hides the tab indicators and title bar and turns
 * on fullscreen, and back in landscape returns to portrait. A title bar button opens a popup that
 * toggles whether the signed-in user has collected the lesson, saved through an asynchronous
 * action.
 */
package com.android.chinlingo.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.Bind;

import com.android.chinlingo.AccountCenter;
import com.android.chinlingo.action.ActionResult;
import com.android.chinlingo.action.AsyncAction;
import com.android.chinlingo.action.CardCollectAction;
import com.android.chinlingo.activity.account.login.LoginActivity;
import com.android.chinlingo.bean.collect.LessonCollect;
import com.android.chinlingo.bean.lesson.Lesson;
import com.android.chinlingo.bean.user.User;
import com.android.chinlingo.collect2.BaseCollectDao;
import com.android.chinlingo.collect2.LessonCollectDao;
import com.android.chinlingo.core.callback.ResultCallback;
import com.android.chinlingo.core.util.ScreenUtils;
import com.android.chinlingo.core.util.ToastUtils;
import com.android.chinlingo.core.view.component.titlebar.TitleBar;
import com.android.chinlingo.framework.base.BaseFragment;
import com.android.chinlingo.fragment.lesson.PractiseFragment;
import com.android.chinlingo.fragment.lesson.VideoFragment;
import com.android.chinlingo.kitset.DialogUtils;
import com.android.chinlingo.presenter.LessonPresenter;
import com.android.chinlingo.view.LessonRequestCallback;
import com.briritec.android.R;

import java.util.HashMap;
import java.util.Map;

public class PlayActivity extends NoNavigationActivity {

	private Lesson lesson;
	/**
	 * Whether the current user's collect record is in the store; flipped at once when toggled and
	 * flipped back if the collect action reports failure.
	 */
	private boolean isCollected;
	private PopupWindow popupMenu;

	private User currentUser;
	private LessonCollect lessonCollect;
	private LessonPresenter lessonLoader;
	private BaseCollectDao<LessonCollect> collectStore;

	/**
	 * fragmentClasses, fragmentArgs and tabTags are parallel: index 0 is the Video tab and index 1
	 * the Exercises tab.
	 */
	private Class[] fragmentClasses = { VideoFragment.class,
	        PractiseFragment.class };
	private Bundle[] fragmentArgs = new Bundle[fragmentClasses.length];
	private String[] tabTags = { "Video", "Exercises" };
	/**
	 * Indicator view per tab tag, hidden and shown together when the orientation changes.
	 */
	private Map<String, View> tabViews = new HashMap<String, View>();
	private Map<String, View> tabIndicatorViews = new HashMap<String, View>();

	@Bind(android.R.id.tabhost)
	FragmentTabHost mTabHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.briritec_play_main);
	}

	@Override
	protected void initViews() {
		// The presenter loads lessons by id, and the DAO answers whether a collect record is
		// stored.
		lessonLoader = new LessonPresenter(this);
		collectStore = new LessonCollectDao(context);
	}

	@Override
	protected void initListeners() {
		getTitleBar().addButton(new TitleBar.TitleBarButton(R.drawable.title_more) {

			@Override
			public void onClick(View v) {
				// The menu needs a lesson, so taps are ignored while one is still loading.
				if (lesson != null) {
					showPopupMenu();
				}
			}
		});
	}
	
    private void buildFragmentArgs() {
		// Each tab gets its own Bundle, so the two fragments never share an arguments object. A
		// tab's Bundle is kept and filled again, so a fragment that its tab creates only later
		// (a lesson loaded before the tab host was attached) still gets the lesson.
		Bundle videoArgs = fragmentArgs[0] == null ? new Bundle() : fragmentArgs[0];
		videoArgs.putParcelable("lesson", lesson);
		fragmentArgs[0] = videoArgs;

		Bundle exerciseArgs = fragmentArgs[1] == null ? new Bundle() : fragmentArgs[1];
		exerciseArgs.putParcelable("lesson", lesson);
		fragmentArgs[1] = exerciseArgs;
	}

	private void buildTabs() {
		buildFragmentArgs();

		// setup runs on every build; FragmentTabHost uses each tab tag as its fragment tag, which
		// the refresh branch below relies on.
		mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		int count = fragmentClasses.length;
		for (int i = 0; i < count; i++) {
			// On the first build both tabs are added. Later builds push the new arguments into a
			// fragment that already exists; for a tab whose fragment was never created, its old
			// indicator is hidden and the tab is added again.
			if (firstSetup) {
				addTab(i);
			} else {
				BaseFragment fragment = (BaseFragment) getSupportFragmentManager()
				        .findFragmentByTag(tabTags[i]);
				Bundle args = fragmentArgs[i];
				if (fragment != null)
					fragment.refresh(args);
				else {
					tabViews.get(tabTags[i]).setVisibility(View.GONE);
					addTab(i);
				}
			}
		}

		if (firstSetup) {
			mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

				@Override
				public void onTabChanged(String tabId) {
					// Stays -1 until an orientation is first locked. After that, the Video tab
					// restores the last locked orientation and the Exercises tab is held in
					// portrait.
					if (pendingOrientation != -1) {
						if (tabId.equals("Video")) {
							lockOrientation(pendingOrientation);
						} else if (tabId.equals("Exercises")) {
							setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
						}
					}
				}
			});

			// Cleared so that later builds refresh tabs rather than add them, and the listener is
			// registered only once.
			firstSetup = false;
		}
	}

    private void addTab(int index) {
		Bundle args = fragmentArgs[index];

		View view = getLayoutInflater().inflate(R.layout.lesson_tab_item,
		        null);
		((TextView) view.findViewById(R.id.textView))
		        .setText(tabTags[index]);
		// A later addTab for the same tag replaces the stored indicator view.
		tabViews.put(tabTags[index], view);

		TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tabTags[index])
		        .setIndicator(view);
		mTabHost.addTab(tabSpec, fragmentClasses[index],
		        args);
	}
	
	@Override
	protected void initOptions() {
	}

	@Override
	protected void loadIntentData() {
		// The cached collect record belongs to the previous lesson, so it is dropped before a new
		// intent is read.
		lessonCollect = null;
		lesson = getIntent().getParcelableExtra("lesson");
		setTitleBar("");
		// Without a parcelable lesson it is fetched by id; the tabs are still built right away
		// with a null lesson in their arguments, and LessonLoadCallback rebuilds them once the
		// lesson arrives.
		if (lesson == null) {
			String lessonId = getIntent().getStringExtra("lesson_id");
			loadLessonById(lessonId);
		} else {
			bindLesson();
		}

		setupTabs();
	}

	private void setupTabs() {
		buildTabs();
	}

	private void loadLessonById(String lessonId) {
		lessonLoader.loadLesson(lessonId, new LessonLoadCallback());
	}

	private void bindLesson() {
		setTitleBar(lesson.getTitle());
		// Collect state is read for the current user's record of this lesson; portrait is then
		// locked, which also sets pendingOrientation for the tab listener.
		isCollected = collectStore
		        .isCollected(getOrCreateCollect(lesson));

		lockOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	int orientation;
	@Override
	public void onConfigurationChanged(Configuration configuration) {
		// Kept for onKeyDown. Only landscape and portrait switch the fullscreen state; any other
		// value leaves the screen as it was.
		orientation = configuration.orientation;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) { // 横竖屏变化
			enterFullscreen();
			setFullscreenFlag(true);
		} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			exitFullscreen();
			setFullscreenFlag(false);
		}
		super.onConfigurationChanged(configuration);
	}
	
	private void enterFullscreen() {
		setTabViewsVisibility(View.GONE);
		hideTitleBar();
	}
	
	private void setTabViewsVisibility(int visibility) {
		for (View view : tabViews.values()) {
			view.setVisibility(visibility);
		}
	}

	private void exitFullscreen() {
		setTabViewsVisibility(View.VISIBLE);
		showTitleBar();
	}

	private void setFullscreenFlag(boolean isFullscreen) {
		if (isFullscreen) {
			// FLAG_FULLSCREEN is set or cleared on the window attributes by bitwise OR and
			// AND-NOT, so other flags keep their values; FLAG_LAYOUT_NO_LIMITS lets the window
			// extend outside the screen.
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			getWindow().setAttributes(lp);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		} else {
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setAttributes(lp);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
	}
	
	/* 锁定屏幕切换 */
	private int pendingOrientation = -1;
	public void lockOrientation(int orientation) {
		// Recorded so the tab listener can restore it when the Video tab is selected again.
		pendingOrientation = orientation;
		setRequestedOrientation(orientation);
	}
	
	/**
	 * True until buildTabs has run once.
	 */
	private boolean firstSetup = true;
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// getIntent would otherwise still return the original intent, and loadIntentData reads the
		// new lesson from it.
		setIntent(intent);
		loadIntentData();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In landscape, back returns to portrait and is consumed instead of leaving the activity.
		if (orientation == Configuration.ORIENTATION_LANDSCAPE
		        && keyCode == KeyEvent.KEYCODE_BACK) {
			lockOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	private void showPopupMenu() {
		// The popup is built once and reused. Each showing sets its collect icon from the lesson
		// now shown, and toggleCollect keeps it current.
		if (popupMenu == null) {
			View contentView = getLayoutInflater()
			        .inflate(R.layout.popupwindow_functions, null);
			bindPopupItems(contentView);
			popupMenu = new PopupWindow(contentView,
			        ViewGroup.LayoutParams.WRAP_CONTENT,
			        ViewGroup.LayoutParams.WRAP_CONTENT);
			// Focusable and outside-touchable with a background set, so a touch outside the popup
			// closes it.
			popupMenu.setFocusable(true);
			popupMenu.setOutsideTouchable(true);
			popupMenu.setBackgroundDrawable(new BitmapDrawable());
		} else {
			// Another lesson may have come in since: its own state is shown.
			((ImageView) popupMenu.getContentView().findViewById(R.id.collect_icon))
			        .setImageResource(isCollected ? R.drawable.course_collection_like : R.drawable.course_collection);
		}
		popupMenu.showAsDropDown(getTitleBar(), ScreenUtils.getScreenWidth(getApplicationContext())
		        - popupMenu.getWidth(), 0);
	}

	private void bindPopupItems(View contentView) {
		final ImageView collectIcon = (ImageView) contentView
		        .findViewById(R.id.collect_icon);
		// The icon starts from the collect state at the moment the popup is built.
		collectIcon
		        .setImageResource(isCollected ? R.drawable.course_collection_like
		                : R.drawable.course_collection);
		contentView.findViewById(R.id.collect_layout).setOnClickListener(
		        new View.OnClickListener() {

			        @Override
			        public void onClick(View v) {
				        toggleCollect(collectIcon);
			        }
		        });
		contentView.findViewById(R.id.share_layout).setOnClickListener(
		        new View.OnClickListener() {

			        @Override
			        public void onClick(View v) {
			        }
		        });
	}

	private void toggleCollect(final ImageView collectIcon) {
		// A null record means no user is signed in, which leads to the login prompt instead.
		final LessonCollect collect = getOrCreateCollect(lesson);
		if (collect != null) {
			// The flag and icon change before the action runs; its callback reverts both on a
			// false result and dismisses the popup on success.
			isCollected = !isCollected;
			collectIcon
			        .setImageResource(isCollected ? R.drawable.course_collection_like
			                : R.drawable.course_collection);
			AsyncAction<String, Boolean> action = new CardCollectAction(
			        context, AccountCenter.getInstance(context)
			                .getUser().getUnid(),
			        "lesson", collectStore, collect, isCollected);
			action.setCallback(new ResultCallback<ActionResult.BooleanResult<Boolean>>() {

				@Override
				public void onResult(ActionResult.BooleanResult<Boolean> result) {
					if (!result.getResult()) {
						isCollected = !isCollected;
						collectIcon
						        .setImageResource(isCollected ? R.drawable.course_collection_like
						                : R.drawable.course_collection);
					} else if (popupMenu != null) {
						popupMenu.dismiss();
					}
				}
			});
			action.execute();
		} else {
			// The positive button opens LoginActivity with after_login set; the cancel listener
			// does nothing further.
			DialogUtils
			        .createDialog(context,
			                -1,
			                getString(R.string.common_tip),
			                getString(R.string.common_action_after_login),
			                getString(R.string.common_login_forward),
			                getString(R.string.common_button_cancel),
			                new DialogInterface.OnClickListener() {

				                @Override
				                public void onClick(
				                        DialogInterface dialog, int which) {
					                Intent intent = new Intent(
					                        context, LoginActivity.class);
					                intent.putExtra("after_login",
					                        true);
					                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					                startActivity(intent);
				                }
			                }, new DialogInterface.OnClickListener() {

				                @Override
				                public void onClick(DialogInterface dialog,
				                        int which) {
				                }
			                }).show();
		}
	}

	/**
	 * Returns null when no user is signed in. Otherwise the record is cached in lessonCollect and
	 * looked up by user id and lesson id joined directly: user u1 and lesson 42 give u142. A
	 * record not yet in the store is built from the lesson with the current time and is not
	 * written to the store by this method.
	 */
	private LessonCollect getOrCreateCollect(Lesson lesson) {
		LessonCollect result;
		User currentUser = getCurrentUser();
		if (currentUser == null) {
			result = null;
		} else {
			if (lessonCollect == null) {
				String userid = currentUser.getUnid();
				String unid = lesson.getId();
				lessonCollect = collectStore
				        .getById(userid + unid);
				if (lessonCollect == null) {
					lessonCollect = new LessonCollect();
					lessonCollect.setId(userid + unid);
					lessonCollect.setUnid(unid);
					lessonCollect.setUserid(userid);
					lessonCollect.setName(lesson.getName());
					lessonCollect.setTitle(lesson.getTitle());
					lessonCollect.setThumb(lesson.getThumb());
					lessonCollect.setTimestamp(System
					        .currentTimeMillis());
					lessonCollect.setChapter(lesson.getChapter());
				}
			}
			result = lessonCollect;
		}
		return result;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fills the cached user if none was found before; once set, the cached user is not looked
		// up again.
		getCurrentUser();
	}

	private User getCurrentUser() {
		if (currentUser == null) {
			currentUser = AccountCenter.getInstance(context).getUser();
		}
		return currentUser;
	}

	class LessonLoadCallback extends LessonRequestCallback<Lesson> {

		@Override
		public void onFailure(String info) {
			// A failed load leaves the lesson null and shows a connection-failure toast.
			super.onFailure(info);
			ToastUtils.show(getApplicationContext(),
			        R.string.common_connect_fail);
		}

		@Override
		public void onSuccess(Lesson result) {
			// The fetched lesson is bound and the tabs are rebuilt, so both fragments' arguments
			// now carry it.
			lesson = result;
			bindLesson();
			setupTabs();
		}
	}
}
