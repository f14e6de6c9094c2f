package com.android.chinlingo.core.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats dates, epoch times and play durations.
 */
public class DateUtils {

    /**
     * Formats a time given as text in epoch milliseconds, e.g. "1483228800000" with "yyyy-MM-dd",
     * or as the backend's "yyyy-MM-dd HH:mm:ss" text. Any other text is returned as it is.
     */
    public static String format(String time, String pattern) {
        if (StringUtils.isEmpty(time)) {
            return "";
        }
        try {
            return formatDate(new Date(Long.parseLong(time.trim())), pattern);
        } catch (NumberFormatException e) {
            try {
                return formatDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time.trim()), pattern);
            } catch (ParseException notADate) {
                return time;
            }
        }
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Formats a duration, e.g. 61000 ms with "mm:ss" gives "01:01", in any time zone.
     */
    public static String formatMillis(int millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }
}
