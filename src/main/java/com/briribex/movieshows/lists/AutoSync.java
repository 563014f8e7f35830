/*
 * Wraps one AutoSyncInterval and holds the integer codes 1 to 5 that stand for each interval;
 * AutoSyncFactory converts between codes, intervals, display labels and hour counts. The codes are
 * private static fields that this class never reassigns, and other code reads them only through
 * the static getters.
 */
package com.briribex.movieshows.lists;

import kotlin.jvm.internal.Intrinsics;

/**
 * Class representing an interval of auto synchronization. Leverages a
 * [AutoSyncFactory] to convert between codes and intervals.
 *
 * @property status The interval setting
 */
public final class AutoSync {
    /**
     * Shared factory; passing null picks the public constructor, which then delegates to the
     * private one.
     */
    public static final AutoSyncFactory factory = new AutoSyncFactory(null);
    /**
     * AutoSyncFactory.fromCode tests these codes in the order disabled, 24h, 48h, weekly, so they
     * must stay distinct or an earlier match hides a later one.
     */
    private static int disabledCode = 1;
    private static int daily24Code = 2;
    private static int daily48Code = 3;
    private static int weeklyCode = 4;
    private static int monthlyCode = 5;
    private static AutoSync disabledSync = new AutoSync(AutoSyncInterval.DISABLED);
    private static AutoSync daily24Sync = new AutoSync(AutoSyncInterval.DAILY_24);
    private static AutoSync daily48Sync = new AutoSync(AutoSyncInterval.DAILY_48);
    private static AutoSync weeklySync = new AutoSync(AutoSyncInterval.WEEKLY);
    private static AutoSync monthlySync = new AutoSync(AutoSyncInterval.MONTHLY);
    private final AutoSyncInterval status;

    /**
     * A null interval throws here, which keeps the factory's switch statements away from a null
     * enum.
     */
    public AutoSync(AutoSyncInterval status) {
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
    }

    public static final int getDaily24Code() {
        return AutoSync.daily24Code;
    }

    public static final int getDaily48Code() {
        return AutoSync.daily48Code;
    }

    public static final int getDisabledCode() {
        return AutoSync.disabledCode;
    }

    public static final int getMonthlyCode() {
        return AutoSync.monthlyCode;
    }

    public static final int getWeeklyCode() {
        return AutoSync.weeklyCode;
    }

    /**
     * Never null, because the constructor rejects null.
     */
    public final AutoSyncInterval getStatus() {
        return this.status;
    }
}
