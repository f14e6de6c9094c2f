/*
 * Plays a lesson's video in a VideoView, with a popup of controls, swipe gestures and orientation
 * handling, and records how far the user watched. onCreateView builds the view once, reads
 * settings and the lesson from the arguments, and sets the video path. The MediaPlayer callbacks
 * then hide the loading views, start a once-a-second position updater and report start, end or
 * error to the PlayCallback. Watch position lives in videoState and in a Progress record that is
 * saved in onDestroy. A connectivity receiver pauses playback off Wi‑Fi unless mobile-data play is
 * allowed.
 */
package com.android.chinlingo.fragment.lesson;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.chinlingo.AccountCenter;
import com.android.chinlingo.activity.PlayActivity;
import com.android.chinlingo.bean.course.Progress;
import com.android.chinlingo.bean.lesson.Lesson;
import com.android.chinlingo.bean.lesson.VideoState;
import com.android.chinlingo.bean.user.User;
import com.android.chinlingo.core.util.DateUtils;
import com.android.chinlingo.core.util.DensityUtil;
import com.android.chinlingo.core.util.NetworkUtils;
import com.android.chinlingo.core.util.PrefsStore;
import com.android.chinlingo.framework.base.BaseFragment;
import com.android.chinlingo.framework.view.CustomDialog;
import com.android.chinlingo.kitset.DialogUtils;
import com.android.chinlingo.presenter.LessonPresenter;
import com.briritec.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Date;

/**
 * Implements the three MediaPlayer listeners itself; setupTouchListeners registers them on the
 * VideoView.
 */
