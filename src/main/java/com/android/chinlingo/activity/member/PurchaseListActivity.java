/*
 * Shows the user's orders on four swipeable pages under four tabs: all orders, then created, paid
 * and cancelled orders. A cursor image slides under the active tab. initPages builds one
 * OrderListView per state and loads only the first; each other page loads the first time it is
 * selected. loadedPages tracks this so a page asks for its orders once until the flags are reset.
 * Tapping a tab moves the pager, and the pager's listener then slides the cursor, highlights the
 * tab and loads the page, so swiping and tapping end in the same state. A guest sees a login
 * panel; after a successful login, every page is marked unloaded and the first one reloads.
 */
package com.android.chinlingo.activity.member;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.chinlingo.AccountCenter;
import com.android.chinlingo.activity.NoNavigationActivity;
import com.android.chinlingo.activity.account.login.LoginActivity;
import com.android.chinlingo.bean.user.User;
import com.android.chinlingo.core.adapter.OrderListPagerAdapter;
import com.android.chinlingo.core.util.ScreenUtils;
import com.android.chinlingo.enums.OrderState;
import com.android.chinlingo.framework.view.OrderListView;
import com.android.chinlingo.kitset.WeakHandler;
import com.briritec.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders
 */
public class PurchaseListActivity extends NoNavigationActivity {

    @Bind(R.id.pager)
    ViewPager mPager;
    @Bind(R.id.cursor)
    ImageView cursor;
    @Bind(R.id.textView1)
    TextView textView1;
    @Bind(R.id.textView2)
    TextView textView2;
    @Bind(R.id.textView3)
    TextView textView3;
    @Bind(R.id.textView4)
    TextView textView4;
    @Bind(R.id.no_login_action)
    View no_login_action;

    /**
     * Natural pixel width of the cursor drawable. It is used only to scale the cursor to the width
     * of one tab.
     */
    private int cursorWidth;
    /**
     * Page the cursor last slid to, which is the start point of the next slide.
     */
    private int currentPage;
    /**
     * Messages sent to this handler carry a page index in what, and the handler passes it to
     * loadPage.
     */
    private Handler handler;
    private User user;

