/*
 * Loads the cards for one unid through ApiService and strips any tags around each card's unid
 * before emitting the list. The reply is moved to the Android main thread first, so the filters,
 * the map and the unid rewrite all run there. A reply whose code is not 1, or whose list is null
 * or empty, completes without emitting.
 */
package com.android.chinlingo.repository;

import com.android.chinlingo.repository.source.KeyedSource;
import com.android.chinlingo.bean.HttpResult;
import com.android.chinlingo.bean.card.Card;
import com.android.chinlingo.rxandroid.ApiService;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class CardByUnidRepository implements KeyedSource<List<Card>, String>{

    @Override
    public Observable<List<Card>> load(String unid){
        return ApiService.getInstance().getCardsByUnid("get_card_by_unid", unid)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .filter(new Func1<HttpResult<List<Card>>, Boolean>() {
                    @Override
                    public Boolean call(HttpResult<List<Card>> listHttpResult) {
                        return listHttpResult.getCode() == 1;
                    }
                })
                .map(new Func1<HttpResult<List<Card>>, List<Card>>() {
                    @Override
                    public List<Card> call(HttpResult<List<Card>> listHttpResult) {
                        return listHttpResult.getData();
                    }
                })
                .filter(new Func1<List<Card>, Boolean>() {
                    @Override
                    public Boolean call(List<Card> cards) {
                        return cards != null && cards.size() > 0;
                    }
                })
                .doOnNext(new Action1<List<Card>>() {

                    @Override
                    public void call(List<Card> cards) {
                        for(Card c : cards){
                            String cardUnid = c.getUnid();

                            // keep only the text between the surrounding tags
                            if(cardUnid.contains("<") && cardUnid.contains(">")){
                                // Takes the text after the first > and before the last <. For
                                // "<b>12</b>", indexOf(">") is 2 and lastIndexOf("<") is 5, so
                                // substring(3, 5) gives "12".
                                cardUnid = cardUnid.substring(cardUnid.indexOf(">") + 1, cardUnid.lastIndexOf("<"));

                                // The card is changed in place, so the emitted list carries the
                                // cleaned unids.
                                c.setUnid(cardUnid);
                            }
                        }
                    }
                });
    }
}
