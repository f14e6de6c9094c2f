// Stand-in for the Facebook Android SDK (com.facebook:facebook-android-sdk), a sign-in and sharing
// service that is not rebuilt here and can't be reached. Facebook sign-in is not rebuilt: logInWithReadPermissions signs in as the
// profile that the run or test handed over beforehand with setNextProfile(..) (used once), sets
// the current AccessToken and Profile (so the ProfileTrackers run) and reports success to the
// registered callback; with no profile handed over it reports an error. logOut() clears both.
package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class LoginManager {

    private static LoginManager instance;
    private static Profile nextProfile;

    private FacebookCallback<LoginResult> callback;

    public static synchronized LoginManager getInstance() {
        if (instance == null)
            instance = new LoginManager();
        return instance;
    }

    /**
     * Test/run hook: the profile the next login signs in as (null: the next login fails).
     */
    public static void setNextProfile(Profile profile) {
        nextProfile = profile;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Profile profile = nextProfile;
        nextProfile = null;
        if (profile == null) {
            if (callback != null)
                callback.onError(new FacebookException("no Facebook profile was handed to the sign-in stand-in"));
            return;
        }
        Set<String> granted = new HashSet<String>(permissions);
        AccessToken token = new AccessToken("stand-in-token-" + profile.getId(), profile.getId(), granted);
        AccessToken.setCurrentAccessToken(token);
        if (callback != null)
            callback.onSuccess(new LoginResult(token, granted));
        Profile.setCurrentProfile(profile);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }
}
