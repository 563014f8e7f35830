/*
 * Read-side contract that answers episode counts, integer-keyed titles and WatchFilter statuses by
 * season, episode or range, and has one call that pushes ratings together with their Ids.
 */
package com.briribex.movieshows.base;

import com.briribex.movieshows.lists.WatchFilter;
import com.briribex.movieshows.models.trakt.extras.Ids;

import kotlin.Pair;

import java.util.HashMap;

public interface ListDataSource {
    Integer countEpisodes(Integer season, Integer year);

    Integer getSeasonCount(Integer season);

    HashMap<Integer, Pair<String, String>> getEpisodeTitles();

    WatchFilter getEpisodeWatchStatus(Integer season, Integer episode);

    HashMap<Integer, String> getTitlesById();

    WatchFilter getWatchStatus(Integer episode);

    Integer countEpisodesInSeason(Integer season, Integer min, Integer max);

    WatchFilter getShowWatchStatus(Integer episode);

    Integer getEpisodeRating(Integer position);

    /**
     * Only min is boxed, so min may be null while max and pos cannot be.
     */
    WatchFilter getWatchStatusForRange(Integer min, int max, int pos);

    void syncRatings(Ids IDs, int start, int min, Ids seasonIDs, Ids ratings, Integer episodeIDs, Integer number);
}
