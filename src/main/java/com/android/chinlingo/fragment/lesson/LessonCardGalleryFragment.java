/*
 * Shows a lesson's cards as a horizontal Gallery of front-side images. onCreateView inflates the
 * layout once, creates the presenter and calls loadLesson. loadLesson reads the "lesson" argument
 * and asks the presenter for the cards. The presenter answers through onSuccess, which merges the
 * cards and refreshes the counter and adapter; onComplete, which hides the progress bar and
 * toggles the empty label; and onError, which shows a toast. Tapping a card stores a blurred
 * capture of the screen in the static blurBitmap and opens the full-screen card activity with the
 * tapped position and the ordered card list.
 */
package com.android.chinlingo.fragment.lesson;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.chinlingo.activity.card.LessonCardGalleryActivity;
import com.android.chinlingo.bean.card.Card;
import com.android.chinlingo.bean.lesson.Lesson;
import com.android.chinlingo.core.util.BitmapUtils;
import com.android.chinlingo.core.util.ScreenUtils;
import com.android.chinlingo.core.util.ToastUtils;
import com.android.chinlingo.framework.base.BaseFragment;
import com.android.chinlingo.presenter.CardMapPresenter;
import com.android.chinlingo.view.DataCallback;
import com.briritec.android.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A fragment to display the gallery card list at the Lesson screen
 *
 */
public class LessonCardGalleryFragment extends BaseFragment implements DataCallback<Map<Integer, Card>> {

    /**
     * Inflated only once and then kept, so later onCreateView calls return the same tree without
     * loading again.
     */
    private View rootView;
    private Bundle arguments;
    private Lesson lesson;
    private CardMapPresenter presenter;
    private BaseAdapter adapter;
    /**
     * Cards keyed by position. The adapter and the click handler read keys 0 to size minus one,
     * and presenter results are merged in with putAll.
     */
    private Map<Integer, Card> cards = new HashMap<>();

