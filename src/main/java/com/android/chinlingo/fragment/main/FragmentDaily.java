/*
 * Shows a daily page of three section views, a single featured article, selected articles and
 * channels, each as one row of a recycler view. refreshViews rebuilds the section list, notifies
 * the adapter and starts a load. ArticlesCallback then puts the first article into the
 * single-article section and the others into the selection, and marks both sections as finished.
 * The adapter gives each position its own view type, so each section gets its own holder. The root
 * view is built once. Without a connection, a retry view is shown, and clicking it checks the
 * network again before loading.
 */
package com.android.chinlingo.fragment.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.chinlingo.bean.Article;
import com.android.chinlingo.core.adapter.DailyViewHolder;
import com.android.chinlingo.core.util.NetworkUtils;
import com.android.chinlingo.core.util.ToastUtils;
import com.android.chinlingo.core.view.XRecyclerView.library.XRecyclerView;
import com.android.chinlingo.framework.base.BaseFragment;
import com.android.chinlingo.kitset.DialogUtils;
import com.android.chinlingo.kitset.EventTracker;
import com.android.chinlingo.presenter.DailyLoader;
import com.android.chinlingo.view.DataCallback;
import com.android.chinlingo.view.daily.BaseDailyView;
import com.android.chinlingo.view.daily.ChannelsView;
import com.android.chinlingo.view.daily.OneArticle;
import com.android.chinlingo.view.daily.SelectedArticles;
import com.android.chinlingo.view.daily.SpaceItemDecoration;
import com.umeng.analytics.MobclickAgent;
import com.briritec.android.R;

import java.util.ArrayList;
import java.util.List;

public class FragmentDaily extends BaseFragment {
    @Bind(R.id.daily_recycleView)
    XRecyclerView mRecyclerView;

    private View rootView;
    private View retryView;
    private DailyLoader dailyLoader;
    /**
     * These two fields point at sections in dailyViews. refreshViews replaces them, so a callback
     * that runs after a rebuild fills the new instances.
     */
    private OneArticle oneArticleView;
    private SelectedArticles selectedArticlesView;
    /**
     * Row order: position 0 is the single article, 1 the selected articles and 2 the channels.
     */
    private List<BaseDailyView> dailyViews;
    private DailyAdapter adapter;

    public FragmentDaily() {
        dailyViews = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            EventTracker.track(2, "daily");
            View view = inflateView(inflater, R.layout.fragment_daily, null);
            ButterKnife.bind(this, view);
            rootView = view;
            // The loader must exist before refreshViews, which calls loadArticles.
            dailyLoader = new DailyLoader();

            initRecyclerView();
            // Without a network connection a retry view is shown instead of the list
            if (!NetworkUtils.isConnected(context)) {
                if(retryView == null){
                    // this.container is the inherited container field, not the container parameter
                    // of this method.
                    retryView = DialogUtils.createStatusView(context, this.container, DialogUtils.STATUS_NET_SLOW);
                    retryView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NetworkUtils.isConnected(context)) {
                                showContent();
                                // Rebuilds all three sections and starts a load.
                                refreshViews();
                            } else {
                                ToastUtils.show(context, R.string.view_factory_net_slowly_text);
                            }
                        }
                    });
                }

                return showStatusView(retryView);
            } else {
                refreshViews();
            }
        }

        return rootView;
    }

    private void initRecyclerView() {
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(llm);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(40));
        // The adapter is attached while dailyViews is still empty. refreshViews fills the list
        // later and notifies the adapter.
        adapter = new DailyAdapter();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh resets the existing sections instead of rebuilding them, then
                // loads into the same instances.
                for(BaseDailyView view : dailyViews){
                    view.reset();
                }

                loadArticles();
                mRecyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    private void loadArticles() {
        dailyLoader.load(new ArticlesCallback());
    }

    private void refreshViews() {
        // Clearing first keeps exactly three sections in the list, however often this runs.
        dailyViews.clear();

        oneArticleView = new OneArticle(getActivity());
        dailyViews.add(oneArticleView);

        selectedArticlesView = new SelectedArticles(getActivity());
        dailyViews.add(selectedArticlesView);

        ChannelsView channelsView = new ChannelsView(getActivity());
        dailyViews.add(channelsView);
        // The adapter reads dailyViews directly, so it has to be notified after the list changes.
        adapter.notifyDataSetChanged();
        loadArticles();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("daily");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("daily");
    }

    class ArticlesCallback implements DataCallback<List<Article>> {
        @Override
        public void onSuccess(List<Article> articleList) {
            // The first article is featured on its own, the rest go to the selection
            oneArticleView.setArticle(articleList.get(0));
            // This changes the list that was passed in. For example, five articles give one
            // featured article and four selected ones.
            articleList.remove(0);
            selectedArticlesView.setArticles(articleList);
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onComplete() {
            // This also runs from onError, so both sections are finished even when onSuccess never
            // ran.
            oneArticleView.onLoadFinished();
            selectedArticlesView.onLoadFinished();
        }

        @Override
        public void onError(String errMsg) {
            // Errors only show a toast and end the loading state. The sections keep whatever
            // content they had.
            ToastUtils.show(context, R.string.common_connect_fail);
            onComplete();
        }
    }

    class DailyAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each position has its own view type, so the type indexes the view list
            return new DailyViewHolder(dailyViews.get(viewType));
        }

        /**
         * Nothing is bound per position. The callback sets content directly on the section views.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        }

        @Override
        public int getItemViewType(int position) {
            return  position;
        }

        @Override
        public int getItemCount() {
            // 0 until refreshViews runs, then 3.
            return dailyViews.size();
        }
    }
}
