/*
 * Drives the app's presenters and repositories against the backend set up by BackendTest and
 * checks what they report. Each call is given a Rec, which logs callback names in arrival order
 * and keeps the last data or message. await blocks through waitFor until that Rec has logged
 * complete or error, so assertions run only after the asynchronous work ends. value routes a
 * repository observable through ApiService.subscribe and a ViewSubscriber into the same kind of
 * recorder, and fails the test if an error comes back.
 */
package com.android.chinlingo.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.chinlingo.AccountCenter;
import com.android.chinlingo.BackendTest;
import com.android.chinlingo.bean.HttpResult;
import com.android.chinlingo.bean.card.Card;
import com.android.chinlingo.bean.order.Coupon;
import com.android.chinlingo.bean.order.CouponComparator;
import com.android.chinlingo.bean.order.Order;
import com.android.chinlingo.bean.practice.BasePractise;
import com.android.chinlingo.bean.practice.ChoicePractise;
import com.android.chinlingo.bean.practice.FillBlankPractise;
import com.android.chinlingo.bean.practice.MatchPractise;
import com.android.chinlingo.bean.practice.SortPractise;
import com.android.chinlingo.bean.user.User;
import com.android.chinlingo.presenter.CardSearchPresenter;
import com.android.chinlingo.presenter.MembershipPresenter;
import com.android.chinlingo.presenter.OrderListPresenter;
import com.android.chinlingo.presenter.OrderPresenter;
import com.android.chinlingo.presenter.PracticePresenter;
import com.android.chinlingo.presenter.UserListPresenter;
import com.android.chinlingo.presenter.UserLoginPresenter;
import com.android.chinlingo.presenter.ViewSubscriber;
import com.android.chinlingo.repository.CardRepository;
import com.android.chinlingo.rxandroid.ApiService;
import com.android.chinlingo.rxandroid.bean.IsMember;
import com.android.chinlingo.rxandroid.bean.MyOrder;
import com.android.chinlingo.view.DataCallback;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * The data jobs through the app's own repositories and presenters against the stand-in backend.
 */
public class DataLayerTest extends BackendTest {

    /**
     * The Robolectric application context, passed to every presenter and repository built in these
     * tests.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    /** Records what a presenter reports, in order. */
    static class Rec<T> implements DataCallback<T> {
        /**
         * Tests compare this whole list, so a missing or extra callback fails them: a rejected
         * login, for example, must give exactly start then complete.
         */
        final List<String> events = new ArrayList<>();
        /**
         * Left null when onSuccess never fires, which is how value returns null for a page past
         * the end.
         */
        T data;
        String msg;

        public void onStart() { events.add("start"); }
        public void onSuccess(T d) { events.add("success"); data = d; }
        public void onError(String m) { events.add("error"); msg = m; }
        public void onComplete() { events.add("complete"); }

        /**
         * A call ends on either callback: with a failing backend the order is start then error
         * with no complete, so waiting only for complete would never succeed.
         */
        boolean ended() { return events.contains("complete") || events.contains("error"); }
    }

    /**
     * Returns the same recorder so a call can be awaited and its result read in one expression.
     */
    private <T> Rec<T> await(final Rec<T> rec) {
        waitFor(() -> rec.ended());
        return rec;
    }

    /** The one value a repository's observable gives, or null when it gives none. */
    private <T> T value(Observable<T> observable) {
        Rec<T> rec = new Rec<>();
        ApiService.getInstance().subscribe(observable, new ViewSubscriber<T>(rec));
        // The recorded error message becomes the assertion message, so a failure shows the
        // backend's reason.
        assertFalse(rec.msg, await(rec).events.contains("error"));
        return rec.data;
    }

    /**
     * The registration array holds the email, the password, "mail" and an empty string in that
     * order; the result is null when no user comes back, as for a duplicate account.
     */
    private User newUser(String email, String pwd) {
        Rec<User> reg = new Rec<>();
        new UserListPresenter(ctx, reg).register(new String[]{email, pwd, "mail", ""});
        return await(reg).data;
    }

