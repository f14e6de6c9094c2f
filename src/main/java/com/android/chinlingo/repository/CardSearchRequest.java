/*
 * Searches cards on the server with caller-supplied query parameters and emits the card list with
 * relative media paths made absolute. Responses whose code is not 1 are dropped, so the observable
 * then completes without emitting anything. On success, the image prefix returned with the data is
 * put in front of each card's audio, front and back paths.
 */
package com.android.chinlingo.repository;

import com.android.chinlingo.repository.source.KeyedSource;
import com.android.chinlingo.bean.HttpResult;
import com.android.chinlingo.bean.card.Card;
import com.android.chinlingo.rxandroid.ApiService;
import com.android.chinlingo.rxandroid.bean.CardSearch;

import java.util.List;
import java.util.Map;

/**
 * 卡片项请求
 *
 */
public class CardSearchRequest  implements KeyedSource<List<Card>, Map<String, String>> {

    @Override
    public rx.Observable<List<Card>> load(Map<String, String> params) {
        return ApiService.getInstance().searchCards(params)
                .filter(new rx.functions.Func1() {
                    @Override
                    public Boolean call(Object o) {
                        HttpResult<CardSearch> result = (HttpResult) o;
                        // Only code 1 passes. Any other response is filtered out silently rather
                        // than turned into an error.
                        return result.getCode() == 1;
                    }
                })
                .map(new rx.functions.Func1() {
                    @Override
                    public Object call(Object o) {
                        HttpResult<CardSearch> result = (HttpResult) o;
                        List<Card> cards = result.getData().getRecords();

                        // 加入音频的整体路径
                        String imagePrefix = result.getData().getImagePrefix();
                        // Cards are changed in place by plain string concatenation. For example,
                        // prefix "p/" and audio "x.mp3" give "p/x.mp3", and the same prefix is
                        // used for all three paths.
                        for (Card card : cards) {
                            card.setAudio(imagePrefix + card.getAudio());
                            card.setFrontside(imagePrefix + card.getFrontside());
                            card.setBackside(imagePrefix + card.getBackside());
                        }

                        return cards;
                    }
                });
    }
}
