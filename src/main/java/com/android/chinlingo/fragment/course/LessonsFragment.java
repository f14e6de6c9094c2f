/*
 * Lists a course's chapters in an expandable list, loads each chapter's lessons on demand and
 * opens a lesson for playback. onCreateView inflates and binds once, reads the Course and creates
 * a CourseLoader, and sets up the empty view and adapter; loadChapters then requests the chapter
 * list. chapters and lessonsByChapter are the adapter's backing data: ChapterListCallback replaces
 * chapters, ChapterLessonsCallback adds one map entry per chapter, and both refresh the adapter on
 * completion. A missing map entry marks a chapter whose lessons are not yet stored, and that
 * drives both the spinner in bindGroup and the fetch in onGroupExpandHook.
 */
package com.android.chinlingo.fragment.course;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.chinlingo.AccountCenter;
import com.android.chinlingo.activity.PlayActivity;
import com.android.chinlingo.activity.account.login.LoginActivity;
import com.android.chinlingo.adapter.ExpandableGroupAdapter;
import com.android.chinlingo.bean.chapter.Chapter;
import com.android.chinlingo.bean.course.Course;
import com.android.chinlingo.bean.lesson.Lesson;
import com.android.chinlingo.core.adapter.ViewHolder;
import com.android.chinlingo.core.util.NetworkUtils;
import com.android.chinlingo.core.util.ToastUtils;
import com.android.chinlingo.framework.base.BaseFragment;
import com.android.chinlingo.framework.view.EmptyView;
import com.android.chinlingo.framework.view.LoadingDialogs;
import com.android.chinlingo.kitset.DialogUtils;
import com.android.chinlingo.presenter.CourseLoader;
import com.android.chinlingo.view.DataCallback;
import com.briritec.android.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程包括的单课
 */
public class LessonsFragment extends BaseFragment {

    private View rootView;
    private Course course;

    private List<Chapter> chapters = new ArrayList<>();
    /**
     * HashMap lookups here depend on Chapter's equals and hashCode.
     */
    private Map<Chapter, List<Lesson>> lessonsByChapter = new HashMap<>();

    @Bind(R.id.listView)
    ExpandableListView listView;
    @Bind(R.id.empty_view)
    EmptyView mEmptyView;

