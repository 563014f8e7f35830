/*
 * Callback for selecting episodes and seasons, removing episodes, and rating episodes by position.
 * onEpisodeRated also carries the rating, the episode and a remove flag.
 */
package com.briribex.movieshows.base;

import com.briribex.movieshows.models.trakt.traktMedia.Ratings;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedEpisode;

public interface EpisodeListener {
    void onEpisodeSelected(int position);

    void onEpisodeRemoved(int position);

    void onSeasonSelected(int position);

    void onEpisodeRated(int position, Ratings rating, TraktExtendedEpisode ep, boolean remove);
}
