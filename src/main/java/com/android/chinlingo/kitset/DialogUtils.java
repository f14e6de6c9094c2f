package com.android.chinlingo.kitset;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.chinlingo.core.util.DensityUtil;
import com.android.chinlingo.framework.view.CustomDialog;
import com.briritec.android.R;

/**
 * Builds the app's dialogs, the status (retry) view shown in place of content, and the bottom
 * button.
 */
public class DialogUtils {

    /** Status view type: the network failed or answered too slowly; the view offers a refresh. */
    public static final int STATUS_NET_SLOW = 3;

    /**
     * A dialog with confirm and cancel buttons.
     */
    public static CustomDialog createDialog(Context context, String title, String message,
                                            DialogInterface.OnClickListener positive,
                                            DialogInterface.OnClickListener negative) {
        return createDialog(context, -1, title, message,
                context.getString(R.string.common_button_confirm),
                context.getString(R.string.common_button_cancel), positive, negative);
    }

    /**
     * @param iconRes a drawable resource shown before the title, or -1 for none
     * @param title   null for no title line
     */
    public static CustomDialog createDialog(Context context, int iconRes, String title, String message,
                                            String positiveText, String negativeText,
                                            DialogInterface.OnClickListener positive,
                                            DialogInterface.OnClickListener negative) {
        CustomDialog dialog = new CustomDialog(context);
        dialog.setIcon(iconRes);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setPositiveButton(positiveText, positive);
        dialog.setNegativeButton(negativeText, negative);
        return dialog;
    }

    /**
     * The view shown instead of content when loading failed. The caller puts a click listener
     * on the whole view.
     */
    public static View createStatusView(Context context, ViewGroup container, int type) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.framework_viewfactory_err_info_view, container, false);
        TextView text = (TextView) view.findViewById(R.id.framework_viewfactory_err_textview);
        TextView button = (TextView) view.findViewById(R.id.framework_viewfactory_err_btn);
        text.setText(R.string.view_factory_net_slowly_text);
        if (type == STATUS_NET_SLOW) {
            button.setText(R.string.view_factory_net_slowly_refresh_btn);
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * A full-width button for the bottom of a screen; the caller sets its text colour and click
     * listener.
     */
    public static View createButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(16);
        button.setBackgroundResource(R.color.briritec_orange);
        button.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(context, 48)));
        return button;
    }
}
