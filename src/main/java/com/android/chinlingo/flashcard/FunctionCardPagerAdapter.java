/*
 * Shows a pager of cards, each page a FunctionFlashcard inflated from a layout. Each page is given
 * the shared CardActionListener, the initial view type passed to the constructor, and the card for
 * its position.
 */
package com.android.chinlingo.flashcard;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.chinlingo.bean.card.Card;
import com.android.chinlingo.view.card.CardActionListener;
import com.android.chinlingo.view.card.FunctionFlashcard;
import com.briritec.android.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.Map;

public class FunctionCardPagerAdapter extends PagerAdapter {
    
    protected Map<Integer, Card> cards;
    protected LayoutInflater inflater;
    protected Context context;
    
    private DisplayImageOptions imageOptions;
    private CardActionListener listener;
    /**
     * Defaults to VIEW_TYPE_SOUND, but the constructor overwrites it with its argument.
     */
    protected int viewType = FunctionFlashcard.VIEW_TYPE_SOUND;
    
    public FunctionCardPagerAdapter(Context context, 
    		Map<Integer, Card> cards, int viewType) {
    	super();
    	initialize(context, cards);
    	this.viewType = viewType;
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
		// A null map gives an empty pager rather than failing.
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
		
		FunctionFlashcard flashcard = (FunctionFlashcard) inflater
				.inflate(R.layout.item_single_card_with_fun, null);
		// The listener is read when a page is built, so setListener has to be called before pages
		// are created; pages already built keep the listener they got.
		flashcard.setListener(listener);
		flashcard.setInitViewType(viewType);
		flashcard.setCard(card, false,true);		
		// Added at index 0 and returned as the page key, which isViewFromObject compares by
		// identity; destroyItem later removes the same view.
		container.addView(flashcard, 0);
		return flashcard;
	}

	public void setListener(CardActionListener listener) {
		this.listener = listener;
	}


}
