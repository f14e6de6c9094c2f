package com.android.chinlingo.presenter;

import android.content.Context;

import com.android.chinlingo.bean.card.Card;
import com.android.chinlingo.repository.CardRepository;
import com.android.chinlingo.repository.source.PagedCardSource;
import com.android.chinlingo.rxandroid.ApiService;
import com.android.chinlingo.view.DataCallback;

import java.util.List;
import java.util.Map;

/**
 * Pages of one category's cards, keyed by their position in the category: the cards cached
 * locally, the first page shown and each further page.
 */
public class CardLoader {

    private final PagedCardSource cardSource;

    public CardLoader(Context context, String categoryId) {
        cardSource = new CardRepository(context, categoryId);
    }

    /**
     * The cached cards of the category up to the page that holds index, in order.
     */
    public List<Card> getCachedCards(int index) {
        return cardSource.loadCachedCards(index);
    }

    public void loadPage(int page, DataCallback<Map<Integer, Card>> view) {
        ApiService.getInstance().subscribe(cardSource.fetchCardsPage(page),
                new ViewSubscriber<Map<Integer, Card>>(view));
    }

    /**
     * The page after index: its cards are keyed from index rounded up to a whole page.
     */
    public void loadMore(int page, int index, DataCallback<Map<Integer, Card>> view) {
        ApiService.getInstance().subscribe(cardSource.fetchCardsPageWithOffset(page, index),
                new ViewSubscriber<Map<Integer, Card>>(view));
    }
}
