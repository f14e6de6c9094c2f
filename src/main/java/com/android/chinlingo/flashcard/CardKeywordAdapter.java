/*
 * Binds each card's keywords into its keyword text view, parsing them as HTML so markup in the
 * text is rendered.
 */
package com.android.chinlingo.flashcard;

import android.content.Context;
import android.text.Html;

import com.android.chinlingo.bean.card.Card;
import com.android.chinlingo.core.adapter.BaseCardAdapter;
import com.android.chinlingo.core.adapter.ViewHolder;
import com.briritec.android.R;

import java.util.List;

public class CardKeywordAdapter extends BaseCardAdapter<Card> {
    
    public CardKeywordAdapter(Context context, List<Card> cards, int type) {
		super(context, cards, type);
	}

	@Override
    protected void convert(ViewHolder holder, final int position, 
    		final Card item) {
		String keywords = item.getKeywords();
		// A null keyword string is shown as empty text instead of being passed to the parser.
		String markup = (keywords == null) ? "" : keywords;
        holder.getTextView(R.id.card_keyword).setText(Html.fromHtml(markup));
    }

}
