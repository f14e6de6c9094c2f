/*
 * Shows a pager of flashcards keyed by position, where every page but the last loads the card's
 * front image with share and collect buttons, and the last page is a lock page whose tip and tap
 * depend on the unlock time stored in the "data" preferences. The collect state is looked up in a
 * CardCollectDao when a page is built, cached per position in collectStates, and flipped through a
 * CardCollectAction when the icon is tapped. Share and unlock taps go to the listener given by
 * setCardListener. notifyDataSetChanged, which refresh also calls, arms a counter so that
 * getItemPosition makes the pager rebuild its pages.
 */
package com.android.chinlingo.flashcard;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chinlingo.AccountCenter;
import com.android.chinlingo.action.ActionResult.BooleanResult;
import com.android.chinlingo.action.AsyncAction;
import com.android.chinlingo.action.CardCollectAction;
import com.android.chinlingo.activity.account.login.LoginActivity;
import com.android.chinlingo.bean.card.Card;
import com.android.chinlingo.bean.collect.CardCollect;
import com.android.chinlingo.bean.user.User;
import com.android.chinlingo.collect2.CardCollectDao;
import com.android.chinlingo.collect2.CollectStore;
import com.android.chinlingo.core.callback.ResultCallback;
import com.android.chinlingo.core.util.PrefsStore;
import com.android.chinlingo.kitset.DialogUtils;
import com.android.chinlingo.view.card.CardActionListener;
import com.briritec.android.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardCollectPagerAdapter extends PagerAdapter implements CardActionListener {
	
	private Context context;
	private LayoutInflater inflater;
	private CardActionListener cardListener;
	/**
	 * Read at construction and again before each use, so a login or logout later is seen.
	 */
	private User user;
	/**
	 * Keyed by page position: getCount uses its size, and instantiateItem looks up the card for
	 * each position.
	 */
	private Map<Integer, Card> cards;
	private DisplayImageOptions imageOptions;
	private CollectStore<CardCollect> collectStore;
	
	/** 用户的解锁时间。 */
	private long unlockTime;
	/** 解锁截便时间。 */
	private Calendar unlockDeadline;
	/** 偏好设置。 */
	private final PrefsStore preferences;
	
	/** 每张卡片的解锁状态。 */
	private List<Boolean> unlockFlags = new ArrayList<Boolean>();
	
	/** 需要强制重建的页面数。 */
	private int pendingReloads = 0;
	
	/**
	 * 每个卡片的收藏状态。{@code Map<Integer, Boolean>}，其中第一个参数为卡片
	 * 在列表中的位置；第二个参数为是否是有收藏的flag，<code>true</code>为卡片已经
	 * 被收藏。
	 */
	private Map<Integer, Boolean> collectStates = new HashMap<Integer, Boolean>();
	
	public CardCollectPagerAdapter(Context context, Map<Integer, Card> cards) {
		super();
		this.context = context;
		this.cards = cards;
		this.user = AccountCenter.getInstance(this.context).getUser();
		inflater = LayoutInflater.from(this.context);
		
		for (int i=0; i<cards.size(); ++i) {
			this.unlockFlags.add(true);
		}
		// The same store answers the collect lookup in updateCollectIcon and is handed to the
		// action in onCollectClick, so both see the same state.
		collectStore = new CardCollectDao(this.context);
		imageOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.icon_loading_card)
		.showImageForEmptyUri(R.drawable.icon_loading_card)
		.showImageOnFail(R.drawable.icon_loading_card)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.displayer(new FadeInBitmapDisplayer(300))
		.build();
		preferences = new PrefsStore("data");
		
		loadUnlockTime();
	}
	
	/**
	 * Turns the stored unlock time into a deadline at 23:59:59 of that same day. For example, an
	 * unlock at 10:15 gives a deadline of 23:59:59 that day, so unlocking is allowed again from
	 * the next day. A zero time leaves the deadline unset, and isUnlockable then returns true
	 * without reading it.
	 */
	private void loadUnlockTime() {
		unlockTime = preferences.getLong(context, "last_unlock");
		if (unlockTime != 0) {
			unlockDeadline = Calendar.getInstance();
			unlockDeadline.setTimeInMillis(unlockTime);
			unlockDeadline.set(Calendar.HOUR_OF_DAY, 23);
			unlockDeadline.set(Calendar.MINUTE, 59);
			unlockDeadline.set(Calendar.SECOND, 59);
		}
	}
	
	/**
	 * Returns true for a zero unlock time or once the current time is past the deadline. The
	 * result picks the lock page's icon and tip, and decides whether onUnlockClick forwards the
	 * tap.
	 */
	private boolean isUnlockable() {
		if (this.unlockTime == 0) {
			return true;
		}
		Calendar now = Calendar.getInstance();
		return now.after(unlockDeadline);
	}

	@Override
	public int getCount() {
		return cards.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

    @Override
    public void notifyDataSetChanged() {
    	// Every notify arms the counter with the card count, so the next getItemPosition calls
    	// return POSITION_NONE. Each page the pager holds is then destroyed and built again,
    	// picking up fresh collect states and lock tips.
    	pendingReloads = getCount();
        super.notifyDataSetChanged();
    }
    
    /**
     * 重新读取解锁时间，为新增的卡片补充解锁状态并刷新。
     */
    public void refresh() {
		// Rereads the unlock time first so the rebuilt lock page shows the current tip. The loop
		// keeps one unlock flag per card when cards were added to the shared map.
		loadUnlockTime();
    	int itemCnt = unlockFlags.size();
    	int refreshCnt = cards.size();
    	for (int i=itemCnt; i<refreshCnt; ++i) {
    		unlockFlags.add(true);
    	}
    	notifyDataSetChanged();
    }
    
    @Override
    public void onUnlockClick() {
    	// Taps on the lock page are dropped while unlocking is not yet allowed, or when no
    	// listener is set.
    	if (cardListener != null && this.isUnlockable()) {
    		cardListener.onUnlockClick();
    	}
    }
    
    @Override
    public void onCardShare(Card card) {
    	if (cardListener != null) {
        	cardListener.onCardShare(card);
    	}
    }

    @Override
    public int getItemPosition(Object object) {
        // PagerAdapter's default reports POSITION_UNCHANGED, which would keep stale pages. While
        // the counter is positive, each call uses up one count and reports POSITION_NONE.
        if (pendingReloads > 0) {
            pendingReloads--;
            return POSITION_NONE;
        } else {
            return super.getItemPosition(object);
        }
    }

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		// Inflated without a parent; the view is added to the container below and returned as the
		// page key, which isViewFromObject compares by identity.
		View view = inflater.inflate(R.layout.briritec_profile_card_item, null);
		
		final Card card = cards.get(position);
		ImageView back = (ImageView) view.findViewById(R.id.profile_card);
		View actItem = view.findViewById(R.id.profile_act_item);
		ImageView shareIv = (ImageView) view.findViewById(R.id.profile_share);
		final ImageView collectIv = (ImageView) view.findViewById(R.id.profile_collect);
		View unlockAct = view.findViewById(R.id.lock_view);
		final ImageView lockIv = (ImageView) view.findViewById(R.id.lock_iv);
		final TextView lockTv = (TextView) view.findViewById(R.id.lock_tv);
		
		// Only the last position is the lock page: with 10 cards, positions 0 to 8 show card
		// images and position 9 shows the unlock page.
		boolean shouldLock = (cards.size() == position+1) ? true : false;
		if (!shouldLock) {
			String url = card.getFrontside();
			ImageLoader.getInstance().displayImage(url, back, imageOptions);
			actItem.setVisibility(View.VISIBLE);
		} else {
			back.setImageResource(R.drawable.flashcard_unlock);
			unlockAct.setVisibility(View.VISIBLE);
			
			// Hiding the action bar leaves share and collect out of reach on the lock page.
			actItem.setVisibility(View.GONE);
			
			if (this.isUnlockable()) {
				lockIv.setImageResource(R.drawable.profile_unlock);
				lockTv.setText(R.string.briritec_card_unlock_tip);
			} else {
				lockIv.setImageResource(R.drawable.profile_lock);
				lockTv.setText(R.string.briritec_card_cannot_unlock_tip);
			}
		}
		
		// 初始化收藏状态
		this.updateCollectIcon(collectIv, card, position);
		
		collectIv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The card and position are captured per page, so the tap updates the state cached
				// for this page.
				onCollectClick(collectIv, card, position);
			}
		});
		
		shareIv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				onCardShare(card);
			}
		});
		
		unlockAct.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onUnlockClick();
			}
		});
		
		container.addView(view, 0);
		return view;
	}
	
	/**
	 * 根据卡片的收藏状态更新展示。
	 * 
	 * @param collectIv
	 * 		收藏图标。
	 * @param card
	 *      卡片数据。
	 * @param position
	 * 		卡片在列表中位置。        
	 */
	private void updateCollectIcon(ImageView collectIv, Card card, int position) {
		// With no logged-in user or no card, the icon shows not collected. The result is cached in
		// collectStates by position, which onCollectClick reads when the icon is tapped.
		boolean collected = false;
		user = AccountCenter.getInstance(context).getUser();
		if (this.user != null && card != null) {
			collected = collectStore.isCollected(card.initCollectFromCard(context));
		}
		this.collectStates.put(position, collected);
		collectIv.setImageResource(collected ? R.drawable.ic_favourite_whitebg_pressed : R.drawable.ic_favourite_whitebg_normal);
	}
	
	/**
	 * 响应卡片的收藏操作。
	 * 
	 * @param collectIv
	 * 		收藏图标。
	 * @param card
	 *      卡片数据。
	 * @param position
	 * 		卡片在列表中位置。        
	 */
	private void onCollectClick(final ImageView collectIv, final Card card, final int position) {
		// Read fresh here, so a login after construction is seen.
		user = AccountCenter.getInstance(this.context).getUser();
		if (user == null) {
			// Without a logged-in user, a dialog offers to open the login screen instead of
			// calling the backend.
			DialogUtils.createDialog(this.context, -1, 
					this.context.getString(R.string.common_tip), 
					this.context.getString(R.string.common_action_after_login), 
					this.context.getString(R.string.common_login_forward), 
					this.context.getString(R.string.common_button_cancel), 
					new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent(context,LoginActivity.class);
							intent.putExtra("after_login", true);
							// The context may not be an Activity, and starting an activity from
							// such a context needs FLAG_ACTIVITY_NEW_TASK.
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent);
						}
					}, 
					new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// 取消
						}
					}).show();
		} else {
			// Unboxes the state cached by updateCollectIcon when this page was built. The icon is
			// painted from it again so it shows the current state until the action answers.
			final boolean collected = collectStates.get(position);
			collectIv.setImageResource(collected ? R.drawable.ic_favourite_whitebg_pressed : R.drawable.ic_favourite_whitebg_normal);
			
			CardCollect collect = card.initCollectFromCard(this.context);
			// Asks for the opposite state, using the same store as the lookup: a collected card is
			// removed and an uncollected card is added.
			AsyncAction<String, Boolean> action = new CardCollectAction(
					this.context,user.getUnid(),
					"flashcard", collectStore, collect, !collected);
			
			action.setCallback(new ResultCallback<BooleanResult<Boolean>>() {

	            @Override
	            public void onResult(BooleanResult<Boolean> result) {
	                // The cached state changes only on success. A failed call keeps the old state,
	                // and in both cases the icon is repainted from the cache.
	                if (!result.getResult()) {
	                    // 恢复现场.
	                	collectStates.put(position, collected);
	                } else {
	                    // 切换.
	                	collectStates.put(position, !collected);
	                }
	                collectIv.setImageResource(collectStates.get(position) ? R.drawable.ic_favourite_whitebg_pressed : R.drawable.ic_favourite_whitebg_normal);
	            }
	        });
			action.execute();
		}
	}

	public void setCardListener(CardActionListener cardListener) {
		this.cardListener = cardListener;
	}
}
