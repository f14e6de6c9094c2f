/*
 * Membership centre screen. It shows a fixed list of nine privileges with icons, a header with the
 * user's avatar, name and expiry date, and a bottom button that opens MemberActivity2. initData
 * builds the privilege rows from drawables and a string array. initViews attaches those rows to
 * the list and adds a title-bar action that opens PurchaseListActivity. Each onResume rereads the
 * signed-in user. A guest gets the welcome header and a sign-in label. A signed-in user gets an
 * avatar and name, plus a membership check whose answer in onSuccess shows the expiry and switches
 * go_on_vip between become-VIP and renew.
 */
package com.android.chinlingo.activity.member;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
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
import com.android.chinlingo.bean.order.Member;
import com.android.chinlingo.bean.user.User;
import com.android.chinlingo.core.adapter.BaseListAdapter;
import com.android.chinlingo.core.adapter.DailyViewHolder;
import com.android.chinlingo.core.util.BitmapUtils;
import com.android.chinlingo.core.util.DateUtils;
import com.android.chinlingo.core.util.StringUtils;
import com.android.chinlingo.core.view.component.titlebar.TitleBar;
import com.android.chinlingo.kitset.DialogUtils;
import com.android.chinlingo.presenter.MembershipPresenter;
import com.android.chinlingo.rxandroid.bean.IsMember;
import com.android.chinlingo.view.DataCallback;
import com.briritec.android.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Member privilege
 *
 */
