package com.edu.eduapp.xmpp.util;

public final class TimeUtils {
    private TimeUtils() {
    }

    /** The current time in seconds. */
    public static long sk_time_current_time() {
        return System.currentTimeMillis() / 1000;
    }
}
