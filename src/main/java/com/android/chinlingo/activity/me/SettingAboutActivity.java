/*
 * Shows an about screen with the app icon, the app name plus version, and a short settings-style
 * list built by MenuItemFactory. Each refresh rebuilds the list and attaches a new MenuAdapter.
 * Tapping an enabled item shows a progress dialog and starts item.execute; its callback sends a
 * message to a RefreshHandler, which calls onTaskFinished to close the dialog and redraw the list.
 * Tapping a disabled item runs item.run and redraws at once.
 */
package com.android.chinlingo.activity.me;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.android.chinlingo.activity.NoNavigationActivity;
import com.android.chinlingo.core.adapter.BaseCardAdapter;
import com.android.chinlingo.core.adapter.ViewHolder;
import com.android.chinlingo.core.callback.ResultCallback;
import com.android.chinlingo.core.model.MenuItem;
import com.android.chinlingo.core.util.NetworkUtils;
import com.android.chinlingo.framework.view.LoadingDialogs;
import com.android.chinlingo.kitset.WeakHandler;
import com.android.chinlingo.module.setting.MenuItemFactory;
import com.briritec.android.R;

import java.util.ArrayList;
import java.util.List;

public class SettingAboutActivity extends NoNavigationActivity {
    @Bind(R.id.company_icon)
    ImageView iv_icon;
    @Bind(R.id.softwareVersion)
    TextView tv_version;
    @Bind(R.id.menu_list)
    ListView lv_menu;

    private String versionName = "1.2.1";
    private MenuAdapter menuAdapter;
    private List<MenuItem> menuItems;
    private Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.briritec_setting_about);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        setTitleBar(getString(R.string.briritec_title_about));
        iv_icon.setImageResource(R.mipmap.ic_launcher);
        // The text is the app name, a space, then the version name read from NetworkUtils, not the
        // versionName field.
        tv_version.setText(String.format("%s %s", getString(R.string.app_name), NetworkUtils.getVersionName(context)));

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onRefresh() {
        // A fresh adapter is attached on every refresh, so menuAdapter always refers to the one
        // the list is using.
        buildMenuItems();

        menuAdapter = new MenuAdapter(context, menuItems, R.layout.briritec_setting_group_item);
        lv_menu.setAdapter(menuAdapter);
    }

    private void buildMenuItems() {
        // The list is reused and cleared rather than appended to, so repeated refreshes keep
        // exactly three items.
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        } else {
            menuItems.clear();
        }

        MenuItemFactory menuItemFactory = new MenuItemFactory();

        // The add order is the display order from top to bottom.
        MenuItem versionItem = menuItemFactory.createItem(3);
        menuItems.add(versionItem);

        MenuItem shareItem = menuItemFactory.createItem(10);
        menuItems.add(shareItem);

        MenuItem sourceItem = menuItemFactory.createItem(7);
        menuItems.add(sourceItem);

    }

    /**
     * Runs through RefreshHandler after an async item finishes, and it needs onRefresh to have
     * created menuAdapter first.
     */
    private void onTaskFinished() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        menuAdapter.notifyDataSetChanged();
    }

    class MenuAdapter extends BaseCardAdapter<MenuItem> {

        public MenuAdapter(Context context, List<MenuItem> data, int layoutId) {
            super(context, data, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, final int position, final MenuItem item) {
            View rl_menuItem = holder.getView(R.id.setting_menu_item);
            TextView tv_itemName = holder.getTextView(R.id.setting_menu_item_txt);
            TextView tv_action = holder.getTextView(R.id.setting_menu_item_action);

            // A row with a null entry at this position keeps its recycled content and gets no
            // click listener.
            if (getItem(position) == null) {
                return;
            }
            tv_itemName.setText(item.getTitle(context));

            // 类型 2 为文本项，其余为开关项
            if (item.getType() == MenuItem.TYPE_TEXT) {
                tv_action.setText((String) item.getValue(context));
            } else {
                // A non-text item must return a boolean value, which picks the open or closed
                // switch image as the background.
                tv_action.setBackgroundResource(((boolean) item.getValue(context)) ? R.drawable.ic_switch_open : R.drawable.ic_switch_close);
            }

            rl_menuItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.isEnabled()) {
                        // A new dialog is created for each tap and kept in progressDialog, which
                        // is the one onTaskFinished dismisses.
                        progressDialog = LoadingDialogs.create(context, String.format(getString(R.string.briritec_doing_sth), item.getTitle(context)));
                        progressDialog.show();

                        ResultCallback callback = new ResultCallback() {
                            @Override
                            public void onResult(Object result) {
                                // The result object is ignored; the message only needs to reach
                                // onTaskFinished.
                                replaceHandler(new RefreshHandler(SettingAboutActivity.this)).sendEmptyMessage(0);
                            }
                        };

                        item.execute(context, callback);
                    } else {
                        // Disabled items act synchronously, so the list is redrawn right away with
                        // no dialog.
                        item.run(context);
                        // just refresh local ui
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * 异步刷新处理器
     */
    static class RefreshHandler extends WeakHandler<SettingAboutActivity> {
        /**
         * As a static nested class it holds no implicit reference to the activity. It reaches the
         * activity through the reference kept by WeakHandler and never reads the message contents.
         */
        public RefreshHandler(SettingAboutActivity reference) {
            super(reference);
        }

        @Override
        public void onHandleMessage(Message msg) {
            reference.get().onTaskFinished();
        }
    }

}
