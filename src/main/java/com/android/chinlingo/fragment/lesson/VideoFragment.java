/*
 * Runs a lesson's video page: it reads a Lesson from the fragment arguments, shows its cover and
 * hosts a PlayFullScreenFragment for playback and a LessonCardGalleryFragment for the lesson's
 * cards as child fragments. A tap on the cover passes permission, URL and network checks in
 * wantToPlay before startPlayback swaps the cover for the player and frees the orientation. The
 * full-screen fragment reports back through PlayCallbackImpl, which restores the cover, locks
 * portrait and, at a lesson's end, offers previous and next buttons. refresh reloads from a new
 * bundle, and a login result reloads the user and the membership check.
 */
package com.android.chinlingo.fragment.lesson;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.chinlingo.AccountCenter;
import com.android.chinlingo.activity.PlayActivity;
import com.android.chinlingo.activity.account.login.LoginActivity;
import com.android.chinlingo.activity.member.MemberActivity2;
import com.android.chinlingo.bean.lesson.Lesson;
import com.android.chinlingo.bean.lesson.VideoState;
import com.android.chinlingo.bean.user.User;
import com.android.chinlingo.core.callback.ResultCallback;
import com.android.chinlingo.core.util.LogUtils;
import com.android.chinlingo.core.util.NetworkUtils;
import com.android.chinlingo.core.util.PrefsStore;
import com.android.chinlingo.core.util.ScreenUtils;
import com.android.chinlingo.core.util.StringUtils;
import com.android.chinlingo.core.util.ToastUtils;
import com.android.chinlingo.framework.base.BaseFragment;
import com.android.chinlingo.kitset.DialogUtils;
import com.android.chinlingo.kitset.PlayController;
import com.android.chinlingo.presenter.LessonPresenter;
import com.android.chinlingo.rxandroid.bean.IsMember;
import com.android.chinlingo.view.LessonRequestCallback;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.briritec.android.R;

/**
 * 视频
 */
public class VideoFragment extends BaseFragment {
	/**
	 * Request code for the login screen; onActivityResult reacts to it by reloading the user and
	 * the membership check.
	 */
	private static final int LOGIN_REQ_CODE = 99;

	// 默认不允许3G播放
	private static final boolean DEFAULT_ALLOW_3G = false;
	/**
	 * Hosts the PlayFullScreenFragment; it is shown while playing and hidden while the cover in
	 * videoToolContainer is shown, and the two are always toggled as a pair.
	 */
	@Bind(R.id.videoContainer) FrameLayout videoContainer;
	@Bind(R.id.videoToolContainer) FrameLayout videoToolContainer;// 教材封面布局
	/**
	 * Outer box for video and cover, sized to a 16:9 height in portrait and to the full parent in
	 * landscape.
	 */
	@Bind(R.id.container) FrameLayout container;
	@Bind(R.id.video_thumbnail) ImageView video_thumbnail;// 教材封面
	@Bind(R.id.play_thumbnail) ImageView play_thumbnail; // 播放按钮
	@Bind(R.id.play_complete) View play_complete; // 播放完毕后的模块
	@Bind(R.id.play_last) ImageView play_last;
	@Bind(R.id.play_next) ImageView play_next;
	@Bind(R.id.progress) ProgressBar progress;// 加载进度条
	@Bind(R.id.tab_layout) FrameLayout tab_layout;

	// 3G播放开关
	private boolean allow3GPlay = DEFAULT_ALLOW_3G;

	private Lesson lesson; // 课件数据
	private Bundle arguments;// 上一页面的bundle
	private User user;// 当前登录用户信息

	private LessonCardGalleryFragment lessonGalleryFragment;// 课件学习列表

	private PlayFullScreenFragment fullScreenFragment;
	private PlayController playController; // 播放控制器
	private LessonPresenter memberChecker;// 会员判断
	private FragmentManager childFragmentManager;

	private VideoFragment.PlayCallback playCallback;

