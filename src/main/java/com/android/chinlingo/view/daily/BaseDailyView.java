package com.android.chinlingo.view.daily;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.chinlingo.activity.InfoDetailActivity;
import com.android.chinlingo.bean.Article;
import com.briritec.android.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * One section of the Daily tab, a row of its list: the section's layout with a progress view
 * (R.id.progressBar) that shows until the section's articles have loaded. A tap on an article
 * opens its detail screen.
 */
public abstract class BaseDailyView extends LinearLayout {

    protected Context context;
    protected DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.icon_loading_vertical)
            .showImageForEmptyUri(R.drawable.icon_loading_vertical)
            .showImageOnFail(R.drawable.icon_loading_vertical)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    public BaseDailyView(Context context, int layoutId) {
        super(context);
        this.context = context;
        setOrientation(VERTICAL);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(context).inflate(layoutId, this, true);
    }

    /**
     * Empties the section and shows its progress view again, before it is loaded anew.
     */
    public abstract void reset();

    /**
     * The load is over (with or without articles): the progress view goes.
     */
    public void onLoadFinished() {
        findViewById(R.id.progressBar).setVisibility(View.GONE);
    }

    protected void showLoading() {
        findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
    }

    protected void openArticle(Article article) {
        Intent intent = new Intent(context, InfoDetailActivity.class);
        intent.putExtra("info_id", article.getUnid());
        context.startActivity(intent);
    }
}
