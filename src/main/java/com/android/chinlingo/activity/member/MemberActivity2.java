/*
 * Runs the purchase as a chain of three backend calls: creating the order, paying it, and querying
 * the payment, each started from the previous call's success callback. The two list adapters set
 * the selected package and coupon on tap, and showTotal reads those same fields to show the price
 * and enable Pay. The created order is kept in a field because both later steps need its unid. One
 * loading dialog stays up across the whole chain and is hidden only when the chain ends, through
 * onPurchaseFailed or the final success.
 */
package com.android.chinlingo.activity.member;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.chinlingo.AccountCenter;
import com.android.chinlingo.activity.NoNavigationActivity;
import com.android.chinlingo.bean.HttpResult;
import com.android.chinlingo.bean.order.Coupon;
import com.android.chinlingo.bean.order.CouponComparator;
import com.android.chinlingo.bean.order.MemberPrice;
import com.android.chinlingo.bean.user.User;
import com.android.chinlingo.core.adapter.BaseListAdapter;
import com.android.chinlingo.core.adapter.DailyViewHolder;
import com.android.chinlingo.core.util.ToastUtils;
import com.android.chinlingo.framework.view.LoadingDialogs;
import com.android.chinlingo.presenter.MemberPricePresenter;
import com.android.chinlingo.presenter.OrderPresenter;
import com.android.chinlingo.rxandroid.bean.MyOrder;
import com.android.chinlingo.rxandroid.bean.Payment;
import com.android.chinlingo.view.DataCallback;
import com.briritec.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Buys or renews a membership: one package (the "price" extra, or one of the packages loaded
 * here) and at most one of the user's coupons go into an order, the order is paid, and the payment
 * is then queried. Only a payment the backend reports as paid counts as a purchase. Guests are
 * sent to the price list, which asks them to log in first.
 */
public class MemberActivity2 extends NoNavigationActivity {

    /**
     * Read once in onCreate; loadData and createOrder use its unid.
     */
    private User user;
    /**
     * Also the price adapter's backing list, so changes here show after notifyDataSetChanged.
     */
    private List<MemberPrice> prices = new ArrayList<>();
    private List<Coupon> coupons = new ArrayList<>();
    /**
     * Compared by reference in the adapters, so it must be an element of prices.
     */
    private MemberPrice selectedPrice;
    private Coupon selectedCoupon;
    /**
     * Set by OrderCallback and read by the payment and query steps that follow it.
     */
    private MyOrder order;