    @Bind(R.id.gellery)
    Gallery mGallery;
    @Bind(R.id.progress)
    ProgressBar progress;
    @Bind(R.id.gellery_viewpager_layout)
    View mViewPagerContainer;
    @Bind(R.id.card_num)
    TextView tv_num;
    @Bind(R.id.empty)
    TextView empty;
    /**
     * Total shown in the page indicator. It is 0 until updateCards runs.
     */
    private int pageCount;
    /**
     * Static, so the capture outlives the click handler. It is recycled before each new capture,
     * on resume and on destroy.
     */
    public static Bitmap blurBitmap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Reuse the previous views and data (if they exist)
        if (rootView == null) {
            rootView = inflateView(inflater, R.layout.briritec_lesson_flashcard_preview_card_list, container);
            // Binding must come before initGallery, which uses mGallery. initData must run before
            // loadLesson, which needs the presenter and the arguments.
            ButterKnife.bind(this, rootView);
            initData();
            initGallery();
            initEvents();
            loadLesson();
        }
        return rootView;
    }

    @Override
    public void refresh(Bundle arguments) {
        super.refresh(arguments);
        // onSuccess merges with putAll, so clearing first stops cards of the previous lesson from
        // staying under keys the new lesson does not use.
        clearCards();
        this.arguments = arguments;
        loadLesson();
    }

    private void clearCards() {
        cards.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    protected void initData() {
        presenter = new CardMapPresenter(this);
        arguments = getArguments();
        pageCount = cards.size();

    }

    protected void initGallery() {
        adapter = new CardAdapter();
        mGallery.setAdapter(adapter);
        mGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Builds the list in key order 0, 1, 2 and so on, so the position passed along
                // matches the adapter's indexing.
                ArrayList<Card> list = new ArrayList<>();
                for (int i = 0; i < cards.size(); i++) {
                    list.add(cards.get(i));
                }
                // Captured before the activity starts, while this screen is still drawn.
                captureBlurredScreen();
                Intent intent = new Intent(getActivity(), LessonCardGalleryActivity.class);
                intent.putExtra("pos", position);
                intent.putParcelableArrayListExtra("cards", list);
                startActivity(intent);

            }

        });
        mGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Position is zero-based, so selecting the third item passes 3, with pageCount as
                // the total.
                tv_num.setText(String.format(getString(R.string.common_page_indicator), position + 1, pageCount));

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    protected void initEvents() {
    }

    private Bitmap captureBlurredScreen() {
        recycleBlurBitmap();
        Activity activity = getActivity();
        View currentView = activity.getWindow().getDecorView();
        // Enabling and building the drawing cache gives a bitmap of the whole window, status bar
        // included.
        currentView.setDrawingCacheEnabled(true);
        currentView.buildDrawingCache();
        Bitmap allScreenBitmap = currentView.getDrawingCache();
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top of the visible frame is taken as the status bar height.
        int statusBarHeight = frame.top;
        // Crops off the status bar. On a 1920-pixel-high screen with a 72-pixel status bar, it
        // keeps rows from 72 down, 1848 rows in all.
        Bitmap normalBitmap = Bitmap.createBitmap(allScreenBitmap, 0, statusBarHeight, ScreenUtils.getScreenWidth(getActivity()), ScreenUtils.getScreenHeight(getActivity()) - statusBarHeight);
        // The cache is released once the crop has been taken from it.
        currentView.destroyDrawingCache();

        Bitmap scaledBitmap = BitmapUtils.scale(normalBitmap, 0.25f);
        blurBitmap = BitmapUtils.blur(scaledBitmap, 2);
        currentView.setDrawingCacheEnabled(false);

        // Only blurBitmap is kept; the cropped and scaled intermediates are recycled here.
        normalBitmap.recycle();
        scaledBitmap.recycle();
        return blurBitmap;
    }

    private void recycleBlurBitmap() {
        if (blurBitmap != null) {
            blurBitmap.recycle();
            blurBitmap = null;
        }
    }

    protected void loadLesson() {
        // The progress bar stays visible until onComplete hides it.
        progress.setVisibility(View.VISIBLE);
        // Requires a Lesson parcelable under "lesson" in the current arguments; its id selects the
        // cards to load.
        lesson = arguments.getParcelable("lesson");
        presenter.loadCards(lesson.getId());
    }

    private void updateCards() {
        // Shows page 1 of the new total and redraws the gallery with the merged cards.
        pageCount = cards.size();
        tv_num.setText(String.format(getString(R.string.common_page_indicator), 1, pageCount));
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onSuccess(Map<Integer, Card> cards) {
        // Merges rather than replaces; refresh empties the map beforehand.
        this.cards.putAll(cards);
        updateCards();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onComplete() {
        progress.setVisibility(View.GONE);
        // Shows the empty label only when loading finished with no cards.
        if (cards == null || cards.size() == 0) {
            empty.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String error) {
        ToastUtils.show(getActivity(), R.string.common_connect_fail);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Frees the blurred capture when this screen becomes visible again, for example after
        // returning from the card activity.
        recycleBlurBitmap();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        recycleBlurBitmap();
    }

    /**
     * Supplies one ImageView per card, looked up by position in the shared cards map. Its count
     * follows the map's size.
     */
    class CardAdapter extends BaseAdapter {
        private final DisplayImageOptions displayOptions;

        public CardAdapter() {
            this.displayOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.icon_loading_card)
                    .showImageForEmptyUri(R.drawable.icon_loading_card)
                    .showImageOnFail(R.drawable.icon_loading_card)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .displayer(new FadeInBitmapDisplayer(300))
                    .build();
        }

        @Override
        public int getCount() {
            return cards.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Reuse the view if it exists already by checking null
            if (view == null) {
                view = new ImageView(getActivity());
                // New views are two thirds of the screen width, for example 720 pixels on a
                // 1080-pixel screen, and fill the gallery's height.
                view.setLayoutParams(new Gallery.LayoutParams(ScreenUtils.getScreenWidth(getActivity()) * 2 / 3, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            // Cast to ImageView for setting the scale type and loading the card image
            ImageView image = (ImageView) view;
            // Reused views get the scale type again, so every image fits inside its slot.
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Card currentCard = cards.get(i);
            // Loads the card's front-side image. The loading icon shows while it loads, for an
            // empty URI, and on failure. The image is cached in memory and on disk and fades in
            // over 300 ms.
            ImageLoader.getInstance().displayImage(currentCard.getFrontside(), image, displayOptions);

            return image;
        }
    }

}