    @Test
    public void signInRightAndWrongPasswordAndRegister() {
        // Starts signed out so the rejected attempt can be shown to leave no session behind.
        AccountCenter.getInstance(ctx).quit();
        Rec<User> wrong = new Rec<>();
        new UserLoginPresenter(ctx, wrong).login("demo@example.com", "0123456789abcdef0123456789abcdef");
        // A rejected login reports neither success nor error; the only sign of failure is the
        // toast checked next.
        assertEquals(Arrays.asList("start", "complete"), await(wrong).events);
        assertEquals("Wrong account or password.", ShadowToast.getTextOfLatestToast());
        assertFalse(AccountCenter.getInstance(ctx).isLogin());

        Rec<User> right = new Rec<>();
        new UserLoginPresenter(ctx, right).login("demo@example.com", "e10adc3949ba59abbe56e057f20f883e");
        assertEquals(Arrays.asList("start", "success", "complete"), await(right).events);
        assertEquals("u-demo", right.data.getUnid());
        // Success also stores the user in AccountCenter, not only in the callback.
        assertEquals("u-demo", AccountCenter.getInstance(ctx).getUser().getUnid());

        // register (the request encodes the password), then sign in with the encoded form
        User made = newUser("new@example.com", "secret");
        assertEquals("new@example.com", made.getUserName());
        Rec<User> again = new Rec<>();
        new UserLoginPresenter(ctx, again).login("new@example.com", "5ebe2294ecd0e0f08eab7690d2a6ee69");
        // A matching unid shows sign-in found the account that registration created.
        assertEquals(made.getUnid(), await(again).data.getUnid());
        // the same account cannot be registered twice: no user comes back
        Rec<User> twice = new Rec<>();
        new UserListPresenter(ctx, twice).register(new String[]{"new@example.com", "x", "mail", ""});
        assertEquals(Arrays.asList("start", "complete"), await(twice).events);
    }

    @Test
    public void cardPagesCarryThePrefixAndKeepTheServerOrder() {
        CardRepository repo = new CardRepository(ctx, "cat-basic");
        // Page maps are keyed by the card's position across all pages, so page 1 holds keys 0 to 9
        // and page 2 holds keys 10 to 19.
        Map<Integer, Card> first = value(repo.fetchCardsPage(1));
        assertEquals(10, first.size());
        assertEquals("card-01", first.get(0).getUnid());
        // Media paths come back prefixed with the local backend's address, whose port changes
        // between runs, so the URL is matched by pattern.
        assertTrue(first.get(0).getFrontside().matches("http://127\\.0\\.0\\.1:\\d+/media/cards/card-01-front\\.png"));
        assertTrue(first.get(0).getAudio().endsWith("/media/cards/audio/card-01-pronunciation.wav"));

        // the next page as the gallery asks for it: after the last card of page 1
        Map<Integer, Card> next = value(repo.fetchCardsPageWithOffset(2, 9));
        assertEquals("card-11", next.get(10).getUnid());
        assertEquals("card-20", next.get(19).getUnid());
        // resuming at card 15 reads the cached cards of pages 1 and 2 in the server's order,
        // and still does after the gallery fetched page 2 again on resuming
        assertCachedInOrder(repo.loadCachedCards(15));
        // Fetching page 2 a second time must neither duplicate nor reorder the cache, which the
        // repeated check below confirms.
        assertEquals("card-11", value(repo.fetchCardsPage(2)).get(10).getUnid());
        assertCachedInOrder(repo.loadCachedCards(15));
        // the last page has 5 cards, and a page past the end gives nothing
        assertEquals("card-25", value(repo.fetchCardsPage(3)).get(24).getUnid());
        // With 25 cards, page 3 holds keys 20 to 24 and page 4 brings no value at all.
        assertNull(value(repo.fetchCardsPage(4)));
    }

    private static void assertCachedInOrder(List<Card> cached) {
        assertEquals(20, cached.size());
        for (int i = 0; i < 20; i++) {
            // %02d pads the number, so i = 0 expects card-01 and i = 19 expects card-20.
            assertEquals(String.format("card-%02d", i + 1), cached.get(i).getUnid());
        }
    }

    @Test
    public void cardSearchWithAndWithoutCategory() {
        CardSearchPresenter presenter = new CardSearchPresenter(ctx);
        Rec<List<Card>> all = new Rec<>();
        // A null category searches every category; the query "one" matches only card-11.
        presenter.searchCards(null, "one", 1, all);
        assertEquals(1, await(all).data.size());
        assertEquals("card-11", all.data.get(0).getUnid());
        assertTrue(all.data.get(0).getBackside().endsWith("/media/cards/card-11-back.png"));

        Rec<List<Card>> any = new Rec<>();
        // An empty category behaves like no category. Both searches are started before either is
        // awaited, so they run at the same time.
        presenter.searchCards("", "i", 1, any);
        Rec<List<Card>> travel = new Rec<>();
        presenter.searchCards("cat-travel", "i", 1, travel);
        await(any);
        await(travel);
        assertTrue(any.data.size() > travel.data.size());
        List<String> ids = new ArrayList<>();
        for (Card card : travel.data) {
            ids.add(card.getUnid());
        }
        assertEquals(Arrays.asList("card-26", "card-27", "card-28", "card-29"), ids);
    }

