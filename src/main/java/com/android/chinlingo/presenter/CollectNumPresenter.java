package com.android.chinlingo.presenter;

import com.android.chinlingo.repository.CollectNumRepository;
import com.android.chinlingo.repository.source.KeyedSource;
import com.android.chinlingo.rxandroid.ApiService;
import com.android.chinlingo.rxandroid.bean.CollectNum;
import com.android.chinlingo.view.DataCallback;

import rx.Observable;

/**
 * Loads a user's favourite counts (lessons, articles, cards) for the view given at construction.
 */
public class CollectNumPresenter {

    /** The backend's path for the counts; the user goes along as the query parameter uid. */
    private static final String COLLECT_NUM_URL = "api/getCollectNum?uid=";

    private final DataCallback<CollectNum> view;
    private final KeyedSource<CollectNum, String> loader;

    public CollectNumPresenter(DataCallback<CollectNum> view) {
        this.view = view;
        this.loader = new CollectNumRepository();
    }

    public void getCollectNum(String unid) {
        Observable<CollectNum> observable = loader.load(COLLECT_NUM_URL + unid);
        ApiService.getInstance().subscribe(observable, new ViewSubscriber<CollectNum>(view));
    }
}
