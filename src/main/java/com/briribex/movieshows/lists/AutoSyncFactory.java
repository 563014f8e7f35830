/*
 * Converts between AutoSync objects and their stored integer codes, localized labels and interval
 * lengths in hours. fromCode and toCode round-trip the five defined codes, so toCode(fromCode(3))
 * returns 3. Every switch covers all five AutoSyncInterval constants; its default branch throws
 * NoWhenBranchMatchedException and is reached only if a constant is added without a matching case.
 */
package com.briribex.movieshows.lists;

import android.content.Context;

import com.briribex.movieshows.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Factory class for AutoSync objects.
 */
public final class AutoSyncFactory {
    private AutoSyncFactory() {
    }

    public AutoSyncFactory(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Checks codes in order and lets any unmatched value fall through to MONTHLY; code 5, 0, -1 or
     * 99 all yield MONTHLY, so a bad stored code never throws. Each call returns a new AutoSync.
     */
    public final AutoSync fromCode(int code) {
        if (code == AutoSync.getDisabledCode())
            return new AutoSync(AutoSyncInterval.DISABLED);
        if (code == AutoSync.getDaily24Code())
            return new AutoSync(AutoSyncInterval.DAILY_24);
        if (code == AutoSync.getDaily48Code())
            return new AutoSync(AutoSyncInterval.DAILY_48);
        if (code == AutoSync.getWeeklyCode())
            return new AutoSync(AutoSyncInterval.WEEKLY);
        return new AutoSync(AutoSyncInterval.MONTHLY);
    }

    /**
     * The code read when none is stored: DAILY_48, as for a missing context.
     */
    public final int defaultCode() {
        return AutoSync.getDaily48Code();
    }

    /**
     * Inverse of fromCode for the five intervals; because unknown codes become MONTHLY,
     * fromCode(99) then toCode gives 5, not 99.
     */
    public final int toCode(AutoSync autoSync) {
        Intrinsics.checkNotNullParameter(autoSync, "autoSync");
        int code;
        switch (autoSync.getStatus()) {
            case DISABLED:
                code = AutoSync.getDisabledCode();
                break;
            case DAILY_24:
                code = AutoSync.getDaily24Code();
                break;
            case DAILY_48:
                code = AutoSync.getDaily48Code();
                break;
            case WEEKLY:
                code = AutoSync.getWeeklyCode();
                break;
            case MONTHLY:
                code = AutoSync.getMonthlyCode();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return code;
    }

    /**
     * Looks up one string resource per interval through the given Context, so the label follows
     * the device locale.
     */
    public final String getDisplayName(Context context, AutoSync autoSync) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(autoSync, "autoSync");
        String name;
        switch (autoSync.getStatus()) {
            case DISABLED:
                name = context.getString(R.string.disabled);
                break;
            case DAILY_24:
                name = context.getString(R.string.every_day);
                break;
            case DAILY_48:
                name = context.getString(R.string.every_other_day);
                break;
            case WEEKLY:
                name = context.getString(R.string.weekly);
                break;
            case MONTHLY:
                name = context.getString(R.string.monthly);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return name;
    }

    /**
     * DISABLED returns -1 as a no-interval marker; the others are whole hours: 24, 48, 168 for 7 x
     * 24, and 720 for 30 x 24.
     */
    public final long getIntervalHours(AutoSync autoSync) {
        Intrinsics.checkNotNullParameter(autoSync, "autoSync");
        long interval;
        switch (autoSync.getStatus()) {
            case DISABLED:
                interval = -1L;
                break;
            case DAILY_24:
                interval = 24L;
                break;
            case DAILY_48:
                interval = 48L;
                break;
            case WEEKLY:
                interval = 168L;
                break;
            case MONTHLY:
                interval = 720L;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return interval;
    }

    /**
     * Same value as defaultCode, namely the DAILY_48 code 3.
     */
    public final int getEveryOtherDayCode() {
        return AutoSync.getDaily48Code();
    }
}
