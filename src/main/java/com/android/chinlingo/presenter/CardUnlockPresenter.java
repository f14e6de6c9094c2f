package com.android.chinlingo.presenter;

import android.content.Context;

import com.android.chinlingo.bean.HttpResult;
import com.android.chinlingo.bean.card.Card;
import com.android.chinlingo.bean.card.Type;
import com.android.chinlingo.core.util.PrefsStore;
import com.android.chinlingo.core.util.StringUtils;
import com.android.chinlingo.repository.CardRepository;
import com.android.chinlingo.repository.CategoryRepository;
import com.android.chinlingo.rxandroid.ApiService;
import com.android.chinlingo.rxandroid.bean.UnlockDayBean;
import com.android.chinlingo.view.DataCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * The Profile tab's daily card deck. The deck runs through the cards of the first card category in
 * their order: with unlock day d (the days a user has unlocked, from the server) cards 0..d are
 * open and card d+1 is the locked last page. A guest, or a user who never unlocked, sees card 0
 * and the lock page. Each unlock (one a day, for a logged-in user) asks the server to count one
 * more day and delivers the newly opened card plus the next lock page; the caller puts that batch
 * over its old lock page. The deck is also kept locally for offline starts.
 */
public class CardUnlockPresenter {

    private static final int PAGE_SIZE = 10;
    private static final String KEY_DECK = "unlock_cards";

    private final Context context;
    private final DataCallback<UnlockDayBean> unlockDayView;
    private final DataCallback<Map<Integer, Card>> unlockView;
    private final PrefsStore dataStore;

    public CardUnlockPresenter(Context context, DataCallback<UnlockDayBean> unlockDayView,
                               DataCallback<Map<Integer, Card>> unlockView) {
        this.context = context;
        this.unlockDayView = unlockDayView;
        this.unlockView = unlockView;
        this.dataStore = new PrefsStore("data");
    }

    /**
     * How many days the user has unlocked so far.
     */
    public void getUnlockDay(String unid) {
        Observable<UnlockDayBean> observable = checked(ApiService.getInstance().getUnlockDay(uidParams(unid)));
        ApiService.getInstance().subscribe(observable, new ViewSubscriber<UnlockDayBean>(unlockDayView));
    }

    /**
     * unlockNum 0 gives the whole deck (for an empty unid the guest deck); a higher unlockNum
     * unlocks the next card of the user's deck and gives it with the next lock page.
     */
    public void getUnlockCards(String unid, final int unlockNum) {
        Observable<Integer> unlockDay;
        if (StringUtils.isEmpty(unid)) {
            unlockDay = Observable.just(0);
        } else if (unlockNum == 0) {
            unlockDay = checked(ApiService.getInstance().getUnlockDay(uidParams(unid))).map(DAY);
        } else {
            unlockDay = checked(ApiService.getInstance().unlockDay(uidParams(unid))).map(DAY);
        }
        Observable<Map<Integer, Card>> observable = unlockDay
                .flatMap(new Func1<Integer, Observable<Map<Integer, Card>>>() {
                    @Override
                    public Observable<Map<Integer, Card>> call(Integer day) {
                        return loadDeck(unlockNum == 0 ? 0 : day, day + 1);
                    }
                })
                .doOnNext(new Action1<Map<Integer, Card>>() {
                    @Override
                    public void call(Map<Integer, Card> cards) {
                        saveDeck(unlockNum == 0, cards);
                    }
                });
        ApiService.getInstance().subscribe(observable, new ViewSubscriber<Map<Integer, Card>>(unlockView));
    }

    /**
     * The deck kept by the last load or unlock, keyed 0..n-1; null when none was kept.
     */
    public void getLocalCards(Subscriber<Map<Integer, Card>> subscriber) {
        Observable<Map<Integer, Card>> observable = Observable.create(new Observable.OnSubscribe<Map<Integer, Card>>() {
            @Override
            public void call(Subscriber<? super Map<Integer, Card>> s) {
                List<Card> deck = readDeck();
                s.onNext(deck.isEmpty() ? null : toMap(deck));
                s.onCompleted();
            }
        });
        ApiService.getInstance().subscribe(observable, subscriber);
    }

