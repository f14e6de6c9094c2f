/*
 * Shows the first page of articles as a horizontal strip, one card per article with its tag, title
 * and picture. The view owns the article list and hands that same list object to its adapter.
 * reset() empties the list, shows the progress view and requests page 1, and the success callback
 * refills the list and tells the adapter. The error callback and the completion callback both hide
 * the progress view. A tap on a card opens that article through the base class.
 */
package com.android.chinlingo.view.daily;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.chinlingo.bean.Article;
import com.android.chinlingo.core.adapter.BaseListAdapter;
import com.android.chinlingo.core.adapter.DailyViewHolder;
import com.android.chinlingo.presenter.ViewSubscriber;
import com.android.chinlingo.repository.ArticleRepository;
import com.android.chinlingo.rxandroid.ApiService;
import com.android.chinlingo.view.DataCallback;
import com.briritec.android.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The themes section of the Daily tab: the first page of all articles in a horizontal strip, each
 * under its theme (tag). It loads itself when built and on reset; a tap opens the article.
 */
public class ChannelsView extends BaseDailyView {

    private List<Article> articles = new ArrayList<>();
    private ThemesAdapter adapter;

    public ChannelsView(Context context) {
        super(context, R.layout.fragment_daily_intreseted_theme);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.interested_theme_recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new ThemesAdapter(context, articles);
        recyclerView.setAdapter(adapter);
        // Runs last so the adapter already exists, since reset() calls notifyDataSetChanged on it;
        // the first load starts as soon as the view is built.
        reset();
    }

    @Override
    public void reset() {
        // The list is emptied and the adapter told at once, so old cards vanish while the progress
        // view shows.
        articles.clear();
        adapter.notifyDataSetChanged();
        showLoading();
        ApiService.getInstance().subscribe(new ArticleRepository().fetchArticlesPage(1),
                new ViewSubscriber<List<Article>>(new DataCallback<List<Article>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(List<Article> data) {
                        // Clearing again makes a result replace the list rather than add to it, so
                        // a second success does not leave two copies of page 1.
                        articles.clear();
                        articles.addAll(data);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String msg) {
                        // A failed load still removes the progress view, leaving the list as
                        // reset() emptied it.
                        onLoadFinished();
                    }

                    @Override
                    public void onComplete() {
                        onLoadFinished();
                    }
                }));
    }

    /**
     * Inner rather than static so convert() can use the enclosing view's imageOptions and
     * openArticle().
     */
    class ThemesAdapter extends BaseListAdapter<Article> {

        public ThemesAdapter(Context context, List<Article> items) {
            super(context, items);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.fragment_daily_interested_theme_item;
        }

        @Override
        public void convert(DailyViewHolder holder, int position, final Article article) {
            holder.getTextView(R.id.tag).setText(article.getTagName());
            holder.getTextView(R.id.title).setText(article.getTitle());
            ImageLoader.getInstance().displayImage(article.getDefaultPicture(),
                    holder.getImageView(R.id.icon), imageOptions);
            holder.setOnClickListener(R.id.item_to_detail, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openArticle(article);
                }
            });
        }
    }
}
