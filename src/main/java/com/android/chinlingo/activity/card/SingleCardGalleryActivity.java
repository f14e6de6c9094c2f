/*
 * Shows one card, which comes either from a parcelable intent extra or, on a link launch, is
 * loaded by uid through CardListPresenter, whose callbacks land on this activity. bindCard picks
 * an image for each side, shows or hides the sound button, sets up tap-to-flip and reads the
 * favorite state. The title bar's favorite button toggles the stored collect record for a
 * logged-in user, and its share button posts a link through Facebook. fromDeepLink decides where
 * exitPage goes, and both the back key and the title bar's left button leave through it. bindCard
 * dereferences favoriteButton (built in bindTitleBar) and collectRepository (built in initData),
 * so both must exist before a card is bound.
 */
package com.android.chinlingo.activity.card;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.chinlingo.AccountCenter;
import com.android.chinlingo.MainActivity;
import com.android.chinlingo.activity.NoNavigationActivity;
import com.android.chinlingo.activity.account.login.LoginActivity;
import com.android.chinlingo.bean.card.Card;
import com.android.chinlingo.bean.collect.CardCollect;
import com.android.chinlingo.collect2.CardCollectDao;
import com.android.chinlingo.collect2.CollectStore;
import com.android.chinlingo.core.executor.BackgroundExecutor;
import com.android.chinlingo.core.util.StringUtils;
import com.android.chinlingo.core.util.ToastUtils;
import com.android.chinlingo.core.view.component.titlebar.TitleBar;
import com.android.chinlingo.kitset.DialogUtils;
import com.android.chinlingo.kitset.EventTracker;
import com.android.chinlingo.kitset.FlipAnimation;
import com.android.chinlingo.kitset.ShareHelper;
import com.android.chinlingo.presenter.CardListPresenter;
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

// Shows a single flash card that can be flipped, collected and shared.
public class SingleCardGalleryActivity extends NoNavigationActivity implements DataCallback<List<Card>> {
    private Card card;

    @Bind(R.id.cardView)
    View cardView;

    @Bind(R.id.back)
    RoundedImageView back;

    @Bind(R.id.front)
    RoundedImageView front;

    @Bind(R.id.sound)
    ImageView sound;

    /**
     * True from a tap until the flip listener has swapped the sides, so the swap happens once per
     * animation even though onFlip keeps firing for every frame past halfway.
     */
    private boolean flipping;
    /**
     * Tracks which image is visible; it starts on the front and toggles at each swap.
     */
    private boolean showingFront = true;

    private ImageView favoriteButton;
    private CollectStore<CardCollect> collectRepository;
    /**
     * Whether the current card counts as collected; refreshFavoriteState sets it and the favorite
     * button toggles it.
     */
    private boolean collected;
    private DisplayImageOptions imageOptions;

    private CallbackManager callbackManager;
    private ShareDialog shareDialog;

    /**
     * Set in loadIntentData; when true, exitPage opens MainActivity before finishing instead of
     * only finishing.
     */
    private boolean fromDeepLink;

    /**
     * Both share paths in shareCard report here. A success toast appears only when a post id comes
     * back, so a success without one stays silent.
     */
    private FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onSuccess(Sharer.Result result) {
            if (result.getPostId() != null) {
                ToastUtils.show(context, "Share success.");
            }
        }

        @Override
        public void onCancel() {
            ToastUtils.show(context, "Share cancel.");
        }

