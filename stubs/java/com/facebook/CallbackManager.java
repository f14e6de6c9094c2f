// Stand-in for the Facebook Android SDK (com.facebook:facebook-android-sdk), a sign-in and sharing
// service that is not rebuilt here and can't be reached: routes activity results to the registered Facebook callbacks. The
// stand-ins report their results directly, so no activity result carries one.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
