package com.android.chinlingo.activity.account;

import com.android.chinlingo.activity.NoNavigationActivity;

/**
 * Base of the account screens (registration, nation picker, password recovery): a back-arrow
 * title bar, and restoreLastInput() run once the screen is set up, to bring back what the user
 * entered before the screen was closed (e.g. a running verification countdown).
 */
public abstract class BaseAccountManageActivity extends NoNavigationActivity {

    protected void setHeaderTitle(int stringRes) {
        setTitleRes(stringRes);
    }

    /**
     * Runs after the data, views and listeners are set up.
     */
    protected void restoreLastInput() {
    }

    @Override
    protected void onPostInit() {
        super.onPostInit();
        restoreLastInput();
    }

    /**
     * A request of this screen succeeded without data to hand over.
     */
    public void onNoData() {
    }

    /**
     * Public, so that the screens that are their own DataCallback take it as onStart().
     */
    @Override
    public void onStart() {
        super.onStart();
    }
}
