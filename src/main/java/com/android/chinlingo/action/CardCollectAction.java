package com.android.chinlingo.action;

import android.content.Context;

import com.android.chinlingo.bean.collect.BaseCollect;
import com.android.chinlingo.collect2.CollectStore;

import java.util.Collection;

/**
 * Adds items of one type ("lesson", "flashcard", "info") to the user's favourites or removes them,
 * through the CollectStore of that type. The result is true when the store took the change.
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
            mark(item);
            // save counts a new favourite, update one taken out (see LessonCollectDao).
            return collect ? store.save(item) : store.update(item);
        }
        for (T each : items) {
            mark(each);
        }
        if (!collect) {
            // saveAll stores every item with collect cleared, in one transaction.
            return store.saveAll(items);
        }
        boolean result = true;
        for (T each : items) {
            result &= store.save(each);
        }
        return result;
    }

    private void mark(T collectItem) {
        collectItem.setUserid(key);
        collectItem.setType(type);
        collectItem.setCollect(collect);
    }
}
