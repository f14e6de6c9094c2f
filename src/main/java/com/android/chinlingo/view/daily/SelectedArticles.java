/*
 * Lists articles one per row in a vertical list, with a "more" link that opens the full article
 * list. A caller fills it through setArticles(); reset() empties it and shows the progress view,
 * and the constructor ends with reset(). The view owns the article list and passes that same list
 * to its adapter, changing it in place and then calling notifyDataSetChanged.
 */
package com.android.chinlingo.view.daily;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.chinlingo.activity.InfoListActivity;
import com.android.chinlingo.bean.Article;
import com.android.chinlingo.core.adapter.BaseListAdapter;
import com.android.chinlingo.core.adapter.DailyViewHolder;
import com.android.chinlingo.core.util.StringUtils;
import com.briritec.android.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The selection of the Daily tab: the recent articles after the featured one, one row each. A tap
 * on a row opens that article; "more" opens the list of all articles.
 */
public class SelectedArticles extends BaseDailyView {

    private List<Article> articles = new ArrayList<>();
    private ArticlesAdapter adapter;

    public SelectedArticles(Context context) {
        super(context, R.layout.fragment_daily_selected_articles);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.selected_articles_recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Turned off so flings on these rows move the enclosing scrolling list instead of this
        // inner one.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new ArticlesAdapter(context, articles);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.selected_articles_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, InfoListActivity.class));
            }
        });
        // Last, because reset() calls into the adapter created above.
        reset();
    }

    public void setArticles(List<Article> list) {
        // Copies the given items into the view's own list, so later changes to the passed list do
        // not reach the rows; the progress view is left as it is.
        articles.clear();
        articles.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void reset() {
        articles.clear();
        adapter.notifyDataSetChanged();
        showLoading();
    }

    class ArticlesAdapter extends BaseListAdapter<Article> {

        public ArticlesAdapter(Context context, List<Article> items) {
            super(context, items);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.fragment_daily_selected_articles_item;
        }

        @Override
        public void convert(DailyViewHolder holder, int position, final Article article) {
            holder.getTextView(R.id.itemsTitle).setText(article.getTitle());
            holder.getTextView(R.id.time).setText(article.getShowTime());
            // Visibility is set on both branches because rows are reused: a row that last showed a
            // tagless article would otherwise keep its tag hidden.
            if (StringUtils.isEmpty(article.getTagName())) {
                holder.getTextView(R.id.tag).setVisibility(View.GONE);
            } else {
                holder.getTextView(R.id.tag).setVisibility(View.VISIBLE);
                holder.getTextView(R.id.tag).setText(article.getTagName());
            }
            ImageLoader.getInstance().displayImage(article.getDefaultPicture(),
                    holder.getImageView(R.id.itemsIcon), imageOptions);
            // The final article is captured by the listener, so each tap opens the row's own
            // article.
            holder.setOnClickListener(R.id.item_to_detail, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openArticle(article);
                }
            });
        }
    }
}
