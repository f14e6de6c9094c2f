package com.android.chinlingo.kitset;

import android.content.Context;
import android.content.DialogInterface;

import com.android.chinlingo.AccountCenter;
import com.android.chinlingo.bean.lesson.Lesson;
import com.android.chinlingo.core.callback.ResultCallback;
import com.briritec.android.R;

/**
 * The play gate of a lesson video. A free lesson plays for everyone, a "free after login" lesson
 * for any logged-in user, and a charged lesson (or one of an unknown mode) only for a logged-in
 * member. Membership is false until setMember says otherwise.
 */
public class PlayController {

    private final Context context;
    private final Lesson lesson;
    private final ResultCallback loginCallback;
    private final ResultCallback memberCallback;
    private boolean member;

    /**
     * loginCallback is called when the user chooses to log in, memberCallback when a logged-in
     * user chooses to become a member; both get the lesson.
     */
    public PlayController(Context context, Lesson lesson, ResultCallback loginCallback,
                          ResultCallback memberCallback) {
        this.context = context;
        this.lesson = lesson;
        this.loginCallback = loginCallback;
        this.memberCallback = memberCallback;
    }

    public void setMember(boolean member) {
        this.member = member;
    }

    public boolean canPlay() {
        String mode = lesson.getTariffMode();
        if (Lesson.CHARGE_MODE_FREE.equals(mode)) {
            return true;
        }
        boolean loggedIn = isLoggedIn();
        if (Lesson.CHARGE_MODE_LOGIN_FREE.equals(mode)) {
            return loggedIn;
        }
        return loggedIn && member;
    }

    /**
     * Without a user it offers login; a user who may still not play is offered the membership.
     */
    public void showPermissionPrompt() {
        if (!isLoggedIn()) {
            DialogUtils.createDialog(context, -1,
                    context.getString(R.string.common_tip),
                    context.getString(R.string.common_action_after_login),
                    context.getString(R.string.common_login_forward),
                    context.getString(R.string.common_button_cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            loginCallback.onResult(lesson);
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
        } else {
            DialogUtils.createDialog(context, -1,
                    context.getString(R.string.common_tip),
                    String.format(context.getString(R.string.briritec_is_not_vip), lesson.getCourseName()),
                    context.getString(R.string.common_button_pay),
                    context.getString(R.string.common_button_cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            memberCallback.onResult(lesson);
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
        }
    }

    private boolean isLoggedIn() {
        return AccountCenter.getInstance(context).getUser() != null;
    }
}
