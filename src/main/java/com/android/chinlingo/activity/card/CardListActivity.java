/*
 * Shows the list of flashcard types. loadData opens a loading dialog and asks CardPresenter for
 * the types, and pulling the list down asks again without the dialog. Results arrive through the
 * DataCallback methods: onSuccess refills the shared cardTypes list, and onComplete closes the
 * dialog and stops the refresh indicator. A title bar action opens SearchActivity.
 */
package com.android.chinlingo.activity.card;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.android.chinlingo.activity.NoNavigationActivity;
import com.android.chinlingo.activity.SearchActivity;
import com.android.chinlingo.flashcard.CardTypeAdapter;
import com.android.chinlingo.bean.card.Type;
import com.android.chinlingo.core.util.ToastUtils;
import com.android.chinlingo.core.view.XRecyclerView.library.XRecyclerView;
import com.android.chinlingo.core.view.component.titlebar.TitleBar;
import com.android.chinlingo.framework.view.LoadingDialogs;
import com.android.chinlingo.kitset.SpacingDecoration;
import com.android.chinlingo.presenter.CardPresenter;
import com.android.chinlingo.view.DataCallback;
import com.briritec.android.R;

import java.util.ArrayList;
import java.util.List;

public class CardListActivity extends NoNavigationActivity implements DataCallback<List<Type>> {
    @Bind(R.id.mRecyclerView) XRecyclerView mRecyclerView;

    private CardPresenter cardPresenter;
    private Dialog loadingDialog;
    private CardTypeAdapter adapter;
    /**
     * Handed to CardTypeAdapter in setupRecyclerView. onSuccess changes its contents in place, so
     * this same list object stays the one that was given to the adapter.
     */
    private List<Type> cardTypes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.briritec_flashcard_main);
    }

    @Override
    protected void initObjects() {
        loadingDialog = LoadingDialogs.create(context, getString(R.string.briritec_card_loading));
        cardPresenter = new CardPresenter(this,this);
    }

    @Override
    protected void initViews() {
        setTitleBar("Card");
        getTitleBar().addAction(new TitleBar.TitleBarButton(R.drawable.ic_search_selector) {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SearchActivity.class);
                context.startActivity(intent);
            }
        });
        setupRecyclerView();
    }

    private void setupRecyclerView(){
        // Sets up mRecyclerView: layout, spacing, refresh callback and the adapter over cardTypes.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        adapter = new CardTypeAdapter(context, cardTypes);
        mRecyclerView.setLoadingMoreEnabled(false);  //禁用加载更多的标识
        mRecyclerView.setRefreshProgressStyle(XRecyclerView.STYLE_SYS_PROGRESS);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh makes the same presenter call as loadData but does not show
                // loadingDialog; onComplete ends the refresh spinner in either case.
                cardPresenter.loadCardTypes();
            }

            @Override
            public void onLoadMore() {

            }
        });
        mRecyclerView.addItemDecoration(new SpacingDecoration(8));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {
        // The dialog is dismissed in onComplete once the presenter finishes.
        loadingDialog.show();
        cardPresenter.loadCardTypes();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the rows on every return to this screen, even when cardTypes has not changed.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onComplete() {
        // This runs after the first load and after a pull refresh, so it closes the dialog and
        // also tells the list to stop its refresh indicator.
        if(loadingDialog != null)
            loadingDialog.dismiss();
        mRecyclerView.refreshComplete();
    }

    @Override
    public void onSuccess(List<Type> data) {
        // Replaces the whole list instead of appending to it: a refresh that returns 5 types after
        // an earlier 7 leaves 5 rows.
        cardTypes.clear();
        cardTypes.addAll(data);
        adapter.notifyDataSetChanged();
    }

    public void onNoData() {

    }

    @Override
    public void onError(String msg) {
        // msg is ignored in favour of a fixed connection-failure text.
        ToastUtils.show(context, R.string.common_connect_fail);
    }
}
