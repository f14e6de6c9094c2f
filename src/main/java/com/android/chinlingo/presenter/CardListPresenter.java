/*
 * Loads cards for a unids key through CardByUnidRepository and delivers the list to the view fixed
 * at construction. Each loadCards call starts a fresh subscription with its own ViewSubscriber.
 */
package com.android.chinlingo.presenter;

import com.android.chinlingo.bean.card.Card;
import com.android.chinlingo.repository.CardByUnidRepository;
import com.android.chinlingo.repository.source.KeyedSource;
import com.android.chinlingo.rxandroid.ApiService;
import com.android.chinlingo.view.DataCallback;

import java.util.List;

import rx.Observable;

public class CardListPresenter {

    private DataCallback<List<Card>> view;
    private KeyedSource<List<Card>, String> loader;

    public CardListPresenter(DataCallback<List<Card>> view) {
        this.view = view;
        loader = new CardByUnidRepository();
    }

    public void loadCards(String unids) {
        Observable<List<Card>> observable = loader.load(unids);
        ApiService.getInstance().subscribe(observable, new ViewSubscriber<List<Card>>(view));
    }
}
