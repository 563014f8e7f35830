package com.briribex.movieshows.lists;

/**
 * Enum class representing different watch statuses, each with an integer value.
 */
public enum WatchFilter {
    /**
     * Each constant carries a fixed value that getValue returns whatever the declaration order.
     */
    DEFAULT(0),
    WATCHLIST(1),
    WATCHED(2),
    BOTH(3);
    private final int value;

    WatchFilter(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
