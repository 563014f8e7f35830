package com.briribex.movieshows.tvshow.coroutines

import com.briribex.movieshows.db.entities.lists.TraktListShowEntity
import com.briribex.movieshows.lists.WatchFilter

fun seasonEpisodeCount  (fragment: ShowSeasonsFragment, listShows:MutableList<TraktListShowEntity>): Unit? {
    // Save a map of episodes count per season, to account for watched state
    fragment.getEpisodeIndexMap().clear()
    // Reads only the first list entry; an empty list throws, and null seasons leave the map empty.
    return listShows[0]?.seasons?.forEach { season ->
        fragment.getEpisodeIndexMap()[season.seasonNum] = season.episodes.filter {
            listOf(WatchFilter.WATCHED, WatchFilter.BOTH).contains(it.watchState)
        }.size
    }
}
