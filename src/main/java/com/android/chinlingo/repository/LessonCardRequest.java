/*
 * Loads the cards of one lesson and emits them as a map from position to card. Responses with a
 * code other than 1 are reported to the optional error view on the Android main thread and then
 * dropped. The rest switch back to the IO scheduler, where the card list is unwrapped, empty lists
 * are dropped, and each card is keyed by its index in the server's order.
 */
package com.android.chinlingo.repository;

import com.android.chinlingo.repository.source.KeyedSource;
import com.android.chinlingo.bean.HttpResult;
import com.android.chinlingo.bean.card.Card;
import com.android.chinlingo.rxandroid.ApiService;
import com.android.chinlingo.view.ErrorView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 返回某一节课包含的卡片数据
 *
 */
public class LessonCardRequest implements KeyedSource<Map<Integer, Card>, String> {

    /**
     * May be null. In that case failures are dropped without being shown.
     */
    ErrorView view;

    public LessonCardRequest(ErrorView view) {
        this.view = view;
    }


    @Override
    public rx.Observable<Map<Integer, Card>> load(String lessonUuid) {
        Map<String, String> params = new HashMap<>();
        params.put("act", "get_card_by_lesson");
        params.put("lesson_id", lessonUuid);
        // Switching to the main thread before the first filter lets showError touch the UI. The
        // later observeOn moves the remaining steps off the main thread again.
        return ApiService.getInstance().getCardsByLesson(params)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .filter(new rx.functions.Func1() {
                    @Override
                    public Boolean call(Object o) {
                        HttpResult<List<Card>> result = (HttpResult) o;
                        if (result.getCode() != 1 && view != null) {
                            // The view receives the server's message code, not its message text.
                            view.showError(result.getMsgcode());
                        }
                        return result.getCode() != 1 ? false : true;
                    }
                })
                .observeOn(rx.schedulers.Schedulers.io())
                .map(new rx.functions.Func1() {
                    @Override
                    public Object call(Object o) {
                        HttpResult<List<Card>> result = (HttpResult) o;
                        return result.getData();
                    }
                })
                .filter(new rx.functions.Func1() {
                    @Override
                    public Boolean call(Object o) {
                        List<Card> cards = (List<Card>) o;
                        // Null or empty lists are dropped here, so the map built below holds at
                        // least one card.
                        return cards != null && cards.size() > 0 ? true : false;
                    }
                })
                .map(new rx.functions.Func1() {
                    @Override
                    public Object call(Object o) {
                        List<Card> cards = (List<Card>) o;
                        // Keys run from 0 to size minus 1 in list order. For example, cards [a, b,
                        // c] give {0=a, 1=b, 2=c}. Because this is a HashMap, iteration order is
                        // not guaranteed to follow key order.
                        Map<Integer, Card> cardIndex = new HashMap<>();
                        for (int i = 0; i < cards.size(); i++) {
                            cardIndex.put(i, cards.get(i));
                        }

                        return cardIndex;
                    }
                });
    }
}