public class PrivilegeActivity extends NoNavigationActivity implements DataCallback<IsMember> {
    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.iv_icon)
    RoundedImageView iv_icon;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.end_time)
    TextView end_time;
    @Bind(R.id.go_on_vip)
    TextView go_on_vip;

    private PrivilegeAdapter adapter;
    /**
     * Filled only in initData and shared with the adapter. Nothing changes the list afterwards.
     */
    private List<PrivilegeItem> items;
    private MembershipPresenter memberLoader;
    private User user;
    /**
     * Set from the latest membership answer and false until an answer arrives. loginOrVip reads
     * it.
     */
    private boolean isMember = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chilingo_member_privelege);
    }
    
    @Override
    protected void initData() {
		items = new ArrayList<>();
		// Icons and the string array pair up by index. The loop runs over the nine icons, so
		// briritec_privilege needs at least nine entries or it throws
		// ArrayIndexOutOfBoundsException.
		int[] iconResIds = { R.drawable.m_one, R.drawable.m_two,
				R.drawable.m_three, R.drawable.m_four, R.drawable.m_five,
				R.drawable.m_six, R.drawable.m_seven, R.drawable.m_eight,
				R.drawable.m_nine };
		String[] stringArray = getResources().getStringArray(
				R.array.briritec_privilege);
		for (int i = 0; i < iconResIds.length; i++) {
			PrivilegeItem item = new PrivilegeItem();
			item.iconRes = iconResIds[i];
			item.title = stringArray[i];
			items.add(item);
		}
        memberLoader = new MembershipPresenter(this);
    }

    @Override
    protected void initViews() {
        setTitleBar(getString(R.string.briritec_membership_center));
        // The orders of the user are one tap away from the membership centre.
        getTitleBar().addAction(new TitleBar.TitleBarAction(getString(R.string.briritec_menu_purchase)) {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, PurchaseListActivity.class));
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new PrivilegeAdapter(context, items);
        mRecyclerView.setAdapter(adapter);
        // The bottom button opens MemberActivity2 in every case, whether the user is a guest,
        // signed in or already a member.
        TextView bottomView = (TextView) DialogUtils.createButton(context, getString(R.string.briritec_become_vip));
        bottomView.setTextColor(getResources().getColor(R.color.common_white));
        bottomView.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
				intent.setClass(context, MemberActivity2.class);
				context.startActivity(intent);
            }
        });
        getBaseLayout().setBottomView(bottomView);
        // The expiry line stays hidden until onSuccess reports an active membership that has a
        // Member record.
        end_time.setVisibility(View.GONE);
    }
    
    @Override
    protected void initListeners() {
        
    }
    
    @Override
    protected void loadData() {
        
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereading the user on every resume picks up a login or logout made in another screen.
        // For a signed-in user, each resume also starts a fresh membership check.
        user = AccountCenter.getInstance(context).getUser();
        showUserInfo();
    }

    private void showUserInfo() {
        if (user == null) {
            showGuestInfo();
        } else {
            String nickName = user.getNickName();
            // With no remote avatar URL, the avatar is read from a file named after the user's
            // unid in a fixed folder on external storage. For example, unid 42 reads 42.jpg from
            // that folder.
            if (StringUtils.isEmpty(user.getHead())) {
                Bitmap bm = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/briritec/" + user.getUnid() + ".jpg");
                Drawable d = BitmapUtils.toDrawable(bm);
                // When no drawable results from that file, the default avatar is shown.
                if (d == null) {
                    iv_icon.setImageResource(R.drawable.ic_user_login_defalut);
                } else {
                    iv_icon.setImageDrawable(d);
                }
            } else {
                // Universal Image Loader fetches the URL, caches it in memory, follows the image's
                // EXIF orientation and shows the default avatar if loading fails.
                DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnFail(R.drawable.ic_user_login_defalut).cacheInMemory(true).considerExifParams(true).build();
                ImageLoader.getInstance().displayImage(user.getHead(), iv_icon, options);
            }
            // Shows the user name when the nickname is empty or null.
            name.setText(StringUtils.isEmpty(nickName) ? user.getUserName() : nickName);
            // Stays "become VIP" until onSuccess possibly switches it to renew.
            go_on_vip.setText(R.string.briritec_become_vip);
            loadMemberStatus();
        }
    }
    
    private void showGuestInfo() {
        iv_icon.setImageResource(R.drawable.ic_user_login_defalut);
        name.setText(R.string.briritec_member_welcome);
        end_time.setVisibility(View.GONE);
        go_on_vip.setText(R.string.briritec_member_sign);
    }

    private void loadMemberStatus() {
        // The presenter was given this activity in initData. The answer comes back through
        // onSuccess or onError.
        memberLoader.checkMembership(user.getUnid());
    }
    
    @OnClick(R.id.go_on_vip)
	void loginOrVip() {
		// A guest goes to login with a plain startActivity, so no result returns here. The next
		// onResume picks up the new user instead. A signed-in user goes to MemberActivity2, and
		// both isMember branches pick that same screen.
		if (user == null) {
			Intent intent = new Intent();
			intent.setClass(context, LoginActivity.class);
			intent.putExtra("after_login", true);
			startActivity(intent);
		} else {
			Intent intent = new Intent();
			if (isMember)
				intent.setClass(context, MemberActivity2.class);
			else
				intent.setClass(context, MemberActivity2.class);
			context.startActivity(intent);
		}
	}
    
    // Callback
    @Override
    public void onComplete() {

    }

    @Override
    public void onStart() {
        // Also the activity's own onStart: the lifecycle needs the super call.
        super.onStart();
        
    }

    @Override
    public void onSuccess(IsMember data) {
        // Expects data to be non-null.
        isMember = data.isMember();
        Member member = data.getMember();
        end_time.setVisibility(isMember ? View.VISIBLE : View.GONE);
        // For example, isMember true with a Member record shows the expiry and the renew label.
        // isMember false hides the expiry and keeps the become-VIP label.
        go_on_vip.setText(isMember ? R.string.briritec_member_renew : R.string.briritec_become_vip);
        if (isMember) {
            // A member without a Member record keeps the renew label but has the expiry line
            // hidden.
            if (member != null) {
                // The expiry is shown as year-month-day after the "Expiry : " prefix.
                end_time.setText("Expiry : " + DateUtils.format(member.getExpiredTime(), "yyyy-MM-dd"));
            } else {
                end_time.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A failed check changes nothing on screen, so go_on_vip keeps the label showUserInfo gave it.
     */
    @Override
    public void onError(String message) {

    }
    
    /**
     * One row of the privilege list: a title from the string array and the drawable id of its
     * icon, paired by index in initData.
     */
    private static class PrivilegeItem {
		String title;
		int iconRes;
	}
    
    class PrivilegeAdapter extends BaseListAdapter<PrivilegeItem> {
        
        public PrivilegeAdapter(Context context, List<PrivilegeItem> datas) {
            super(context, datas);
        }
        
        @Override
        public int getLayoutId(int position) {
            return R.layout.item_privilege;
        }

        @Override
        public void convert(DailyViewHolder holder, int position, PrivilegeItem item) {
            holder.getImageView(R.id.icon).setImageResource(item.iconRes);
            holder.getTextView(R.id.name).setText(item.title);
        }
    }
}
