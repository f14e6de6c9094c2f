/*
 * Keeps the articles in a list shared with ArticleAdapter and grows it one page at a time.
 * loadData asks for the first page, and the scroll listener asks again whenever the last row or
 * the footer comes into sight. The loading flag blocks a second request while one is in flight,
 * and noMore stops all requests after an empty page. page counts the pages received so far and
 * only advances when a reply arrives.
 */
package com.android.chinlingo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.chinlingo.adapter.ArticleAdapter;
import com.android.chinlingo.bean.Article;
import com.android.chinlingo.core.util.ToastUtils;
import com.android.chinlingo.presenter.ViewSubscriber;
import com.android.chinlingo.repository.ArticleRepository;
import com.android.chinlingo.rxandroid.ApiService;
import com.android.chinlingo.view.DataCallback;
import com.briritec.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * All articles, newest first, a page at a time: the next page is fetched when the list is
 * scrolled to its end, and an empty page ends it with "no more". A tap on a row opens the article.
 */
public class InfoListActivity extends NoNavigationActivity {

    private ListView listView;
    private View footer;
    private ArticleAdapter adapter;
    private List<Article> articles = new ArrayList<>();
    private ArticleRepository repository = new ArticleRepository();
    /**
     * Number of the last page received; it starts at 0, so the first request is for page 1.
     */
    private int page;
    /**
     * True from a request until its callback's onComplete or onError runs.
     */
    private boolean loading;
    private boolean noMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_list_main);
    }

    @Override
    protected void initViews() {
        setTitleBar(getString(R.string.briritec_title_reading));
        listView = (ListView) findViewById(R.id.listView);
        // The end of the list: a spinner and "loading" until a page comes back empty.
        footer = inflater.inflate(R.layout.listview_footer, listView, false);
        ((TextView) footer.findViewById(R.id.listview_foot_more)).setText(R.string.listview_loading);
        // The footer is not selectable and follows the data rows, so the positions passed to the
        // click listener are indexes into articles.
        listView.addFooterView(footer, null, false);
        adapter = new ArticleAdapter(context, articles, R.layout.info_list_item);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visibleCount, int totalCount) {
                // With only the footer in sight, first 0 + visible 1 >= total 1, so a short list
                // at once asks for more; loadNextPage drops the calls made while a request is
                // pending.
                if (first + visibleCount >= totalCount) {
                    loadNextPage();
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, InfoDetailActivity.class);
                intent.putExtra("info_id", articles.get(position).getUnid());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {
        loadNextPage();
    }

    private void loadNextPage() {
        if (loading || noMore) {
            return;
        }
        loading = true;
        // Asks for page + 1 without advancing page, so a failed request asks for the same page
        // again on the next scroll.
        ApiService.getInstance().subscribe(repository.fetchArticlesPage(page + 1),
                new ViewSubscriber<List<Article>>(new PageCallback()));
    }

    class PageCallback implements DataCallback<List<Article>> {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(List<Article> data) {
            // page advances even when the page is empty.
            page++;
            if (data.isEmpty()) {
                // Ends paging for good: the footer's spinner is hidden and its text switches to
                // the no-more message.
                noMore = true;
                footer.findViewById(R.id.listview_foot_progress).setVisibility(View.GONE);
                ((TextView) footer.findViewById(R.id.listview_foot_more)).setText(R.string.briritec_info_no_more);
            } else {
                articles.addAll(data);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onError(String msg) {
            ToastUtils.show(context, R.string.common_connect_fail);
            // Cleared here as well as in onComplete, so the next scroll retries the page.
            loading = false;
        }

        @Override
        public void onComplete() {
            loading = false;
        }
    }
}
