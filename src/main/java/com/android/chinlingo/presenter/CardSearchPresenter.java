/*
 * Searches cards page by page and loads the category list used to filter them. searchCards builds
 * a string parameter map for CardSearchRequest and reports through a ViewSubscriber. loadCardTypes
 * uses CardTypeSubscriber, so when the request fails the error is reported first and then
 * categories cached by CategoryRepository can still be shown.
 */
package com.android.chinlingo.presenter;

import android.content.Context;

import com.android.chinlingo.bean.card.Card;
import com.android.chinlingo.bean.card.Type;
import com.android.chinlingo.core.subscriber.base.BaseSubscriber;
import com.android.chinlingo.repository.CardSearchRequest;
import com.android.chinlingo.repository.CategoryRepository;
import com.android.chinlingo.repository.source.KeyedSource;
import com.android.chinlingo.rxandroid.ApiService;
import com.android.chinlingo.view.DataCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class CardSearchPresenter {

    /**
     * Sent with every search. For example, page 3 gives pageNumber "3" and pageSize "20".
     */
    private final int pageSize = 20;
    private KeyedSource<List<Card>, Map<String ,String>> searcher;
    private final CategoryRepository typeProvider;

    public CardSearchPresenter(Context context) {
        searcher = new CardSearchRequest();
        this.typeProvider = new CategoryRepository(context);
    }

    public void loadCardTypes(DataCallback<List<Type>> view) {
        Observable<List<Type>> observable = typeProvider.load();
        ApiService.getInstance().subscribe(observable, new CardTypeSubscriber(view));
    }

    public void searchCards(String category, String keyword, int page, DataCallback<List<Card>> view) {
        Map<String, String> params = new HashMap<>();
        // The keyword is put as given, even when null, since HashMap accepts null values.
        params.put("keywords", keyword);
        params.put("pageNumber", page + "");
        params.put("pageSize", pageSize + "");
        // category_id is left out of the map when category is null or empty.
        if (category != null && !"".equals(category)){
            params.put("category_id", category);
        }
        Observable<List<Card>> observable = searcher.load(params);
        ApiService.getInstance().subscribe(observable, new ViewSubscriber<List<Card>>(view));
    }

    class CardTypeSubscriber extends BaseSubscriber<List<Type>> {

        private DataCallback<List<Type>> view;

        public CardTypeSubscriber(DataCallback<List<Type>> view) {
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
            view.onComplete();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            view.onError(e.getMessage());
            // fall back to the cached categories when the request fails
            List<Type> types = typeProvider.loadCachedCategories();
            // Only a non-empty cache produces onSuccess. This path never calls view.onComplete,
            // because the stream ended with onError.
            if (types != null && types.size() > 0) {
                view.onSuccess(types);
            }
        }

        @Override
        public void onNext(List<Type> types) {
            super.onNext(types);
            view.onSuccess(types);
        }
    }
}
