/*
 * Shows one featured article as a picture, title and a subtitle of age and tag, filled by a caller
 * through setArticle(). reset() drops the held article, hides the tappable block and shows the
 * progress view; the constructor ends with it, so the view starts in that state.
 */
package com.android.chinlingo.view.daily;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chinlingo.bean.Article;
import com.briritec.android.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The featured article of the Daily tab: picture, title, age and tag. A tap opens it.
 */
public class OneArticle extends BaseDailyView {

    private View detailView;
    private ImageView imageView;
    private TextView titleView;
    private TextView subtitleView;
    private Article article;

    public OneArticle(Context context) {
        super(context, R.layout.fragment_daily_one_article);
        detailView = findViewById(R.id.one_article_to_detail);
        imageView = (ImageView) findViewById(R.id.one_article_img);
        titleView = (TextView) findViewById(R.id.one_article_title);
        subtitleView = (TextView) findViewById(R.id.one_article_subtitle);
        detailView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Between reset() and setArticle() no article is held, so a tap then does nothing.
                if (article != null) {
                    openArticle(article);
                }
            }
        });
        reset();
    }

    public void setArticle(Article article) {
        this.article = article;
        titleView.setText(article.getTitle());
        // With no tag the subtitle is the time alone; otherwise the two are joined by two spaces,
        // so time "3h" and tag "Culture" give "3h  Culture".
        subtitleView.setText(article.getTagName() == null ? article.getShowTime()
                : article.getShowTime() + "  " + article.getTagName());
        ImageLoader.getInstance().displayImage(article.getDefaultPicture(), imageView, imageOptions);
        detailView.setVisibility(View.VISIBLE);
    }

    @Override
    public void reset() {
        article = null;
        detailView.setVisibility(View.GONE);
        showLoading();
    }
}
