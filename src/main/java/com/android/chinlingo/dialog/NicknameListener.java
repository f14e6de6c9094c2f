package com.android.chinlingo.dialog;

/**
 * Told the nickname the user entered in NicknameDialogFragment, with the user's country
 * abbreviation (null when none is stored).
 */
public interface NicknameListener {

    void onNicknameChanged(String countryCode, String nickName);
}
