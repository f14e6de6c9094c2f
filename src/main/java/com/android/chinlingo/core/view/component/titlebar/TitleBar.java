package com.android.chinlingo.core.view.component.titlebar;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.chinlingo.core.util.DensityUtil;
import com.briritec.android.R;

/**
 * The screens' title bar: an optional left image (usually "back"), a centred title and a row of
 * actions on the right (text actions or image buttons).
 */
public class TitleBar extends RelativeLayout {

    private static final int BACKGROUND_COLOR = 0xFF2E9AD8;
    private static final int HEIGHT_DP = 48;

    private ImageView leftView;
    private TextView titleView;
    private LinearLayout actionsLayout;
    private int actionTextColor = Color.WHITE;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setId(R.id.titleBar);
        setBackgroundColor(BACKGROUND_COLOR);
        setMinimumHeight(DensityUtil.dip2px(context, HEIGHT_DP));
        int padding = DensityUtil.dip2px(context, 8);

        leftView = new ImageView(context);
        leftView.setPadding(padding, 0, padding, 0);
        leftView.setScaleType(ImageView.ScaleType.CENTER);
        leftView.setVisibility(GONE);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftView, leftParams);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        actionsLayout = new LinearLayout(context);
        actionsLayout.setOrientation(LinearLayout.HORIZONTAL);
        actionsLayout.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(actionsLayout, rightParams);
    }

    /**
     * The title is centred on the bar; where the buttons (placeholder images with a word each) leave
     * it too little room there, it is centred in the room between them instead, cut at its end.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int start = leftView.getVisibility() == GONE ? 0 : leftView.getRight();
        int end = actionsLayout.getChildCount() == 0 ? getWidth() : actionsLayout.getLeft();
        if (titleView.getLeft() >= start && titleView.getRight() <= end) {
            return;
        }
        int width = Math.max(0, Math.min(titleView.getMeasuredWidth(), end - start));
        titleView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(titleView.getMeasuredHeight(), MeasureSpec.EXACTLY));
        int left = start + (end - start - width) / 2;
        titleView.layout(left, titleView.getTop(), left + width, titleView.getBottom());
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * Shows the left image with this drawable.
     */
    public void setLeftImageResource(int resId) {
        leftView.setImageResource(resId);
        leftView.setVisibility(VISIBLE);
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }

    /**
     * Colour of the text actions, those already added and those added later.
     */
    public void setActionTextColor(int color) {
        actionTextColor = color;
        for (int i = 0; i < actionsLayout.getChildCount(); i++) {
            View child = actionsLayout.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(color);
            }
        }
    }

    /**
     * Adds an action at the right end: an ImageView for a TitleBarButton, else a TextView with the
     * action's text. The action receives the clicks of the returned view.
     */
    public View addAction(TitleBarAction action) {
        Context context = getContext();
        int padding = DensityUtil.dip2px(context, 10);
        View view;
        if (action instanceof TitleBarButton) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(((TitleBarButton) action).drawableRes);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            view = imageView;
        } else {
            TextView textView = new TextView(context);
            textView.setText(action.text);
            textView.setTextColor(actionTextColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setGravity(Gravity.CENTER);
            view = textView;
        }
        view.setPadding(padding, 0, padding, 0);
        view.setOnClickListener(action);
        actionsLayout.addView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return view;
    }

    public View addButton(TitleBarButton button) {
        return addAction(button);
    }

    public View addRightButton(TitleBarButton button) {
        return addAction(button);
    }

    /**
     * Removes every action and button on the right.
     */
    public void clear() {
        actionsLayout.removeAllViews();
    }

    /**
     * A text action of the title bar; onClick(View) runs when it is tapped.
     */
    public static abstract class TitleBarAction implements View.OnClickListener {
        final String text;

        public TitleBarAction(String text) {
            this.text = text;
        }
    }

    /**
     * An image button of the title bar.
     */
    public static abstract class TitleBarButton extends TitleBarAction {
        final int drawableRes;

        public TitleBarButton(int drawableRes) {
            super(null);
            this.drawableRes = drawableRes;
        }
    }
}