        @Override
        public void onError(FacebookException error) {
            ToastUtils.show(context, "Share failure.");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.briritec_flashcard_preview_single_card);
    }

    @Override
    protected void initData() {
        collectRepository = new CardCollectDao(context);

        // Loading, an empty uri and a failed load all show the same placeholder; images are cached
        // in memory and on disk and fade in over 300 ms.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_loading_card)
                .showImageForEmptyUri(R.drawable.icon_loading_card)
                .showImageOnFail(R.drawable.icon_loading_card)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();

        initShare();
    }

    /**
     * The result comes back through onSuccess or onError, since this activity is the
     * callback.
     */
    private void loadCardByUid(String uid) {
        new CardListPresenter(this).loadCards(uid);
    }

    @Override
    protected void initTitleBar() {
        bindTitleBar();
    }

    @Override
    protected void initListeners() {

    }

    @OnClick(R.id.sound)
    void playAudio() {
        // Playback is prepared off the main thread. Nothing plays while no card is bound or when
        // MediaPlayer.create returns null for an uri it cannot open, and a player that starts
        // releases itself on completion.
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (card != null) {
                    Uri uri = Uri.parse(card.getAudio());
                    MediaPlayer player = MediaPlayer.create(context, uri);
                    if (player != null) {
                        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                mp.release();
                            }
                        });
                        player.start();
                    }
                }
            }
        });
    }

    @Override
    protected void loadIntentData() {
        // card mode
        card = getIntent().getParcelableExtra("card");

        // No parcelable means a link launch; the card is fetched by the "uid" query parameter and
        // bound later in onSuccess.
        if (card == null) {
            fromDeepLink = true;
            // A launch without the card extra must carry a data uri here; its uid value is handed
            // to the presenter as read, with no check.
            loadCardByUid(getIntent().getData().getQueryParameter("uid"));
        } else {
            fromDeepLink = false;
            // The card came with the intent, so it is bound at once without a network load.
            bindCard();
        }
    }

    private void bindTitleBar() {
        setTitleRes(R.string.card);

        // Leaving through exitPage means a link launch still ends on MainActivity.
        getTitleBar().setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitPage();
            }
        });

        favoriteButton = (ImageView) getTitleBar().addButton(
                new TitleBar.TitleBarButton(R.drawable.ic_favourite_whitebg_normal) {
                    @Override
                    public void onClick(View view) {
                        // With no logged-in user the toggle is refused and a dialog offers the
                        // login page; the cancel button does nothing beyond closing the dialog.
                        if (AccountCenter.getInstance(context).getUser() == null) {
                            // if current is not login, forward to login.
                            DialogUtils.createDialog(context, -1, getString(R.string.common_tip),
                                    getString(R.string.common_action_after_login),
                                    getString(R.string.common_login_forward),
                                    getString(R.string.common_button_cancel), new DialogInterface.OnClickListener() {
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
                                    }).show();
                        } else if (card != null) {
                            // The flag and icon flip before the store call, and the store's
                            // boolean only picks the toast text. For example, one tap on a
                            // collected card shows the normal icon and calls update with collect
                            // false.
                            collected = !collected;

                            favoriteButton.setImageResource(
                                    collected ? R.drawable.ic_favourite_whitebg_pressed
                                            : R.drawable.ic_favourite_whitebg_normal);

                            // The collect record is rebuilt from the card on every tap rather than
                            // kept between taps.
                            CardCollect collect = card.initCollectFromCard(context);

                            // Uncollecting updates the record with collect false through update;
                            // collecting goes through save.
                            if (!collected) {
                                // if not collected, do decollect.
                                collect.setCollect(false);
                                ToastUtils
                                        .show(context, collectRepository.update(collect) ? getString(R.string.briritec_collect_decollect_suc)
                                                : getString(R.string.briritec_collect_decollect_fail));
                            } else {
                                collect.setCollect(true);
                                ToastUtils.show(context, collectRepository.save(collect) ? getString(R.string.briritec_collect_collect_suc)
                                        : getString(R.string.briritec_collect_collect_fail));
                            }
                        }

                    }
                });

        // bind share button.
        getTitleBar().addButton(
                new TitleBar.TitleBarButton(R.drawable.ic_share_selector) {
                    @Override
                    public void onClick(View view) {
                        // During a link launch card can still be null while loading, and shareCard
                        // then does nothing.
                        shareCard(card);
                    }
                });
    }

    private void initShare() {
        // If ShareDialog fails during class initialisation, both fields stay null. If
        // CallbackManager fails, shareDialog is set but no callback is registered. shareCard and
        // onActivityResult both check for null.
        try {
            shareDialog = new ShareDialog(this);
            callbackManager = CallbackManager.Factory.create();
            shareDialog.registerCallback(callbackManager, shareCallback);
        } catch (ExceptionInInitializerError e) {
            e.printStackTrace();
        }
    }

    private void shareCard(Card card) {
        if (card != null) {
            // The click is tracked even when neither share path below turns out to be available.
            EventTracker.trackEvent("share", "click", card.getTitle());

            ShareLinkContent content = ShareHelper.buildLinkContent(card);
            Profile profile = Profile.getCurrentProfile();

            // The dialog is preferred. The direct ShareApi post is the fallback and needs both a
            // current Facebook profile and ShareHelper.canShareDirectly(). With neither, the tap
            // has no visible effect.
            if (shareDialog != null && ShareDialog.canShow(ShareLinkContent.class)) {
                shareDialog.show(content);
            } else if (profile != null && ShareHelper.canShareDirectly()) {
                ShareApi.share(content, shareCallback);
            }
        }
    }

    private void bindCard() {
        String frontside = card.getFrontside();
        String backside = card.getBackside();

        // A side whose url does not end in png, jpeg or jpg borrows the other side's url. backside
        // is tested after frontside may already have changed. So front "a.txt" with back "b.png"
        // gives "b.png" on both sides, and when neither is an image both sides get the original
        // backside string.
        frontside = isImageUrl(frontside) ? frontside : backside;
        backside = isImageUrl(backside) ? backside : frontside;

        // Audio urls shorter than 50 characters are treated as missing.
        if (StringUtils.isEmpty(card.getAudio()) || card.getAudio().length() < 50) {
            // INVISIBLE keeps the button's space in the layout, so the title and images do not
            // shift between cards with and without audio.
            sound.setVisibility(View.INVISIBLE);
        } else {
            sound.setVisibility(View.VISIBLE);
        }

        ImageLoader.getInstance().displayImage(backside, back, imageOptions);
        ImageLoader.getInstance().displayImage(frontside, front, imageOptions);

        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a fresh FlipAnimation, and this flag arms the one-time swap for
                // it.
                flipping = true;
                // Find the center of the card view
                final float centerX = v.getWidth() / 2.0f;
                final float centerY = v.getHeight() / 2.0f;

                // Create a new 3D rotation with the supplied parameter
                // The flip listener swaps the visible side once the card is half turned
                final FlipAnimation flipAnimation = new FlipAnimation(0, 180,
                        centerX, centerY, true);
                // The turn runs for 800 ms with an accelerating pace, and fillAfter keeps the
                // final transform applied once the animation ends.
                flipAnimation.setDuration(800);
                flipAnimation.setFillAfter(true);
                flipAnimation.setInterpolator(new AccelerateInterpolator());

                flipAnimation.setFlipListener(new FlipAnimation.FlipListener() {
                    @Override
                    public void onFlip(float percent) {
                        // The first progress report past 0.5 swaps which image is visible and
                        // clears flipping, so the remaining frames leave visibility alone.
                        if (percent > 0.5f & flipping) {
                            // set visibility
                            if (showingFront) {
                                back.setVisibility(View.VISIBLE);
                                front.setVisibility(View.INVISIBLE);

                                showingFront = false;
                            } else {
                                back.setVisibility(View.INVISIBLE);
                                front.setVisibility(View.VISIBLE);

                                showingFront = true;
                            }

                            flipping = false;
                        }
                    }
                });

                flipAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // Taps are ignored while the card turns, so a second animation cannot
                        // start mid-flip and re-arm flipping.
                        cardView.setClickable(false);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        cardView.setClickable(true);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                cardView.startAnimation(flipAnimation);
            }
        });

        // This reads both favoriteButton and collectRepository, so it relies on the title bar and
        // initData having run first.
        refreshFavoriteState();
    }

    private boolean isImageUrl(String imageUrl) {
        // Input that StringUtils.isEmpty reports as empty is not an image. The suffix test is
        // case-sensitive and knows three endings, so "x.JPG" or "x.gif" counts as non-image.
        if (StringUtils.isEmpty(imageUrl)) return false;
        return (imageUrl.endsWith(".png") || imageUrl.endsWith(".jpeg") || imageUrl.endsWith(".jpg"));
    }

    private void refreshFavoriteState() {
        // A logged-out user always sees the card as not collected. Otherwise the store is asked
        // with a record built from the card, so card must be non-null here.
        if (AccountCenter.getInstance(context).getUser() == null) {
            collected = false;
        } else {
            collected = collectRepository.isCollected(card.initCollectFromCard(context));
        }

        favoriteButton.setImageResource(
                collected ? R.drawable.ic_favourite_whitebg_pressed
                        : R.drawable.ic_favourite_whitebg_normal);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onSuccess(List<Card> cards) {
        // Only the first card of the list is shown. A null or empty list shows a toast and leaves
        // through exitPage.
        if (cards != null && cards.size() > 0) {
            card = cards.get(0);
            bindCard();
        } else {
            ToastUtils.show(context, "Can not find this card.");
            exitPage();
        }
    }

    private void exitPage() {
        // CLEAR_TOP brings an existing MainActivity forward and drops the activities above it; pos
        // is passed as "Profile".
        if (fromDeepLink) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("pos", "Profile");
            context.startActivity(intent);
        }

        finish();
    }

    /**
     * Runs once loading has ended, and does nothing when onSuccess has already bound a card.
     */
    @Override
    public void onComplete() {
        // An unknown uid gives no list at all (empty ones are dropped on the way): say so and leave
        if (card == null) onSuccess(null);
    }

    @Override
    public void onError(String errorMsg) {
        // Only a toast is shown; the page stays open with no card bound.
        ToastUtils.show(context, R.string.common_connect_fail);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets a ShareDialog launched from here report to shareCallback;
        // this is skipped when initShare failed.
        if (callbackManager != null) callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back leaves through exitPage like the title bar's left button, and returning
                // true stops the default back handling from also running.
                exitPage();
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
