/*
 * Hosts the three top-level screens in a FragmentTabHost that is built from four parallel arrays
 * indexed by tab position: fragment class, icon, name and unread key. Each tab name serves as the
 * tab id, the title text, the key into tabIndexMap and navigationViews, and the fragment's
 * argument key. Switching tabs marks the matching NavigationView as selected and retitles the bar,
 * and the Profile tab also gets a settings button. onNewIntent switches tabs by name using the pos
 * extra, and the back key has to be pressed twice within two seconds to finish.
 */
package com.android.chinlingo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TabHost;

import butterknife.Bind;

import com.android.chinlingo.activity.me.SettingActivity;
import com.android.chinlingo.core.activity.BaseActivity;
import com.android.chinlingo.core.util.StringUtils;
import com.android.chinlingo.core.util.ToastUtils;
import com.android.chinlingo.core.view.component.titlebar.TitleBar;
import com.android.chinlingo.fragment.main.FragmentCourse;
import com.android.chinlingo.fragment.main.FragmentDaily;
import com.android.chinlingo.fragment.main.FragmentProfile;
import com.android.chinlingo.framework.view.NavigationView;
import com.android.chinlingo.kitset.EventTracker;
import com.briritec.android.R;
import com.facebook.appevents.AppEventsLogger;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * This activity is used to manage three top level fragments of this app.
 */
public class MainActivity extends BaseActivity {

    private TitleBar titleBar;
    @Bind(android.R.id.tabhost)
    FragmentTabHost mTabHost;

    /**
     * The four arrays must keep the same length and order, because setupTabs loops over
     * fragmentClasses and reads the others with the same index.
     */
    private Class[] fragmentClasses = {FragmentCourse.class,
            FragmentDaily.class, FragmentProfile.class};

    private int[] tabIcons = {R.drawable.nav_course_selector,
            R.drawable.nav_daily_selector, R.drawable.nav_profile_selector};

    private String[] tabNames = {"Course", "Daily", "Profile"};
    private String[] unreadKeys = {"SP_KEY_NAVIGATION_UNREAD_COURSE",
            "SP_KEY_NAVIGATION_UNREAD_INFO", "SP_KEY_NAVIGATION_UNREAD_PROFILE"};
    /**
     * Maps a tab name to its position, e.g. Daily to 1; onNewIntent uses it to turn the pos extra
     * into a tab index.
     */
    private Map<String, Integer> tabIndexMap = new HashMap<>();
    private Map<String, NavigationView> navigationViews = new HashMap<>();

    private long lastBackPressTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventTracker.track(1, "main");
        setContentView(R.layout.briritec_main_activity);
    }

    @Override
    protected void initTabIndexes() {
        // The loop length comes from tabIcons, which has the same three entries as tabNames.
        for (int index = 0; index < tabIcons.length; index++) {
            tabIndexMap.put(tabNames[index], index);
        }
    }

    @Override
    protected void initTabs() {
        setupTitleBar();
        setupTabs();
    }

    private void setupTabs() {
        // setup has to run before any addTab call; it ties the host to this activity's fragment
        // manager and to the realtabcontent container.
        mTabHost.setup(this, getSupportFragmentManager(),
                R.id.realtabcontent);
        for (int i = 0, size = fragmentClasses.length; i < size; i++) {
            // The same NavigationView is both stored by name for later selection and used as the
            // tab's indicator view.
            NavigationView navigationView = createNavigationView(i, tabIcons[i], tabNames[i], unreadKeys[i]);
            navigationViews.put(tabNames[i], navigationView);
            TabHost.TabSpec ts = mTabHost.newTabSpec(tabNames[i])
                    .setIndicator(navigationView);
            Bundle args = new Bundle();
            // Each fragment gets its own index under its tab name, e.g. Profile receives key
            // Profile with value 2.
            args.putInt(tabNames[i], i);
            mTabHost.addTab(ts, fragmentClasses[i], args);
        }
    }

    @Override
    protected void bindTabListener() {
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // Only ids created in setupTabs have a NavigationView, so any other tab id is
                // ignored.
                if (navigationViews.containsKey(tabId)) {
                    NavigationView navigationView = navigationViews.get(tabId);
                    navigationView.select();
                    MainActivity.this.onTabSelected(tabId);
                }
            }
        });
    }

    private void setupTitleBar() {
        titleBar = createTitleBar();
        titleBar.setTitle(tabNames[0]);
        titleBar.setTitleColor(Color.WHITE);
    }

    private void onTabSelected(String tabId) {
        // The title is reset on every switch, and only tabNames[2] (Profile) adds a button that
        // opens SettingActivity.
        titleBar.setTitle(tabId);
        titleBar.clear();
        if (tabNames[2].equals(tabId)) {
            titleBar.addRightButton(
                    new TitleBar.TitleBarButton(R.drawable.ic_setting_selector) {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(MainActivity.this.context, SettingActivity.class);
                            MainActivity.this.context.startActivity(intent);
                        }
                    });
        }
    }

    @Override
    protected void initData() {
    }

    private NavigationView createNavigationView(int pos, int icon, String title, String key) {
        return new NavigationView(context, pos, icon, title, key);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        AppEventsLogger.activateApp(this);


    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        AppEventsLogger.deactivateApp(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // pos carries a tab name such as Daily, which tabIndexMap turns into index 1; an empty
            // or absent pos, or a null intent, selects the first tab.
            String position = intent.getStringExtra("pos");
            if (StringUtils.isEmpty(position)) {
                mTabHost.setCurrentTab(0);
            } else {
                int index = tabIndexMap.get(position);
                mTabHost.setCurrentTab(index);
            }
        } else {
            mTabHost.setCurrentTab(0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            // The key is consumed without calling super, so the default back handling does not run
            // from this key press and the activity closes only through handleBackPress.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void handleBackPress() {
        // lastBackPressTime starts at 0, so the first press always shows the hint. For example,
        // presses at 0 ms and 1500 ms finish the activity, while presses 2500 ms apart show the
        // hint twice.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtils.show(MainActivity.this, getString(R.string.briritec_press_again_exit));
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // LoadingManager is released before the base class tears down the activity.
        LoadingManager.release();
        super.onDestroy();
    }
}
