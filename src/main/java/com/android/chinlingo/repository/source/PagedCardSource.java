package com.android.chinlingo.repository.source;

import com.android.chinlingo.bean.card.Card;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * The cards of one category, page by page from the server (keyed by their position in the
 * category) or from the local cache.
 */
public interface PagedCardSource {

    Observable<Map<Integer, Card>> fetchCardsPage(int pageNumber);

    Observable<Map<Integer, Card>> fetchCardsPageWithOffset(int pageNumber, int offset);

    List<Card> loadCachedCards(int lastCard);
}
