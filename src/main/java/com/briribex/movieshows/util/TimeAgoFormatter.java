/*
 * Turns an epoch timestamp into a relative phrase, falling back to DateHelper's absolute date-time
 * once two days have passed. It accepts seconds or milliseconds and converts both to milliseconds.
 * It returns null for a null, non-positive or future timestamp.
 */
package com.briribex.movieshows.util;

import com.briribex.movieshows.async.DateHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TimeAgoFormatter {
    private TimeAgoFormatter() {
    }

    public TimeAgoFormatter(DefaultConstructorMarker marker) {
        this();
    }

    public final String formatTimeAgo(Long utcSeconds) {
        if (utcSeconds == null) {
            return null;
        }
        // values below this are in seconds and get converted to milliseconds
        if (utcSeconds.longValue() < 1000000000000L) {
            // For example, 1,500,000,000 seconds becomes 1,500,000,000,000 milliseconds.
            utcSeconds = Long.valueOf(utcSeconds.longValue() * ((long) 1000));
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (utcSeconds.longValue() > currentTimeMillis || utcSeconds.longValue() <= 0) {
            return null;
        }
        long elapsed = currentTimeMillis - utcSeconds.longValue();
        // Thresholds are tested in order: under 1 minute, under 2 minutes, under 50 minutes as a
        // count, under 90 minutes as an hour, under 24 hours as a count, and under 48 hours as
        // yesterday. For example, 130 minutes divides down to "2 hours ago".
        return elapsed < TimeUnits.getMinuteInMillis() ? "just now" : elapsed < ((long) 2) * TimeUnits.getMinuteInMillis() ? "a minute ago" : elapsed < TimeUnits.getMinuteInMillis() * ((long) 50) ? Intrinsics.stringPlus(String.valueOf(elapsed / TimeUnits.getMinuteInMillis()), " minutes ago") : elapsed < TimeUnits.getMinuteInMillis() * ((long) 90) ? "an hour ago" : elapsed < TimeUnits.getHourInMillis() * ((long) 24) ? Intrinsics.stringPlus(String.valueOf(elapsed / TimeUnits.getHourInMillis()), " hours ago") : elapsed < TimeUnits.getHourInMillis() * ((long) 48) ? "yesterday" : DateHelper.INSTANCE.formatMillisDateTime(utcSeconds.longValue());
    }
}
