package com.android.chinlingo.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.chinlingo.AccountCenter;
import com.android.chinlingo.BackendTest;
import com.android.chinlingo.MainActivity;
import com.android.chinlingo.activity.InfoDetailActivity;
import com.android.chinlingo.activity.InfoListActivity;
import com.android.chinlingo.activity.account.login.LoginActivity;
import com.android.chinlingo.bean.Article;
import com.android.chinlingo.collect2.InfoCollectDao;
import com.android.chinlingo.core.util.PrefsStore;
import com.android.chinlingo.rxandroid.ApiService;
import com.briritec.android.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The Daily tab and its list of all articles (J21), an article's detail and favouriting it (J22),
 * the Profile tab's header and favourite counts (J28), run through the app's own screens against
 * the stand-in backend.
 */
public class DailyTest extends BackendTest {

    private ConnectivityManager connectivity;

    @Before
    public void findConnectivity() {
        connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** Lets queued frames run too, so lists lay out their rows. */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Opens the main screen on the tab with the given index. */
    private static MainActivity openTab(int index) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric's TabHost shadow keeps the indicators off the TabWidget: select as a tap does.
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(index);
        settle();
        return main;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    /** The age the app shows for a seed article created at the given local time. */
    private static String age(String createTime) throws Exception {
        long created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(createTime).getTime();
        long days = (System.currentTimeMillis() - created) / 1000 / 60 / 60 / 24;
        return days + (days > 1 ? " days ago" : " day ago");
    }

    private void setOnline(boolean online) {
        shadowOf(connectivity).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED) : null);
    }

    // ---- J21 the Daily tab ----

    @Test
    @Config(qualifiers = "h1600dp") // all three sections on screen at once
    public void dailyTabShowsRecentArticlesWithAges() throws Exception {
        final MainActivity main = openTab(1);
        final RecyclerView[] lists = new RecyclerView[2];
        waitFor(() -> {
            settle();
            lists[0] = (RecyclerView) main.findViewById(R.id.selected_articles_recycleView);
            lists[1] = (RecyclerView) main.findViewById(R.id.interested_theme_recycleView);
            return shown(main, R.id.one_article_to_detail) && lists[0] != null && lists[0].getChildCount() > 0
                    && lists[1] != null && lists[1].getChildCount() > 0;
        });

        // The newest of the recent articles is featured with its age and tag.
        assertEquals("How to say sorry", text(main, R.id.one_article_title));
        assertEquals(age("2026-12-11 08:00:00") + "  Language", text(main, R.id.one_article_subtitle));
        // The next four follow in the selection (five at most in all), each with its age.
        RecyclerView selected = lists[0];
        assertEquals(4, selected.getAdapter().getItemCount());
        String[] titles = {"Chopsticks etiquette", "Measure words", "Tea in China", "Four tones in five minutes"};
        String[] created = {"2026-12-09 08:00:00", "2026-12-07 08:00:00", "2026-12-05 08:00:00", "2026-12-03 08:00:00"};
        for (int i = 0; i < selected.getChildCount(); i++) {
            View row = selected.getChildAt(i);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.itemsTitle)).getText().toString());
            assertEquals(age(created[i]), ((TextView) row.findViewById(R.id.time)).getText().toString());
        }
        // The themes strip holds the first page of all articles; no section still loads.
        assertEquals(10, lists[1].getAdapter().getItemCount());
        assertFalse(shown(main, R.id.progressBar));

        // A tap on the featured article opens its detail.
        main.findViewById(R.id.one_article_to_detail).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(InfoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("article-6", next.getStringExtra("info_id"));
    }

    @Test
    public void dailyTabOfflineShowsRetryAndFailureToasts() {
        // Offline: the retry view stands in for the list; a tap while still offline only says so.
        setOnline(false);
        final MainActivity main = openTab(1);
        assertTrue(shown(main, R.id.framework_viewfactory_err_textview));
        View retry = (View) main.findViewById(R.id.framework_viewfactory_err_textview).getParent();
        retry.performClick();
        assertEquals(app.getString(R.string.view_factory_net_slowly_text), ShadowToast.getTextOfLatestToast());
        assertFalse(shown(main, R.id.one_article_title));

        // Back online, a tap brings the sections and loads them.
        setOnline(true);
        retry.performClick();
        waitFor(() -> {
            settle();
            return main.findViewById(R.id.one_article_title) != null
                    && "How to say sorry".equals(text(main, R.id.one_article_title));
        });
        assertFalse(shown(main, R.id.framework_viewfactory_err_textview));

        // Online but the backend fails: a toast, and the sections stop loading.
        backend.setFailing(true);
        final MainActivity failing = openTab(1);
        waitFor(() -> app.getString(R.string.common_connect_fail).equals(ShadowToast.getTextOfLatestToast())
                && !shown(failing, R.id.progressBar));
        assertFalse(shown(failing, R.id.one_article_to_detail));
    }

    @Test
    public void moreListsAllArticlesPageByPage() throws Exception {
        final MainActivity main = openTab(1);
        // Scrolled down to the selected articles (after the refresh header and the featured one).
        ((RecyclerView) main.findViewById(R.id.daily_recycleView)).scrollToPosition(2);
        // The row is caught as it shows: the list may lay itself out again once the wait ends.
        final TextView[] more = new TextView[1];
        waitFor(() -> (more[0] = (TextView) main.findViewById(R.id.selected_articles_more)) != null
                && more[0].isShown());
        assertEquals(app.getString(R.string.daily_selected_articles_more), more[0].getText().toString());
        more[0].performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        final InfoListActivity list = Robolectric.buildActivity(InfoListActivity.class, next).setup().get();
        final ListView listView = (ListView) list.findViewById(R.id.listView);

        // Page 1: the 10 newest (the footer is the list's last item), each with picture, title, age, tag.
        waitFor(() -> listView.getCount() == 11 && listView.getChildCount() > 1);
        View first = listView.getChildAt(0);
        assertEquals("How to say sorry", text(first, R.id.itemsTitle));
        assertEquals(age("2026-12-11 08:00:00"), text(first, R.id.time));
        assertEquals("Language", text(first, R.id.tag));
        assertTrue(((ImageView) first.findViewById(R.id.itemsIcon)).getDrawable() != null);
        assertEquals("article-10", ((Article) listView.getItemAtPosition(9)).getUnid());

        // Scrolling to the end appends page 2; at the end again page 3 is empty: "no more".
        listView.setSelection(9);
        waitFor(() -> listView.getCount() == 14);
        listView.setSelection(12);
        waitFor(() -> shown(list, R.id.listview_foot_more)
                && app.getString(R.string.briritec_info_no_more).equals(text(list, R.id.listview_foot_more)));
        assertEquals(14, listView.getCount());

        // A tap on a row opens its article.
        waitFor(() -> listView.getChildAt(12 - listView.getFirstVisiblePosition()) != null);
        View last = listView.getChildAt(12 - listView.getFirstVisiblePosition());
        assertEquals("Ordering in a restaurant", text(last, R.id.itemsTitle));
        listView.performItemClick(last, 12, listView.getItemIdAtPosition(12));
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(InfoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("article-13", detail.getStringExtra("info_id"));
    }

    // ---- J22 an article's detail, favouriting it ----

    private InfoDetailActivity openArticle(String unid) {
        Intent intent = new Intent(app, InfoDetailActivity.class).putExtra("info_id", unid);
        return Robolectric.buildActivity(InfoDetailActivity.class, intent).setup().get();
    }

    @Test
    public void articleDetailShowsAndFavourites() throws Exception {
        final InfoDetailActivity detail = openArticle("article-3");
        waitFor(() -> text(detail, R.id.info_title).length() > 0);
        assertEquals("Tea in China", text(detail, R.id.info_title));
        assertEquals(age("2026-12-05 08:00:00"), text(detail, R.id.info_time));
        assertEquals("Culture", text(detail, R.id.info_tag));
        assertTrue(text(detail, R.id.info_content).contains("A short daily read."));
        assertFalse(shown(detail, R.id.progressBar));

        // The star: signed out, login is asked for and nothing is stored.
        InfoCollectDao store = new InfoCollectDao(app);
        clickStar(detail);
        assertEquals(app.getString(R.string.common_action_after_login), ShadowToast.getTextOfLatestToast());
        assertNull(store.getById("u-demoarticle-3"));

        // Signed in: the star adds the article to the favourites, a second tap takes it out.
        signIn();
        PrefsStore data = new PrefsStore("data");
        int before = data.getInt(app, "info_collect_num");
        // The backend can't be reached: nothing is stored, the star goes back.
        backend.setFailing(true);
        clickStar(detail);
        waitFor(() -> app.getString(R.string.briritec_collect_collect_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(store.getById("u-demoarticle-3"));
        backend.setFailing(false);
        clickStar(detail);
        waitFor(() -> app.getString(R.string.briritec_collect_collect_suc).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(store.isCollectedById("u-demoarticle-3"));
        assertEquals(before + 1, data.getInt(app, "info_collect_num"));
        clickStar(detail);
        waitFor(() -> app.getString(R.string.briritec_collect_decollect_suc).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(store.isCollectedById("u-demoarticle-3"));
        assertEquals(before, data.getInt(app, "info_collect_num"));
    }

    /** The star, the title bar's action at the right end. */
    private static View star(InfoDetailActivity detail) {
        ViewGroup bar = (ViewGroup) detail.findViewById(R.id.titleBar);
        return ((ViewGroup) bar.getChildAt(bar.getChildCount() - 1)).getChildAt(0);
    }

    private static void clickStar(InfoDetailActivity detail) {
        assertTrue(star(detail).isShown());
        star(detail).performClick();
    }

    @Test
    public void articleDetailUnknownOrFailing() {
        // An unknown article: nothing to show or collect, and the loading ends.
        final InfoDetailActivity unknown = openArticle("no-such-article");
        waitFor(() -> !shown(unknown, R.id.progressBar));
        assertEquals("", text(unknown, R.id.info_title));
        assertFalse(star(unknown).isShown());

        // The backend fails: the connection toast.
        backend.setFailing(true);
        final InfoDetailActivity failing = openArticle("article-3");
        waitFor(() -> !shown(failing, R.id.progressBar));
        assertEquals(app.getString(R.string.common_connect_fail), ShadowToast.getTextOfLatestToast());
    }

    // ---- J28 the Profile tab's header and counts ----

    /** The seed user's favourite article on the backend. */
    private static void favouriteOnBackend() {
        Map<String, String> favourite = new HashMap<>();
        favourite.put("uid", "u-demo");
        favourite.put("type", "info");
        favourite.put("unid", "article-1");
        favourite.put("collect", "true");
        ApiService.getInstance().collect(favourite).toBlocking().first();
    }

    @Test
    public void profileHeaderSignedOutThenAfterLogin() {
        favouriteOnBackend();
        final MainActivity main = openTab(2);
        assertTrue(shown(main, R.id.profile_login_tip));
        assertFalse(shown(main, R.id.profile_nickname));
        assertEquals(app.getString(R.string.briritec_title_login), text(main, R.id.profile_purchase));
        assertEquals("0", text(main, R.id.info_collect_num));

        // A tap on the head asks for login; logging in there refreshes the header and the counts.
        main.findViewById(R.id.profile_head).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("after_login", false));
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ((TextView) login.findViewById(R.id.et_account)).setText("demo@example.com");
        ((TextView) login.findViewById(R.id.et_pwd)).setText("123456");
        login.findViewById(R.id.user_login).performClick();
        waitFor(() -> login.isFinishing() && "1".equals(text(main, R.id.info_collect_num)));

        assertEquals("Demo", text(main, R.id.profile_nickname));
        assertTrue(shown(main, R.id.profile_head));
        assertFalse(shown(main, R.id.profile_login_tip));
        assertEquals(app.getString(R.string.briritec_become_vip), text(main, R.id.profile_purchase));
        assertEquals("0", text(main, R.id.lesson_collect_num));
        assertEquals("0", text(main, R.id.card_collect_num));
    }

    @Test
    public void profileCountsFollowCollectAndLogoutBroadcasts() {
        favouriteOnBackend();
        signIn();
        final MainActivity main = openTab(2);
        waitFor(() -> "1".equals(text(main, R.id.info_collect_num)));

        // A favourite stored elsewhere (the article screen) is counted once its broadcast arrives.
        final InfoDetailActivity detail = openArticle("article-2");
        waitFor(() -> text(detail, R.id.info_title).length() > 0);
        clickStar(detail);
        waitFor(() -> "2".equals(text(main, R.id.info_collect_num)));

        // Signing out (as the settings do) shows the guest header with no counts.
        AccountCenter.getInstance(app).quit();
        app.sendBroadcast(new Intent("briritec_user_refresh"));
        settle();
        assertTrue(shown(main, R.id.profile_login_tip));
        assertEquals("0", text(main, R.id.info_collect_num));
        assertEquals("0", text(main, R.id.card_collect_num));
    }
}
