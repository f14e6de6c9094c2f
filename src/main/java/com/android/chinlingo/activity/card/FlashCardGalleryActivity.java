/*
 * Shows one category's flash cards in a swipeable pager and loads them from CardLoader by page
 * number, where page = index / 10 + 1. It resumes at the position last saved for the category.
 * initData reads the category and saved progress, and loadData picks the start page.
 * FirstPageLoadCallback then builds the adapter over the shared cardMap. After that, each page
 * selection updates the counter, the voice button and the favourite icon, and asks for the next
 * page at the end of each block of ten. The title bar offers a favourite toggle backed by
 * CardCollectAction and a Facebook share action; onPause saves the position.
 */
package com.android.chinlingo.activity.card;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.chinlingo.AccountCenter;
import com.android.chinlingo.action.ActionResult;
import com.android.chinlingo.action.AsyncAction;
import com.android.chinlingo.action.CardCollectAction;
import com.android.chinlingo.activity.NoNavigationActivity;
import com.android.chinlingo.activity.account.login.LoginActivity;
import com.android.chinlingo.flashcard.FlipCardPagerAdapter;
import com.android.chinlingo.bean.card.Card;
import com.android.chinlingo.bean.collect.CardCollect;
import com.android.chinlingo.collect2.CardCollectDao;
import com.android.chinlingo.collect2.CollectStore;
import com.android.chinlingo.core.callback.ResultCallback;
import com.android.chinlingo.core.executor.BackgroundExecutor;
import com.android.chinlingo.core.util.PrefsStore;
import com.android.chinlingo.core.util.StringUtils;
import com.android.chinlingo.core.util.ToastUtils;
import com.android.chinlingo.core.view.component.titlebar.TitleBar;
import com.android.chinlingo.kitset.DialogUtils;
import com.android.chinlingo.kitset.EventTracker;
import com.android.chinlingo.kitset.ShareHelper;
import com.android.chinlingo.presenter.CardLoader;
import com.android.chinlingo.view.DataCallback;
import com.briritec.android.R;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlashCardGalleryActivity extends NoNavigationActivity {

    @Bind(R.id.gellery_viewpager)
    ViewPager mGalleryViewPager;
    @Bind(R.id.gellery_viewpager_layout)
    View mViewPagerContainer;
    @Bind(R.id.card_num)
    TextView tv_num;
    @Bind(R.id.play_voice)
    ImageView play_voice;

    private String categoryId;
    private String categoryName;
    private int totalCount;
    /**
     * -1 means no saved position, and loadData replaces it with 0 before any page is requested.
     */
    private int currentIndex = -1;
    /**
     * 1-based page number last requested; page n covers indices (n - 1) * 10 to n * 10 - 1.
     */
    private int loadedPage;
    /**
     * Holds only pages delivered through PageLoadCallback; the first page is never recorded here.
     */
    private Map<Integer, Boolean> loadedPages = new HashMap<>();
    /**
     * Cards keyed by pager position. The adapter reads this map, and both load callbacks fill it.
     */
    private Map<Integer, Card> cardMap;
    private FlipCardPagerAdapter pagerAdapter;
    /**
     * Kept in a field so FirstPageLoadCallback can call onPageSelected directly.
     */
    private ViewPager.OnPageChangeListener pageListener;

    private PrefsStore progressStore;
    private CollectStore<CardCollect> collectStore;
    private CardLoader cardLoader;

    private ImageView favouriteButton;
    private ShareDialog shareDialog;
    private CallbackManager shareCallbackManager;

    /**
     * Icon state for the current card. It is flipped before the collect request is sent and
     * flipped back if the request fails.
     */
    private boolean isFavourite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.briritec_flashcard_gallery);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        categoryId = intent.getStringExtra("categoryId");
        if (StringUtils.isEmpty(categoryId)) {
            // finish() does not return from the method, so the rest of initData still runs with
            // this id.
            finish();
        }
        categoryName = getIntent().getStringExtra("categoryName");
        totalCount = intent.getIntExtra("total", 0);
        loadedPages.clear();
        progressStore = new PrefsStore("main");
        // Saved values are position + 1 (see onPause), so 0 means nothing is stored; a saved 23
        // restores index 22.
        int lastIndex = progressStore.getInt(context, categoryId);
        if (lastIndex > 0) {
            currentIndex = lastIndex - 1;
        }
        // totalCount only sets the initial capacity.
        cardMap = new HashMap<>(totalCount);
        collectStore = new CardCollectDao(context);
        // This may leave shareDialog and shareCallbackManager null; shareCard and onActivityResult
        // check for that.
        initShareWidget();
        cardLoader = new CardLoader(this, categoryId);
    }

    private void initShareWidget() {
        try {
            shareDialog = new ShareDialog(this);
            shareCallbackManager = CallbackManager.Factory.create();
            shareDialog.registerCallback(shareCallbackManager, shareCallback);
        } catch (ExceptionInInitializerError e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initViews() {
        setupTitleBar();
        setupViewPager();
    }

    @Override
    protected void initEvents() {
    }

    @OnClick(R.id.play_voice)
    void playAudio() {
        // The card is looked up before the task is queued, so a swipe in the meantime does not
        // change which card plays.
        final Card card = cardMap.get(currentIndex);
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (card != null) {
                    Uri uri = Uri.parse(card.getAudio());
                    // MediaPlayer.create returns null when the source cannot be prepared, and in
                    // that case nothing plays.
                    MediaPlayer mediaPlayer = MediaPlayer.create(context, uri);
                    if (mediaPlayer != null) {
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer player) {
                                // Each player releases itself when it finishes, so taps that
                                // overlap each get their own player.
                                player.release();
                            }
                        });
                        mediaPlayer.start();
                    }
                }
            }
        });
    }

    @Override
    protected void loadData() {
        if (currentIndex > -1) {
            // Integer division maps index 22 to page 22 / 10 + 1 = 3, the page that holds the
            // saved card.
            loadedPage = currentIndex / 10 + 1;
            loadCardsIntoMap();
        } else {
            // With no saved progress, the pager starts at the first card on page 1.
            currentIndex = 0;
            loadedPage = 1;
        }
        // Set before any card arrives, so the counter already shows the resumed position, for
        // example 23/80.
        tv_num.setText(String.format("%d/%d", currentIndex + 1, totalCount));
        loadStartPage();
    }

    /**
     * Cached cards go in at keys 0..n-1. With no cache, the position falls back to the first card,
     * and the first page is the one requested.
     */
    private void loadCardsIntoMap() {
        List<Card> cards = cardLoader.getCachedCards(currentIndex);
        if (cards != null && cards.size() > 0) {
            for (int i = 0; i < cards.size(); i++) {
                cardMap.put(i, cards.get(i));
            }
        } else {
            currentIndex = 0;
            loadedPage = 1;
        }
    }

    void loadStartPage() {
        // Skipped when the page is already recorded in loadedPages.
        if (!loadedPages.containsKey(loadedPage)) {
            cardLoader.loadPage(loadedPage, new FirstPageLoadCallback());
        }
    }

    void loadNextPage() {
        // The counter advances before the check, so it moves past a page even when that page is
        // already recorded.
        loadedPage++;
        if (!loadedPages.containsKey(loadedPage)) {
            // loadMore also receives the current index, and its results arrive in
            // PageLoadCallback.
            cardLoader.loadMore(loadedPage, currentIndex, new PageLoadCallback());
        }
    }

    private void setupTitleBar() {

        setTitleBar(categoryName);
        favouriteButton = (ImageView) getTitleBar().addAction(
                new TitleBar.TitleBarButton(R.drawable.ic_favourite_whitebg_normal) {

                    @Override
                    public void onClick(View v) {
                        // Favouriting needs a signed-in user; otherwise the user is offered the
                        // login screen.
                        if (AccountCenter.getInstance(context).getUser() == null) {
                            DialogUtils.createDialog(context, -1, getString(R.string.common_tip), getString(R.string.common_action_after_login),
                                    getString(R.string.common_login_forward), getString(R.string.common_button_cancel),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent(context, LoginActivity.class);
                                            intent.putExtra("after_login", true);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                        }
                                    }, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }
                            ).show();
                        } else if (cardMap.get(currentIndex) != null) {
                            // The icon changes at once, and isFavourite is passed to the action as
                            // the requested state.
                            isFavourite = !isFavourite;
                            favouriteButton.setImageResource(isFavourite ? R.drawable.ic_favourite_whitebg_pressed
                                    : R.drawable.ic_favourite_whitebg_normal);
                            // The collect record is built from the card on screen and filed under
                            // the "flashcard" type with the user's unid.
                            CardCollect cardCollect = cardMap.get(currentIndex).initCollectFromCard(context);
                            AsyncAction<String, Boolean> action = new CardCollectAction(context, AccountCenter.getInstance(context)
                                    .getUser().getUnid(), "flashcard", collectStore, cardCollect, isFavourite);
                            action.setCallback(new ResultCallback<ActionResult.BooleanResult<Boolean>>() {
                                @Override
                                public void onResult(ActionResult.BooleanResult<Boolean> result) {
                                    // Revert the optimistic toggle when the request failed
                                    if (!result.getResult()) {
                                        isFavourite = !isFavourite;
                                        favouriteButton.setImageResource(isFavourite ? R.drawable.ic_favourite_whitebg_pressed
                                                : R.drawable.ic_favourite_whitebg_normal);
                                    }
                                }
                            });
                            action.execute();
                        }
                    }
                });
        getTitleBar().addAction(
                new TitleBar.TitleBarButton(R.drawable.ic_share_selector) {

                    @Override
                    public void onClick(View v) {
                        // A position with no card yet passes null, and shareCard then does
                        // nothing.
                        shareCard(cardMap.get(currentIndex));
                    }
                }
        );
    }

    private void setupViewPager() {
        // Keeps two pages alive on each side of the current one.
        mGalleryViewPager.setOffscreenPageLimit(2);
        mGalleryViewPager.addOnPageChangeListener(pageListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mViewPagerContainer != null) {
                    // Redraws the container on every scroll step so it follows the moving pages.
                    mViewPagerContainer.invalidate();
                }
            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                // The voice button is shown only for audio addresses of at least 50 characters
                if (!StringUtils.isEmpty(cardMap.get(position).getAudio()) && cardMap.get(position).getAudio().length() >= 50) {
                    play_voice.setVisibility(View.VISIBLE);
                } else {
                    play_voice.setVisibility(View.INVISIBLE);
                }
                // Fetch the next page when the last card of the current page is reached
                if (position < totalCount - 1 && currentIndex % 10 > 8 && currentIndex / 10 + 1 == loadedPage) {
                    // Index 19 gives 19 % 10 = 9 and page 19 / 10 + 1 = 2; if page 2 is the last
                    // one requested, page 3 is loaded. The totalCount - 1 check skips this on the
                    // final card.
                    loadNextPage();
                }
                // The favourite icon is read again from collectStore for the newly selected card.
                refreshFavouriteState();
                tv_num.setText(String.format("%d/%d", position + 1, totalCount));
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves position + 1 so that 0 stays free to mean no progress; index 22 is saved as 23.
        progressStore.putInt(context, categoryId, currentIndex + 1);
    }

    private void shareCard(Card card) {
        if (card != null) {
            EventTracker.trackEvent("share", "click", card.getTitle());
            ShareLinkContent content = ShareHelper.buildLinkContent(card);
            Profile profile = Profile.getCurrentProfile();
            // The dialog is tried first. Direct posting through ShareApi needs a current Facebook
            // profile and ShareHelper.canShareDirectly(). If neither applies, nothing happens.
            if (shareDialog != null && ShareDialog.canShow(ShareLinkContent.class)) {
                shareDialog.show(content);
            } else if (profile != null && ShareHelper.canShareDirectly()) {
                ShareApi.share(content, shareCallback);
            }
        }
    }

    private void refreshFavouriteState() {
        if (AccountCenter.getInstance(context).getUser() == null) {
            // A signed-out user always sees the normal icon.
            isFavourite = false;
        } else {
            Card card = cardMap.get(currentIndex);
            // With no card at this position, the previous state is kept.
            if (card != null) {
                isFavourite = collectStore.isCollected(card.initCollectFromCard(context));
            }
        }
        favouriteButton.setImageResource(isFavourite ? R.drawable.ic_favourite_whitebg_pressed
                : R.drawable.ic_favourite_whitebg_normal);
    }

    private FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {

        @Override
        public void onCancel() {
            ToastUtils.show(context, "Share cancel.");
        }

        @Override
        public void onError(FacebookException error) {
            ToastUtils.show(context, "Share failure.");
        }

        @Override
        public void onSuccess(Sharer.Result result) {
            // The success toast appears only when a post id comes back.
            if (result.getPostId() != null) {
                ToastUtils.show(context, "Share success.");
            }
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the share dialog's outcome reaches shareCallback.
        if (shareCallbackManager != null) shareCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    class PageLoadCallback implements DataCallback<Map<Integer, Card>> {

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(Map<Integer, Card> data) {
            // Recording the page stops loadNextPage from requesting it again.
            loadedPages.put(loadedPage, true);
            cardMap.putAll(data);
            // pagerAdapter exists once FirstPageLoadCallback has run, and the page selections that
            // start this load only happen after the adapter is set.
            pagerAdapter.notifyDataSetChanged();
        }

        @Override
        public void onError(String error) {

        }

        @Override
        public void onComplete() {

        }
    }

    class FirstPageLoadCallback implements DataCallback<Map<Integer, Card>> {

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(Map<Integer, Card> data) {
            // Merged into the same map that the cached cards went into.
            cardMap.putAll(data);
            tv_num.setText(String.format("%d/%d", currentIndex + 1, totalCount));
            // The adapter is created only here. Since onError is empty, a failed first load leaves
            // the pager without an adapter.
            pagerAdapter = new FlipCardPagerAdapter(context, cardMap);
            mGalleryViewPager.setAdapter(pagerAdapter);
            // Jumps to the resumed index, for example 22.
            mGalleryViewPager.setCurrentItem(currentIndex);
            // Selecting the page already shown (0) reports no selection: the voice button is set here
            if (currentIndex == 0) pageListener.onPageSelected(0);
            refreshFavouriteState();
        }

        @Override
        public void onError(String error) {
        }

        @Override
        public void onComplete() {
        }
    }
}
