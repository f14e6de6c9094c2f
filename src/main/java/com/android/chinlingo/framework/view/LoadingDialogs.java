package com.android.chinlingo.framework.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.android.chinlingo.LoadingManager;
import com.briritec.android.R;

/**
 * Builds the app's loading dialog: a spinner and a message, not cancelable by a touch outside.
 * Each dialog is registered with LoadingManager.
 */
public class LoadingDialogs {

    /**
     * A loading dialog with this message, not yet shown.
     */
    public static Dialog create(Context context, String message) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.custom_progress_dialog, null);
        ((TextView) view.findViewById(R.id.loadingTv)).setText(message);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        if (context instanceof Activity) {
            dialog.setOwnerActivity((Activity) context);
        }
        LoadingManager.add(dialog);
        return dialog;
    }

    /**
     * Creates the loading dialog and shows it.
     */
    public static Dialog show(Context context, String message) {
        Dialog dialog = create(context, message);
        dialog.show();
        return dialog;
    }
}
