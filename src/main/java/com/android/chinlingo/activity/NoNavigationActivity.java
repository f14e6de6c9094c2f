/*
 * Base activity for screens with a back-arrow title bar. On create and resume it reports the page
 * to EventTracker by the concrete class's simple name, and on resume and pause it reports to
 * MobclickAgent. It also owns one Handler whose pending messages are cleared when the handler is
 * replaced or the activity is destroyed.
 */
package com.android.chinlingo.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.android.chinlingo.core.activity.BaseActivity;
import com.android.chinlingo.core.view.component.titlebar.TitleBar;
import com.android.chinlingo.kitset.EventTracker;
import com.briritec.android.R;
import com.umeng.analytics.MobclickAgent;

public abstract class NoNavigationActivity extends BaseActivity {
	private TitleBar titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventTracker.onPageCreate(1, getClass().getSimpleName());
	}

	@Override
	protected void onResume() {
		super.onResume();
		EventTracker.onPageResume(getClass().getSimpleName());
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void bindTitleBar() {
		titleBar = getTitleBar();
	}

	/**
	 * Fetches the title bar again on each call, then gives it a white title and a back icon that
	 * finishes the activity.
	 */
	protected void setTitleBar(String title) {
		bindTitleBar();
		titleBar.setTitle(title);
		titleBar.setTitleColor(Color.WHITE);
		titleBar.setLeftImageResource(R.drawable.ic_back_selector);
		titleBar.setLeftClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	protected void setTitleRes(int stringRes) {
		setTitleBar(getString(stringRes));
	}

	private Handler handler;

	/**
	 * Clears every queued message and callback of the old handler before swapping, so nothing
	 * posted to it runs afterwards; returns the new handler for the caller to keep.
	 */
	protected Handler replaceHandler(Handler newHandler) {
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		handler = newHandler;

		return handler;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
	}
}
