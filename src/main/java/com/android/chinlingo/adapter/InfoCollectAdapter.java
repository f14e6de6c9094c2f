/*
 * Shows saved news items in the collection list that CollectAdapter manages, with a thumbnail and
 * a title. In normal mode a tap opens InfoDetailActivity with only the item's id. In edit mode a
 * tap toggles selection through toggleCollect, and the marker shows isSelected. The constructor
 * fills the inherited image options and loading listener used by loadImage.
 */
package com.android.chinlingo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.chinlingo.activity.InfoDetailActivity;
import com.android.chinlingo.collect.CollectAdapter;
import com.android.chinlingo.bean.collect.InfoCollect;
import com.android.chinlingo.core.adapter.DailyViewHolder;
import com.android.chinlingo.core.image.listener.ImageLoadListener;
import com.android.chinlingo.framework.ModeItem.Mode;
import com.briritec.android.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

/**
 * 收藏资讯适配器
 */
public class InfoCollectAdapter extends CollectAdapter<InfoCollect> {

    public InfoCollectAdapter(Context context, List<InfoCollect> mDatas) {
        super(context, mDatas);
        // These are set after super(), so the small placeholder replaces any options the base
        // constructor set.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_loading_small)
                .showImageForEmptyUri(R.drawable.icon_loading_small)
                .showImageOnFail(R.drawable.icon_loading_small)
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .considerExifParams(true)
                .build();
        loadingListener = new ImageLoadListener();
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.briritec_collect_info_item;
    }

    @Override
    public void convert(DailyViewHolder holder, final int position, final InfoCollect info) {
        loadImage(info.getThumb(), holder.getImageView(R.id.info_img));
        holder.getTextView(R.id.info_title).setText(info.getTitle());
        holder.setOnClickListener(R.id.info_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getMode() == Mode.MODE_NORMAL) {
                    // 跳转到资讯详情页面
                    Intent intent = new Intent(context, InfoDetailActivity.class);
                    // Only the id is passed, so the detail screen identifies the item by that id.
                    intent.putExtra("info_id", info.getUnid());
                    // NEW_TASK allows the start to succeed when the Context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    // 编辑模式，响应点击，切换选择状态
                    toggleCollect(info, position, null);
                }
            }
        });
        // INVISIBLE keeps the marker's space, so rows do not reflow between modes.
        if (getMode() == Mode.MODE_NORMAL) {
            // 普通模式，隐藏选择标记
            holder.getImageView(R.id.info_sel).setVisibility(View.INVISIBLE);
        } else {
            // 编辑模式，显示选择标记，并根据选择状态显示为勾选或不勾选
            holder.getImageView(R.id.info_sel).setVisibility(View.VISIBLE);
            // Both images are set so that a recycled row never keeps another item's check state.
            if (isSelected(info)) {
                holder.getImageView(R.id.info_sel).setImageResource(R.drawable.ic_checkbox_checked);
            } else {
                holder.getImageView(R.id.info_sel).setImageResource(R.drawable.ic_checkbox_unchecked);
            }
        }
    }

    @Override
    public String getType() {
        return "info";
    }
}
