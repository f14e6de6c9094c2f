/*
 * Runs the profile tab, which shows the signed-in user's name and head image with a blurred copy
 * behind it, the counts of collected lessons, articles and flashcards, and a pager of unlockable
 * flashcards. onCreateView builds everything once and caches rootView. When offline it fills the
 * counts and cards from local storage; when online it goes through CardUnlockPresenter and
 * CollectNumPresenter. Results come back through the inner callback classes, which update the
 * shared fields, store them in the "data" PrefsStore and refresh the views. Two broadcast
 * receivers, registered in onCreateView and unregistered in onDestroy, reload the user and counts
 * when a refresh broadcast arrives. Card sharing uses the Facebook share dialog, whose results
 * arrive through onActivityResult.
 */
package com.android.chinlingo.fragment.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Subscriber;

import com.android.chinlingo.AccountCenter;
import com.android.chinlingo.activity.MyCollectActivity;
import com.android.chinlingo.activity.account.login.LoginActivity;
import com.android.chinlingo.activity.card.CardListActivity;
import com.android.chinlingo.activity.me.ProfileActivity;
import com.android.chinlingo.activity.member.PrivilegeActivity;
import com.android.chinlingo.flashcard.CardCollectPagerAdapter;
import com.android.chinlingo.bean.card.Card;
import com.android.chinlingo.bean.user.User;
import com.android.chinlingo.core.subscriber.base.BaseSubscriber;
import com.android.chinlingo.core.util.BitmapUtils;
import com.android.chinlingo.core.util.DensityUtil;
import com.android.chinlingo.core.util.LogUtils;
import com.android.chinlingo.core.util.NetworkUtils;
import com.android.chinlingo.core.util.PrefsStore;
import com.android.chinlingo.core.util.StringUtils;
import com.android.chinlingo.core.util.ToastUtils;
import com.android.chinlingo.framework.base.BaseFragment;
import com.android.chinlingo.framework.view.EmptyView;
import com.android.chinlingo.kitset.DateUtils;
import com.android.chinlingo.kitset.DialogUtils;
import com.android.chinlingo.kitset.EventTracker;
import com.android.chinlingo.kitset.ShareHelper;
import com.android.chinlingo.presenter.CardUnlockPresenter;
import com.android.chinlingo.presenter.CollectNumPresenter;
import com.android.chinlingo.rxandroid.bean.CollectNum;
import com.android.chinlingo.rxandroid.bean.UnlockDayBean;
import com.android.chinlingo.view.DataCallback;
import com.android.chinlingo.view.card.CardActionListener;
import com.briritec.android.R;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * context is not declared here; it comes from BaseFragment and serves as the Context for intents,
 * prefs, toasts and receivers.
 */
public class FragmentProfile extends BaseFragment {
    /**
     * The bound fields are filled by FragmentProfile$$ViewBinder when onCreateView calls
     * ButterKnife.bind. They have no access modifier so that the binder can assign them.
     */
    @Bind(R.id.profile_head)
    ImageView profile_head;
    @Bind(R.id.profile_nickname)
    TextView profile_nickname;
    @Bind(R.id.profile_login_tip)
    TextView profile_login_tip;
    @Bind(R.id.profile_purchase)
    TextView profile_purchase;

    @Bind(R.id.lesson_collect_num)
    TextView lesson_collect_num;
    @Bind(R.id.info_collect_num)
    TextView info_collect_num;
    @Bind(R.id.card_collect_num)
    TextView card_collect_num;

    @Bind(R.id.profile_collect_course)
    View profile_collect_course;
    @Bind(R.id.profile_collect_article)
    View profile_collect_article;
    @Bind(R.id.profile_collect_flashcard)
    View profile_collect_flashcard;
    @Bind(R.id.profile_flashcard_list)
    View profile_flashcard_list;

