/*
 * Shows a fixed list of cards from the intent as a full-size pager, starting at the given
 * position. It adds a page counter and a blurred background taken from the lesson screen. initData
 * copies the cards into cardMap, which FunctionCardPagerAdapter reads. setupViewPager selects the
 * start page before it registers the page listener, so loadData writes the first counter text.
 * Share taps from the cards reach CardShareListener and go out through the Facebook share dialog
 * or ShareApi. Tapping the background or back finishes the activity.
 */
package com.android.chinlingo.activity.card;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import com.android.chinlingo.activity.NoNavigationActivity;
import com.android.chinlingo.flashcard.FunctionCardPagerAdapter;
import com.android.chinlingo.bean.card.Card;
import com.android.chinlingo.core.util.BitmapUtils;
import com.android.chinlingo.core.util.DensityUtil;
import com.android.chinlingo.core.util.ToastUtils;
import com.android.chinlingo.fragment.lesson.LessonCardGalleryFragment;
import com.android.chinlingo.kitset.EventTracker;
import com.android.chinlingo.kitset.ShareHelper;
import com.android.chinlingo.view.card.CardActionListener;
import com.android.chinlingo.view.card.FunctionFlashcard;
import com.briritec.android.R;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LessonCardGalleryActivity extends NoNavigationActivity {

    @Bind(R.id.gellery_viewpager)
    ViewPager mGalleryViewPager;
    @Bind(R.id.gellery_viewpager_layout)
    View mViewPagerContainer;
    @Bind(R.id.card_num)
    TextView tv_num;

    private int cardCount;
    private int currentPosition;
    private Map<Integer, Card> cardMap = new HashMap<>();
    private FunctionCardPagerAdapter cardAdapter;

    private ShareDialog shareDialog;
    private CallbackManager shareCallbackManager;

    private Bitmap backgroundBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.briritec_flashcard_preview_card_list);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // -1 when the extra is absent.
        currentPosition = intent.getIntExtra("pos", -1);
        ArrayList<Card> cards = intent.getParcelableArrayListExtra("cards");
        // Cards are keyed by list index 0..n-1, the same positions the pager uses.
        for (int i = 0; i < cards.size(); i++) {
            cardMap.put(i, cards.get(i));
        }
        // The counter's denominator, fixed for the life of the screen.
        cardCount = cardMap.size();
        shareDialog = new ShareDialog(this);
        shareCallbackManager = CallbackManager.Factory.create();
        // Registering the callback lets onActivityResult forward the dialog's result to
        // shareCallback.
        shareDialog.registerCallback(shareCallbackManager, shareCallback);
    }

    @Override
    protected void initViews() {
        bindTitleBar();
        setupViewPager();
        // Turn the blurred bitmap from the lesson screen into the gallery background off the main thread
        Observable.create(new Observable.OnSubscribe<Drawable>() {
            @Override
            public void call(Subscriber<? super Drawable> subscriber) {
                // Reads the bitmap that the lesson screen keeps in a static field. When none is
                // there, the stream completes with no item and the background stays as it is.
                backgroundBitmap = LessonCardGalleryFragment.blurBitmap;
                if (backgroundBitmap == null) {
                    subscriber.onCompleted();
                    return;
                }
                // The drawable is built on the io scheduler, and only the call that sets it runs
                // on the main thread.
                subscriber.onNext(BitmapUtils.toDrawable(backgroundBitmap));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Drawable>() {
                    @Override
                    public void call(Drawable drawable) {
                        mViewPagerContainer.setBackgroundDrawable(drawable);
                    }
                });
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void loadData() {
        // Writes the first counter text, because the page listener is added after setCurrentItem
        // and never reports the starting page. For example, position 4 of 12 cards shows as 5 of
        // 12 in the common_page_indicator format.
        tv_num.setText(String.format(getString(R.string.common_page_indicator), currentPosition + 1,
                cardCount));
    }

    private void bindTitleBar() {
    }

    private void shareCard(Card card) {
        if (card != null) {
            EventTracker.trackEvent("share", "click", card.getTitle());
            ShareLinkContent content = ShareHelper.buildLinkContent(card);
            Profile profile = Profile.getCurrentProfile();
            // The dialog is tried first. Otherwise the card is posted through ShareApi when a
            // Facebook profile exists and ShareHelper.canShareDirectly() allows it. If neither
            // applies, nothing happens.
            if (ShareDialog.canShow(ShareLinkContent.class)) {
                shareDialog.show(content);
            } else if (profile != null && ShareHelper.canShareDirectly()) {
                ShareApi.share(content, shareCallback);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the share dialog's outcome reaches shareCallback.
        shareCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Tapping the container around the cards closes the screen, the same as the back button.
     */
    @OnClick({R.id.back, R.id.gellery_viewpager_layout, })
    void back() {
        finish();
    }

    private void setupViewPager() {
        // Puts a 20dp gap between pages, converted to pixels for the device density.
        mGalleryViewPager.setPageMargin(DensityUtil.dip2px(context, 20.0F));
        mGalleryViewPager.setOffscreenPageLimit(2);
        // The adapter reads cardMap, so the map must already hold the cards.
        cardAdapter = new FunctionCardPagerAdapter(context, cardMap, FunctionFlashcard.VIEW_TYPE_FULL);
        cardAdapter.setListener(new CardShareListener());
        mGalleryViewPager.setAdapter(cardAdapter);
        // Set before the listener is attached, so this jump never reaches onPageSelected.
        mGalleryViewPager.setCurrentItem(currentPosition);
        mGalleryViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
            public void onPageSelected(int pos) {
                currentPosition = pos;
                // Keeps currentPosition and the counter in step with each swipe.
                tv_num.setText(String.format(getString(R.string.common_page_indicator), pos + 1, cardCount));
            }
        });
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
            // The success toast appears only when the share returns a post id.
            if (result.getPostId() != null) {
                ToastUtils.show(context, "Share success.");
            }
        }
    };

    /**
     * Share taps go to shareCard. Unlock does nothing on this screen.
     */
    class CardShareListener implements CardActionListener {

        @Override
        public void onCardShare(Card card) {
            shareCard(card);
        }

        @Override
        public void onUnlockClick() {

        }
    }
}