    @Test
    public void practisesComeInTheirFiveTypes() {
        Rec<List<BasePractise>> rec = new Rec<>();
        // Types "1" and "3" both build a ChoicePractise; the other types each map to their own
        // class.
        new PracticePresenter(rec, "lesson-1").loadPractises();
        List<BasePractise> list = await(rec).data;
        assertEquals(5, list.size());
        Class<?>[] kinds = {ChoicePractise.class, FillBlankPractise.class, ChoicePractise.class,
                MatchPractise.class, SortPractise.class};
        for (int i = 0; i < 5; i++) {
            assertEquals(kinds[i], list.get(i).getClass());
            assertEquals(String.valueOf(i + 1), list.get(i).getType());
        }
        assertFalse(((ChoicePractise) list.get(0)).getChoiceItems().isEmpty());
        assertFalse(((FillBlankPractise) list.get(1)).getFillBlankItems().isEmpty());
        assertFalse(((MatchPractise) list.get(3)).getMatchItems().isEmpty());
        assertFalse(((SortPractise) list.get(4)).getSortItems().isEmpty());
    }

    @Test
    public void newUserIsNoMemberHasSortedCouponsAndPagedOrders() {
        String uid = newUser("buyer@example.com", "secret").getUnid();
        Rec<IsMember> member = new Rec<>();
        new MembershipPresenter(member).checkMembership(uid);
        assertFalse(await(member).data.isMember());

        Rec<List<Coupon>> coupons = new Rec<>();
        new OrderPresenter().loadCoupons(uid, coupons);
        List<Coupon> list = new ArrayList<>(await(coupons).data);
        // Reversing first means the order checked afterwards comes from CouponComparator rather
        // than the server: the smallest discount, 5.0, comes before 10.0.
        Collections.reverse(list);
        Collections.sort(list, new CouponComparator());
        assertEquals(5.0, list.get(0).getCouponInfo().getDiscountAmount(), 0.001);
        assertEquals(10.0, list.get(1).getCouponInfo().getDiscountAmount(), 0.001);

        Rec<HttpResult<MyOrder>> made = new Rec<>();
        // The order request holds the user id, the price id "price-1" and "0"; its result carries
        // the new order number checked below.
        new OrderPresenter().loadOrders(new String[]{uid, "price-1", "0"}, made);
        String number = await(made).data.getData().getOrderNumber();
        Rec<List<Order>> page = new Rec<>();
        OrderListPresenter orders = new OrderListPresenter(page, uid);
        orders.loadOrdersPage(1);
        assertEquals(1, await(page).data.size());
        assertEquals(number, page.data.get(0).getOrderNumber());
        Rec<List<Order>> empty = new Rec<>();
        new OrderListPresenter(empty, uid).loadOrdersPage(2);
        // With a single order, page 2 is empty: the presenter reports start and complete but no
        // success.
        assertEquals(Arrays.asList("start", "complete"), await(empty).events);
        // still no member: an unpaid order does not make one
        Rec<IsMember> still = new Rec<>();
        new MembershipPresenter(still).checkMembership(uid);
        assertFalse(await(still).data.isMember());
    }

    @Test
    public void viewSubscriberForwardsSuccessAndFailure() {
        Rec<IsMember> ok = new Rec<>();
        new MembershipPresenter(ok).checkMembership("u-demo");
        assertEquals(Arrays.asList("start", "success", "complete"), await(ok).events);

        // When the backend fails, ViewSubscriber forwards onError with a message containing the
        // HTTP status 500 and sends no complete.
        backend.setFailing(true);
        Rec<IsMember> failed = new Rec<>();
        new MembershipPresenter(failed).checkMembership("u-demo");
        assertEquals(Arrays.asList("start", "error"), await(failed).events);
        assertTrue(failed.msg, failed.msg.contains("500"));
    }
}
