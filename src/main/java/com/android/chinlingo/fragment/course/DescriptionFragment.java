/*
 * Shows a course's thumbnail, name and description, taken from a Course passed in the fragment
 * arguments. onCreateView inflates the layout once and binds the annotated views. initData then
 * reads the course and builds the image options, and populateViews fills the views; setupListeners
 * and onViewReady follow as empty hooks. Later calls reuse the cached rootView, so the data is
 * read and shown only on the first call.
 */
package com.android.chinlingo.fragment.course;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.chinlingo.bean.course.Course;
import com.android.chinlingo.core.util.StringUtils;
import com.android.chinlingo.core.view.Typeface.TypefaceTextView;
import com.android.chinlingo.core.image.listener.ImageLoadListener;
import com.android.chinlingo.framework.base.BaseFragment;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.briritec.android.R;

/**
 * 课程简介
 */
public class DescriptionFragment extends BaseFragment {

    private View rootView;

    @Bind(R.id.course_name)
    TypefaceTextView courseName;

    @Bind(R.id.course_lessons_num)
    TypefaceTextView courseLessonsNum;

    @Bind(R.id.course_desc)
    TypefaceTextView course_desc;

    @Bind(R.id.title_layout)
    View title_layout;
    @Bind(R.id.title_detail)
    View title_detail;

    @Bind(R.id.thumb)
    ImageView thumb;
    private DisplayImageOptions displayOptions;
    private ImageLoadingListener loadingListener = null;

    private Course course;

    String name;
    String comment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflateView(inflater, R.layout.fragment_description, container);

            // Binding must come before populateViews, which writes to the bound fields. initData
            // must also come before it, since it sets course and displayOptions.
            ButterKnife.bind(this, rootView);

            initData();

            populateViews();
            setupListeners();

            onViewReady();
        }
        return rootView;
    }

    /**
     * 初始化数据
     */
    private void initData() {

        // Requires arguments holding a Course under the key 'course'; if there is none, course is
        // null and the next line throws NullPointerException.
        this.course = getArguments().getParcelable("course");
        this.name = course.getName();
        this.comment = course.getComment();
        // One placeholder drawable covers loading, an empty URL and failure; images are cached in
        // memory and on disk, and EXIF orientation is applied.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_loading_vertical)
                .showImageForEmptyUri(R.drawable.icon_loading_vertical)
                .showImageOnFail(R.drawable.icon_loading_vertical)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
        loadingListener = new ImageLoadListener();
    }

    /**
     * 填充ViewD
     */
    private void populateViews() {

        String url = course.getLandscapeThumb();
        // The landscape thumbnail is preferred; the plain thumbnail is used only when isEmpty
        // reports the landscape URL empty.
        if (StringUtils.isEmpty(url)) {
            url = course.getThumb();
        }
        ImageLoader.getInstance().displayImage(url, thumb, displayOptions, loadingListener);

        course_desc.setText(comment);

        course_desc.setText(comment);
        // With no name, both title views are hidden and courseName keeps whatever text the layout
        // gave it.
        if (StringUtils.isEmpty(name)) {
            title_layout.setVisibility(View.GONE);
            title_detail.setVisibility(View.GONE);
        } else {
            courseName.setText(name);
        }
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

    }
}
