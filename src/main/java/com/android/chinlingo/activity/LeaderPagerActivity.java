/*
 * Runs a four-page welcome pager with a circle indicator, built from views inflated once and kept
 * in pages. The adapter re-adds those same views as the user swipes. When the last page is
 * instantiated it finds the login, sign-up and start buttons there and routes their clicks to
 * onClick. onClick opens the login screen, phone registration or the main screen, and then
 * finishes this activity.
 */
package com.android.chinlingo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.android.chinlingo.LoadingManager;
import com.android.chinlingo.MainActivity;
import com.android.chinlingo.activity.account.login.LoginActivity;
import com.android.chinlingo.activity.account.register.PhoneActivity;
import com.android.chinlingo.core.util.PrefsStore;
import com.android.chinlingo.framework.view.CircleIndicator;
import com.briritec.android.R;

import java.util.ArrayList;

public class LeaderPagerActivity extends NoNavigationActivity implements View.OnClickListener {
	@Bind(R.id.leaderPager)
	ViewPager mViewPager;
	@Bind(R.id.indicator)
	CircleIndicator circleIndicator;

	/**
	 * The last-page buttons stay null until the pager instantiates the final page.
	 */
	private View startButton;
	private TextView loginButton;
	private TextView signUpButton;
	/**
	 * Filled by initPages; page order here is the pager's order, and the adapter indexes straight
	 * into it.
	 */
	ArrayList<View> pages = new ArrayList<View>();
	private PagerAdapter pagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.briritec_leaderpager);

		mViewPager.setOffscreenPageLimit(0);
		pagerAdapter = new LeaderPagerAdapter();
		mViewPager.setAdapter(pagerAdapter);


		circleIndicator.setViewPager(mViewPager);
	}

	@Override
	protected void initViews() {
		initPages();
	}

	@Override
	protected void initTitleBar() {

	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (mViewPager != null) {
			// Drops all page-change listeners registered on the pager before the activity goes
			// away.
			mViewPager.clearOnPageChangeListeners();
		}

		LoadingManager.remove(this);
	}

	/**
	 * Inflates the four welcome layouts with no parent and appends them in order; a second call
	 * would append four more pages.
	 */
	private void initPages() {
		View tab01 = inflater.inflate(R.layout.welcome_fragment01, null);
		View tab02 = inflater.inflate(R.layout.welcome_fragment02, null);
		View tab03 = inflater.inflate(R.layout.welcome_fragment03, null);
		View tab04 = inflater.inflate(R.layout.welcome_fragment04, null);
		pages.add(tab01);
		pages.add(tab02);
		pages.add(tab03);
		pages.add(tab04);
	}

	@Override
	public void onClick(View v) {
		// Every click routed here ends with finish(), whichever branch ran; only the start branch
		// writes the count preference.
		if (v == loginButton) {
			startActivity(new Intent(context, LoginActivity.class));
		} else if (v == signUpButton) {
			startActivity(new Intent(context, PhoneActivity.class));
		} else if (v == startButton) {

			// 记录运行次数
			PrefsStore config = new PrefsStore("config");
			config.putInt(context, "count",1);
			startActivity(new Intent(context, MainActivity.class));
		}
		finish();
	}

	/**
	 * Serves the prebuilt views from pages instead of creating new ones. destroyItem only detaches
	 * a view from the container and keeps it in the list, so swiping back re-adds the same view
	 * with its state.
	 */
	private class LeaderPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(pages.get(position));
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Compares by identity because instantiateItem returns the page view itself as its
			// key.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(pages.get(position));

			// The button fields point at the views of the last page, which are kept in pages.
			if (position == pages.size() - 1) {
				View lastPageView = pages.get(position);

				loginButton = (TextView) lastPageView.findViewById(R.id.login);
				signUpButton = (TextView) lastPageView.findViewById(R.id.signUp);
				startButton = lastPageView.findViewById(R.id.start);

				// A missing extra counts as true, so the buttons get listeners unless the caller
				// passes leader=false; with false they show but do nothing here.
				boolean leader = getIntent().getBooleanExtra("leader",true);
				if (leader) {
					loginButton.setOnClickListener(LeaderPagerActivity.this);
					signUpButton.setOnClickListener(LeaderPagerActivity.this);
					startButton.setOnClickListener(LeaderPagerActivity.this);
				}
			}

			return pages.get(position);
		}

		@Override
		public int getItemPosition(Object object) {
			// The inherited answer is POSITION_UNCHANGED, so notifyDataSetChanged keeps existing
			// pages where they are.
			return super.getItemPosition(object);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return super.getPageTitle(position);
		}
	}

}
