/*
 * Holds millisecond lengths of time spans and exposes the minute and hour lengths that
 * TimeAgoFormatter uses. Companion is a shared TimeAgoFormatter.
 */
package com.briribex.movieshows.util;

import android.app.Application;

public abstract class TimeUnits extends Application {
    public static final TimeAgoFormatter Companion = new TimeAgoFormatter(null);
    private static final int MILLIS_PER_SECOND = 1000;
    /**
     * Each constant is derived from the one before: a minute is 60,000 ms, an hour 3,600,000 and a
     * day 86,400,000, all within int range.
     */
    private static final int MILLIS_PER_MINUTE = (MILLIS_PER_SECOND * 60);
    private static final int MILLIS_PER_HOUR = (MILLIS_PER_MINUTE * 60);
    private static final int MILLIS_PER_DAY = (MILLIS_PER_HOUR * 24);
    private static final long MILLIS_PER_MONTH = 2629743833L;
    private static final long MILLIS_PER_YEAR = 31556926000L;

    public static final int getHourInMillis() {
        return MILLIS_PER_HOUR;
    }

    public static final int getMinuteInMillis() {
        return MILLIS_PER_MINUTE;
    }
}
