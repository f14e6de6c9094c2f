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

    /**
     * A new repository for each load, because a repository measures the articles' ages from the
     * time it was built.
     */
    public void load(DataCallback<List<Article>> view) {
        ApiService.getInstance().subscribe(new ArticleRepository().fetchRecentArticles(),
                new ViewSubscriber<List<Article>>(view));
    }
}
