package com.android.chinlingo.kitset;

import java.util.Calendar;

/**
 * Calendar helpers for the daily card unlock.
 */
public class DateUtils {

    public static Calendar toCalendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /**
     * One unlock a day: allowed when nothing was unlocked yet (time 0), or once the day of the
     * last unlock is over, i.e. after 23:59:59 of that day in the default time zone.
     */
    public static boolean canUnlock(long lastUnlockTime, Calendar lastUnlockDate) {
        if (lastUnlockTime == 0) {
            return true;
        }
        Calendar deadline = (Calendar) lastUnlockDate.clone();
        deadline.set(Calendar.HOUR_OF_DAY, 23);
        deadline.set(Calendar.MINUTE, 59);
        deadline.set(Calendar.SECOND, 59);
        return Calendar.getInstance().after(deadline);
    }
}
