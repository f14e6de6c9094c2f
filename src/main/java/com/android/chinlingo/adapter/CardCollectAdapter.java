/*
 * Shows collected flashcards as image tiles inside the collection list managed by CollectAdapter,
 * which holds the normal/edit mode and the selection state. In normal mode a tap converts the
 * CardCollect into a Card and opens the single-card gallery. In edit mode a tap toggles the item
 * through toggleCollect, and the check mark shows isSelected. The constructor fills the inherited
 * displayOptions and loadingListener that loadImage works with.
 */
package com.android.chinlingo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.chinlingo.activity.card.SingleCardGalleryActivity;
import com.android.chinlingo.collect.CollectAdapter;
import com.android.chinlingo.bean.card.Card;
import com.android.chinlingo.bean.collect.CardCollect;
import com.android.chinlingo.core.adapter.DailyViewHolder;
import com.android.chinlingo.core.image.listener.ImageLoadListener;
import com.android.chinlingo.framework.ModeItem.Mode;
import com.briritec.android.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

/**
 * 收藏卡片适配器
 */
public class CardCollectAdapter extends CollectAdapter<CardCollect> {

    public CardCollectAdapter(Context context, List<CardCollect> mDatas) {
        super(context, mDatas);
        // These are assigned after super() returns, so they replace any value the base constructor
        // set before any row is bound.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_loading_card)
                .showImageForEmptyUri(R.drawable.icon_loading_card)
                .showImageOnFail(R.drawable.icon_loading_card)
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .considerExifParams(true)
                .build();
        loadingListener = new ImageLoadListener();
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.briritec_collect_card_item;
    }

    @Override
    public void convert(DailyViewHolder holder, final int position, final CardCollect item) {
        // The card's front-side value is used as the image address.
        loadImage(item.getFrontSide(), holder.getImageView(R.id.pic));
        // A fresh listener is attached on each bind and captures this row's item and position. The
        // mode is read when the click happens, not when the row was bound.
        holder.setOnClickListener(R.id.item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getMode() == Mode.MODE_NORMAL) {
                    // 普通模式，响应点击，跳转到单张卡片详情页面
                    Intent intent = new Intent(context, SingleCardGalleryActivity.class);
                    // Only the fields copied by toCard travel in the extra. The gallery never
                    // receives the CardCollect itself.
                    intent.putExtra("card", toCard(item));
                    // NEW_TASK is required when an activity is started from a Context that may not
                    // be an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    // 编辑模式，响应点击，切换选择状态
                    toggleCollect(item, position, null);
                }
            }
        });
        // INVISIBLE keeps the marker's space, so switching between modes does not shift the tile
        // layout.
        if (getMode() == Mode.MODE_NORMAL) {
            // 普通模式，隐藏选择标记
            holder.getImageView(R.id.favourite).setVisibility(View.INVISIBLE);
        } else {
            // 编辑模式，显示选择标记，并根据选择状态显示为勾选或不勾选
            holder.getImageView(R.id.favourite).setVisibility(View.VISIBLE);
            // Both the checked and unchecked images are set explicitly, so a recycled view never
            // keeps the previous item's state.
            if (isSelected(item)) {
                holder.getImageView(R.id.favourite).setImageResource(R.drawable.ic_checkbox_checked);
            } else {
                holder.getImageView(R.id.favourite).setImageResource(R.drawable.ic_checkbox_unchecked);
            }
        }
    }

    /**
     * CardCollect转换为Card
     */
    private Card toCard(CardCollect cardCollect) {
        // Copies six fields: id, audio, back side, category, front side and keywords. Any other
        // Card field keeps its default value.
        Card card = new Card();
        card.setUnid(cardCollect.getUnid());
        card.setAudio(cardCollect.getAudio());
        card.setBackside(cardCollect.getBackSide());
        card.setCategory(cardCollect.getCategory());
        card.setFrontside(cardCollect.getFrontSide());
        card.setKeywords(cardCollect.getKeywords());
        return card;
    }

    @Override
    public String getType() {
        // Reports this adapter's collection type to the code that handles it.
        return "flashcard";
    }
}
