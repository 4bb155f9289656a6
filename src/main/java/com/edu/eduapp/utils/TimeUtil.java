/*
 * Formats a publish time in milliseconds relative to the current clock for list display, using the
 * device's default time zone.
 */
package com.edu.eduapp.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    /** A publish time for lists: 刚刚 / N分钟前 / today HH:mm / 昨天 HH:mm / MM-dd / yyyy-MM-dd. */
    public static String getNoticeTime(long millis) {
        long now = System.currentTimeMillis();
        long diff = now - millis;
        // Both relative forms need diff >= 0, so a time in the future skips them and shows as a
        // clock time or a date.
        if (diff >= 0 && diff < 60_000L) return "刚刚";
        // Minutes are floored: a post 119 seconds old gives 1分钟前, and one 59 minutes 59 seconds
        // old gives 59分钟前.
        if (diff >= 0 && diff < 3_600_000L) return (diff / 60_000L) + "分钟前";
        Calendar t = Calendar.getInstance();
        t.setTimeInMillis(millis);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now);
        Date d = new Date(millis);
        if (t.get(Calendar.YEAR) == c.get(Calendar.YEAR)) {
            // Days are compared by day of year only within the same year, so 23:00 on 31 Dec seen
            // at 01:00 on 1 Jan shows as yyyy-MM-dd, not 昨天.
            int days = c.get(Calendar.DAY_OF_YEAR) - t.get(Calendar.DAY_OF_YEAR);
            if (days == 0) return new SimpleDateFormat("HH:mm", Locale.CHINA).format(d);
            if (days == 1) return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(d);
            return new SimpleDateFormat("MM-dd", Locale.CHINA).format(d);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(d);
    }
}
