/*
 * Shows the personal-center settings screen as a list of menu items split into groups by separator
 * rows, with a logout row added only when an account is logged in. Tapping a row either executes
 * the item with a callback while a loading dialog is shown, or runs it directly. In both cases the
 * item's message is posted through MenuHandler, and handleResult then dismisses any dialog,
 * refreshes the list and toasts a non-empty message. Logging out removes the last list entry
 * before posting, so the refresh drops the logout row.
 */
package com.android.chinlingo.activity.me;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.android.chinlingo.AccountCenter;
import com.android.chinlingo.activity.NoNavigationActivity;
import com.android.chinlingo.core.adapter.BaseCardAdapter;
import com.android.chinlingo.core.adapter.ViewHolder;
import com.android.chinlingo.core.callback.ResultCallback;
import com.android.chinlingo.core.model.MenuItem;
import com.android.chinlingo.core.util.StringUtils;
import com.android.chinlingo.core.util.ToastUtils;
import com.android.chinlingo.framework.view.LoadingDialogs;
import com.android.chinlingo.module.setting.MenuItemFactory;
import com.android.chinlingo.kitset.WeakHandler;
import com.briritec.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心-设置页面
 */
public class SettingActivity extends NoNavigationActivity {
    @Bind(R.id.list)
    ListView listView;
    /**
     * Handed to MenuAdapter in initData; when logged in, the last entry is the logout item,
     * otherwise it is a null separator.
     */
    private List<MenuItem> menuItems;
    private MenuAdapter menuAdapter;
    /**
     * Created only when an enabled item is tapped, so it is null until then; handleResult checks
     * for that.
     */
    private Dialog progressDialog;
    private Handler uiHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.briritec_setting_main);
    }

    @Override
    protected void initVariables() {
        // uiHandler must exist before any row is tapped, since postMessage sends every result
        // through it.
        uiHandler = replaceHandler(new MenuHandler(this));
    }

    @Override
    protected void initTitle() {
        setTitleBar(getString(R.string.briritec_title_setting));
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
        buildMenuItems();
        menuAdapter = new MenuAdapter(context, menuItems);
        listView.setAdapter(menuAdapter);
    }

    // Builds the menu list; null entries are group separators
    private void buildMenuItems() {
        // Reusing the same list object on a rebuild keeps any holder of that reference looking at
        // the new contents.
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        } else {
            menuItems.clear();
        }

        MenuItemFactory factory = new MenuItemFactory();
        menuItems.add(null);

        MenuItem about = factory.createItem(9);
        menuItems.add(about);
        MenuItem check = factory.createItem(1);
        menuItems.add(check);
        MenuItem feedback = factory.createItem(4);
        menuItems.add(feedback);

        menuItems.add(null);

        MenuItem pass = factory.createItem(5);
        menuItems.add(pass);
        MenuItem exit = factory.createItem(2);
        menuItems.add(exit);

        // When logged out, this separator is the last entry, so convert gives no row a logout
        // listener.
        menuItems.add(null);
        // When logged in, the list has nine entries and the logout item sits at index 8, the last
        // position, which getItemLayout and convert test for.
        if (AccountCenter.getInstance(context).isLogin()) {
            MenuItem loginOut = factory.createItem(11);
            menuItems.add(loginOut);
        }
    }

    /**
     * Wraps the text in a Message so handleResult runs on the handler's thread rather than on
     * whichever thread delivered the item's callback.
     */
    private void postMessage(String message) {
        Message msg = Message.obtain();
        msg.obj = message;
        uiHandler.sendMessage(msg);
    }

    private void handleResult(String message) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Redraws every row, which picks up changed text or switch values and the removed logout
        // row.
        menuAdapter.notifyDataSetChanged();
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.show(context, message);
        }
    }

    class MenuAdapter extends BaseCardAdapter<MenuItem> {
        public MenuAdapter(Context ctx, List<MenuItem> items) {
            super(ctx, items);
        }

        @Override
        protected View getItemLayout(int position, MenuItem item) {
            View view;
            if (getItem(position) == null) {
                view = inflater.inflate(R.layout.briritec_setting_group_tag_item, null);
            } else if (getCount() - 1 == position) {
                view = inflater.inflate(R.layout.item_setting_loginout, null);
            } else {
                view = inflater.inflate(R.layout.briritec_setting_group_item, null);
            }
            return view;
        }

        @Override
        public void convert(ViewHolder holder, int position, MenuItem ignore) {
            final MenuItem item = items.get(position);
            final View content = holder.findView(R.id.setting_menu_item);
            TextView label = holder.findTextView(R.id.setting_menu_item_txt);
            final TextView action = holder.findTextView(R.id.setting_menu_item_action);
            // Separator rows and the last row get no title or value; only a non-null last row gets
            // the logout listener.
            if (item == null || position == getCount() - 1) {
                if ((getCount() - 1 == position) && (item != null)) {
                    holder.findView(R.id.login_out).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            item.execute(context, new ResultCallback() {
                                @Override
                                public void onResult(Object obj) {
                                    // Drops the logout entry before posting, so the refresh in
                                    // handleResult no longer shows that row.
                                    items.remove(getCount() - 1);
                                    postMessage(item.getMessage(context));
                                }
                            });
                        }
                    });
                }
                return;
            }

            label.setText(item.getTitle(context));
            // TYPE_TEXT shows its value as text. Any other type must return a Boolean from getValue,
            // or the cast throws.
            if (item.getType() == MenuItem.TYPE_TEXT) {
                action.setText((String) item.getValue(context));
            } else {
                action.setBackgroundResource(((boolean) item.getValue(context)) ? R.drawable.ic_switch_open : R.drawable.ic_switch_close);
            }

            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Enabled items show a loading dialog titled with the item's name and post
                    // their message from the execute callback; other items run at once and post
                    // straight away, with no dialog.
                    if (item.isEnabled()) {
                        progressDialog = LoadingDialogs.create(context,
                                String.format(getString(R.string.briritec_doing_sth), item.getTitle(context)));
                        progressDialog.show();

                        item.execute(context, new ResultCallback() {
                            @Override
                            public void onResult(Object obj) {
                                postMessage(item.getMessage(context));
                            }
                        });
                    } else {
                        item.run(context);
                        postMessage(item.getMessage(context));
                    }
                }
            });
        }
    }

    /*
    ========================================================
	handler定义，主要用于处理异步操作
	========================================================
	*/
    static class MenuHandler extends WeakHandler<SettingActivity> {
        public MenuHandler(SettingActivity activity) {
            super(activity);
        }

        @Override
        public void onHandleMessage(Message msg) {
            // WeakHandler supplies this reference, so the handler does not keep the activity
            // alive.
            SettingActivity activity = reference.get();
            activity.handleResult((String) msg.obj);
        }
    }
}
