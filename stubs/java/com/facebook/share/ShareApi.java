// Stand-in for the Facebook Android SDK (com.facebook:facebook-android-sdk), a sign-in and sharing
// service that is not rebuilt here and can't be reached: shares without a dialog, as the signed-in user. No network: the result is
// reported at once (an error when nobody is signed in), and the content is kept for
// ShareDialog.getLastShared().
package com.facebook.share;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

public final class ShareApi {

    public static void share(ShareLinkContent content, FacebookCallback<Sharer.Result> callback) {
        if (AccessToken.getCurrentAccessToken() == null) {
            if (callback != null)
                callback.onError(new FacebookException("not signed in to Facebook"));
            return;
        }
        Sharer.Result result = ShareDialog.record(content);
        if (callback != null)
            callback.onSuccess(result);
    }
}
