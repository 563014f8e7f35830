/*
 * Receiver for rating and WatchFilter maps, plus an item count. Movie and show maps use Integer
 * keys, season maps use Pair keys and episode maps use Triple keys; ratings arrive as Integer
 * values and statuses as WatchFilter values.
 */
package com.briribex.movieshows.base;

import com.briribex.movieshows.lists.WatchFilter;

import kotlin.Pair;
import kotlin.Triple;

import java.util.HashMap;

public interface MapCallback {
    void onSeasonRatings(HashMap<Pair<Integer, Integer>, Integer> seasonRatings);

    void onItemCountChanged(int count);

    void onEpisodeRatings(HashMap<Triple<Integer, Integer, Integer>, Integer> episodeRatings);

    void onSeasonWatchStatuses(HashMap<Pair<Integer, Integer>, WatchFilter> seasonWatchStatuses);

    void onEpisodeWatchStatuses(HashMap<Triple<Integer, Integer, Integer>, WatchFilter> episodeWatchStatuses);

    void onMovieRatings(HashMap<Integer, Integer> movieRatings);

    void onMovieWatchStatuses(HashMap<Integer, WatchFilter> movieWatchStatuses);

    void onShowRatings(HashMap<Integer, Integer> showRatings);

    void onShowWatchStatuses(HashMap<Integer, WatchFilter> showWatchStatuses);
}
