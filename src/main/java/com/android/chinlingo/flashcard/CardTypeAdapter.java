/*
 * Lists flashcard categories. Each row loads the category icon and shows its name with the
 * finished count from the "main" preferences against the total. Tapping a row opens
 * FlashCardGalleryActivity for that category.
 */
package com.android.chinlingo.flashcard;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.chinlingo.activity.card.FlashCardGalleryActivity;
import com.android.chinlingo.bean.card.Type;
import com.android.chinlingo.core.adapter.BaseListAdapter;
import com.android.chinlingo.core.adapter.DailyViewHolder;
import com.android.chinlingo.core.util.PrefsStore;
import com.briritec.android.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CardTypeAdapter extends BaseListAdapter<Type> {    
    private PrefsStore preferences;
    private DisplayImageOptions imageOptions;

    public CardTypeAdapter(Context context, List<Type> items) {
        super(context, items);
        preferences = new PrefsStore("main");
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_loading_vertical)
                .showImageForEmptyUri(R.drawable.icon_loading_vertical)
                .showImageOnFail(R.drawable.icon_loading_vertical)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    @Override
    public int getLayoutId(int pos) {
        return R.layout.item_card_type;
    }

    @Override
    public void convert(DailyViewHolder holder, int pos, final Type item) {
        ImageLoader.getInstance().displayImage(item.getIcon(), holder.getImageView(R.id.card_cat_img), imageOptions);
        // Read from preferences on every bind, so a row shows the current count whenever it is
        // redrawn.
        int finished = preferences.getCategoryCount(context, item.getCategoryId());

        // For a category named Food with 3 finished out of 20, the row reads "Food( 3 / 20)".
        holder.getTextView(R.id.cardtype).setText(
                item.getName() + "( " + finished + " / " + item.getTotal() + ")");

        // Set on every bind with this row's item, so a reused row opens the category it now shows.
        holder.setOnClickListener(R.id.cardClass_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FlashCardGalleryActivity.class);
                // The gallery receives the category id, name and total as the extras categoryId,
                // categoryName and total.
                intent.putExtra("categoryId", item.getCategoryId());
                intent.putExtra("categoryName", item.getName());
                intent.putExtra("total", item.getTotal());
                context.startActivity(intent);
            }
        });
    }
}
