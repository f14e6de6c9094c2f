/*
 * Loads the practises of the lesson fixed at construction from PractiseRepository, which emits
 * them one at a time. PractiseSubscriber gathers the items and gives the view a single list.
 */
package com.android.chinlingo.presenter;

import com.android.chinlingo.bean.practice.BasePractise;
import com.android.chinlingo.core.subscriber.base.BaseSubscriber;
import com.android.chinlingo.repository.PractiseRepository;
import com.android.chinlingo.repository.source.DataSource;
import com.android.chinlingo.rxandroid.ApiService;
import com.android.chinlingo.view.DataCallback;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class PracticePresenter {

    private DataSource<BasePractise> loader;
    private DataCallback<List<BasePractise>> view;

    public PracticePresenter(DataCallback<List<BasePractise>> view, String lessonId) {
        this.view = view;
        loader = new PractiseRepository(lessonId);
    }

    public void loadPractises() {
        Observable<BasePractise> observable = loader.load();
        ApiService.getInstance().subscribe(observable, new PractiseSubscriber(view));
    }

    // collects every emitted practise and hands the whole list over on completion
    private class PractiseSubscriber extends BaseSubscriber<BasePractise> {

        private DataCallback<List<BasePractise>> view;
        /**
         * Each loadPractises call creates a new subscriber, so every load starts from an empty
         * list. A stream with no items still yields onSuccess with an empty list.
         */
        private ArrayList<BasePractise> results = new ArrayList<>();

        public PractiseSubscriber(DataCallback<List<BasePractise>> view) {
            this.view = view;
        }

        @Override
        public void onStart() {
            super.onStart();
            view.onStart();
        }

        @Override
        public void onCompleted() {
            super.onCompleted();
            // onSuccess comes before onComplete, so the view has the list when it handles
            // completion.
            view.onSuccess(results);
            view.onComplete();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // On error onSuccess is never called, and any items already collected are not
            // delivered.
            view.onError(e.getMessage());
        }

        @Override
        public void onNext(BasePractise basePractise) {
            super.onNext(basePractise);
            results.add(basePractise);
        }
    }
}
