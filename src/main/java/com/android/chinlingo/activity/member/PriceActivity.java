/*
 * Shows the membership packages as a list and sends the user on to buy one. initData creates the
 * loading dialog and a presenter that is given this activity, and loadPrices needs that presenter
 * to exist. initViews attaches an adapter over the shared prices list. The DataCallback methods
 * then append the returned rows and close the dialog. onResume rereads the signed-in user each
 * time, and that user decides two things: whether the login link shows, and whether a tapped price
 * goes to login first or straight to MemberActivity2 with the chosen package.
 */
package com.android.chinlingo.activity.member;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.chinlingo.AccountCenter;
import com.android.chinlingo.activity.NoNavigationActivity;
import com.android.chinlingo.activity.account.login.LoginActivity;
import com.android.chinlingo.bean.order.MemberPrice;
import com.android.chinlingo.bean.user.User;
import com.android.chinlingo.core.adapter.BaseListAdapter;
import com.android.chinlingo.core.adapter.DailyViewHolder;
import com.android.chinlingo.core.util.StringUtils;
import com.android.chinlingo.core.util.ToastUtils;
import com.android.chinlingo.framework.view.DividerDecoration;
import com.android.chinlingo.framework.view.LoadingDialogs;
import com.android.chinlingo.presenter.MemberPricePresenter;
import com.android.chinlingo.view.DataCallback;
import com.briritec.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Membership packages and their prices
 *
 */
public class PriceActivity extends NoNavigationActivity implements DataCallback<List<MemberPrice>> {

    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.is_vip)
    TextView is_vip;

    private PriceAdapter adapter;
    private Dialog loadingDialog;
    /**
     * The adapter holds this same list, so appending to it in onSuccess is what makes new rows
     * appear. Don't replace the instance after initViews.
     */
    private List<MemberPrice> prices = new ArrayList<>();
    /**
     * Package tapped most recently. It is kept in a field so it can still be passed on after a
     * login round trip, when the row's own value is no longer in reach.
     */
    private MemberPrice selectedPrice = null;
    private MemberPricePresenter priceLoader;
    /**
     * Null when nobody is signed in. It is refreshed in every onResume, so a login finished in
     * another screen takes effect when the user comes back here.
     */
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chilingo_member_price);
    }
    
    @Override
    protected void initData() {
        loadingDialog = LoadingDialogs.create(context, getString(R.string.common_dialog_loading));
        priceLoader = new MemberPricePresenter(this);
    }

    @Override
    protected void initViews() {
        setTitleBar(getString(R.string.briritec_title_member_package));
        // Draws is_vip underlined so it reads as a link.
        is_vip.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Same rule as in onResume: the login link shows only when no user is known.
        if (user == null) {
            is_vip.setVisibility(View.VISIBLE);
        } else {
            is_vip.setVisibility(View.GONE);
        }

        adapter = new PriceAdapter(context, prices);
        // One-pixel, opaque light-grey divider between rows.
        DividerDecoration decoration = new DividerDecoration(1);
        decoration.setDividerHeight(1);
        decoration.setDividerColor(0xffdddddd);
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
    }
    
    @Override
    protected void initListeners() {
        
    }
    
    @Override
    protected void loadData() {
        loadPrices();
    }

    @Override
    protected void onResume() {
        super.onResume();
        user = AccountCenter.getInstance(context).getUser();
        if (user == null) {
            is_vip.setVisibility(View.VISIBLE);
        } else {
            is_vip.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on taps of is_vip, through the click listener that the view binder installs.
     */
    @OnClick(R.id.is_vip)
    void login() {
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        intent.putExtra("after_login", true);
        startActivityForResult(intent, 99);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // logged in after picking a package: continue with the selected one
        if (resultCode == RESULT_OK && requestCode == 2) {
            // selectedPrice was stored by the row's click handler just before it started login
            // with request code 2, so it still holds the package picked then.
            Intent i = new Intent(context, MemberActivity2.class);
            i.putExtra("price", selectedPrice);
            startActivity(i);
        }
    }

    /**
     * The dialog shown here is dismissed in onComplete.
     */
    private void loadPrices() {
        // loadingDialog comes from initData. Without it the prices still load, just with no dialog
        // on screen.
        if (loadingDialog != null)
            loadingDialog.show();
        priceLoader.loadMemberPrices();
    }

    // Callback
    @Override
    public void onComplete() {
        // onError also calls this method, so the dialog closes on failure as well as on success.
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    @Override
    public void onStart() {
        // Also the activity's own onStart: the lifecycle needs the super call.
        super.onStart();
        
    }

    @Override
    public void onSuccess(List<MemberPrice> datas) {
        // A null or empty result leaves the list unchanged. Any other result is added after the
        // existing rows instead of replacing them, so a second load would list the same packages
        // twice.
        if (datas != null && datas.size() > 0) {
            prices.addAll(datas);
            // Every row is redrawn because the adapter reads straight from prices.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(String message) {
        // The server's message is not shown. The user sees a generic connection-failure toast
        // instead.
        ToastUtils.show(context, R.string.common_connect_fail);
        onComplete();
    }
    
    
    /**
     * Declared as an inner (non-static) class so its click handlers can read user and
     * selectedPrice and call the activity's start methods.
     */
    class PriceAdapter extends BaseListAdapter<MemberPrice> {
        
        public PriceAdapter(Context context, List<MemberPrice> datas) {
            super(context, datas);
        }

        @Override
        public int getLayoutId(int position) {
            return R.layout.item_price;
        }

        @Override
        public void convert(DailyViewHolder holder, int position, final MemberPrice price) {
            String state = price.getState();
            // The suffix is added only when state equals "default" exactly. For example, name
            // "Annual" with state "default" shows "Annual(Recommended)", while any other state,
            // empty or null, shows "Annual" alone.
            holder.getTextView(R.id.item_name).setText(price.getName() + (!StringUtils.isEmpty(state) && "default".equals(state) ? "(Recommended)" : ""));
            // The amount is printed as it is, after a dollar sign and a space. An amount that
            // prints as 9.9 shows "$ 9.9".
            holder.getTextView(R.id.item_price).setText("$ " + price.getAmount());
            // Only the price text reacts to taps, not the whole row.
            holder.getTextView(R.id.item_price).setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    selectedPrice = price;
                    Intent intent = new Intent();
                    // user is read at tap time, not when the row was built, so a login completed
                    // since then is honoured.
                    if (user == null) {
                        intent.setClass(context, LoginActivity.class);
                        intent.putExtra("after_login", true);
                        startActivityForResult(intent, 2);
                    } else {
                        intent.setClass(context, MemberActivity2.class);
                        intent.putExtra("price", selectedPrice);
                        startActivity(intent);
                    }
                }
            });
        }
    }
}
