/*
 * Shows a pager of flashcards, each page holding a front and a back image of one card, and flips a
 * card with a rotation animation when it is tapped. A single FlipAnimation is shared by all pages:
 * it is built on the first tap, and each tap points its flip listener at the tapped page. Past the
 * middle of the animation, that page swaps which image is visible and records the side in
 * frontUpFlags by position. The animation listener blocks taps on the flipping card until the
 * animation ends.
 */
package com.android.chinlingo.flashcard;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;

import com.android.chinlingo.bean.card.Card;
import com.android.chinlingo.core.util.StringUtils;
import com.android.chinlingo.kitset.FlipAnimation;
import com.briritec.android.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FlipCardPagerAdapter extends PagerAdapter {
    
    protected Map<Integer, Card> cards;
    protected LayoutInflater inflater;
    protected Context context;
    
    private DisplayImageOptions imageOptions;
    /**
     * One entry per page position, true while the front image shows. It is filled for the initial
     * cards and grown in instantiateItem.
     */
    private List<Boolean> frontUpFlags = new ArrayList<Boolean>();
    
    /** 翻牌动画效果。 */
	private FlipAnimation flipAnimation;
	/**
	 * Set on each tap and cleared after the swap, because onFlip runs many times during one
	 * animation and the swap must happen once.
	 */
	private boolean flipping;
	/** The card of the latest click, which the shared animation disables while it flips. */
	private View flippingCard;
    
    public FlipCardPagerAdapter(Context context, 
    		Map<Integer, Card> cards) {
    	super();
    	initialize(context, cards);
    	
		for (int i=0; i<cards.size(); ++i) {
			frontUpFlags.add(true);
		}
    }
    
    private void initialize(Context context, 
    		Map<Integer, Card> cards) {
    	this.context = context;
    	this.cards = cards;
    	inflater = LayoutInflater.from(this.context);
		imageOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.icon_loading_card)
		.showImageForEmptyUri(R.drawable.icon_loading_card)
		.showImageOnFail(R.drawable.icon_loading_card)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.displayer(new FadeInBitmapDisplayer(300))
		.build();
    }

	@Override
	public int getCount() {
		return cards == null ? 0 : cards.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		Card card = cards.get(position);
		// Cards of pages loaded after construction start front side up as well.
		while (frontUpFlags.size() <= position) frontUpFlags.add(true);
		View view = inflater.inflate(R.layout.briritec_flashcard_singlecard, null);
		final View cardView = view.findViewById(R.id.cardView);
		final RoundedImageView backImage = (RoundedImageView) view.findViewById(R.id.back);
		final RoundedImageView frontImage = (RoundedImageView) view.findViewById(R.id.front);

		// 加载数据
		String frontside = card.getFrontside();
		String backside = card.getBackside();
		
		// A side that is not an image URL borrows the other side. With front "hello" and back
		// "b.png", both images load b.png; if neither side is an image URL, both load the back
		// string.
		frontside =  this.isImageUrl(frontside) ? frontside : backside;
		backside =  this.isImageUrl(backside) ? backside : frontside;
		
		ImageLoader.getInstance().displayImage(backside, backImage, imageOptions);
		ImageLoader.getInstance().displayImage(frontside, frontImage, imageOptions);
		
		cardView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				flipping = true;
				// A card whose flip this click cuts short is clickable again.
				if (flippingCard != null) flippingCard.setClickable(true);
				flippingCard = cardView;
				// The centre is used only when the animation is first built, so later flips rotate
				// around the centre of the first tapped card.
				final float cx = view.getWidth()/2.0f;
				final float cy = view.getHeight()/2.0f;
				
				// 建立动画效果。
				if (flipAnimation == null) {
					flipAnimation = new FlipAnimation(0, 180, cx, cy, true);
					flipAnimation.setDuration(800);
					flipAnimation.setFillAfter(true);
					flipAnimation.setInterpolator(new AccelerateInterpolator());
					flipAnimation.setAnimationListener(new Animation.AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) {
							flippingCard.setClickable(false);
						}
						
						@Override
						public void onAnimationRepeat(Animation animation) {
						}
						
						@Override
						public void onAnimationEnd(Animation animation) {
							flippingCard.setClickable(true);
						}
					});
				}
				
				// Replaced on every tap so the swap acts on this page's views and position rather
				// than on those of an earlier tap.
				flipAnimation.setFlipListener(new FlipAnimation.FlipListener() {
					
					@Override
					public void onFlip(float durationRatio) {
						// Waits until more than half the animation has run, then swaps the visible
						// image once and flips the stored side.
						if (durationRatio > 0.5 & flipping) {
							if (frontUpFlags.get(position)) {
								backImage.setVisibility(View.VISIBLE);
								frontImage.setVisibility(View.INVISIBLE);
								frontUpFlags.set(position, false);
							} else {
								backImage.setVisibility(View.INVISIBLE);
								frontImage.setVisibility(View.VISIBLE);
								frontUpFlags.set(position, true);
							}
							flipping = false;
						}
					}
				});
				cardView.startAnimation(flipAnimation);
			}
		});
		container.addView(view, 0);
		return view;
	}
	
	/**
	 * Case-sensitive suffix test: "a.png" and "a.jpeg" pass, while "a.PNG", "a.gif" and empty
	 * strings do not.
	 */
	private boolean isImageUrl(String url) {
		return !StringUtils.isEmpty(url) && (url.endsWith(".png") ||
				url.endsWith(".jpeg") || url.endsWith(".jpg"));
	}

}
