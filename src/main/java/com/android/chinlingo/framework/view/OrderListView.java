package com.android.chinlingo.framework.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.android.chinlingo.AccountCenter;
import com.android.chinlingo.adapter.OrderAdapter;
import com.android.chinlingo.bean.order.Order;
import com.android.chinlingo.bean.user.User;
import com.android.chinlingo.enums.OrderState;
import com.android.chinlingo.presenter.OrderListPresenter;
import com.android.chinlingo.view.DataCallback;
import com.briritec.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the orders screen: the logged-in user's orders in one state (every state when the
 * state is null), ten a page from the backend, the next page loaded when the list is scrolled to
 * its end.
 */
public class OrderListView extends FrameLayout implements DataCallback<List<Order>> {

    private static final int PAGE_SIZE = 10;

    private final OrderState state;
    private final List<Order> orders = new ArrayList<>();
    private final OrderAdapter adapter;
    private final LinearLayoutManager layoutManager;
    private final View emptyView;
    private final View loadingView;
    private OrderListPresenter presenter;
    private int page;
    private boolean loading;
    private boolean hasMore;
    private int added;

    public OrderListView(Context context, OrderState state) {
        super(context);
        this.state = state;
        LayoutInflater.from(context).inflate(R.layout.briritec_order_main, this, true);
        emptyView = findViewById(R.id.empty);
        loadingView = findViewById(R.id.progressBar);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new OrderAdapter(context, orders);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (layoutManager.findLastVisibleItemPosition() == orders.size() - 1) {
                    loadNextPage();
                }
            }
        });
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Loads the first page again for the user logged in now; without a user nothing is loaded.
     */
    public void loadOrders() {
        User user = AccountCenter.getInstance(getContext()).getUser();
        orders.clear();
        adapter.notifyDataSetChanged();
        if (user == null) {
            return;
        }
        presenter = new OrderListPresenter(this, user.getUnid());
        page = 0;
        hasMore = true;
        loading = false;
        loadNextPage();
    }

    private void loadNextPage() {
        if (presenter == null || loading || !hasMore) {
            return;
        }
        loading = true;
        added = 0;
        // A page that is not full is the last one; an empty page is not passed on at all.
        hasMore = false;
        page++;
        presenter.loadOrdersPage(page);
    }

    @Override
    public void onStart() {
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(List<Order> data) {
        hasMore = data.size() == PAGE_SIZE;
        for (Order order : data) {
            if (state == null || OrderState.fromValue(order.getOrderState()) == state) {
                orders.add(order);
                added++;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String msg) {
        onComplete();
    }

    @Override
    public void onComplete() {
        loading = false;
        loadingView.setVisibility(View.GONE);
        if (added == 0 && hasMore) {
            // None of this page is in this state: go on with the next one.
            loadNextPage();
        } else {
            emptyView.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
