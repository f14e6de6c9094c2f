/*
 * Text watcher that rebuilds the whole field on each edit. beforeTextChanged notes whether a
 * single separator is being deleted; afterTextChanged then removes the digit before it and feeds
 * all digits to the formatter again. selfChange marks the watcher's own edits so that they do not
 * trigger it again.
 */
package com.android.chinlingo.core.g;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

/**
 * Formats a phone number field as it is typed, in the grouping of the given region (libphonenumber's
 * AsYouTypeFormatter), with spaces as the only separators, e.g. "7700 900123" for GB.
 * Deleting a separator deletes the digit before it.
 */
public class PhoneNumberWatcher implements TextWatcher {

    private final AsYouTypeFormatter formatter;
    private boolean selfChange;
    private boolean separatorDeleted;
    private int deletedAt;

    public PhoneNumberWatcher(String region) {
        // ZZ is libphonenumber's unknown region, used when no region is given.
        formatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(region == null ? "ZZ" : region.toUpperCase());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (selfChange)
            return;
        // E.g. backspace on the space of "7700 900123": start 4, count 1, after 0, and ' ' is not
        // dialable, so the flag is set.
        separatorDeleted = count == 1 && after == 0 && !isDialable(s.charAt(start));
        deletedAt = start;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (selfChange)
            return;
        if (separatorDeleted) {
            separatorDeleted = false;
            // remove the digit before the deleted separator
            for (int i = Math.min(deletedAt, s.length()) - 1; i >= 0; i--) {
                if (isDialable(s.charAt(i))) {
                    selfChange = true;
                    s.delete(i, i + 1);
                    selfChange = false;
                    break;
                }
            }
        }
        String formatted = format(s);
        if (!formatted.equals(s.toString())) {
            selfChange = true;
            s.replace(0, s.length(), formatted);
            selfChange = false;
        }
    }

    private String format(CharSequence s) {
        // The formatter keeps state between digits, so it is reset and fed from the start. Any run
        // of other characters becomes one space, and input without digits gives an empty string.
        formatter.clear();
        String result = "";
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (isDialable(c))
                result = formatter.inputDigit(c);
        }
        return result.replaceAll("[^0-9+]+", " ").trim();
    }

    private static boolean isDialable(char c) {
        return Character.isDigit(c) || c == '+';
    }
}
