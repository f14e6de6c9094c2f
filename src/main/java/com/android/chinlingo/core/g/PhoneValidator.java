package com.android.chinlingo.core.g;

import android.content.Context;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

/**
 * Phone number checks, handed to libphonenumber.
 */
public class PhoneValidator {

    /**
     * Whether number (as typed, without the dial code) is a valid number of the region iso.
     */
    public static boolean isValid(String number, String iso) {
        if (number == null || iso == null)
            return false;
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        try {
            Phonenumber.PhoneNumber phoneNumber = util.parse(number, iso.toUpperCase());
            return util.isValidNumberForRegion(phoneNumber, iso.toUpperCase());
        } catch (NumberParseException e) {
            return false;
        }
    }

    /**
     * The region of the device's locale, e.g. "GB".
     */
    public static String getDefaultRegion(Context context) {
        return context.getResources().getConfiguration().locale.getCountry();
    }
}
