package com.android.chinlingo.cards;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.chinlingo.BackendTest;
import com.android.chinlingo.bean.card.Card;
import com.android.chinlingo.rxandroid.ApiService;
import com.briritec.android.R;
import com.facebook.share.widget.ShareDialog;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Shared steps of the card and favourite tests: signing in, title-bar actions, dialogs, views. */
abstract class CardsTestSupport extends BackendTest {

    /** The i-th action at the right of the screen's title bar. */
    protected static View titleAction(Activity activity, int i) {
        ViewGroup bar = (ViewGroup) activity.findViewById(R.id.titleBar);
        return ((ViewGroup) bar.getChildAt(2)).getChildAt(i);
    }

    /** The message of the dialog shown last; its confirm button is pressed when confirm is set. */
    protected static String lastDialog(boolean confirm) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(R.id.common_dialog_content)).getText().toString();
        if (confirm) {
            dialog.findViewById(R.id.common_dialog_left_button).performClick();
        }
        return message;
    }

    /** Shares the card shown through the title bar: the uid in the link shared. */
    protected static String share(Activity activity) {
        titleAction(activity, 1).performClick();
        assertEquals("Share success.", toast());
        return ShareDialog.getLastShared().getContentUrl().toString().replace("chinlingo://card?uid=", "");
    }

    /** A card as the backend gives it by uid. */
    protected static Card card(String unid) {
        return ApiService.getInstance().getCardsByUnid("get_card_by_unid", unid).toBlocking().first().getData().get(0);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Every view with this id under root, in layout order. */
    protected static List<View> all(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }
}
