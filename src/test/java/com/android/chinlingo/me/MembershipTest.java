/*
 * Tests the membership screens by building each activity, tapping its views and reading
 * RecyclerView rows. Orders and membership state are read and changed straight through the app's
 * request classes and the backend's markOrderPaid. Rows are read through row(), which first lets
 * the main looper run so their view holders exist. Started screens are checked by taking the next
 * started intent from the activity's shadow, and login is completed by feeding RESULT_OK back to
 * the screen that asked for it. Signed-in states show after a pause and resume or a login result,
 * so each test checks the signed-out view first.
 */
package com.android.chinlingo.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.chinlingo.activity.account.login.LoginActivity;
import com.android.chinlingo.activity.member.MemberActivity2;
import com.android.chinlingo.activity.member.PriceActivity;
import com.android.chinlingo.activity.member.PrivilegeActivity;
import com.android.chinlingo.activity.member.PurchaseListActivity;
import com.android.chinlingo.bean.order.MemberPrice;
import com.android.chinlingo.bean.order.Order;
import com.android.chinlingo.bean.user.User;
import com.android.chinlingo.framework.view.OrderListView;
import com.android.chinlingo.repository.MemberCheckRequest;
import com.android.chinlingo.repository.MemberPriceRequest;
import com.android.chinlingo.repository.OrderRepository;
import com.android.chinlingo.repository.OrderRequest;
import com.android.chinlingo.rxandroid.bean.IsMember;
import com.android.chinlingo.rxandroid.bean.MyOrder;
import com.briritec.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/**
 * J30 membership centre, J31 packages and prices, J32 buying a membership, J33 my orders, against
 * the stand-in backend, whose billing never pays: only the test's own markOrderPaid makes a member.
 */
public class MembershipTest extends MeBase {

