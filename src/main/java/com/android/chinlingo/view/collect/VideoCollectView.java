/*
 * Supplies BaseCollectView's hooks for favourite lessons. It uses LessonCollectAdapter for the
 * rows, LessonCollectDao as the delete store and LessonCollect as the queried table, and it keeps
 * the default vertical list.
 */
package com.android.chinlingo.view.collect;

import android.content.Context;

import com.android.chinlingo.adapter.LessonCollectAdapter;
import com.android.chinlingo.bean.collect.LessonCollect;
import com.android.chinlingo.collect.CollectAdapter;
import com.android.chinlingo.collect2.LessonCollectDao;
import com.android.chinlingo.collect2.CollectStore;

import java.util.List;

/**
 * The favourite lessons page of My favourites.
 */
public class VideoCollectView extends BaseCollectView<LessonCollect> {

    /**
     * The superclass calls the create methods below during this constructor, before any field of
     * this class is set.
     */
    public VideoCollectView(Context context) {
        super(context);
    }

    @Override
    protected CollectAdapter<LessonCollect> createAdapter(Context context, List<LessonCollect> items) {
        return new LessonCollectAdapter(context, items);
    }

    @Override
    protected CollectStore<LessonCollect> createStore(Context context) {
        return new LessonCollectDao(context);
    }

    @Override
    protected Class<LessonCollect> getCollectClass() {
        // load queries this table for the user's rows that have collect set to true.
        return LessonCollect.class;
    }
}
