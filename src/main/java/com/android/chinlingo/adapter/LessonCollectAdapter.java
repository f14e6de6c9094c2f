/*
 * Shows saved lessons in the collection list that CollectAdapter manages, with a thumbnail, a name
 * and a title line. In normal mode a tap starts PlayActivity with the lesson's id. In edit mode a
 * tap toggles selection through toggleCollect and shows the result through isSelected. Only
 * displayOptions is assigned here, after super(), for use by loadImage.
 */
package com.android.chinlingo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.chinlingo.activity.PlayActivity;
import com.android.chinlingo.collect.CollectAdapter;
import com.android.chinlingo.bean.collect.LessonCollect;
import com.android.chinlingo.core.adapter.DailyViewHolder;
import com.android.chinlingo.framework.ModeItem.Mode;
import com.briritec.android.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

/**
 * 收藏课程适配器
 */
public class LessonCollectAdapter extends CollectAdapter<LessonCollect> {

    public LessonCollectAdapter(Context context, List<LessonCollect> mDatas) {
        super(context, mDatas);
        // The video-mask drawable stands in while the thumbnail loads, when it is missing and when
        // it fails.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_play_video_mask)
                .showImageForEmptyUri(R.drawable.icon_play_video_mask)
                .showImageOnFail(R.drawable.icon_play_video_mask)
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .considerExifParams(true)
                .build();
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.briritec_collect_lesson_item;
    }

    @Override
    public void convert(DailyViewHolder holder, final int position, final LessonCollect lesson) {
        loadImage(lesson.getThumb(), holder.getImageView(R.id.lesson_icon));
        holder.getTextView(R.id.lesson_name).setText(lesson.getName());
        holder.getTextView(R.id.lesson_desc).setText(lesson.getTitle());
        holder.setOnClickListener(R.id.lesson_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getMode() == Mode.MODE_NORMAL) {
                    // 跳转到课程详情页面
                    Intent intent = new Intent(context, PlayActivity.class);
                    // Only the lesson id goes to PlayActivity, not the LessonCollect object.
                    intent.putExtra("lesson_id", lesson.getUnid());
                    // NEW_TASK is needed when starting from a Context that may not be an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    // 编辑模式，响应点击，切换选择状态
                    toggleCollect(lesson, position, null);
                }
            }
        });
        // INVISIBLE in normal mode keeps the marker's space, so the layout does not move when edit
        // mode shows it.
        if (getMode() == Mode.MODE_NORMAL) {
            // 普通模式，隐藏选择标记
            holder.getImageView(R.id.lesson_sel).setVisibility(View.INVISIBLE);
        } else {
            // 编辑模式，显示选择标记，并根据选择状态显示为勾选或不勾选
            holder.getImageView(R.id.lesson_sel).setVisibility(View.VISIBLE);
            // Both states are set explicitly because rows are recycled.
            if (isSelected(lesson)) {
                holder.getImageView(R.id.lesson_sel).setImageResource(R.drawable.ic_checkbox_checked);
            } else {
                holder.getImageView(R.id.lesson_sel).setImageResource(R.drawable.ic_checkbox_unchecked);
            }
        }
    }

    @Override
    public String getType() {
        return "lesson";
    }

}
