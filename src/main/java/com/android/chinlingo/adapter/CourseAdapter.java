/*
 * Lists courses, showing a thumbnail, the name, the comment rendered from HTML and a label that
 * marks each course as free or members-only. Tapping a row opens CourseDetailActivity with the
 * whole Course object passed as the "course" extra. Image options are built once in the
 * constructor and shared by all rows.
 */
package com.android.chinlingo.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.android.chinlingo.activity.CourseDetailActivity;
import com.android.chinlingo.bean.course.Course;
import com.android.chinlingo.core.adapter.BaseListAdapter;
import com.android.chinlingo.core.adapter.DailyViewHolder;
import com.briritec.android.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CourseAdapter extends BaseListAdapter<Course> {
    private DisplayImageOptions displayOptions;

    public CourseAdapter(Context context, List<Course> datas) {
        super(context, datas);

        // The course placeholder is shown while loading, for an empty URL and on failure. Images
        // are cached in memory and on disk.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_loading_course)
                .showImageForEmptyUri(R.drawable.icon_loading_course)
                .showImageOnFail(R.drawable.icon_loading_course)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_course_new;
    }

    @Override
    public void convert(DailyViewHolder holder, int position, final Course course) {
        ImageLoader.getInstance().displayImage(
                course.getThumb(),
                holder.getImageView(R.id.course_icon),
                displayOptions);
        holder.getTextView(R.id.course_name).setText(course.getName());
        // The comment is parsed as HTML, so markup in it is rendered as formatting instead of
        // appearing as literal tags.
        holder.getTextView(R.id.course_subtitle)
                .setText(Html.fromHtml(course.getComment()));
        // Only the exact string "unlimited" counts as free, and any other value gets the member
        // label. Calling equals on the literal keeps a null limit from throwing.
        boolean isFree = "unlimited".equals(course.getUserLimited());
        TextView vip = holder.getTextView(R.id.vip);
        // Each branch sets both the text and the colour, because a recycled row must not keep the
        // other state's colour.
        if (isFree) {
            vip.setText(R.string.briritec_course_for_free);
            vip.setTextColor(context.getResources().getColor(R.color.common_black));
        } else {
            holder.getTextView(R.id.vip).setText(R.string.briritec_course_for_member);
            vip.setTextColor(context.getResources().getColor(R.color.briritec_orange));
        }

        holder.setOnClickListener(R.id.course_item_container, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CourseDetailActivity.class);
                // Passing the Course object to putExtra compiles only because Course is
                // Serializable or Parcelable.
                intent.putExtra("course", course);
                context.startActivity(intent);
            }
        });
    }
}
