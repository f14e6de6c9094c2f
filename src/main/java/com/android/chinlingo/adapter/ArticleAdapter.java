/*
 * Binds each Article to a card row, filling the title, the show time and an optional tag, and
 * loading the cover image through the Universal Image Loader singleton. Image options are built
 * once per adapter and reused for every row. The tag view is collapsed when the article has no tag
 * name.
 */
package com.android.chinlingo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chinlingo.bean.Article;
import com.android.chinlingo.core.adapter.BaseCardAdapter;
import com.android.chinlingo.core.adapter.ViewHolder;
import com.android.chinlingo.core.image.listener.ImageLoadListener;
import com.android.chinlingo.core.util.StringUtils;
import com.briritec.android.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.Calendar;
import java.util.List;

/**
 * 阅读列表适配器
 *
 */
public class ArticleAdapter extends BaseCardAdapter<Article>
{
	private ImageLoadingListener loadingListener = null;
	private Calendar calendar = Calendar.getInstance();
	/**
	 * One placeholder drawable covers loading, an empty URL and a failed load. Memory and disk
	 * caching let a row that is bound again show its image without fetching it a second time.
	 */
	private  DisplayImageOptions displayOptions =
		    new DisplayImageOptions.Builder()
		    .showImageForEmptyUri(R.drawable.icon_loading_vertical)
		    .showImageOnFail(R.drawable.icon_loading_vertical)
			.showImageOnLoading(R.drawable.icon_loading_vertical)
		    .cacheInMemory(true)
		    .cacheOnDisk(true)
		    .considerExifParams(true)
		    .build();

	public ArticleAdapter(Context context, List<Article> datas, int itemLayoutId) {
		super(context, datas, itemLayoutId);
		loadingListener = new ImageLoadListener();
	}

	@Override
	protected void convert(ViewHolder viewHolder, int position, Article item) {
		ImageView image = (ImageView) viewHolder.getView(R.id.itemsIcon);
        TextView title = viewHolder.getTextView(R.id.itemsTitle);
        TextView time = viewHolder.getTextView(R.id.time);
		TextView tag = viewHolder.getTextView(R.id.tag);
		String imageUrl = item.getDefaultPicture();
        title.setText(item.getTitle());
        time.setText(item.getShowTime());
		// Both branches set visibility because rows are recycled. A view hidden for a tagless
		// article must be made visible again when it is rebound to a tagged one. GONE rather than
		// INVISIBLE means an untagged row keeps no blank space.
		if (StringUtils.isEmpty(item.getTagName())) {
			tag.setVisibility(View.GONE);
		} else {
			tag.setVisibility(View.VISIBLE);
			tag.setText(item.getTagName());
		}
        // The loader ties the request to this ImageView, so when a recycled row is rebound it
        // shows this item's image.
        ImageLoader.getInstance().displayImage(imageUrl, image, displayOptions);
	}

}