public class PlayFullScreenFragment extends BaseFragment
		implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

	/**
	 * How far in pixels (10 dp) a touch may miss the seek bar vertically and still be passed to
	 * it.
	 */
	private int touchSlop;
	private LessonPresenter progressManager;
	private PlayActivity activity;
	private OrientationEventListener orientationListener;
	/**
	 * True while the user has pinned the screen to landscape with the lock button.
	 */
	private boolean locked;
	/**
	 * Holds the URL, position and play state; it is kept across onPause and onResume and reused by
	 * setData.
	 */
	private VideoState videoState;
	private PopupWindow popupWindow;
	ImageView playButton;
	ImageView orientationButton;
	RoundedImageView lockButton;
	SeekBar seekBar;
	/**
	 * Receives play started, stopped, completed and play-state events; it is set through
	 * setPlaybackCallback.
	 */
	VideoFragment.PlayCallback playbackCallback;

	TextView playTimeText;

	TextView totalTimeText;

	View seekBarContainer;
	private int maxVolume;
	private AudioManager audioManager;
	@Bind(R.id.loadingBar)
	ProgressBar loadingBar;
	@Bind(R.id.operation_bg)
	ImageView mOperationBg;
	@Bind(R.id.operation_volume_brightness)
	View mVolumeBrightnessLayout;
	@Bind(R.id.operation_percent)
	ImageView mOperationPercent;
	@Bind(R.id.operation_full)
	ImageView mOperationFull;
	@Bind(R.id.placeholder)
	FrameLayout placeholder;
	private Handler handler;

	@Bind(R.id.wholecontainer)
	View wholeContainer;


	private GestureDetector gestureDetector;
	private Lesson lesson;
	private User user;
	private Progress progress;

	@Bind(R.id.video_thumbnail)
	ImageView video_thumbnail;
	@Bind(R.id.surface_view)
	VideoView mVideoView;
	@Bind(R.id.play_thumbnail)
	ImageView play_thumbnail;

	private int screenWidth;

	private int screenHeight;

	/**
	 * -1 means no swipe is in progress. adjustVolume takes the stream volume as its baseline on
	 * the first scroll event, and scheduleOverlayHide resets it.
	 */
	private int startVolume = -1;

	/**
	 * The same sentinel for brightness: while it is below zero, adjustBrightness reads the window
	 * brightness afresh.
	 */
	private float startBrightness = -1;

	/**
	 * Duration in ms captured in onPrepared; the buffering listener divides by it.
	 */
	private int duration;

	/**
	 * Set to null once the user answers the network dialog, which stops any later registration.
	 */
	private NetworkChangeReceiver receiver = new NetworkChangeReceiver();

	private final String connectivityAction = "android.net.conn.CONNECTIVITY_CHANGE";
 
	private boolean allow3G = false;

	/**
	 * Keeps the receiver from being registered twice, or unregistered while not registered, which
	 * throws IllegalArgumentException.
	 */
	private boolean receiverRegistered = false;

	private View rootView;

	/**
	 * Configuration orientation, updated in onConfigurationChanged. It decides whether swipes
	 * work, whether the lock button shows and which orientation icon is used.
	 */
	private int orientation;

	private boolean reverseLandscapeFlag = true;
	private boolean landscapeFlag = true;

	// 设置是否处于3G网络下播放标志 3G下的状态控制
	public void setAllow3G(boolean flag) {
		// Overrides the value init reads from preferences; the network receiver checks it on each
		// connectivity change.
		allow3G = flag;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The view is inflated and wired only on the first call, and later calls return the cached
		// rootView. Fields must be bound before initPlaybackViews and setupTouchListeners use
		// them. init must create user, progressManager and the handler before loadArguments
		// fetches progress.
		if (rootView == null) {
			rootView = inflateView(inflater, R.layout.briritec_play_main_fragment, null);
			ButterKnife.bind(this, rootView);
			init();
			initPlaybackViews();
			setupTouchListeners();
			loadArguments();
		}

		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		return rootView;
	}

	protected void setPlaybackCallback(VideoFragment.PlayCallback callback) {
		this.playbackCallback = callback;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Refreshes the orientation and screen size that the swipe thresholds read. It also closes
		// the popup, whose height was set for the old layout.
		orientation = newConfig.orientation;
		Display mDisplay = getActivity().getWindowManager().getDefaultDisplay();
		screenWidth = mDisplay.getWidth();
		screenHeight = mDisplay.getHeight();
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	@Override
	public void onAttach(Activity activitiy) {
		super.onAttach(activitiy);
		// The host must be a PlayActivity, or this cast throws. Its lockOrientation is used by the
		// orientation, lock and network dialog handlers.
		this.activity = (PlayActivity) activitiy;
	}

	protected void init() {
		// onAttach runs before onCreateView, so activity is already set here.
		touchSlop = DensityUtil.dip2px(activity, 10);
		AccountCenter accountCenter = AccountCenter.getInstance(context);
		user = accountCenter.getUser();
		progressManager = new LessonPresenter(getActivity());
		handler = new Handler();
		Display mDisplay = getActivity().getWindowManager().getDefaultDisplay();
		screenWidth = mDisplay.getWidth();
		screenHeight = mDisplay.getHeight();
		orientation = getResources().getConfiguration().orientation;
		audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		gestureDetector = new GestureDetector(getActivity(), new GestureListener());
		audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Mobile-data playback is off unless the stored preference turns it on.
		allow3G = new PrefsStore("main").getBoolean(context, "SP_KEY_MAIN_3G_PLAY", false);
		// Only creates the listener; startPlayback enables it.
		setupOrientationListener();
	}

	protected void initPlaybackViews() {
		setupControls();

		// The spinner stays visible until onPrepared hides it.
		loadingBar.setVisibility(View.VISIBLE);
		play_thumbnail.setVisibility(View.GONE);
	}

	private void setupControls() {
		View view = getActivity().getLayoutInflater().inflate(R.layout.mediacontrol, null);
		// 48 dp is only the initial height, because showControls resizes the popup to the video's
		// height each time it opens.
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 48), true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(R.style.Pop_Alpha_Animation);
		popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				// Cancels a pending auto-hide. Without this, the hide task, which only toggles,
				// would reopen the popup three seconds after a manual dismiss.
				handler.removeCallbacks(hideControlsTask);
			}

		});
		playButton = (ImageView) view.findViewById(R.id.imageView_play);
		orientationButton = (ImageView) view.findViewById(R.id.orientationSet);
		lockButton = (RoundedImageView) view.findViewById(R.id.orientationLock);
		seekBarContainer = view.findViewById(R.id.seekbarContainer);
		seekBar = (SeekBar) view.findViewById(R.id.seekbar);
		playTimeText = (TextView) view.findViewById(R.id.textView_playtime);
		totalTimeText = (TextView) view.findViewById(R.id.textView_totaltime);
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Restarts the three-second auto-hide after a drag; onStartTrackingTouch cancelled
				// it so the controls stay up while seeking.
				handler.postDelayed(hideControlsTask, 3000);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				handler.removeCallbacks(hideControlsTask);
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if (fromUser) {
					int duration = mVideoView.getDuration();
					// Seek bar progress is a percentage from 0 to 100, as updatePlayTime sets it.
					// For example, 25 on a 240000 ms video seeks to 60000 ms. Changes made by code
					// are ignored.
					int newPosition = progress * duration / 100;
					mVideoView.seekTo(newPosition);
				}
			}
		});

		playButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The icon shows what the next tap will do: play while paused, pause while
				// playing.
				if (mVideoView.isPlaying()) {
					mVideoView.pause();
					playButton.setImageResource(R.drawable.icon_video_control_play);
				} else {
					mVideoView.start();
					playButton.setImageResource(R.drawable.icon_video_control_pause);
				}
			}
		});

		orientationButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Forces the opposite orientation and arms the matching flag. The orientation
				// listener then returns control to the sensor once the device is physically turned
				// that way.
				if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
					activity.lockOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					orientationButton.setImageResource(R.drawable.ic_screen_full);
					landscapeFlag = true;
				} else {
					activity.lockOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
					orientationButton.setImageResource(R.drawable.ic_screen_narrow);
					reverseLandscapeFlag = true;
				}
			}
		});

		lockButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Locking pins sensor landscape; unlocking restores full sensor rotation.
				locked = !locked;
				if (locked) {
					activity.lockOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
					lockButton.setImageResource(R.drawable.ic_lock);
				} else {
					activity.lockOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
					lockButton.setImageResource(R.drawable.ic_unlock);
				}
			}
		});

		seekBarContainer.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				float x, y;
				Rect r = new Rect();
				seekBar.getHitRect(r);
				// Touches within touchSlop above or below the bar are moved onto its vertical
				// centre. x is made relative to the bar and clamped to its width, so a touch at 30
				// px with the bar's left edge at 50 becomes 0. A copy of the event with these
				// coordinates goes to the seek bar.
				if (event.getY() >= (r.top - touchSlop) && event.getY() <= (r.bottom + touchSlop)) {
					y = r.top + r.height() / 2;
					x = event.getX() - r.left;
					if (x < 0) {
						x = 0;
					} else if (x > r.width()) {
						x = r.width();
					}
					MotionEvent me = MotionEvent.obtain(event.getDownTime(), event.getEventTime(), event.getAction(), x, y,
							event.getMetaState());
					return seekBar.onTouchEvent(me);
				} else {
					return false;
				}
			}
		});
	}

	private void setupOrientationListener() {
		orientationListener = new OrientationEventListener(getActivity()) {
			@Override
			public void onOrientationChanged(int degrees) {
				// Degrees 0–30 or from 330 up count as portrait, and 230–310 as landscape. -1,
				// reported when the device lies flat, matches neither range. Each flag releases a
				// forced lock to sensor mode once, on the first reading in its range.
				if (((degrees >= 0) && (degrees <= 30)) || (degrees >= 330)) {
					if (landscapeFlag) {
						landscapeFlag = false;
						activity.lockOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
					}
				} else if (((degrees >= 230) && (degrees <= 310))) {
					if (reverseLandscapeFlag) {
						reverseLandscapeFlag = false;
						activity.lockOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
					}
				}
			}
		};
	}

	protected void loadArguments() {
		setData(getArguments());
	}

	@Override
	public void setData(Bundle data) {
		super.setData(data);
		// Expects a Bundle holding a Lesson with a video tutorial under "lesson"; without it this
		// throws. Any playback in progress stops, and the reused VideoState resets to position 0
		// with no play state.
		lesson = data.getParcelable("lesson");
		fetchProgress();
		if (mVideoView.isPlaying()) {
			mVideoView.stopPlayback();
		}
		if (videoState == null) {
			videoState = new VideoState(lesson.getVideoTutorial().getVideoPhoneUrl(), 0, VideoState.VIDEO_PLAY_STATE_NONE);
		} else {
			videoState.refresh(lesson.getVideoTutorial().getVideoPhoneUrl(), 0, VideoState.VIDEO_PLAY_STATE_NONE);
		}
		mVideoView.setVideoPath(videoState.getUrl());
		mVideoView.requestFocus();
	}

	private void fetchProgress() {
		// Without a signed-in user, progress is left as it was.
		if (user != null) {
			progress = progressManager.getProgress(user, lesson);
		}
	}

	protected void startPlayback() {

		mVideoView.start();
		// Marking the state as playing makes onPause and onResume carry playback across a pause.
		// Connectivity and rotation are watched only from here on.
		videoState.setPlayState(VideoState.VIDEO_PLAY_STATE_PLAYING);
		registerNetworkReceiver();

		orientationListener.enable();
	}

	protected void stopPlayback() {
		// Does nothing unless the view exists and the video is playing.
		if ((mVideoView != null) && mVideoView.isPlaying()) {
			mVideoView.stopPlayback();
		}
	}

	protected void setupTouchListeners() {
		mVideoView.setOnErrorListener(this);
		mVideoView.setOnCompletionListener(this);
		mVideoView.setOnPreparedListener(this);
		// The gesture detector sees every event first. Only events it does not consume toggle the
		// controls on press or schedule the swipe overlay to hide on release. Returning true keeps
		// the rest of the touch stream coming here.
		wholeContainer.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (!gestureDetector.onTouchEvent(event)) {
					switch (event.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_DOWN:
						toggleControls();
						break;
					case MotionEvent.ACTION_UP:
						scheduleOverlayHide();
						break;
					}
				}
				return true;
			}
		});
	}

	/**
	 * Changes only the in-memory Progress; it is written out in onDestroy. With no record yet, one
	 * is created at the given position with its play count raised by one. For an existing record,
	 * complete=true (from onPause) keeps the count. complete=false (from onCompletion, with 0
	 * seconds) adds one play.
	 */
	private void updateProgress(int seconds, boolean complete) {
		if (user != null) {
			if (progress == null) {
				progress = new Progress();
				progress.setId(user.getUnid() + lesson.getId());
				progress.setUserid(user.getUnid());
				progress.setExercisesNum(0);
				progress.setLessonid(lesson.getId());
				progress.setChapterid(lesson.getChapter());
				progress.setCourseid(lesson.getCourse());
				progress.setPlayCount(progress.getPlayCount() + 1);
				progress.setLastPlayTime(System.currentTimeMillis());
				progress.setProgress(seconds);
			} else {
				progress.setProgress(seconds);
				if (!complete) {
					progress.setPlayCount(progress.getPlayCount() + 1);
				}
			}
		}
	}

	private void toggleControls() {
		// hideControlsTask calls this too, so it closes the popup when it is showing and opens it
		// otherwise. onPrepared relies on this to show the controls at the start. Each opening
		// schedules a close 3000 ms later.
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		} else {
			if (mVideoView.isPlaying()) {
				playButton.setImageResource(R.drawable.icon_video_control_pause);
			} else {
				playButton.setImageResource(R.drawable.icon_video_control_play);
			}

			showControls();
			handler.postDelayed(hideControlsTask, 3000);
		}
	}

	private void showControls() {
		// Overlay the controls on the video
		int mVideoViewHeight = mVideoView.getHeight();
		// Sizing the popup to the video and shifting it up by that height places it over the video
		// instead of below it.
		popupWindow.setHeight(mVideoViewHeight);
		popupWindow.showAsDropDown(mVideoView, 0, -mVideoViewHeight);
		// The lock button is used only in landscape; in portrait it is invisible but keeps its
		// space.
		if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
			lockButton.setVisibility(View.VISIBLE);
			orientationButton.setImageResource(R.drawable.ic_screen_narrow);
		} else {
			lockButton.setVisibility(View.INVISIBLE);
			orientationButton.setImageResource(R.drawable.ic_screen_full);
		}

		if (locked) {
			lockButton.setImageResource(R.drawable.ic_lock);
		} else {
			lockButton.setImageResource(R.drawable.ic_unlock);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mVideoView != null) {
			// The position is stored. The play state is refreshed only after playback has started,
			// so a video that never started stays at none and does not auto-start in onResume.
			// complete=true leaves the play count unchanged.
			videoState.setProgress(mVideoView.getCurrentPosition());
			if (videoState.getPlayState() != VideoState.VIDEO_PLAY_STATE_NONE) {
				videoState.setPlayState(mVideoView.isPlaying() ? VideoState.VIDEO_PLAY_STATE_PLAYING
						: VideoState.VIDEO_PLAY_STATE_PAUSE);
			}
			updateProgress(videoState.getProgress(), true);
			mVideoView.pause();

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The placeholder covers the video until onPrepared hides it again.
		placeholder.setVisibility(View.VISIBLE);
		if (mVideoView != null) {
			mVideoView.setVideoPath(videoState.getUrl());
			mVideoView.requestFocus();
			loadingBar.setVisibility(View.VISIBLE);
			// A saved Progress position takes priority over videoState's. playbackCallback is
			// called without a null check, so it must be set before the fragment resumes.
			mVideoView.seekTo(progress == null ? videoState.getProgress() : progress.getProgress());
			playbackCallback.onPlayStateChanged(videoState.getPlayState());
			if (videoState.getPlayState() == VideoState.VIDEO_PLAY_STATE_PLAYING) {
				mVideoView.start();
			}
		}
	}

	private void registerNetworkReceiver() {
		if ((receiverRegistered == false) && (!(receiver == null))) {
			IntentFilter filter = new IntentFilter();
			filter.addAction(connectivityAction);
			getActivity().registerReceiver(receiver, filter);
			receiverRegistered = true;
		}
	}

	private void unregisterNetworkReceiver() {
		if (receiverRegistered && !(receiver == null)) {
			getActivity().unregisterReceiver(receiver);
			receiverRegistered = false;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the progress loop, which would otherwise repost itself every second, and any
		// pending auto-hide.
		handler.removeCallbacksAndMessages(null);
		if (mVideoView != null) {
			mVideoView.stopPlayback();
		}
		unregisterNetworkReceiver();
		orientationListener.disable();
		// Progress is persisted only here, and it may be null when no user is signed in.
		progressManager.saveProgress(progress);
	}

	private String formatTime(long time) {
		return DateUtils.formatDate(new Date(time), "mm:ss");
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Resets the position to 0 so the lesson starts over next time, and adds one to the play
		// count. The callback receives an Intent with "isEnd" set to true.
		updateProgress(0, false);
		if (playbackCallback != null) {
			Intent it = new Intent();
			it.putExtra("isEnd", true);
			playbackCallback.onPlayCompleted(it);
		}
		mVideoView.stopPlayback();
		orientationListener.disable();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		if ((playbackCallback != null)) {
			playbackCallback.onPlayStopped();
		}
		orientationListener.disable();
		// Returning true marks the error as handled, so MediaPlayer does not go on to call
		// onCompletion.
		return true;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		loadingBar.setVisibility(View.GONE);
		placeholder.setVisibility(View.GONE);
		// Sets the surface buffer to the video's own pixel size.
		mVideoView.getHolder().setFixedSize(mp.getVideoWidth(), mp.getVideoHeight());
		playButton.setImageResource(R.drawable.icon_video_control_pause);
		duration = mVideoView.getDuration();
		totalTimeText.setText(formatTime(duration));
		// Starts the once-a-second position loop, and shows the controls through the toggling hide
		// task.
		handler.post(progressUpdateTask);
		handler.post(hideControlsTask);
		mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
			int pos;

			@Override
			public void onBufferingUpdate(MediaPlayer player, int percent) {
				pos = mVideoView.getCurrentPosition();
				// Shows the spinner when playback has passed the buffered share. For example,
				// position 100000 of 200000 ms is 50, so 40 percent buffered shows it and 60 hides
				// it.
				if (pos * 100 / duration > percent) {
					loadingBar.setVisibility(View.VISIBLE);
				} else {
					loadingBar.setVisibility(View.GONE);
				}
			}
		});
		if (playbackCallback != null) {
			playbackCallback.onPlayStarted();
		}
	}

	private Runnable hideControlsTask = new Runnable() {

		@Override
		public void run() {
			toggleControls();
		}
	};

	private void updatePlayTime(int millisecond) {
		if (millisecond > 0) {
			// Adding 999 ms rounds a partial second up when the formatter drops milliseconds, so
			// 1500 ms becomes 2499 ms and reads as 00:02. The seek bar gets the same position as a
			// percentage of the duration.
			millisecond += 999;
			playTimeText.setText(DateUtils.formatMillis(millisecond, "mm:ss"));
			int progress = (int) (((float) millisecond / mVideoView.getDuration()) * 100);
			seekBar.setProgress(progress);
		} else {
			// A position of zero or less shows the default play-time text and an empty bar.
			playTimeText.setText(R.string.briritec_course_default_playtime);
			seekBar.setProgress(0);
		}
	}

	private Runnable progressUpdateTask = new Runnable() {

		@Override
		public void run() {
			// Keeps reposting until onDestroy clears the handler, but touches the views only while
			// the controls are showing.
			if (popupWindow.isShowing() && mVideoView != null) {
				int position = mVideoView.getCurrentPosition();
				updatePlayTime(position);
			}
			handler.postDelayed(progressUpdateTask, 1000);
		}
	};

	class NetworkChangeReceiver extends BroadcastReceiver {

		private CustomDialog dialog;

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(connectivityAction)) {
				// Acts only when Wi‑Fi is not connected and mobile-data play is not allowed:
				// playback pauses and a dialog asks how to go on. The dialog is built once, then
				// shown again on later changes if it is not already visible.
				if (!NetworkUtils.isWifiConnected(getActivity()) && !allow3G) {
					final boolean playing = mVideoView.isPlaying();
					mVideoView.pause();
					if (dialog == null) {
						dialog = DialogUtils.createDialog(getActivity(), getString(R.string.common_tip),
								getString(R.string.view_factory_net_state_change), new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										// Keeps watching: resumes if the video was playing when
										// this dialog was built. It then unregisters and drops the
										// receiver so no further network changes are handled.
										dialog.dismiss();
										if (playing) {
											mVideoView.start();
										}
										unregisterNetworkReceiver();
										receiver = null;
									}

								}, new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										// Leaves full screen by forcing portrait, and likewise
										// stops listening for network changes.
										activity.lockOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
										orientationButton.setImageResource(R.drawable.ic_screen_full);
										unregisterNetworkReceiver();
										receiver = null;
									}

								});
					}
					if ((dialog != null) && !dialog.isShowing()) {
						dialog.show();
					}
				}
			}

		}
	}

	private void scheduleOverlayHide() {
		// Clears the swipe baselines so the next swipe reads fresh volume and brightness. The
		// overlay hides 500 ms after the finger lifts, and removing pending messages first
		// restarts that delay on each lift.
		startVolume = -1;
		startBrightness = -1;
		overlayHandler.removeMessages(0);
		overlayHandler.sendEmptyMessageDelayed(0, 500);
	}

	/**
	 * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
	 * constructs the fragment.
	 */
	private Handler overlayHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mVolumeBrightnessLayout.setVisibility(View.GONE);
		}
	};

	private class GestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			// Consuming the double tap keeps its second press from toggling the controls.
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			// In portrait, swipes change nothing but are still reported as consumed.
			if (Configuration.ORIENTATION_LANDSCAPE != orientation) {
				return true;
			}
			float mOldX = e1.getX(), mOldY = e1.getY();
			int y = (int) e2.getY();
			// Swipes that start in the right 30% of the width change volume, and those in the left
			// 30% change brightness. The fraction is the upward distance from the gesture's start
			// over screen height, so a swipe up half the screen gives 0.5.
			if (mOldX > screenWidth * 7.0 / 10) {// 右边滑动
				adjustVolume((mOldY - y) / screenHeight);
			} else if (mOldX < screenWidth * 3.0 / 10) {// 左边滑动
				adjustBrightness((mOldY - y) / screenHeight);
			}
			return super.onScroll(e1, e2, distanceX, distanceY);
		}

	}

	private void adjustVolume(float percent) {
		if (startVolume == -1) {
			startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			if (startVolume < 0) {
				startVolume = 0;
			}
			mOperationBg.setImageResource(R.drawable.video_volumn_bg);
			mVolumeBrightnessLayout.setVisibility(View.VISIBLE);
		}

		// The offset is added to the baseline taken when the swipe began, not summed event by
		// event. With maxVolume 15 and baseline 5, a 0.5 swipe gives 5 + 7 = 12, clamped to
		// 0..maxVolume.
		int index = (int) (percent * maxVolume) + startVolume;
		if (index > maxVolume) {
			index = maxVolume;
		} else if (index < 0) {
			index = 0;
		}
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
		ViewGroup.LayoutParams lp = mOperationPercent.getLayoutParams();
		// The level bar's width is the full bar's width scaled by index/maxVolume: 12 of 15 on a
		// 150 px bar gives 120 px.
		lp.width = index * mOperationFull.getLayoutParams().width / maxVolume;
		mOperationPercent.setLayoutParams(lp);
	}

	private void adjustBrightness(float percent) {
		if (startBrightness < 0) {
			// A negative window brightness means no override. Zero is treated the same way, so
			// both start from 0.5, and the next check only lifts values between 0 and 0.01.
			startBrightness = getActivity().getWindow().getAttributes().screenBrightness;
			if (startBrightness <= 0.00f) {
				startBrightness = 0.50f;
			}
			if (startBrightness < 0.01f) {
				startBrightness = 0.01f;
			}
			mOperationBg.setImageResource(R.drawable.video_brightness_bg);
			mVolumeBrightnessLayout.setVisibility(View.VISIBLE);
		}
		WindowManager.LayoutParams lpa = getActivity().getWindow().getAttributes();
		// As with volume, the swipe fraction is added to the starting value: 0.5 plus 0.3 gives
		// 0.8. The result is clamped to 0.01..1.0 so the screen never goes fully dark.
		lpa.screenBrightness = startBrightness + percent;
		if (lpa.screenBrightness > 1.0f) {
			lpa.screenBrightness = 1.0f;
		} else if (lpa.screenBrightness < 0.01f) {
			lpa.screenBrightness = 0.01f;
		}
		getActivity().getWindow().setAttributes(lpa);

		ViewGroup.LayoutParams lp = mOperationPercent.getLayoutParams();
		// Bar width is the full width times the brightness fraction, e.g. 0.8 of 150 px is 120 px.
		lp.width = (int) (mOperationFull.getLayoutParams().width * lpa.screenBrightness);
		mOperationPercent.setLayoutParams(lp);
	}
}
