/*
 * The five sync intervals, from disabled through monthly, that AutoSync wraps.
 */
package com.briribex.movieshows.lists;

public enum AutoSyncInterval {
    DISABLED,
    DAILY_24,
    DAILY_48,
    WEEKLY,
    MONTHLY
}
