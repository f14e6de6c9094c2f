// Stand-in for the Facebook Android SDK (com.facebook:facebook-android-sdk), a sign-in and sharing
// service that is not rebuilt here and can't be reached: the share dialog. No network and no dialog: show(content) reports a
// successful share with a post id to the registered callback at once; getLastShared() lets a
// run or test see what was shared.
package com.facebook.share.widget;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {

    private static ShareLinkContent lastShared;
    private static int posts;

    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
    }

    public ShareDialog(Fragment fragment) {
    }

    /**
     * Link content can always be shown (the SDK falls back to its web dialog).
     */
    public static boolean canShow(Class<?> contentType) {
        return ShareLinkContent.class.equals(contentType);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    public void show(ShareLinkContent content) {
        Sharer.Result result = record(content);
        if (callback != null)
            callback.onSuccess(result);
    }

    /**
     * Test/run hook: the content of the last share (dialog or ShareApi), null if none.
     */
    public static ShareLinkContent getLastShared() {
        return lastShared;
    }

    public static synchronized Sharer.Result record(ShareLinkContent content) {
        lastShared = content;
        posts++;
        return new Sharer.Result("stand-in-post-" + posts);
    }
}