    private OrderListPagerAdapter pagerAdapter;
    private List<OrderListView> pages = new ArrayList<>();
    /**
     * Set to true once a page has asked for its orders. onActivityResult resets all four flags
     * after a login.
     */
    private SparseBooleanArray loadedPages = new SparseBooleanArray();
    private SparseArray<TextView> tabViews = new SparseArray<>();
    private View selectedTab;
    /**
     * Screen width divided by four: the cursor's width and its step per page.
     */
    private int tabWidth = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.briritec_purchase_list);
    }
    
    @Override
    protected void initData() {
        user = AccountCenter.getInstance(context).getUser();
        handler = replaceHandler(new PurchaseListHandler(this));
        // Starts with the first tab highlighted, to match the pager's first page.
        selectTab(textView1);
        // Maps page index to tab for the page listener. The keys must follow the page order built
        // in initPages.
        tabViews.put(0, textView1);tabViews.put(1, textView2);tabViews.put(2, textView3);tabViews.put(3, textView4);
        // SparseBooleanArray.get already returns false for missing keys. These puts only make the
        // four slots explicit.
        loadedPages.put(0, false);loadedPages.put(1, false);loadedPages.put(2, false);loadedPages.put(3, false);
        // user is read here only, not on resume. After a login, onActivityResult hides the panel.
        if (user == null) {
            no_login_action.setVisibility(View.VISIBLE);
        } else {
            no_login_action.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViews() {
        setTitleBar(getString(R.string.briritec_title_purchase_list));
        initCursor();
        initPages();
    }

    private void initCursor() {
        cursorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.cursor).getWidth();// 获取图片宽度
        int screenWidth = ScreenUtils.getScreenWidth(context);// 获取分辨率宽度
        Matrix matrix = new Matrix();
        // Integer division, so a 1080-pixel screen gives tabWidth 270. With a 90-pixel cursor
        // image, the matrix then stretches x by 3.
        tabWidth = screenWidth/4;
        matrix.postScale(tabWidth*1.0f/cursorWidth, 1);// 缩放到一个标签的宽度（共4个标签）
        cursor.setImageMatrix(matrix);
    }

    /**
     * Page order must match the tabs textView1 to textView4 and the tabViews keys. The first page
     * (tab "all") takes no state and lists orders of every state.
     */
    private void initPages() {
        OrderListView orderListView1 = new OrderListView(context, null);
        pages.add(orderListView1);
        OrderListView orderListView2 = new OrderListView(context, OrderState.CREATE);
        pages.add(orderListView2);
        OrderListView orderListView3 = new OrderListView(context, OrderState.PAYED);
        pages.add(orderListView3);
        OrderListView orderListView4 = new OrderListView(context, OrderState.CANCEL);
        pages.add(orderListView4);
        
        pagerAdapter = new OrderListPagerAdapter<>(context, pages);
        mPager.setAdapter(pagerAdapter);
        loadPage(0);
    }

    private void loadPage(int position) {
        // Loads each page at most once until its flag is cleared. Later selections of the same
        // page do nothing.
        if (!loadedPages.get(position)) {
            loadedPages.put(position, true);
            pages.get(position).loadOrders();
        }
    }

    // 点击标签切换页面
    @OnClick({ R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4 })
    void setPage(View view) {
        selectTab(view);
        switch (view.getId()) {
        case R.id.textView1:
            // Selecting the page already shown fires no page listener, so the cursor and loading
            // stay as they are. selectTab above still moves the highlight.
            mPager.setCurrentItem(0);
            break;
        case R.id.textView2:
            mPager.setCurrentItem(1);
            break;
        case R.id.textView3:
            mPager.setCurrentItem(2);
            break;
        case R.id.textView4:
            mPager.setCurrentItem(3);
            break;
        }
    }
    
    private void selectTab(View tv) {
        // Only one tab is highlighted at a time: the previous one is cleared before the new one is
        // set.
        if (selectedTab != null) {
            selectedTab.setSelected(false);
        }
        selectedTab = tv;
        selectedTab.setSelected(true);
    }

    @Override
    protected void initListeners() {
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
                
            }

            @Override
            public void onPageSelected(int position) {
                // Slides from the old page's offset to the new one. For example, going from page 1
                // to page 3 with tabWidth 270 moves the cursor from x 270 to x 810.
                Animation animation = new TranslateAnimation(tabWidth * currentPage, tabWidth * position, 0, 0);
                // Updated only after the animation is built, because the animation needs the old
                // value as its start.
                currentPage = position;
                animation.setDuration(150);
                animation.setFillAfter(true);// True:图片停在动画结束位置
                cursor.startAnimation(animation);
                
                // Keeps the highlight in step when the page changes by swiping instead of a tap.
                selectTab(tabViews.get(position));
                loadPage(position);
            }

			@Override
			public void onPageScrolled(int position, float offset, int offsetPixels) {
				
			}
        });
        
        no_login_action.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, LoginActivity.class);
				intent.putExtra("after_login", true);
				// Request code 99 is the one onActivityResult waits for.
				startActivityForResult(intent, 99);
			}
		});
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK && 99 == requestCode) {
			// Clearing every flag makes each page reload its orders the next time it is selected.
			// The first page loads at once: selecting the page already shown calls no listener.
			loadedPages.put(0, false);loadedPages.put(1, false);loadedPages.put(2, false);loadedPages.put(3, false);
			no_login_action.setVisibility(View.GONE);
			mPager.setCurrentItem(0);
			loadPage(0);
		}
	}

	@Override
    protected void loadData() {
        
    }

    /**
     * Declared as a static nested class, so it carries no implicit reference to the activity and
     * reaches it only through reference.
     */
    static class PurchaseListHandler extends WeakHandler<PurchaseListActivity> {
    
        public PurchaseListHandler(PurchaseListActivity actvity) {
            super(actvity);
        }
        
        @Override
        public void onHandleMessage(Message msg) {
            PurchaseListActivity a = reference.get();
            // msg.what is taken as the page index and passed to loadPage.
            a.loadPage(msg.what);
        }
    }
}