    /** Lets layout passes and frames run. */
    private static void settle() {
        // 200 ms of main-looper time, enough in these tests for layouts, posted work and frames to
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static View row(RecyclerView list, int position) {
        settle();
        // For a position that has not been laid out the holder is null and this throws, so long
        // lists are scrolled to the row first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static void assertStarted(Activity from, Class<?> screen) {
        // Takes the intent off the shadow's queue, so each started screen can be checked only
        // once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    /** An order of the package made through the app's own order request, as MemberActivity2 makes it. */
    private static MyOrder order(User user, String pkgId) {
        // Blocks on the request's first emission, so the order exists on the backend when this
        // returns.
        return new OrderRequest().load(new String[]{user.getUnid(), pkgId, ""}).toBlocking().first().getData();
    }

    @Test
    public void membershipCentreForGuestsNonMembersAndMembers() {
        ActivityController<PrivilegeActivity> controller = Robolectric.buildActivity(PrivilegeActivity.class).setup();
        PrivilegeActivity centre = controller.get();
        assertEquals(app.getString(R.string.briritec_member_welcome), text(centre, R.id.name));
        assertEquals(app.getString(R.string.briritec_member_sign), text(centre, R.id.go_on_vip));
        assertEquals(View.GONE, centre.findViewById(R.id.end_time).getVisibility());
        RecyclerView privileges = (RecyclerView) centre.findViewById(R.id.mRecyclerView);
        String[] titles = app.getResources().getStringArray(R.array.briritec_privilege);
        // Nine privilege rows; only the first is matched against the title array.
        assertEquals(9, privileges.getAdapter().getItemCount());
        assertEquals(titles[0], rowText(privileges, 0, R.id.name));
        tap(centre.findViewById(R.id.go_on_vip));
        Intent login = shadowOf(centre).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("after_login", false));

        // Back signed in, as a non-member: the membership check leaves "become a member".
        User user = signIn();
        // The screen is read again through a pause and resume, and then shows the user's name and
        // the become-member label.
        controller.pause().resume();
        assertEquals("Demo", text(centre, R.id.name));
        assertEquals(app.getString(R.string.briritec_become_vip), text(centre, R.id.go_on_vip));
        tap(centre.findViewById(R.id.go_on_vip));
        assertStarted(centre, MemberActivity2.class);

        // A member only once the test marks a real order paid: renew, and the expiry date.
        MyOrder order = order(user, "price-1");
        backend.markOrderPaid(order.getUnid());
        controller.pause().resume();
        // The expiry row appears only after the resumed membership check returns, hence the wait.
        waitFor(() -> centre.findViewById(R.id.end_time).getVisibility() == View.VISIBLE);
        IsMember member = new MemberCheckRequest().checkMember(user.getUnid()).toBlocking().first();
        // The expected label uses the first ten characters of the expiry time from the same
        // membership check.
        assertEquals("Expiry : " + member.getMember().getExpiredTime().substring(0, 10), text(centre, R.id.end_time));
        assertEquals(app.getString(R.string.briritec_member_renew), text(centre, R.id.go_on_vip));
    }

    @Test
    public void pricesMarkTheRecommendedOneAndAskGuestsToLogInFirst() {
        ActivityController<PriceActivity> controller = Robolectric.buildActivity(PriceActivity.class).setup();
        PriceActivity prices = controller.get();
        RecyclerView list = (RecyclerView) prices.findViewById(R.id.mRecyclerView);
        // Prices load asynchronously; three packages are expected, the middle one labelled
        // recommended.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("1 month", rowText(list, 0, R.id.item_name));
        assertEquals("$ 9.99", rowText(list, 0, R.id.item_price));
        assertEquals("6 months(Recommended)", rowText(list, 1, R.id.item_name));
        assertEquals("12 months", rowText(list, 2, R.id.item_name));
        assertEquals(View.VISIBLE, prices.findViewById(R.id.is_vip).getVisibility());

        // Signed out, a tap asks for login first, then goes on with the tapped package.
        tap(row(list, 1).findViewById(R.id.item_price));
        Intent login = shadowOf(prices).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        signIn();
        // Returning RESULT_OK for the login intent makes the screen go on to buying the package
        // tapped before login, price-2.
        shadowOf(prices).receiveResult(login, Activity.RESULT_OK, null);
        Intent buy = shadowOf(prices).getNextStartedActivity();
        assertEquals(MemberActivity2.class.getName(), buy.getComponent().getClassName());
        assertEquals("price-2", ((MemberPrice) buy.getParcelableExtra("price")).getUnid());

        // Signed in, the login link is gone and a tap goes straight to buying.
        controller.pause().resume();
        assertEquals(View.GONE, prices.findViewById(R.id.is_vip).getVisibility());
        tap(row(list, 0).findViewById(R.id.item_price));
        buy = shadowOf(prices).getNextStartedActivity();
        assertEquals("price-1", ((MemberPrice) buy.getParcelableExtra("price")).getUnid());
    }

    @Test
    public void buyingLeavesTheOrderUnpaidUntilTheTestMarksItPaid() {
        User user = signIn();
        // The second package of the price list, whose price is 49.99.
        MemberPrice price = new MemberPriceRequest().load().toBlocking().first().get(1);
        MemberActivity2 buy = Robolectric.buildActivity(MemberActivity2.class,
                new Intent(app, MemberActivity2.class).putExtra("price", price)).setup().get();
        RecyclerView coupons = (RecyclerView) buy.findViewById(R.id.coupon);
        waitFor(() -> coupons.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, buy.findViewById(R.id.coupon_purchase).getVisibility());
        assertEquals("$10 off", rowText(coupons, 1, R.id.tv_coupon_code));
        assertEquals("$ 49.99", text(buy, R.id.real_course_price));

        // Without a coupon: ordered, paid through the billing stand-in, which leaves it unpaid.
        tap(buy.findViewById(R.id.go_to_purchase));
        // The purchase fails because the order stays unpaid; awaitToast clears the toasts, so the
        // next await can't be met by this one.
        awaitToast(R.string.briritec_purchase_fail);

        // With the $10 coupon.
        tap(row(coupons, 1).findViewById(R.id.item));
        // The $10 coupon takes 49.99 down to 39.99.
        assertEquals("$ 39.99", text(buy, R.id.real_course_price));
        tap(buy.findViewById(R.id.go_to_purchase));
        awaitToast(R.string.briritec_purchase_fail);
        assertFalse(buy.isFinishing());

        List<Order> orders = new OrderRepository(user.getUnid()).load(1).toBlocking().first();
        // Both attempts left an order; index 0 is the newer order with the coupon, index 1 the one
        // without.
        assertEquals(2, orders.size());
        assertEquals("coupon-2", orders.get(0).getCoupon());
        assertEquals(39.99, orders.get(0).getPayAmount(), 0.001);
        assertEquals("", orders.get(1).getCoupon());
        assertEquals(49.99, orders.get(1).getPayAmount(), 0.001);
        MemberCheckRequest check = new MemberCheckRequest();
        assertFalse(check.checkMember(user.getUnid()).toBlocking().first().isMember());

        // Marking the couponless order paid is enough to make the user a member.
        backend.markOrderPaid(orders.get(1).getUnid());
        assertTrue(check.checkMember(user.getUnid()).toBlocking().first().isMember());
    }

    @SuppressWarnings("unchecked")
    private static OrderListView page(PurchaseListActivity activity, int index) throws Exception {
        Field pages = PurchaseListActivity.class.getDeclaredField("pages");
        pages.setAccessible(true);
        return ((List<OrderListView>) pages.get(activity)).get(index);
    }

    @Test
    public void ordersByStatePagedAfterLogin() throws Exception {
        PurchaseListActivity purchases = Robolectric.buildActivity(PurchaseListActivity.class).setup().get();
        View prompt = purchases.findViewById(R.id.no_login_action);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        tap(prompt);
        Intent login = shadowOf(purchases).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // Twelve orders, the oldest one paid.
        User user = signIn();
        // Twelve orders, two more than a page of ten; only the first made, i == 0, is paid.
        for (int i = 0; i < 12; i++) {
            MyOrder order = order(user, "price-1");
            if (i == 0) {
                backend.markOrderPaid(order.getUnid());
            }
        }
        // The login result comes after all twelve orders exist, so the lists load them all.
        shadowOf(purchases).receiveResult(login, Activity.RESULT_OK, null);
        assertEquals(View.GONE, prompt.getVisibility());

        // All orders, ten a page: the second page comes when the list is scrolled to its end.
        RecyclerView all = (RecyclerView) page(purchases, 0).findViewById(R.id.mRecyclerView);
        // At least ten, since the first page holds ten and the second may already be loading.
        waitFor(() -> all.getAdapter().getItemCount() >= 10);
        assertEquals("1 month", rowText(all, 0, R.id.order_name));
        assertEquals("$ 9.99", rowText(all, 0, R.id.order_price));
        assertEquals(View.VISIBLE, row(all, 0).findViewById(R.id.order_action_purchase).getVisibility());
        // Scrolling to the tenth row reaches the end of the first page, which asks for the second
        // page with the last two orders.
        all.scrollToPosition(9);
        settle();
        waitFor(() -> all.getAdapter().getItemCount() == 12);
        all.scrollToPosition(11);
        // The last row is the paid order, which offers renewal; tapping the row opens the
        // membership centre.
        assertEquals(View.VISIBLE, row(all, 11).findViewById(R.id.order_action_renew).getVisibility());
        tap(row(all, 11).findViewById(R.id.item));
        assertStarted(purchases, PrivilegeActivity.class);

        // Paid: none on the first page, so the next one is asked for.
        tap(purchases.findViewById(R.id.textView3));
        assertEquals(2, ((ViewPager) purchases.findViewById(R.id.pager)).getCurrentItem());
        RecyclerView paid = (RecyclerView) page(purchases, 2).findViewById(R.id.mRecyclerView);
        // Exactly one paid order; the first page of ten holds none, so the list must ask for the
        // next page to find it.
        waitFor(() -> paid.getAdapter().getItemCount() == 1);
        assertFalse(rowText(paid, 0, R.id.order_time).isEmpty());

        // Cancelled: none at all.
        tap(purchases.findViewById(R.id.textView4));
        OrderListView cancelled = page(purchases, 3);
        // No order was cancelled, so the tab's empty view shows.
        waitFor(() -> cancelled.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
    }
}
