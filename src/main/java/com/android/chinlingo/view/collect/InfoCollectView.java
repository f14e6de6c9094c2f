/*
 * Supplies BaseCollectView's hooks for favourite articles. It uses InfoCollectAdapter for the
 * rows, InfoCollectDao as the delete store and InfoCollect as the queried table, and it keeps the
 * default vertical list.
 */
package com.android.chinlingo.view.collect;

import android.content.Context;

import com.android.chinlingo.adapter.InfoCollectAdapter;
import com.android.chinlingo.bean.collect.InfoCollect;
import com.android.chinlingo.collect.CollectAdapter;
import com.android.chinlingo.collect2.InfoCollectDao;
import com.android.chinlingo.collect2.CollectStore;

import java.util.List;

/**
 * The favourite articles page of My favourites.
 */
public class InfoCollectView extends BaseCollectView<InfoCollect> {

    /**
     * The superclass calls the create methods below during this constructor, before any field of
     * this class is set.
     */
    public InfoCollectView(Context context) {
        super(context);
    }

    @Override
    protected CollectAdapter<InfoCollect> createAdapter(Context context, List<InfoCollect> items) {
        return new InfoCollectAdapter(context, items);
    }

    @Override
    protected CollectStore<InfoCollect> createStore(Context context) {
        return new InfoCollectDao(context);
    }

    @Override
    protected Class<InfoCollect> getCollectClass() {
        // load queries this table for the user's rows that have collect set to true.
        return InfoCollect.class;
    }
}
