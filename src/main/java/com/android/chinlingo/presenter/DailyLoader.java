package com.android.chinlingo.presenter;

import com.android.chinlingo.bean.Article;
import com.android.chinlingo.repository.ArticleRepository;
import com.android.chinlingo.rxandroid.ApiService;
import com.android.chinlingo.view.DataCallback;

import java.util.List;

/**
 * Loads the articles of the Daily tab: the most recent ones (at most five), reported as one list
 * to the given view.
 */
public class DailyLoader {

    private final ArticleRepository repository;

    public DailyLoader() {
        repository = new ArticleRepository();
    }

    public void load(DataCallback<List<Article>> view) {
        ApiService.getInstance().subscribe(repository.fetchRecentArticles(),
                new ViewSubscriber<List<Article>>(view));
    }
}
