package com.android.chinlingo.view.card;

import com.android.chinlingo.bean.card.Card;

/**
 * What a card view reports: a tap on its unlock prompt, and a request to share the card.
 */
public interface CardActionListener {

    void onUnlockClick();

    void onCardShare(Card card);
}
