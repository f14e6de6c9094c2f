package com.android.chinlingo.presenter;

import com.android.chinlingo.bean.card.Card;
import com.android.chinlingo.repository.LessonCardRequest;
import com.android.chinlingo.repository.source.KeyedSource;
import com.android.chinlingo.rxandroid.ApiService;
import com.android.chinlingo.view.DataCallback;

import java.util.Map;

import rx.Observable;

public class CardMapPresenter {

    private DataCallback<Map<Integer, Card>> view;
    private KeyedSource<Map<Integer, Card>, String> loader;

    public CardMapPresenter(DataCallback<Map<Integer, Card>> view) {
        this.view = view;
        this.loader = new LessonCardRequest(null);
    }

    /**
     * lessonId is passed as-is to the loader. The result is a map keyed by Integer, delivered to
     * the view fixed at construction.
     */
    public void loadCards(String lessonId) {
        Observable<Map<Integer, Card>> observable = loader.load(lessonId);
        ApiService.getInstance().subscribe(observable, new ViewSubscriber<Map<Integer, Card>>(view));
    }
}