	private PlayActivity playActivity;
	/**
	 * Width-based 16:9 height, e.g. a 1080 px wide screen gives 1080 * 9 / 16 = 607, as integer
	 * division drops the .5; setWindowedLayout reuses it after rotation instead of measuring
	 * again.
	 */
	private int videoHeight;// 视频控件的高度
	View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is kept across onCreateView calls, so binding and loading run only once per
		// fragment instance; later loads go through refresh.
		if (rootView == null) {
			rootView = inflateView(inflater, R.layout.briritec_play_fragment_main, container);
			ButterKnife.bind(this, rootView);
			initFields();
			initContainerLayout();
			initPlayState();
			loadLesson();
		}
		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a PlayActivity or this cast throws. lockOrientation calls
		// the activity's lockOrientation.
		playActivity = (PlayActivity)activity;
	}

	protected void initFields() {
		arguments = getArguments();
		childFragmentManager = getChildFragmentManager();
		allow3GPlay = new PrefsStore("main").getBoolean(context, "SP_KEY_MAIN_3G_PLAY", DEFAULT_ALLOW_3G);
		memberChecker = new LessonPresenter(getActivity());
		videoHeight = ScreenUtils.getScreenWidth(getActivity()) * 9 / 16;
	}

	// ------------------------------------------------------------------------------------
	// 初始化布局
	// ------------------------------------------------------------------------------------

	protected void initContainerLayout() {
		// RelativeLayout params are set here, and the later layout switches cast container's
		// params back to RelativeLayout.LayoutParams.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                videoHeight);
        container.setLayoutParams(params);
	}

	protected void initPlayState() {
		// Portrait until playback starts; startPlayback is what lets the sensor rotate the screen.
		lockOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	// ------------------------------------------------------------------------------------
	// 数据加载
	// ------------------------------------------------------------------------------------

	protected void loadLesson() {
		user = AccountCenter.getInstance(context).getUser();
		lesson = arguments.getParcelable("lesson");
		// Without a lesson nothing is set up: playController stays null, the progress bar stays
		// visible, and wantToPlay and the next/previous handlers return early.
		if (lesson != null) {
			loadMembership();
			setupPlayController();
			setupChildFragments();
			progress.setVisibility(View.GONE);
		}
	}

	/**
	 * Child fragments are created and added once; on later loads the existing instances are
	 * refreshed with a bundle holding the new lesson.
	 */
	private void setupChildFragments() {
		Bundle bundle = new Bundle();
		bundle.putParcelable("lesson", lesson);
		if (fullScreenFragment == null) {
			FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
			fullScreenFragment = new PlayFullScreenFragment();
			playCallback = new VideoFragment.PlayCallbackImpl();
			fullScreenFragment.setPlaybackCallback(playCallback);
			fullScreenFragment.setArguments(bundle);
			fragmentTransaction.replace(R.id.videoContainer, fullScreenFragment).commit();
		} else {
			fullScreenFragment.refresh(bundle);
		}

		bundle = new Bundle();
		bundle.putParcelable("lesson", lesson);
		if (lessonGalleryFragment == null) { // 加载学习卡片
			FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
			lessonGalleryFragment = new LessonCardGalleryFragment();
			lessonGalleryFragment.setArguments(bundle);
			fragmentTransaction.replace(R.id.tab_layout, lessonGalleryFragment).commit();
		} else {
			lessonGalleryFragment.refresh(bundle);
		}
	}

	// ------------------------------------------------------------------------------------
	// 即将播放准备工作
	// ------------------------------------------------------------------------------------

	private void setupPlayController() {
		// The controller receives two callbacks: the first opens the login screen and waits for
		// its result, the second opens the membership page.
		playController = new PlayController(context, lesson,
				new ResultCallback(){
					@Override
					public void onResult(Object data) {
						// 跳转登录页面
						Intent intent = new Intent(context, LoginActivity.class);
						intent.putExtra("after_login",true);
						// Started from the fragment so the result comes back to this fragment's
						// onActivityResult with LOGIN_REQ_CODE.
						startActivityForResult(intent, LOGIN_REQ_CODE);
					}
				},
				new ResultCallback(){

					@Override
					public void onResult(Object data) {
						// 跳转会员页面
						Intent intent = new Intent(context, MemberActivity2.class);
						startActivity(intent);
					}
		});
		resetPlayViews();
	}

	/**
	 * Returns to the cover state: player hidden, play button shown, completion panel hidden,
	 * portrait.
	 */
	private void resetPlayViews() {
		play_complete.setVisibility(View.GONE);
		play_thumbnail.setVisibility(View.VISIBLE);
		videoContainer.setVisibility(View.GONE);
		videoToolContainer.setVisibility(View.VISIBLE);
		lockOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		ImageLoader.getInstance().displayImage(lesson.getThumb(), video_thumbnail);
	}

	// ------------------------------------------------------------------------------------
	// 屏幕方向变化
	// ------------------------------------------------------------------------------------

	@Override
	public void onConfigurationChanged(Configuration config) {
		int orientation = config.orientation;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setFullScreenLayout();
		} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			setWindowedLayout();
		}
		super.onConfigurationChanged(config);
	}

	private void setFullScreenLayout() {
		// Fills the parent and hides the card tabs so the video takes the whole screen in
		// landscape.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
		params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
		container.setLayoutParams(params);
		tab_layout.setVisibility(View.GONE);
	}

	private void setWindowedLayout() {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
		params.height = videoHeight;
		container.setLayoutParams(params);
		tab_layout.setVisibility(View.VISIBLE);
	}

	// ------------------------------------------------------------------------------------
	// 事件处理
	// ------------------------------------------------------------------------------------

	protected void lockOrientation(int orientation) {
		playActivity.lockOrientation(orientation);
	}

	@OnClick({R.id.video_thumbnail, R.id.play_thumbnail})
	void wantToPlay() {
		// Checks run in order: no lesson does nothing, no permission shows the controller's
		// prompt, an empty phone URL shows a toast, no connection shows a toast, and a mobile
		// connection without the 3G setting asks first. For example, on mobile data with
		// allow3GPlay false the dialog appears and only its continue choice starts playback; on
		// Wi-Fi playback starts at once.
		if (lesson != null) {
			if (playController.canPlay()) { // 判断是否可以播放
				if (StringUtils.isEmpty(lesson.getVideoTutorial().getVideoPhoneUrl())) {
					ToastUtils.show(context,
							getString(R.string.common_video_url_fail));
				} else if (NetworkUtils.isConnected(context)) {
					boolean isWifi = NetworkUtils.isWifi(context);
					if (!isWifi && !allow3GPlay) { // 显示允许播放对话框
						DialogUtils.createDialog(context, -1,
								getString(R.string.common_tip),
								getString(R.string.briritec_course_3g_play_tip),
								getString(R.string.briritec_course_3g_play_go_on),
								getString(R.string.briritec_course_3g_play_stop),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,int which) {
										// The continue choice allows mobile data in the player
										// fragment only; allow3GPlay here is left unchanged.
										if (fullScreenFragment != null)
											fullScreenFragment.setAllow3G(true);
										startPlayback();
									}
								},
								new DialogInterface.OnClickListener() {
									// The stop choice takes no action, so the cover stays on
									// screen.
									@Override
									public void onClick(DialogInterface dialog,int which) {
									}
								}).show();
					} else {
						startPlayback();
					}
				} else {
					ToastUtils.show(context,
							getString(R.string.common_network_fail));
				}
			} else { // 不够会员不能播放
				playController.showPermissionPrompt();
			}
		}
	}

	@OnClick(R.id.play_next)
	void playNextLesson() {
		// Opens a new PlayActivity with the next lesson id; onPlayCompleted hides this button when
		// that id is empty.
		if (lesson != null) {
			Intent intent = new Intent(context, PlayActivity.class);
			intent.putExtra("lesson_id", lesson.getNextLesson());
			context.startActivity(intent);
		}
	}

	@OnClick(R.id.play_last)
	void playLastLesson() {
		if (lesson != null) {
			Intent intent = new Intent(context, PlayActivity.class);
			intent.putExtra("lesson_id", lesson.getPreviousLesson());
			getActivity().startActivity(intent);
		}
	}

	/**
	 * Skips the permission and network checks in wantToPlay and starts the player directly.
	 */
	@OnClick(R.id.play_replay)
	void rePlay() {
		startPlayback();
	}

	/**
	 * Only writes a debug log; taps on the completion panel do nothing else.
	 */
	@OnClick(R.id.play_complete)
	void play_complete1() {
		LogUtils.debug(context, ": play_complete1");
	}

	@Override
	public void refresh(Bundle bundle) {
		super.refresh(bundle);
		// The new bundle replaces the arguments before loadLesson reads the lesson from them;
		// playback of the previous lesson is stopped afterwards.
		arguments = bundle;
		// 重新加载数据
		loadLesson();
		stopFullScreenPlayback();
	}

	private void stopFullScreenPlayback() {
		if (fullScreenFragment != null) {
			fullScreenFragment.stopPlayback();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every resume shows the cover instead of the player.
		videoContainer.setVisibility(View.GONE);
		videoToolContainer.setVisibility(View.VISIBLE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful result is handled; a cancelled login leaves the user and member status
		// unchanged.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case LOGIN_REQ_CODE:
				// The user is read again here because loadMembership only fetches one when the
				// field is null, which would keep a stale value.
				user = AccountCenter.getInstance(context).getUser();
				loadMembership();
				break;

			default:
                break;
			}
		}
	}

	// ------------------------------------------------------------------------------------
	// 播放控制器事件
	// ------------------------------------------------------------------------------------

	private void startPlayback() {
		// Starts playback in the full-screen fragment, lets the sensor set the orientation and
		// swaps the cover for the player.
		if (fullScreenFragment != null)
			fullScreenFragment.startPlayback();
		// Sensor orientation lets a rotation reach onConfigurationChanged, which switches between
		// full-screen and windowed layouts.
		lockOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		videoContainer.setVisibility(View.VISIBLE);
		videoToolContainer.setVisibility(View.GONE);
	}

	private void loadMembership() {
		// The membership check needs both a user and a lesson; without either no request is made
		// and the controller keeps its earlier member status.
		if (user == null)
			user = AccountCenter.getInstance(context).getUser();
		if (user != null && lesson != null) {
			// 检测课件会员授权
			memberChecker.checkMembership(user.getUnid(),
					new MembershipCallback());
		}
	}

	/**
	 * Only success is handled here; it hands the member flag to the current playController.
	 */
	class MembershipCallback extends LessonRequestCallback<IsMember> {
		@Override
		public void onSuccess(IsMember data) {
			playController.setMember(data.isMember());
		}
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Given to the full-screen fragment in setupChildFragments; each callback returns the screen
     * to the cover or the player as playback changes.
     */
    class PlayCallbackImpl implements PlayCallback {

		@Override
		public void onPlayCompleted(Intent data) {
			// The cover comes back and portrait is locked first; with a null data intent the panel
			// state is left as it was.
			showThumbnail();
			if (data != null) {
				boolean end = data.getBooleanExtra("isEnd", false);
				// At the end of the lesson the play button gives way to the completion panel,
				// whose previous and next buttons show only when the lesson has a non-empty id for
				// them.
				if (end) {
					play_thumbnail.setVisibility(View.GONE);
					play_complete.setVisibility(View.VISIBLE);

					if (StringUtils.isEmpty(lesson.getPreviousLesson())) {
						play_last.setVisibility(View.GONE);
					} else {
						play_last.setVisibility(View.VISIBLE);
					}
					if (StringUtils.isEmpty(lesson.getNextLesson())) {
						play_next.setVisibility(View.GONE);
					} else {
						play_next.setVisibility(View.VISIBLE);
					}
				} else {
					play_complete.setVisibility(View.GONE);
					play_thumbnail.setVisibility(View.VISIBLE);
				}
			}
		}

		@Override
		public void onPlayStopped() {
			showThumbnail();
		}

		@Override
		public void onPlayStarted() {

		}

		@Override
		public void onPlayStateChanged(int playState) {
			// Playing shows the player; not started and paused show the cover. Any other value
			// changes nothing.
			switch (playState) {
			case VideoState.VIDEO_PLAY_STATE_PLAYING:
				videoContainer.setVisibility(View.VISIBLE);
				videoToolContainer.setVisibility(View.GONE);
				break;

			case VideoState.VIDEO_PLAY_STATE_NONE:
			case VideoState.VIDEO_PLAY_STATE_PAUSE:
				videoContainer.setVisibility(View.GONE);
				videoToolContainer.setVisibility(View.VISIBLE);
				break;

			}
		}
	}

	/**
	 * Unlike resetPlayViews, it leaves the completion panel, the play button and the cover image
	 * untouched.
	 */
	private void showThumbnail(){
		videoContainer.setVisibility(View.GONE);
		videoToolContainer.setVisibility(View.VISIBLE);
		lockOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	/**
	 * Callbacks handed to PlayFullScreenFragment through setPlaybackCallback; the data intent of
	 * onPlayCompleted may carry the boolean extra isEnd.
	 */
	public interface PlayCallback {
		void onPlayStopped();

		void onPlayStateChanged(int playState);

		void onPlayCompleted(Intent data);

		void onPlayStarted();
	}
}
