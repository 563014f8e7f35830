/*
 * Static helpers paired with MapCallback, one for each rating or WatchFilter map and one for the
 * item count, each taking the callback as an explicit receiver. Every method only runs Intrinsics
 * null checks, throwing for a null receiver or map, and then returns. None calls a MapCallback
 * method or reads, copies or changes the map.
 */
package com.briribex.movieshows.base;

import com.briribex.movieshows.lists.WatchFilter;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public abstract class MapHelper {
    /**
     * A non-null map passes whether it is empty or filled; the callback receives nothing and the
     * map is left as given.
     */
    public static void setShowWatchStatuses(MapCallback $this, HashMap<Integer, WatchFilter> listShowsMap) {
        Intrinsics.checkNotNullParameter($this, "this");
        Intrinsics.checkNotNullParameter(listShowsMap, "listShowsMap");
    }

    /**
     * The Pair keys are not inspected; only the map reference itself is checked for null.
     */
    public static void setSeasonWatchStatuses(MapCallback $this, HashMap<Pair<Integer, Integer>, WatchFilter> listSeasonsMap) {
        Intrinsics.checkNotNullParameter($this, "this");
        Intrinsics.checkNotNullParameter(listSeasonsMap, "listSeasonsMap");
    }

    public static void setEpisodeWatchStatuses(MapCallback $this, HashMap<Triple<Integer, Integer, Integer>, WatchFilter> listEpisodesMap) {
        Intrinsics.checkNotNullParameter($this, "this");
        Intrinsics.checkNotNullParameter(listEpisodesMap, "listEpisodesMap");
    }

    public static void setMovieWatchStatuses(MapCallback $this, HashMap<Integer, WatchFilter> listMoviesMap) {
        Intrinsics.checkNotNullParameter($this, "this");
        Intrinsics.checkNotNullParameter(listMoviesMap, "listMoviesMap");
    }

    public static void setShowRatings(MapCallback $this, HashMap<Integer, Integer> ratedShowsMap) {
        Intrinsics.checkNotNullParameter($this, "this");
        Intrinsics.checkNotNullParameter(ratedShowsMap, "ratedShowsMap");
    }

    public static void setSeasonRatings(MapCallback $this, HashMap<Pair<Integer, Integer>, Integer> ratedSeasonsMap) {
        Intrinsics.checkNotNullParameter($this, "this");
        Intrinsics.checkNotNullParameter(ratedSeasonsMap, "ratedSeasonsMap");
    }

    public static void setEpisodeRatings(MapCallback $this, HashMap<Triple<Integer, Integer, Integer>, Integer> ratedEpisodesMap) {
        Intrinsics.checkNotNullParameter($this, "this");
        Intrinsics.checkNotNullParameter(ratedEpisodesMap, "ratedEpisodesMap");
    }

    public static void setMovieRatings(MapCallback $this, HashMap<Integer, Integer> ratedMoviesMap) {
        Intrinsics.checkNotNullParameter($this, "this");
        Intrinsics.checkNotNullParameter(ratedMoviesMap, "ratedMoviesMap");
    }

    /**
     * Only the receiver is checked; count is a primitive int, so any value, including zero or a
     * negative, is accepted and not passed on.
     */
    public static void setItemCount(MapCallback $this, int count) {
        Intrinsics.checkNotNullParameter($this, "this");
    }
}
