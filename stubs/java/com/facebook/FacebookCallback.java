// Stand-in for the Facebook Android SDK (com.facebook:facebook-android-sdk), which no registry
// serves to this build: the result callback of a login or share.
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
