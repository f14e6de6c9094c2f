/*
 * Supplies BaseCollectView's hooks for favourite flash cards. CardCollectAdapter shows the rows,
 * and CardCollectDao is the store used when chosen items are deleted. CardCollect is the table
 * that load queries, and a two-column grid replaces the default vertical list.
 */
package com.android.chinlingo.view.collect;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.android.chinlingo.adapter.CardCollectAdapter;
import com.android.chinlingo.bean.collect.CardCollect;
import com.android.chinlingo.collect.CollectAdapter;
import com.android.chinlingo.collect2.CardCollectDao;
import com.android.chinlingo.collect2.CollectStore;

import java.util.List;

/**
 * The favourite flash cards page of My favourites.
 */
public class CardCollectView extends BaseCollectView<CardCollect> {

    /**
     * The superclass constructor calls the create methods below before this object is fully built,
     * so those methods use only their parameters.
     */
    public CardCollectView(Context context) {
        super(context);
    }

    /** Card pictures sit two in a row. */
    @Override
    protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        // With two columns, five cards fill three rows and the last row holds one card.
        return new GridLayoutManager(context, 2);
    }

    @Override
    protected CollectAdapter<CardCollect> createAdapter(Context context, List<CardCollect> items) {
        return new CardCollectAdapter(context, items);
    }

    @Override
    protected CollectStore<CardCollect> createStore(Context context) {
        return new CardCollectDao(context);
    }

    @Override
    protected Class<CardCollect> getCollectClass() {
        // load reads the rows of this table that belong to the user and have collect set to true.
        return CardCollect.class;
    }
}
