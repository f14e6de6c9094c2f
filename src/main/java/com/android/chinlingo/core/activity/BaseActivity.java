package com.android.chinlingo.core.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.android.chinlingo.LoadingManager;
import com.android.chinlingo.core.util.DensityUtil;
import com.android.chinlingo.core.view.component.titlebar.TitleBar;
import com.briritec.android.R;

/**
 * Base of the app's activities. setContentView(int) puts the layout into a base layout (title bar,
 * content, bottom container), binds the ButterKnife fields and then runs the set-up hooks in a
 * fixed order. The title bar stays hidden until createTitleBar() or getTitleBar() is called.
 */
public class BaseActivity extends FragmentActivity {

    protected Context context;
    protected Activity activity;
    protected LayoutInflater inflater;

    private BaseLayout baseLayout;
    private boolean titleBarCreated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        inflater = LayoutInflater.from(this);
        LoadingManager.add(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        baseLayout = new BaseLayout(this);
        inflater.inflate(layoutResID, baseLayout.content, true);
        super.setContentView(baseLayout);
        ButterKnife.bind(this);

        initVariables();
        initObjects();
        initData();
        initTitle();
        initTitleBar();
        initViews();
        initOptions();
        initTabIndexes();
        initTabs();
        bindTabListener();
        initListeners();
        addTextWatchers();
        initEvents();
        loadIntentData();
        onReady();
        onPostInit();
        loadData();
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoadingManager.remove(this);
    }

    /** Reads the extras of the starting intent, once the views and listeners exist. */
    protected void loadIntentData() {
    }

    protected void initVariables() {
    }

    protected void initObjects() {
    }

    protected void initData() {
    }

    protected void initTitle() {
    }

    protected void initTitleBar() {
    }

    protected void initViews() {
    }

    protected void initOptions() {
    }

    protected void initTabIndexes() {
    }

    protected void initTabs() {
    }

    protected void bindTabListener() {
    }

    protected void initListeners() {
    }

    protected void addTextWatchers() {
    }

    protected void initEvents() {
    }

    protected void onReady() {
    }

    protected void onPostInit() {
    }

    protected void loadData() {
    }

    protected void onRefresh() {
    }

    /**
     * Shows the title bar of the base layout and returns it.
     */
    protected TitleBar createTitleBar() {
        baseLayout.titleBar.setVisibility(View.VISIBLE);
        titleBarCreated = true;
        return baseLayout.titleBar;
    }

    /**
     * The title bar; shown on the first call.
     */
    protected TitleBar getTitleBar() {
        if (!titleBarCreated) {
            return createTitleBar();
        }
        return baseLayout.titleBar;
    }

    protected void hideTitleBar() {
        baseLayout.titleBar.setVisibility(View.GONE);
    }

    protected void showTitleBar() {
        baseLayout.titleBar.setVisibility(View.VISIBLE);
    }

    protected BaseLayout getBaseLayout() {
        return baseLayout;
    }

    protected BottomContainer getBottomContainer() {
        return baseLayout.bottom;
    }

    protected FragmentManager getCompatFragmentManager() {
        return getSupportFragmentManager();
    }

    /**
     * Title bar on top, the activity's layout in the middle, the bottom container below.
     */
    public static class BaseLayout extends LinearLayout {
        final TitleBar titleBar;
        final FrameLayout content;
        final BottomContainer bottom;

        public BaseLayout(Context context) {
            super(context);
            setId(R.id.baseView);
            setOrientation(VERTICAL);

            titleBar = new TitleBar(context);
            titleBar.setVisibility(GONE);
            addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT,
                    DensityUtil.dip2px(context, 48)));

            content = new FrameLayout(context);
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

            bottom = new BottomContainer(context);
            bottom.setId(R.id.bottomBar);
            addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        /** Puts this view into the bottom container, in place of what it held. */
        public void setBottomView(View view) {
            bottom.setBottomView(view);
        }
    }

    /**
     * The area under the content, empty until a screen puts a bar there.
     */
    public static class BottomContainer extends FrameLayout {

        public BottomContainer(Context context) {
            super(context);
        }

        public void setBottomView(View view) {
            removeAllViews();
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
