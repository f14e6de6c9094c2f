package com.android.chinlingo.core.util;

import java.util.regex.Pattern;

/**
 * String checks: empty, e-mail address and phone number.
 */
public class StringUtils {

    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /** An optional leading "+" and 6 to 15 digits, the length of international numbers. */
    private static final Pattern PHONE = Pattern.compile("^\\+?[0-9]{6,15}$");

    /**
     * True for null and for "".
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmail(String text) {
        return !isEmpty(text) && EMAIL.matcher(text).matches();
    }

    public static boolean isValidEmail(String text) {
        return isEmail(text);
    }

    public static boolean isMobile(String text) {
        return !isEmpty(text) && PHONE.matcher(text).matches();
    }

    public static boolean isValidPhone(String text) {
        return isMobile(text);
    }
}
