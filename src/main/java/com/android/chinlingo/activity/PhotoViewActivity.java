/*
 * Shows a full-screen pager of photos whose URLs arrive in the launching intent, starting at a
 * requested page. loadIntentData builds the pager adapter, which loads each page's image with
 * Universal Image Loader and shows one shared loading animation while it loads. A page change
 * listener keeps the currentPosition field and the page counter text in step with the pager, and
 * tapping a photo closes the activity.
 */
package com.android.chinlingo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.briritec.android.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 类描述:图片查看
 */
public class PhotoViewActivity extends NoNavigationActivity {

	@Bind(R.id.mViewPager)
	ViewPager mViewPager;
	@Bind(R.id.mViewPagerContainer)
	View mViewPagerContainer;
	@Bind(R.id.loading_iv)
	ImageView loading_iv;
	@Bind(R.id.pic_tv)
	TextView pic_tv;

	/**
	 * Number of photos, set once the intent is read; it is read only by the page counter.
	 */
	private int pageCount;
	private int currentPosition;
	private String[] photoUrls;
	private DisplayImageOptions displayOptions;
	private AnimationDrawable loadingAnimation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_view);
	}

	@Override
	protected void initViews() {
		// The loading image's drawable is taken as a frame animation, and the loading callbacks
		// check it for null before starting or stopping it.
		loadingAnimation = (AnimationDrawable) loading_iv.getDrawable();
		// Shared by every page: images are cached in memory and on disk and fade in over 300 ms.
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
		        .displayer(new FadeInBitmapDisplayer(300)).build();
	}

	@Override
	protected void initListeners() {
		setPageChangeListener();
	}

	@Override
	protected void initOptions() {
	}

	@Override
	protected void loadIntentData() {
		Intent intent = getIntent();
		if (intent != null) {
			photoUrls = intent.getStringArrayExtra("photo");
			// A missing or non-numeric pos extra makes parseInt throw, so the pager starts at the
			// first photo.
			try {
				currentPosition = Integer.parseInt(intent.getStringExtra("pos"));
			} catch (Exception e) {
				e.printStackTrace();
				currentPosition = 0;
			}
			// With no photo URLs there is nothing to page through, so the activity closes.
			if (photoUrls != null && photoUrls.length > 0) {
				pageCount = photoUrls.length;
				PhotoPagerAdapter adapter = new PhotoPagerAdapter(context,
				        photoUrls);
				mViewPager.setAdapter(adapter);
				mViewPager.setCurrentItem(currentPosition);
				updatePageCounter();
			} else {
				finish();
			}
		} else {
			finish();
		}
	}

	private void updatePageCounter() {
		// A single photo needs no counter. Otherwise the page is shown one-based: position 2 of 5
		// photos passes 3 and 5 to the indicator format.
		if (pageCount == 1) {
			pic_tv.setVisibility(View.GONE);
		} else {
			pic_tv.setVisibility(View.VISIBLE);
			pic_tv.setText(String.format(getString(R.string.common_page_indicator),
			        currentPosition + 1, pageCount));
		}
	}
	/**
	 * 设置图片监听器
	 */
	private void setPageChangeListener() {
		// Keeps up to three pages on each side of the current one attached, so nearby photos stay
		// loaded while swiping.
		mViewPager.setOffscreenPageLimit(3);
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				currentPosition = position;
				updatePageCounter();
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
			        int positionOffsetPixels) {
				// Redraws the container on every scroll step while the pager moves.
				if (mViewPagerContainer != null) {
					mViewPagerContainer.invalidate();
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	class PhotoPagerAdapter extends PagerAdapter {

		private String[] photoUrls;
		protected Context context;
		
		/**
		 * 构造函数
		 */
		public PhotoPagerAdapter(Context context, String[] photoUrls) {
			super();
			this.context = context;
			this.photoUrls = photoUrls;
		}

		@Override
		public int getCount() {
			return photoUrls == null ? 0 : photoUrls.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as the page object, so an identity
			// check matches them.
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Each page inflates its own item layout and starts loading its URL into the zoomable
			// photo view; the view is added to the container and also returned as the page key.
			View view = inflater.inflate(
			        R.layout.activity_photo_item, null);
			PhotoView photoView = (PhotoView) view.findViewById(R.id.photo_pv);
			String photoUrl = photoUrls[position];
			ImageLoader.getInstance().displayImage(photoUrl, photoView, displayOptions, new ImageLoadingListener() {

				@Override
				public void onLoadingStarted(String imageUri, View view) {
					loading_iv.setVisibility(View.VISIBLE);
					if (loadingAnimation != null) {
						loadingAnimation.start();
					}
				}

				// Failure and cancellation take the same path as success, so the loading indicator
				// is stopped and hidden whatever the outcome.
				@Override
				public void onLoadingFailed(String imageUri, View view,
				        FailReason failReason) {
					onLoadingComplete(imageUri, view, null);
				}

				@Override
				public void onLoadingComplete(String imageUri, View view,
				        Bitmap loadedImage) {
					if (loadingAnimation != null) {
						loadingAnimation.stop();
					}
					loading_iv.setVisibility(View.GONE);
				}

				@Override
				public void onLoadingCancelled(String imageUri, View view) {
					onLoadingComplete(imageUri, view, null);
				}
			});
			photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {

				@Override
				public void onViewTap(View view, float x, float y) {
					finish();
				}
			});
			container.addView(view, 0);
			return view;
		}
	}
}
