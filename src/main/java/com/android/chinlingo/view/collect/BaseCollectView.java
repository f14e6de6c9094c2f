package com.android.chinlingo.view.collect;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.android.chinlingo.bean.collect.BaseCollect;
import com.android.chinlingo.bean.user.User;
import com.android.chinlingo.collect.CollectAdapter;
import com.android.chinlingo.collect2.CollectStore;
import com.android.chinlingo.core.callback.ResultCallback;
import com.android.chinlingo.dao.CollectDBHelper;
import com.android.chinlingo.framework.ModeItem;
import com.briritec.android.R;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of My favourites: the items a user has collected of one kind, read from the local
 * collect tables, in a list that switches between normal and edit mode (choose, choose all,
 * delete chosen). With no user, or nothing collected, the page shows its empty text.
 */
public abstract class BaseCollectView<T extends BaseCollect> extends FrameLayout implements ModeItem<T> {

    protected final List<T> items = new ArrayList<T>();
    protected final CollectAdapter<T> adapter;
    private final View emptyView;

    public BaseCollectView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.briritec_collect_main, this);
        emptyView = findViewById(R.id.empty_view);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(createLayoutManager(context));
        adapter = createAdapter(context, items);
        // deleting marks the chosen items as no longer collected in this store
        adapter.setStore(createStore(context));
        recyclerView.setAdapter(adapter);
    }

    protected abstract CollectAdapter<T> createAdapter(Context context, List<T> items);

    protected abstract CollectStore<T> createStore(Context context);

    /** The local table's class. */
    protected abstract Class<T> getCollectClass();

    protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    /**
     * Reads the items the user still has collected; a null user shows none.
     */
    public void load(User user) {
        items.clear();
        if (user != null) {
            try {
                Dao<T, String> dao = CollectDBHelper.getHelper(getContext()).getDao(getCollectClass());
                items.addAll(dao.queryBuilder().where()
                        .eq("userid", new SelectArg(user.getUnid()))
                        .and().eq("collect", true)
                        .query());
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        adapter.notifyDataSetChanged();
        showEmpty();
    }

    private void showEmpty() {
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Switches between normal and edit mode.
     */
    @Override
    public void refresh() {
        adapter.refresh();
    }

    @Override
    public Mode getMode() {
        return adapter.getMode();
    }

    /**
     * Whether every item is chosen.
     */
    @Override
    public boolean isAllSelected() {
        return adapter.isAllSelected();
    }

    @Override
    public String getType() {
        return adapter.getType();
    }

    /**
     * Chooses all or none; the callback hears whether all are chosen now.
     */
    public void toggleChooseAll(ResultCallback<Boolean> callback) {
        adapter.toggleSelectAll(callback);
    }

    public int getChooseNum() {
        return adapter.getSelectedCount();
    }

    /**
     * Removes the chosen items from the favourites; the callback hears how many are left.
     */
    public void deleteChosen(final ResultCallback<Integer> callback) {
        adapter.deleteSelected(new ResultCallback<Integer>() {
            @Override
            public void onResult(Integer left) {
                showEmpty();
                if (callback != null) callback.onResult(left);
            }
        });
    }
}