    private PriceAdapter priceAdapter;
    private CouponAdapter couponAdapter;
    private View couponLayout;
    private TextView totalView;
    private TextView payView;
    private Dialog loadingDialog;
    private OrderPresenter orderPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = AccountCenter.getInstance(this).getUser();
        if (user == null) {
            startActivity(new Intent(this, PriceActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.briritec_member_purchase_main);
    }

    @Override
    protected void initData() {
        orderPresenter = new OrderPresenter();
        // Created once here and reused by every step of the order chain.
        loadingDialog = LoadingDialogs.create(context, getString(R.string.briritec_purchase_ordering));
        MemberPrice price = getIntent().getParcelableExtra("price");
        // A package passed in is listed and selected at once, which also stops loadData from
        // fetching the list.
        if (price != null) {
            prices.add(price);
            selectedPrice = price;
        }
    }

    @Override
    protected void initViews() {
        setTitleBar(getString(R.string.briritec_become_vip));

        RecyclerView priceList = (RecyclerView) findViewById(R.id.price);
        priceList.setLayoutManager(new LinearLayoutManager(context));
        priceAdapter = new PriceAdapter(context, prices);
        priceList.setAdapter(priceAdapter);

        couponLayout = findViewById(R.id.coupon_purchase);
        RecyclerView couponList = (RecyclerView) findViewById(R.id.coupon);
        couponList.setLayoutManager(new LinearLayoutManager(context));
        couponAdapter = new CouponAdapter(context, coupons);
        couponList.setAdapter(couponAdapter);
        // Hidden until coupons arrive; CouponsCallback shows it only for a non-empty list.
        couponLayout.setVisibility(View.GONE);

        totalView = (TextView) findViewById(R.id.real_course_price);
        payView = (TextView) findViewById(R.id.go_to_purchase);
        // Sets the starting total and Pay state before any price list has loaded.
        showTotal();
    }

    @Override
    protected void initListeners() {
        payView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createOrder();
            }
        });
    }

    @Override
    protected void loadData() {
        if (prices.isEmpty()) {
            // Coupons load in every case, while prices load only when no package was passed in.
            new MemberPricePresenter(new PricesCallback()).loadMemberPrices();
        }
        orderPresenter.loadCoupons(user.getUnid(), new CouponsCallback());
    }

    /**
     * The package's amount less the chosen coupon's discount, never below zero. Paying needs a
     * package.
     */
    private void showTotal() {
        double total = 0;
        if (selectedPrice != null) {
            // The amount comes as text; a value that is not a number makes parseDouble throw here.
            total = Double.parseDouble(selectedPrice.getAmount());
            if (selectedCoupon != null) {
                // Example: 99.00 less a 10 discount shows $ 89.00; a 120 discount on 99.00 clamps
                // to $ 0.00.
                total = Math.max(0, total - selectedCoupon.getCouponInfo().getDiscountAmount());
            }
        }
        totalView.setText(String.format("$ %.2f", total));
        // Pay stays off until a package is chosen, since createOrder reads selectedPrice's unid.
        payView.setEnabled(selectedPrice != null);
    }

    private void createOrder() {
        loadingDialog.show();
        // Without a coupon, the third parameter is sent empty rather than left out, so the array
        // keeps its three slots.
        String useCoupon = selectedCoupon == null ? "" : selectedCoupon.getUnid();
        // The order takes the user unid, the package unid and the coupon unid, in this position
        // order.
        orderPresenter.loadOrders(new String[]{user.getUnid(), selectedPrice.getUnid(), useCoupon},
                new OrderCallback());
    }

    /**
     * Ends the chain at any step: hides the dialog kept up since createOrder and shows the reason.
     */
    private void onPurchaseFailed(int message) {
        loadingDialog.dismiss();
        ToastUtils.show(context, message);
    }

    class PricesCallback implements DataCallback<List<MemberPrice>> {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(List<MemberPrice> data) {
            prices.addAll(data);
            // The recommended package is chosen first, else the first one.
            for (MemberPrice price : prices) {
                // Each default package overwrites the one before it, so with several the one
                // listed last is selected.
                if ("default".equals(price.getState())) {
                    selectedPrice = price;
                }
            }
            // With no default package the first one is taken; an empty reply leaves nothing
            // selected and Pay off.
            if (selectedPrice == null && !prices.isEmpty()) {
                selectedPrice = prices.get(0);
            }
            priceAdapter.notifyDataSetChanged();
            showTotal();
        }

        @Override
        public void onError(String msg) {
            ToastUtils.show(context, R.string.common_connect_fail);
        }

        @Override
        public void onComplete() {
        }
    }

    class CouponsCallback implements DataCallback<List<Coupon>> {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(List<Coupon> data) {
            // Cleared first, so a repeated load replaces the coupons instead of adding duplicates;
            // a null list counts as none.
            coupons.clear();
            if (data != null) {
                coupons.addAll(data);
                Collections.sort(coupons, new CouponComparator());
            }
            couponAdapter.notifyDataSetChanged();
            couponLayout.setVisibility(coupons.isEmpty() ? View.GONE : View.VISIBLE);
        }

        /**
         * A failed coupon load is silent: the coupon section stays as it was, and a purchase can
         * go on without a coupon.
         */
        @Override
        public void onError(String msg) {
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * The order is created: it is paid next.
     */
    class OrderCallback implements DataCallback<HttpResult<MyOrder>> {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(HttpResult<MyOrder> result) {
            // A success code with no order data fails too, since the next step needs the order's
            // number and unid.
            if (result.getCode() == 1 && result.getData() != null) {
                order = result.getData();
                // The dialog is left open: the chain goes on, and only its end hides it.
                orderPresenter.createPayment(new String[]{order.getOrderNumber(), order.getUnid()},
                        new PaymentCallback());
            } else {
                onPurchaseFailed(R.string.briritec_purchase_order_wrong);
            }
        }

        @Override
        public void onError(String msg) {
            onPurchaseFailed(R.string.common_connect_fail);
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * The payment is sent: whether it went through is queried next.
     */
    class PaymentCallback implements DataCallback<HttpResult<Payment>> {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(HttpResult<Payment> result) {
            if (result.getCode() == 1) {
                // A code of 1 here only means the payment was accepted; whether it was paid is
                // asked separately, by order unid.
                orderPresenter.createPaymentById(order.getUnid(), new PaymentQueryCallback());
            } else {
                onPurchaseFailed(R.string.briritec_purchase_fail);
            }
        }

        @Override
        public void onError(String msg) {
            onPurchaseFailed(R.string.common_connect_fail);
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * Only a payment reported as paid ends the purchase with success.
     */
    class PaymentQueryCallback implements DataCallback<HttpResult<Payment>> {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(HttpResult<Payment> result) {
            // All three must hold: a success code, data present and isPayed. Anything else reports
            // a failed purchase.
            if (result.getCode() == 1 && result.getData() != null && result.getData().isPayed()) {
                loadingDialog.dismiss();
                ToastUtils.show(context, R.string.briritec_purchase_suc);
                // RESULT_OK tells the opening screen that the membership was bought.
                setResult(RESULT_OK);
                finish();
            } else {
                onPurchaseFailed(R.string.briritec_purchase_fail);
            }
        }

        @Override
        public void onError(String msg) {
            onPurchaseFailed(R.string.common_connect_fail);
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * Lists the packages with a check on the selected one; a tap selects that package.
     */
    class PriceAdapter extends BaseListAdapter<MemberPrice> {

        public PriceAdapter(Context context, List<MemberPrice> items) {
            super(context, items);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_price_selected;
        }

        @Override
        public void convert(DailyViewHolder holder, int position, final MemberPrice price) {
            holder.getTextView(R.id.item_name).setText(price.getName());
            holder.getTextView(R.id.item_price).setText("$ " + price.getAmount());
            // A reference comparison, so only the very object held in selectedPrice gets the
            // check.
            holder.getImageView(R.id.item_check).setVisibility(price == selectedPrice ? View.VISIBLE : View.INVISIBLE);
            holder.setOnClickListener(R.id.item_price_ly, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPrice = price;
                    // The whole list is redrawn, so the old check disappears as the new one shows.
                    notifyDataSetChanged();
                    showTotal();
                }
            });
        }
    }

    /**
     * A tap chooses a coupon, a second tap on it goes back to none.
     */
    class CouponAdapter extends BaseListAdapter<Coupon> {

        public CouponAdapter(Context context, List<Coupon> items) {
            super(context, items);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_coupon;
        }

        @Override
        public void convert(DailyViewHolder holder, int position, final Coupon coupon) {
            Coupon.CouponInfoEntity info = coupon.getCouponInfo();
            holder.getTextView(R.id.tv_coupon_code).setText(coupon.getCouponName());
            holder.getTextView(R.id.deduction).setText("- $ " + info.getDiscountAmount());
            holder.getTextView(R.id.validity).setText(info.getValidityEndTime());
            holder.getImageView(R.id.item_check).setVisibility(coupon == selectedCoupon ? View.VISIBLE : View.INVISIBLE);
            holder.setOnClickListener(R.id.item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Coupons are compared by reference, so the toggle works because
                    // selectedCoupon holds the exact list element; showTotal then applies the new
                    // discount.
                    selectedCoupon = coupon == selectedCoupon ? null : coupon;
                    notifyDataSetChanged();
                    showTotal();
                }
            });
        }
    }
}
