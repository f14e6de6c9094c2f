/*
 * Shows the course list in a pull-to-refresh recycler view, and shows a retry status view instead
 * when there is no connection or a load brings no courses. The root view is built once and reused
 * by later onCreateView calls, so inflating, binding, loader setup and the first load happen once
 * per fragment instance. Each load passes a new CourseCallback to CourseLoader. That callback adds
 * incoming courses to the shared courses list, then shows either the list or the retry view, and
 * finally hides the loading dialog and ends the refresh indicator.
 */
package com.android.chinlingo.fragment.main;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.chinlingo.adapter.CourseAdapter;
import com.android.chinlingo.bean.course.Course;
import com.android.chinlingo.core.util.NetworkUtils;
import com.android.chinlingo.core.util.ToastUtils;
import com.android.chinlingo.core.view.XRecyclerView.library.XRecyclerView;
import com.android.chinlingo.framework.base.BaseFragment;
import com.android.chinlingo.framework.view.LoadingDialogs;
import com.android.chinlingo.kitset.DialogUtils;
import com.android.chinlingo.kitset.EventTracker;
import com.android.chinlingo.presenter.CourseLoader;
import com.android.chinlingo.view.DataCallback;
import com.umeng.analytics.MobclickAgent;
import com.briritec.android.R;

import java.util.ArrayList;
import java.util.List;

public class FragmentCourse extends BaseFragment {
    @Bind(R.id.course_recycleView)
    XRecyclerView mRecyclerView;

    /**
     * Null until the first load that has courses. After that the same adapter is reused and only
     * notified.
     */
    private CourseAdapter adapter;
    private CourseLoader courseLoader;
    /**
     * Holds every course received so far. Items are only added, never removed, so a reload that
     * returns fewer courses still shows the earlier ones.
     */
    private List<Course> courses;
    private Dialog loadingDialog;
    private View rootView;
    /**
     * Cached so that repeated failures reuse one status view and its click listener.
     */
    private View retryView;

    public FragmentCourse() {
        courses = new ArrayList<Course>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the cached rootView skips inflating, binding and reloading again when the view
        // is recreated.
        if (rootView == null) {
            EventTracker.track(2, "course");
            rootView = inflateView(inflater, R.layout.briritec_course_main, null);
            // Binding must run before initRecyclerView, which uses mRecyclerView.
            ButterKnife.bind(this, rootView);

            // initLoader must come before loadCourses, because loadCourses uses courseLoader and
            // loadingDialog without null checks.
            initLoader();
            initRecyclerView();
            // Without a network connection a retry view is shown instead of the list
            if(!NetworkUtils.isConnected(context)){
                // rootView is still cached on this path, so a later onCreateView returns rootView
                // and not the status view.
                return showStatusView(createRetryView());
            }else {
                if(loadingDialog != null)
                    loadingDialog.show();
                loadCourses();
            }
        }

        return rootView;
    }

    private void initLoader() {
        courseLoader = new CourseLoader(context);
        loadingDialog = LoadingDialogs.create(context, getString(R.string.briritec_course_loading));
    }

    private View createRetryView() {
        if(retryView != null)
            return retryView;
        retryView = DialogUtils.createStatusView(context, container, DialogUtils.STATUS_NET_SLOW);
        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network is checked again on each click. While still offline, only a toast
                // appears and the status view stays.
                if(NetworkUtils.isConnected(context)){
                    showContent();
                    if(loadingDialog != null)
                        loadingDialog.show();
                    loadCourses();
                }else {
                    ToastUtils.show(context, R.string.view_factory_net_slowly_text);
                }
            }
        });

        return retryView;
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setRefreshProgressStyle(XRecyclerView.STYLE_SYS_PROGRESS);
        // With load-more turned off, only pull-to-refresh triggers onRefresh, which reloads
        // through the same callback path.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadCourses();
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    /**
     * The dialog shown here is dismissed in the callback's onFinish.
     */
    private void loadCourses() {
        loadingDialog.show();
        courseLoader.load(new CourseCallback());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so analytics measures the time spent on the course
        // page.
        MobclickAgent.onPageStart("course");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("course");
    }

    /**
     * Courses arrive one at a time through onSuccess. onComplete then shows them and onFinish ends
     * the loading state (after onComplete and after onError).
     */
    class CourseCallback implements DataCallback<Course>{

        @Override
        public void onStart() {
        }

        /**
         * Called at the end of both onComplete and onError, so the dialog and the refresh
         * indicator stop whichever way a load ends.
         */
        private void onFinish() {
            if(loadingDialog != null)
                loadingDialog.dismiss();

            mRecyclerView.refreshComplete();
        }

        @Override
        public void onSuccess(Course object) {
            // contains uses Course.equals to skip repeats. Reloading the same three courses leaves
            // the list at three.
            if(!courses.contains(object))
                courses.add(object);
        }

        @Override
        public void onComplete() {
            // The constructor always creates courses, so the size check alone decides between the
            // list and the retry view.
            if(courses != null && courses.size() > 0){
                showContent();
                // The adapter gets the same list object that onSuccess fills. Later loads only need
                // notifyDataSetChanged.
                if(adapter == null){
                    adapter = new CourseAdapter(context, courses);
                    mRecyclerView.setAdapter(adapter);
                }else {
                    adapter.notifyDataSetChanged();
                }

            }else {
                // A load that brings no courses gets the same retry view as being offline.
                showStatusView(createRetryView());
            }
            onFinish();
        }

        @Override
        public void onError(String errMsg) {
            // The errMsg text is not shown. The toast always uses the same fixed string.
            ToastUtils.show(context, R.string.common_connect_fail);
            showStatusView(createRetryView());
            onFinish();
        }
    }
}
