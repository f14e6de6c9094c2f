/*
 * Lists the user's orders. Each row shows the first order item's name, the pay time and its total
 * amount prefixed with "$ ". A tap on any row opens PrivilegeActivity. The order's state, decoded
 * through OrderState.fromValue, chooses whether a purchase or a renew action is shown.
 */
package com.android.chinlingo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.chinlingo.activity.member.PrivilegeActivity;
import com.android.chinlingo.bean.order.Order;
import com.android.chinlingo.core.adapter.BaseListAdapter;
import com.android.chinlingo.core.adapter.DailyViewHolder;
import com.android.chinlingo.enums.OrderState;
import com.briritec.android.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

/**
 * 订单列表
 */
public class OrderAdapter extends BaseListAdapter<Order>
{
	/**
	 * RoundedBitmapDisplayer(10, 5) draws the image with a 10-pixel corner radius and a 5-pixel
	 * margin. No caching is enabled in these options.
	 */
	private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.ic_vip_dark)
			.showImageForEmptyUri(R.drawable.ic_vip_dark)
			.showImageOnFail(R.drawable.ic_vip_dark)
			.considerExifParams(true)
			.displayer(new RoundedBitmapDisplayer(10, 5))
			.build();

	public OrderAdapter(Context context, List<Order> datas)
	{
		super(context, datas);
	}

	@Override
	public int getLayoutId(int position) { return R.layout.item_order;}

	@Override
	public void convert(DailyViewHolder holder, final int position, final Order order)
	{
		// Requires each order to have at least one item. Only the first item is shown.
		Order.OrderItemsEntity entity = order.getOrderItems().get(0);
		holder.getTextView(R.id.order_name).setText(entity.getThingName());
		holder.getTextView(R.id.order_time).setText(order.getPayTime());
		holder.getTextView(R.id.order_price).setText("$ " + entity.getTotalAmount());

		holder.setOnClickListener(R.id.item, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, PrivilegeActivity.class);
				context.startActivity(intent);
			}
		});

		OrderState orderState = OrderState.fromValue(order.getOrderState());
		TextView actionPurchase = holder.getTextView(R.id.order_action_purchase);
		TextView actionRenew = holder.getTextView(R.id.order_action_renew);
		// CREATE and CANCEL fall through to the same branch, which shows purchase and hides renew.
		switch (orderState) {
			case CREATE:
			case CANCEL://显示purchase
				actionPurchase.setVisibility(View.VISIBLE);
				actionRenew.setVisibility(View.GONE);
				break;
			case PAYED://显示renew
				actionPurchase.setVisibility(View.GONE);
				actionRenew.setVisibility(View.VISIBLE);
				break;
			case RETURN:
				// For a returned order the purchase button is relabelled and shown.
				actionPurchase.setText("Re Order");
				actionPurchase.setVisibility(View.VISIBLE);
				actionRenew.setVisibility(View.GONE);
			default:
		}
	}
}