    @Bind(R.id.card_empty_View)
    EmptyView card_empty_View;
    @Bind(R.id.card_viewpager)
    ViewPager mGalleryViewPager;
    @Bind(R.id.gellery_viewpager_layout)
    View mViewPagerContainer;
    @Bind(R.id.head_image_blur)
    ImageView headImageBlur;
    @Bind(R.id.card_num)
    TextView card_num;
    /**
     * Inflated once and kept. A second onCreateView returns the same tree and skips binding, data
     * loading and receiver registration.
     */
    private View rootView;
    /**
     * Calendar form of lastUnlockTime. It stays null until an unlock time has been stored;
     * DateUtils.canUnlock is given both values.
     */
    private Calendar lastUnlockDate;
    private long lastUnlockTime;
    private User user;
    private CardCollectPagerAdapter cardAdapter;
    /**
     * Cards keyed by pager position. This is the map handed to CardCollectPagerAdapter; showCards
     * adds to it and then calls refresh.
     */
    private Map<Integer, Card> cards = new HashMap<>();
    private CardUnlockPresenter unlockManager;
    private CollectNumPresenter collectManager;
    /**
     * Count of unlocks so far. It defaults to -1 when the pref is absent, which makes loadCards
     * ask the server for the unlock day first.
     */
    private int unlockNum;
    /**
     * Currently selected pager page. It is saved as "last_pos" in onDestroy and read back in
     * initData, so the pager reopens on the same card.
     */
    private int cardPosition;
    private int lastCardIndex;
    /**
     * Values shown by the three counter views. loadCollectCounts sets them to zero whenever no
     * user is signed in.
     */
    private int lessonCollectNum = 0;
    private int infoCollectNum = 0;
    private int cardCollectNum = 0;
    private PrefsStore dataStore;
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;
    private IntentFilter userRefreshFilter = new IntentFilter("briritec_user_refresh");
    private IntentFilter collectRefreshFilter = new IntentFilter("briritec_collect_refresh");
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
            // A result without a post id shows no toast at all.
            if (result.getPostId() != null) {
                ToastUtils.show(context, "Share success.");
            }
        }
    };
    private BroadcastReceiver collectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Counts come from prefs rather than the server: the last values CollectNumCallback
            // stored, or zeros when signed out.
            loadCollectCounts();
            refreshCollectCounts();
        }
    };
    private BroadcastReceiver userReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked even though the filter matches it, so a null or foreign intent
            // is ignored.
            if (intent != null &&
                    "briritec_user_refresh".equals(intent.getAction())) {
                // Re-reads the account, because the broadcast may follow either a sign-in or a
                // sign-out.
                user = AccountCenter.getInstance(FragmentProfile.this.context).getUser();
                refreshUserView();
                if (user != null) {
                    fetchCollectNums();
                } else {
                    loadCollectCounts();
                    refreshCollectCounts();
                }
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read here, before onCreateView, because initData, refreshUserView and loadCards all
        // branch on user.
        user = AccountCenter.getInstance(context).getUser();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            EventTracker.track(2, "profile");
            rootView = inflateView(inflater, R.layout.briritec_profile_main, null);
            // Receivers registered in the default way are called on the main thread, after this
            // method has returned. So their use of bound views in onReceive happens after binding.
            context.registerReceiver(userReceiver, userRefreshFilter);
            context.registerReceiver(collectReceiver, collectRefreshFilter);
            // Must come before initData, initListeners and refreshUserView, which all touch bound
            // fields.
            ButterKnife.bind(this, rootView);
            initData();
            initListeners();
            refreshUserView();

            // Offline: show cached counts and cards; online: load from the server
            if (!NetworkUtils.isConnected(context)) {
                refreshCollectCounts();
                // Offline, the cards are read from local storage and handed to CardsCallback.
                requestUnlockCards();
            } else {
                // Online, loadCards also fetches the collect counts when a user is signed in.
                loadCards();
            }
        }
        return rootView;
    }

    private void initData() {
        DataCallback<UnlockDayBean> unlockDayCallback = new UnlockDayCallback();
        DataCallback<Map<Integer, Card>> unlockCallback = new UnlockCallback();
        DataCallback<CollectNum> collectNumCallback = new CollectNumCallback();
        unlockManager = new CardUnlockPresenter(context, unlockDayCallback, unlockCallback);
        collectManager = new CollectNumPresenter(collectNumCallback);
        dataStore = new PrefsStore("data");
        // A zero time means no unlock was stored, so the check below leaves lastUnlockDate null.
        // An unlock_num of -1 marks a first run.
        lastUnlockTime = dataStore.getLong(context, "last_unlock");
        unlockNum = dataStore.getInt(context, "unlock_num", -1);
        cardPosition = dataStore.getInt(context, "last_pos");
        if (lastUnlockTime != 0) {
            lastUnlockDate = DateUtils.toCalendar(lastUnlockTime);
        }
        // Depends on dataStore, so it must run after dataStore is created.
        loadCollectCounts();
        initFacebook();
    }

    private void initFacebook() {
        // If the Facebook SDK fails static initialization, the error is only printed, and
        // shareDialog and callbackManager stay null.
        try {
            shareDialog = new ShareDialog(this);
            callbackManager = CallbackManager.Factory.create();
            shareDialog.registerCallback(callbackManager, shareCallback);
        } catch (ExceptionInInitializerError e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the fields change. Callers follow this with refreshCollectCounts to put the values on
     * screen.
     */
    private void loadCollectCounts() {
        if (user != null) {
            lessonCollectNum = dataStore.getInt(context, "lesson_collect_num");
            infoCollectNum = dataStore.getInt(context, "info_collect_num");
            cardCollectNum = dataStore.getInt(context, "card_collect_num");
        } else {
            lessonCollectNum = 0;
            infoCollectNum = 0;
            cardCollectNum = 0;
        }
    }

    private void refreshCollectCounts() {
        // Concatenating with an empty string yields the decimal text, so a count of 0 shows as
        // "0".
        lesson_collect_num.setText(lessonCollectNum+"");
        info_collect_num.setText(infoCollectNum+"");
        card_collect_num.setText(cardCollectNum+"");
    }

    private void refreshUserView() {
        // When signed in, the nickname is shown, or the user name if the nickname is empty, and
        // the purchase button offers VIP.
        if (user != null) {
            profile_head.setVisibility(View.VISIBLE);
            loadHeadImage();
            profile_login_tip.setVisibility(View.GONE);
            profile_purchase.setText(R.string.briritec_become_vip);
            String nickName = user.getNickName();
            profile_nickname.setVisibility(View.VISIBLE);
            profile_nickname.setText(StringUtils.isEmpty(nickName) ?
                    user.getUserName() : nickName);
        } else {
            profile_head.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the nickname's space in the layout while it is
            // blank.
            profile_nickname.setVisibility(View.INVISIBLE);
            profile_nickname.setText("");
            profile_login_tip.setVisibility(View.VISIBLE);
            profile_purchase.setText(R.string.briritec_title_login);
            headImageBlur.setImageResource(R.drawable.profile_header_bg);
        }
    }

    private void initListeners() {
        // Sets a 30dp gap between pages. An offscreen limit of 3 keeps up to three pages on each
        // side of the current one alive.
        mGalleryViewPager.setPageMargin(DensityUtil.dip2px(context, 30.0F));
        mGalleryViewPager.setOffscreenPageLimit(3);
        mGalleryViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (mViewPagerContainer != null) {
                    // The container is redrawn on every scroll step so that its drawing follows
                    // the pager while it moves.
                    mViewPagerContainer.invalidate();
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Stored so that onDestroy can save it and card_num can show the new position.
                cardPosition = position;
                updateCardIndex();
            }
        });
        profile_purchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button has two roles: it opens login when signed out and the privileges
                // screen when signed in. This matches the label set by refreshUserView.
                if (FragmentProfile.this.user == null) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("after_login", true);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, PrivilegeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
    }

    private void blurHeadImage(final Bitmap bitmap) {
        // The blur runs on an io thread and the result is set on the main thread. The observable
        // emits once and never calls onCompleted.
        rx.Observable.create(new rx.Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                Bitmap blurBitmap = BitmapUtils.blur(bitmap, 2);
                subscriber.onNext(blurBitmap);
            }
        }).subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap blurBitmap) {
                        headImageBlur.setImageBitmap(blurBitmap);
                    }
                });
    }

    /**
     * Bound to the head image by the ViewBinder. It opens login when no user is held, otherwise
     * the profile screen.
     */
    @OnClick(R.id.profile_head)
    void login() {
        if (user == null) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("after_login", true);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, ProfileActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * The "page" extra is 0 from the course row, 1 from the article row and 2 from the flashcard
     * row, all in MyCollectActivity.
     */
    @OnClick(R.id.profile_collect_course)
    void go2CourseCollect() {
        Intent intent = new Intent(context, MyCollectActivity.class);
        intent.putExtra("page", 0);
        context.startActivity(intent);
    }

    @OnClick(R.id.profile_collect_article)
    void go2ArticleCollect() {
        Intent intent = new Intent(context, MyCollectActivity.class);
        intent.putExtra("page", 1);
        context.startActivity(intent);
    }

    @OnClick(R.id.profile_collect_flashcard)
    void go2FlashcardCollect() {
        Intent intent = new Intent(context, MyCollectActivity.class);
        intent.putExtra("page", 2);
        context.startActivity(intent);
    }

    @OnClick(R.id.profile_flashcard_list)
    void goToCardList() {
        Intent intent = new Intent(context, CardListActivity.class);
        context.startActivity(intent);
    }

    /**
     * A cached head image at <external storage>/briritec/<unid>.jpg wins. decodeFile returns null
     * when the file is missing, and then the remote head URL is loaded instead. With no URL, the
     * default icon is shown.
     */
    private void loadHeadImage() {
        // Dereferences user, so it is only reached from refreshUserView's signed-in branch.
        String path = Environment.getExternalStorageDirectory() + "/briritec/" + user.getUnid() + ".jpg";
        Bitmap head = BitmapFactory.decodeFile(path);
        Drawable cacheDrawable = BitmapUtils.toDrawable(head);
        if (cacheDrawable != null) {
            profile_head.setImageDrawable(cacheDrawable);
            // The raw bitmap, not the drawable, is passed to the blur.
            blurHeadImage(head);
        }
        else if (StringUtils.isEmpty(user.getHead())) {
            profile_head.setImageResource(R.drawable.ic_user_login_defalut);
        } else {
            // A failed download shows the default icon. The loaded image is cached in memory, and
            // EXIF orientation is applied.
            DisplayImageOptions options
                    = new DisplayImageOptions.Builder()
                    .showImageOnFail(R.drawable.ic_user_login_defalut)
                    .cacheInMemory(true)
                    .considerExifParams(true)
                    .build();
            ImageLoader.getInstance().displayImage(user.getHead(),
                    profile_head,
                    options, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loaded) {
                            // Only a successful load updates the blurred background; a failure
                            // leaves the previous background showing.
                            blurHeadImage(loaded);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });
        }
    }

    private void loadCards() {
        if (user != null) {
            fetchCollectNums();
        }
        // First launch: no unlock has been stored yet
        if (unlockNum == -1) {
            // For a signed-in user the unlock day is requested first, and UnlockDayCallback then
            // asks for cards. A signed-out user goes straight to a card request with an empty id
            // and count 0.
            if (user != null) {
                LogUtils.debug(context, "getUnlockDay: ");
                unlockManager.getUnlockDay(user.getUnid());
            } else {
                LogUtils.debug(context, "getUnlockCards: ");
                unlockManager.getUnlockCards("", 0);
            }
        } else {
            // After the first run, the cards already unlocked are read from local storage.
            requestUnlockCards();
        }
    }

    /**
     * Needs a non-null user. Both callers check for one first.
     */
    private void fetchCollectNums() {
        collectManager.getCollectNum(user.getUnid());
    }

    private class UnlockDayCallback implements DataCallback<UnlockDayBean> {

        @Override
        public void onSuccess(UnlockDayBean bean) {
            LogUtils.debug(context, "unlockDayBean: " + bean.getUnlockDay());
            // Day 0 asks for cards with an empty id, the same request made for a signed-out user.
            // Any other day asks with the user's id. Both start from count 0.
            if (bean.getUnlockDay() == 0) {
                unlockManager.getUnlockCards("", 0);
            } else {
                unlockManager.getUnlockCards(user.getUnid(), 0);
            }
        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onStart() {

        }

        @Override
        public void onError(String msg) {

        }
    }

    private class UnlockCallback implements DataCallback<Map<Integer, Card>> {

        @Override
        public void onSuccess(Map<Integer, Card> cards) {
            // A null map leaves the unlock state and the pager untouched.
            if (cards != null) {
                // Example: on the first load unlockNum is -1, so the time is kept; unlockNum
                // becomes 0 and is stored with the old time. On a later unlock unlockNum is 0, so
                // the time becomes now and unlockNum becomes 1.
                if (unlockNum >= 0) {
                    lastUnlockTime = Calendar.getInstance().getTimeInMillis();
                    lastUnlockDate = DateUtils.toCalendar(lastUnlockTime);
                }
                unlockNum ++;
                dataStore.put(context, "last_unlock", lastUnlockTime);
                dataStore.put(context, "unlock_num", unlockNum);

                showCards(cards);
                // Restores the saved position once the adapter holds the new cards.
                mGalleryViewPager.setCurrentItem(cardPosition);
            }
        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onStart() {

        }

        @Override
        public void onError(String msg) {

        }
    }

    private class CollectNumCallback implements DataCallback<CollectNum> {

        @Override
        public void onSuccess(CollectNum collectNum) {
            // The fields are stored under separate keys so that loadCollectCounts can show them
            // again offline or after a user-refresh broadcast.
            lessonCollectNum = collectNum.getLesson();
            cardCollectNum = collectNum.getFlashcard();
            infoCollectNum = collectNum.getInfo();
            dataStore.put(context, "lesson_collect_num", lessonCollectNum);
            dataStore.put(context, "info_collect_num", infoCollectNum);
            dataStore.put(context, "card_collect_num", cardCollectNum);
            refreshCollectCounts();
        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onStart() {

        }

        @Override
        public void onError(String msg) {

        }
    }

    private void requestUnlockCards() {
        // The stored cards arrive in CardsCallback.onNext, which passes them to showCards.
        unlockManager.getLocalCards(new CardsCallback());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page under "profile" for Umeng analytics; onPause closes it with the same
        // name.
        MobclickAgent.onPageStart("profile");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("profile");
    }


    private void showCards(Map<Integer, Card> newCards) {
        // newCards must be keyed 0 to size-1, because get(i) reads them that way. Example: the map
        // holds keys 0 to 4 and three cards arrive. They go to keys 4, 5 and 6, so key 4 is
        // replaced and the map ends with 7 entries.
        if (cards.size() > 0) {
            // New cards are written starting at the current last index
            int lastIndex = cards.size();
            int newSize = newCards.size();
            for (int i = 0; i < newSize; i++) {
                cards.put(lastIndex + i - 1, newCards.get(i));
            }
        } else {
            cards.putAll(newCards);
        }

        lastCardIndex = cards.size() - 1;
        updateCardIndex();

        // The adapter is built once. Later calls add to the shared map and call refresh.
        if (cardAdapter == null) {
            cardAdapter = new CardCollectPagerAdapter(context, cards);
            cardAdapter.setCardListener(new CardActionListener() {
                @Override
                public void onUnlockClick() {
                    // Reads the account again rather than the user field, so the check follows the
                    // current sign-in state.
                    AccountCenter accountCenter = AccountCenter.getInstance(context);
                    if (accountCenter.getUser() == null) {
                        DialogUtils.createDialog(context, -1,
                                getString(R.string.common_tip),
                                getString(R.string.briritec_card_unlock_no_login),
                                getString(R.string.common_login_forward),
                                getString(R.string.common_button_cancel),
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
                                }).show();
                    } else if (DateUtils.canUnlock(lastUnlockTime, lastUnlockDate)) {
                        unlockCard();
                    }
                }

                @Override
                public void onCardShare(Card card) {
                    shareCard(card);
                }
            });
            mGalleryViewPager.setAdapter(cardAdapter);
        } else {
            cardAdapter.refresh();
        }
    }

    /**
     * Receives the locally stored cards. A null emission is ignored.
     */
    private class CardsCallback extends BaseSubscriber<Map<Integer, Card>> {
        @Override
        public void onNext(Map<Integer, Card> newCards) {
            super.onNext(newCards);
            if (newCards != null) {
                showCards(newCards);
                mGalleryViewPager.setCurrentItem(cardPosition);
            }
        }
    }

    private void updateCardIndex() {
        // Example: with 5 cards, lastCardIndex is 4. Position 2 shows "3 / 4"; positions 3 and 4
        // both give a value above 4 and show "4 / 4".
        lastCardIndex = cards.size() - 1;
        if (cardPosition+1 > lastCardIndex) {
            card_num.setText(lastCardIndex+" / "+lastCardIndex);
        } else {
            card_num.setText((cardPosition+1)+" / "+lastCardIndex);
        }
    }

    private void unlockCard() {
        requestUnlock();
    }

    private void requestUnlock() {
        // Requests the next unlock number for the current account. It is only reached after
        // onUnlockClick has found a signed-in user.
        unlockManager.getUnlockCards(AccountCenter.getInstance(context).getUser().getUnid(),
                unlockNum + 1);
    }

    private void shareCard(Card card) {
        if (card != null) {
            EventTracker.trackEvent("share", "click", card.getTitle());
            ShareLinkContent content = ShareHelper.buildLinkContent(card);

            Profile profile = Profile.getCurrentProfile();
            // The share dialog is preferred. Posting directly through ShareApi is used only with a
            // current Facebook profile and when ShareHelper.canShareDirectly allows it; otherwise
            // nothing is shared.
            if (ShareDialog.canShow(ShareLinkContent.class)) {
                shareDialog.show(content);
            } else if (profile != null && ShareHelper.canShareDirectly()) {
                ShareApi.share(content, shareCallback);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so the share dialog can report to shareCallback.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // The position is saved before anything else. Each unregister is wrapped separately
        // because unregisterReceiver throws for a receiver that is not registered, and the second
        // call should still run.
        dataStore.put(context, "last_pos", cardPosition);
        try {
            context.unregisterReceiver(userReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            context.unregisterReceiver(collectReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
