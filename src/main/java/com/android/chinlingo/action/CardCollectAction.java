package com.android.chinlingo.action;

import android.content.Context;

import com.android.chinlingo.bean.collect.BaseCollect;
import com.android.chinlingo.collect2.CollectStore;
import com.android.chinlingo.rxandroid.ApiService;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Adds items of one type ("lesson", "flashcard", "info") to the user's favourites or removes them:
 * each change goes to the backend first, then into the CollectStore of that type, marked synced.
 * The result is true when the backend and the store took every change; a refusal or no connection
 * stops at that item with false.
 */
public class CardCollectAction<T extends BaseCollect> extends AsyncAction<String, Boolean> {

    private final String type;
    private final CollectStore<T> store;
    private final T item;
    private final Collection<T> items;
    private final boolean collect;

    /**
     * One item: collect true stores it as a favourite, false takes it out.
     */
    public CardCollectAction(Context context, String userId, String type, CollectStore<T> store,
                             T item, boolean collect) {
        this(userId, type, store, item, null, collect);
    }

    /**
     * Several items at once, all the same way.
     */
    public CardCollectAction(Context context, String userId, String type, CollectStore<T> store,
                             Collection<T> items, boolean collect) {
        this(userId, type, store, null, items, collect);
    }

    private CardCollectAction(String userId, String type, CollectStore<T> store, T item,
                              Collection<T> items, boolean collect) {
        super(userId);
        this.type = type;
        this.store = store;
        this.item = item;
        this.items = items;
        this.collect = collect;
    }

    @Override
    protected Boolean run() {
        if (item != null) {
            return change(item);
        }
        for (T each : items) {
            if (!change(each)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sends one change to the backend, then stores it: save counts a new favourite, update one
     * taken out (see LessonCollectDao).
     */
    private boolean change(T collectItem) {
        mark(collectItem);
        Map<String, String> params = new HashMap<>();
        params.put("uid", key);
        params.put("type", type);
        params.put("unid", collectItem.getUnid());
        params.put("collect", String.valueOf(collect));
        try {
            if (ApiService.getInstance().collect(params).toBlocking().first().getCode() != 1) {
                return false;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        }
        collectItem.setCollectSync(true);
        return collect ? store.save(collectItem) : store.update(collectItem);
    }

    private void mark(T collectItem) {
        collectItem.setUserid(key);
        collectItem.setType(type);
        collectItem.setCollect(collect);
    }
}
