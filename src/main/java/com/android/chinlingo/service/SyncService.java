/*
 * After a login, copies the signed-in user's favourite counts from the server into the local
 * prefs. The single instance is bound to the application context. sync reads the current user from
 * AccountCenter and asks CollectNumPresenter for that user's counts. Only a success writes
 * anything; start, error and completion are ignored, so a failed request leaves the stored counts
 * as they were.
 */
package com.android.chinlingo.service;

import android.content.Context;

import com.android.chinlingo.AccountCenter;
import com.android.chinlingo.bean.user.User;
import com.android.chinlingo.core.util.PrefsStore;
import com.android.chinlingo.presenter.CollectNumPresenter;
import com.android.chinlingo.rxandroid.bean.CollectNum;
import com.android.chinlingo.view.DataCallback;

/**
 * Run after a login: brings the favourite counts the app keeps locally (prefs "data":
 * lesson_collect_num, info_collect_num, card_collect_num, read by the Profile tab) in line with
 * the signed-in user's counts on the server.
 */
public class SyncService {

    private static SyncService instance;

    /**
     * This is the application context, so the long-lived singleton holds no Activity.
     */
    private final Context context;
    private final PrefsStore dataStore = new PrefsStore("data");

    private SyncService(Context context) {
        this.context = context;
    }

    /**
     * The first caller's application context fixes the instance, so contexts passed in later have
     * no effect.
     */
    public static synchronized SyncService getInstance(Context context) {
        if (instance == null)
            instance = new SyncService(context.getApplicationContext());
        return instance;
    }

    public void sync() {
        User user = AccountCenter.getInstance(context).getUser();
        // With no user, or a user without an id, there is nothing to ask for, and the stored
        // counts are left unchanged.
        if (user == null || user.getUnid() == null)
            return;
        new CollectNumPresenter(new DataCallback<CollectNum>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(CollectNum collectNum) {
                dataStore.put(context, "lesson_collect_num", collectNum.getLesson());
                // The server's info count is the article count, and its flashcard count goes under
                // card_collect_num.
                dataStore.put(context, "info_collect_num", collectNum.getInfo());
                dataStore.put(context, "card_collect_num", collectNum.getFlashcard());
            }

            // On failure the previous counts stay in the prefs.
            @Override
            public void onError(String msg) {
            }

            @Override
            public void onComplete() {
            }
        }).getCollectNum(user.getUnid());
    }
}