    private static final Func1<UnlockDayBean, Integer> DAY = new Func1<UnlockDayBean, Integer>() {
        @Override
        public Integer call(UnlockDayBean bean) {
            return bean.getUnlockDay();
        }
    };

    private static Map<String, String> uidParams(String unid) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", unid);
        return params;
    }

    /**
     * Only answers with code 1 go on, as their data.
     */
    private static Observable<UnlockDayBean> checked(Observable<HttpResult<UnlockDayBean>> request) {
        return request
                .filter(new Func1<HttpResult<UnlockDayBean>, Boolean>() {
                    @Override
                    public Boolean call(HttpResult<UnlockDayBean> result) {
                        return result.getCode() == 1;
                    }
                })
                .map(new Func1<HttpResult<UnlockDayBean>, UnlockDayBean>() {
                    @Override
                    public UnlockDayBean call(HttpResult<UnlockDayBean> result) {
                        return result.getData();
                    }
                });
    }

    /**
     * Cards from..to of the first category, keyed from 0; the pages holding them are fetched in
     * turn. Stops at the first card the category does not have.
     */
    private Observable<Map<Integer, Card>> loadDeck(final int from, final int to) {
        final int firstPage = from / PAGE_SIZE + 1;
        final int lastPage = to / PAGE_SIZE + 1;
        return new CategoryRepository(context).load()
                .flatMap(new Func1<List<Type>, Observable<Map<Integer, Card>>>() {
                    @Override
                    public Observable<Map<Integer, Card>> call(List<Type> types) {
                        final CardRepository cards = new CardRepository(context, types.get(0).getCategoryId());
                        return Observable.range(firstPage, lastPage - firstPage + 1)
                                .concatMap(new Func1<Integer, Observable<Map<Integer, Card>>>() {
                                    @Override
                                    public Observable<Map<Integer, Card>> call(Integer page) {
                                        return cards.fetchCardsPage(page);
                                    }
                                });
                    }
                })
                .collect(new Func0<Map<Integer, Card>>() {
                    @Override
                    public Map<Integer, Card> call() {
                        return new HashMap<>();
                    }
                }, new Action2<Map<Integer, Card>, Map<Integer, Card>>() {
                    @Override
                    public void call(Map<Integer, Card> all, Map<Integer, Card> page) {
                        all.putAll(page);
                    }
                })
                .map(new Func1<Map<Integer, Card>, Map<Integer, Card>>() {
                    @Override
                    public Map<Integer, Card> call(Map<Integer, Card> all) {
                        Map<Integer, Card> deck = new HashMap<>();
                        for (int i = from; i <= to && all.containsKey(i); i++) {
                            deck.put(i - from, all.get(i));
                        }
                        return deck;
                    }
                });
    }

    /**
     * A whole deck replaces the kept one; an unlock batch replaces its last card (the old lock
     * page) and goes after it.
     */
    private void saveDeck(boolean wholeDeck, Map<Integer, Card> cards) {
        List<Card> deck = wholeDeck ? new ArrayList<Card>() : readDeck();
        if (!deck.isEmpty()) {
            deck.remove(deck.size() - 1);
        }
        for (int i = 0; i < cards.size(); i++) {
            deck.add(cards.get(i));
        }
        dataStore.put(context, KEY_DECK, new Gson().toJson(deck));
    }

    private List<Card> readDeck() {
        String json = dataStore.getString(context, KEY_DECK);
        List<Card> deck = StringUtils.isEmpty(json) ? null
                : new Gson().<List<Card>>fromJson(json, new TypeToken<List<Card>>() {}.getType());
        return deck == null ? new ArrayList<Card>() : deck;
    }

    private static Map<Integer, Card> toMap(List<Card> deck) {
        Map<Integer, Card> cards = new HashMap<>();
        for (int i = 0; i < deck.size(); i++) {
            cards.put(i, deck.get(i));
        }
        return cards;
    }
}
