package com.android.chinlingo.rxandroid.bean;

/**
 * Where the server keeps an uploaded avatar.
 */
public class PhotoUrl {

    private String photoUrl;

    public String getPhotoUrl() {
        return photoUrl;
    }
}
