package com.android.chinlingo.framework.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chinlingo.core.util.PrefsStore;
import com.briritec.android.R;

/**
 * Indicator of one bottom tab: icon (a selector that follows the tab's selected state), name and
 * a dot while the tab has unread content. The unread flag is a boolean under the tab's key in the
 * "main" preferences; selecting the tab clears it.
 */
public class NavigationView extends FrameLayout {

    private final String unreadKey;
    private final PrefsStore prefs = new PrefsStore("main");
    private final View unreadView;

    public NavigationView(Context context, int position, int icon, String title, String unreadKey) {
        super(context);
        this.unreadKey = unreadKey;
        LayoutInflater.from(context).inflate(R.layout.custom_tab, this, true);
        ((ImageView) findViewById(R.id.icon)).setImageResource(icon);
        ((TextView) findViewById(R.id.tabText)).setText(title);
        unreadView = findViewById(R.id.tip);
        unreadView.setVisibility(prefs.getBoolean(context, unreadKey, false) ? VISIBLE : GONE);
    }

    /**
     * The tab was selected: its content counts as read.
     */
    public void select() {
        prefs.put(getContext(), unreadKey, false);
        unreadView.setVisibility(GONE);
    }
}
