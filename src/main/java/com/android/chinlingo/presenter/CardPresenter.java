package com.android.chinlingo.presenter;

import android.content.Context;

import com.android.chinlingo.bean.card.Type;
import com.android.chinlingo.core.subscriber.base.BaseSubscriber;
import com.android.chinlingo.repository.CategoryRepository;
import com.android.chinlingo.rxandroid.ApiService;
import com.android.chinlingo.view.DataCallback;

import java.util.List;

import rx.Observable;

/**
 * Loads the card categories for the view given at construction. When the request fails, the
 * categories cached by the last successful request are shown instead (when there are any).
 */
public class CardPresenter {

    private final DataCallback<List<Type>> view;
    private final CategoryRepository typeProvider;

    public CardPresenter(Context context, DataCallback<List<Type>> view) {
        this.view = view;
        this.typeProvider = new CategoryRepository(context);
    }

    public void loadCardTypes() {
        Observable<List<Type>> observable = typeProvider.load();
        ApiService.getInstance().subscribe(observable, new BaseSubscriber<List<Type>>() {
            @Override
            public void onStart() {
                super.onStart();
                view.onStart();
            }

            @Override
            public void onNext(List<Type> types) {
                super.onNext(types);
                view.onSuccess(types);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onError(e.getMessage());
                // fall back to the cached categories; the load ends here as well
                List<Type> types = typeProvider.loadCachedCategories();
                if (types != null && types.size() > 0) {
                    view.onSuccess(types);
                }
                view.onComplete();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                view.onComplete();
            }
        });
    }
}
