/*
 * Fetches one article through ArticleRepository and ApiService, and when ArticleCallback receives
 * it, fills the views and reveals the favourite star. The star's state is looked up in
 * InfoCollectDao by the user's unid followed by the article's unid. A tap flips the star at once
 * and runs a CardCollectAction, which sends the change to the backend and then stores it; the
 * action's callback restores the star if that fails. The article field stays null until the fetch
 * succeeds, and the star stays hidden until then.
 */
package com.android.chinlingo.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chinlingo.AccountCenter;
import com.android.chinlingo.action.ActionResult;
import com.android.chinlingo.action.CardCollectAction;
import com.android.chinlingo.bean.Article;
import com.android.chinlingo.bean.collect.BaseCollect;
import com.android.chinlingo.bean.collect.InfoCollect;
import com.android.chinlingo.bean.user.User;
import com.android.chinlingo.collect2.InfoCollectDao;
import com.android.chinlingo.core.callback.ResultCallback;
import com.android.chinlingo.core.util.ToastUtils;
import com.android.chinlingo.core.view.component.titlebar.TitleBar;
import com.android.chinlingo.presenter.ViewSubscriber;
import com.android.chinlingo.repository.ArticleRepository;
import com.android.chinlingo.rxandroid.ApiService;
import com.android.chinlingo.view.DataCallback;
import com.briritec.android.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One Daily article, found by its unid (extra "info_id"): title, age, tag, picture and text. The
 * star of the title bar adds it to or removes it from the user's favourites (login required).
 */
public class InfoDetailActivity extends NoNavigationActivity {

    private String infoId;
    private Article article;
    private InfoCollectDao collectStore;
    /**
     * What the star shows: set from the store in showArticle, flipped by each tap and restored
     * when the action fails.
     */
    private boolean isCollected;

    private TextView titleView;
    private TextView timeView;
    private TextView tagView;
    private TextView contentView;
    private ImageView imageView;
    private View loadingView;
    private ImageView collectView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.briritec_info_detail);
    }

    @Override
    protected void loadIntentData() {
        infoId = getIntent().getStringExtra("info_id");
    }

    @Override
    protected void initData() {
        // One store instance, used for the lookups here and handed to every CardCollectAction as
        // its CollectStore.
        collectStore = new InfoCollectDao(context);
    }

    @Override
    protected void initViews() {
        setTitleBar(getString(R.string.briritec_title_reading));
        titleView = (TextView) findViewById(R.id.info_title);
        timeView = (TextView) findViewById(R.id.info_time);
        tagView = (TextView) findViewById(R.id.info_tag);
        contentView = (TextView) findViewById(R.id.info_content);
        imageView = (ImageView) findViewById(R.id.info_img);
        loadingView = findViewById(R.id.progressBar);
        // Kept as an ImageView so showCollected can swap its drawable between the plain and the
        // liked icon.
        collectView = (ImageView) getTitleBar().addButton(new TitleBar.TitleBarButton(R.drawable.course_collection) {
            @Override
            public void onClick(View v) {
                toggleCollect();
            }
        });
        // Nothing to collect before the article is there.
        collectView.setVisibility(View.GONE);
    }

    @Override
    protected void loadData() {
        ApiService.getInstance().subscribe(new ArticleRepository().fetchArticle(infoId),
                new ViewSubscriber<Article>(new ArticleCallback()));
    }

    private void showArticle() {
        titleView.setText(article.getTitle());
        timeView.setText(article.getShowTime());
        tagView.setText(article.getTagName());
        // The content is rendered as HTML; null content shows an empty text instead of going to
        // Html.fromHtml.
        contentView.setText(article.getContent() == null ? "" : Html.fromHtml(article.getContent()));
        // The same drawable stands in while the picture loads and when it fails; memory and disk
        // caching let a reopened article reuse the picture.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_loading_vertical)
                .showImageOnFail(R.drawable.icon_loading_vertical)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoader.getInstance().displayImage(article.getDefaultPicture(), imageView, options);

        User user = AccountCenter.getInstance(context).getUser();
        // A guest never sees the article as collected. Example: user unid "u1" and article unid
        // "a9" look up the record "u1a9".
        isCollected = user != null && collectStore.isCollectedById(user.getUnid() + article.getUnid());
        showCollected();
        // The star is revealed only here, once article is set, because toggleCollect reads
        // article.
        collectView.setVisibility(View.VISIBLE);
    }

    private void showCollected() {
        collectView.setImageResource(isCollected ? R.drawable.course_collection_like : R.drawable.course_collection);
    }

    /**
     * The star flips at once and flips back when the store fails. The record is keyed by the user
     * id followed by the article id, like the other favourites.
     */
    private void toggleCollect() {
        User user = AccountCenter.getInstance(context).getUser();
        if (user == null) {
            ToastUtils.show(context, R.string.common_action_after_login);
            return;
        }
        String id = user.getUnid() + article.getUnid();
        // An existing record is reused, so its stored fields carry into the save or update; a new
        // one gets the composite id and the article's unid.
        InfoCollect collect = collectStore.getById(id);
        if (collect == null) {
            collect = new InfoCollect();
            collect.setId(id);
            collect.setUnid(article.getUnid());
        }
        // Title and thumbnail are refreshed from the article on every tap, so the stored favourite
        // carries the current values.
        collect.setTitle(article.getTitle());
        collect.setThumb(article.getDefaultPicture());

        // The star flips before the action runs, so the tap is answered at once rather than after
        // the network call.
        isCollected = !isCollected;
        showCollected();
        // Freezes this tap's intent for the callback, since another tap can flip isCollected again
        // before the result arrives.
        final boolean collecting = isCollected;
        CardCollectAction<InfoCollect> action = new CardCollectAction<>(context, user.getUnid(),
                BaseCollect.TYPE_INFO, collectStore, collect, collecting);
        action.setCallback(new ResultCallback<ActionResult.BooleanResult<Boolean>>() {
            @Override
            public void onResult(ActionResult.BooleanResult<Boolean> result) {
                if (result.getResult()) {
                    ToastUtils.show(context, collecting ? R.string.briritec_collect_collect_suc
                            : R.string.briritec_collect_decollect_suc);
                } else {
                    // Rebuilds the state from before this tap out of collecting, rather than
                    // flipping isCollected again.
                    isCollected = !collecting;
                    showCollected();
                    ToastUtils.show(context, collecting ? R.string.briritec_collect_collect_fail
                            : R.string.briritec_collect_decollect_fail);
                }
            }
        });
        action.execute();
    }

    class ArticleCallback implements DataCallback<Article> {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(Article data) {
            article = data;
            showArticle();
        }

        @Override
        public void onError(String msg) {
            // Article stays null here, so the star stays hidden and cannot be tapped.
            loadingView.setVisibility(View.GONE);
            ToastUtils.show(context, R.string.common_connect_fail);
        }

        @Override
        public void onComplete() {
            // The spinner is hidden here after a success; onError hides it on the failure path.
            loadingView.setVisibility(View.GONE);
        }
    }
}
