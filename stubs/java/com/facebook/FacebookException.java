// Stand-in for the Facebook Android SDK (com.facebook:facebook-android-sdk), which no registry
// serves to this build: a Facebook error.
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