    private ChapterAdapter chapterAdapter;
    private Dialog loadingDialog;
    private CourseLoader courseLoader;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because rootView is cached, the layout is built and the chapters are requested only on
        // the first onCreateView of this fragment instance.
        if (rootView == null) {
            rootView = inflateView(inflater, R.layout.fragment_lessons, container);
            ButterKnife.bind(this, rootView);

            initData();

            setupViews();
            setupListeners();

            onViewReady();

        }
        return rootView;
    }

    private void initData() {
        this.course = getArguments().getParcelable("course");
        this.courseLoader = new CourseLoader(getActivity().getApplicationContext());
    }

    private void setupViews() {
        // Created once here and reused by every loadChapters call, including retries from the
        // empty view.
        loadingDialog = LoadingDialogs.create(activity, getString(R.string.briritec_chapter_loading));

        mEmptyView.setIcon(R.drawable.empty_lesson);
        mEmptyView.setTxt(activity.getString(R.string.briritec_course_no_chapter));
        mEmptyView.setActionTxt(activity.getString(R.string.view_factory_net_slowly_refresh_btn));
        // Tapping the empty view retries loadChapters when a network is connected; otherwise it
        // only shows a toast.
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtils.isNetworkConnected(activity)) {
                    loadChapters();
                } else {
                    ToastUtils.show(activity, R.string.view_factory_net_slowly_text);
                }
            }
        });

        // The list shows mEmptyView whenever the adapter has no groups, for example before
        // chapters arrive or after a failed load.
        listView.setEmptyView(mEmptyView);

        // chapters and lessonsByChapter are passed in here; the callbacks change these same
        // objects and then call refresh.
        chapterAdapter = new ChapterAdapter(getActivity(), chapters, lessonsByChapter, R.layout.expendable_item_chapter, R.layout.expendable_item_lesson);
        listView.setAdapter(chapterAdapter);
        //消除自带的箭头
        listView.setGroupIndicator(null);

    }


    /**
     * 添加监听器
     */
    private void setupListeners() {


    }

    /**
     * 初始化视图
     */
    protected void onViewReady() {
        // Runs once, from the first onCreateView, after setupViews has created loadingDialog and
        // chapterAdapter, which the callback uses.
        loadChapters();
    }

    /**
     * 加载章节
     */
    private void loadChapters() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }

        // Each call uses a fresh ChapterListCallback; on success it replaces chapters wholesale,
        // so a retry does not duplicate entries.
        courseLoader.getChapters(course.getId(), new ChapterListCallback());

    }

    class ChapterListCallback implements DataCallback<List<Chapter>> {

        @Override
        public void onStart() {
        }

        // Ends the load: called at the end of onComplete and of onError.
        private void onLoadingDone() {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }

        @Override
        public void onSuccess(List<Chapter> data) {
            // Clearing first means the list holds exactly the last successful response; the
            // adapter is not refreshed until onComplete.
            chapters.clear();
            chapters.addAll(data);
        }

        @Override
        public void onComplete() {
            chapterAdapter.refresh();
            onLoadingDone();
        }

        @Override
        public void onError(String errMsg) {
            // On failure chapters keeps its previous contents, and the adapter is not refreshed
            // here.
            ToastUtils.show(activity, R.string.common_connect_fail);
            onLoadingDone();
        }
    }

    class ChapterLessonsCallback implements DataCallback<List<Lesson>> {
        /**
         * The chapter whose lessons are being fetched, used as the map key on success.
         */
        private Chapter chapter;

        public ChapterLessonsCallback(Chapter chapter) {
            this.chapter = chapter;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(List<Lesson> data) {
            // Storing an entry, even an empty list, marks the chapter loaded: onGroupExpandHook
            // stops fetching it, and bindGroup hides its spinner after the next refresh.
            lessonsByChapter.put(chapter, data);
        }

        @Override
        public void onComplete() {
            chapterAdapter.refresh();
        }

        @Override
        public void onError(String errMsg) {
            // No entry is stored on error, so the chapter stays unloaded and a later expansion
            // requests its lessons again.
            ToastUtils.show(activity, R.string.common_connect_fail);
        }
    }


    class ChapterAdapter extends ExpandableGroupAdapter<Chapter, Lesson> {
        private DisplayImageOptions imageOptions;

        {
            // Lesson thumbnails share one placeholder drawable for loading, an empty URL and
            // failure, with memory and disk caching.
            imageOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.icon_play_video_mask)
                    .showImageForEmptyUri(R.drawable.icon_play_video_mask)
                    .showImageOnFail(R.drawable.icon_play_video_mask)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
        }

        public ChapterAdapter(Activity hostActivity, List<Chapter> dataList, Map<Chapter, List<Lesson>> childMap, int groupLayoutRes, int childLayoutRes) {
            super(hostActivity, dataList, childMap, groupLayoutRes, childLayoutRes);
        }

        @Override
        protected void bindGroup(ViewHolder vh, int groupPosition, Chapter group, boolean isExpand) {
            vh.getTextView(R.id.chapter_name).setText(group.getName());
            ImageView indicatorView = vh.getImageView(R.id.indicator);
            if (isExpand) {
                indicatorView.setImageResource(R.drawable.course_triangle);
            } else {
                indicatorView.setImageResource(R.drawable.course_triangle_up);
            }

            View progressBar = vh.getView(R.id.progressBar);
            // The spinner shows only for an expanded chapter with no stored lesson list. For
            // example, it shows for expanded chapter 0 before its getLessons response arrives, and
            // hides once onSuccess stores the list and refresh runs.
            if (isExpand && !lessonsByChapter.containsKey(group)) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        protected void bindChild(ViewHolder vh, int groupPosition, int childPosition, Lesson child) {
            vh.getTextView(R.id.lesson_name).setText(child.getName());

            //标题图标
            ImageLoader.getInstance().displayImage(child.getThumb(),
                    vh.getImageView(R.id.lesson_icon),
                    imageOptions);
        }

        @Override
        protected void onGroupExpandHook(int groupPosition) {
            // Looks the chapter up by position in chapters and fetches its lessons only if the map
            // has no entry for it, so repeated expansions of a loaded chapter make no request.
            Chapter c = chapters.get(groupPosition);
            if (!lessonsByChapter.containsKey(c)) {
                courseLoader.getLessons(c.getId(), new ChapterLessonsCallback(c));
            }

        }

        @Override
        protected void onChildClicked(Lesson child) {
            super.onChildClicked(child);

            // A tariff mode of exactly "2" plays the lesson without checks; any other value,
            // including null, requires a signed-in user.
            if (!"2".equals(child.getTariffMode())) {

                // Signed-in users go straight to PlayActivity with the lesson under 'lesson';
                // otherwise a dialog, formatted with the course name, offers to log in.
                if (AccountCenter.getInstance(activity).getUser() != null) {
                    Intent intent = new Intent(activity, PlayActivity.class);
                    intent.putExtra("lesson", child);
                    activity.startActivity(intent);
                } else {
                    String msg = activity.getString(R.string.briritec_is_not_vip);
                    DialogUtils.createDialog(activity, -1,
                            null, String.format(msg, course.getName()),
                            activity.getString(R.string.common_button_pay),
                            activity.getString(R.string.common_button_cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The positive button opens LoginActivity with after_login set
                                    // to true; the negative button only closes the dialog.
                                    Intent intent = new Intent(activity, LoginActivity.class);
                                    intent.putExtra("after_login", true);
                                    activity.startActivity(intent);
                                }
                            },
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).show();
                }
            } else {
                Intent intent = new Intent(activity, PlayActivity.class);
                intent.putExtra("lesson", child);
                activity.startActivity(intent);
            }
        }
    }

}
