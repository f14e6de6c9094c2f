// Stand-in for the Facebook Android SDK (com.facebook:facebook-android-sdk), a sign-in and sharing
// service that is not rebuilt here and can't be reached: a Facebook error.
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
