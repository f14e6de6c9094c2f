// Stand-in for the Facebook Android SDK (com.facebook:facebook-android-sdk), a sign-in and sharing
// service that is not rebuilt here and can't be reached: the result callback of a login or share.
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
