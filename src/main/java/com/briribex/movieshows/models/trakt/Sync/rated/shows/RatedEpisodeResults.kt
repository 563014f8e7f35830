/*
 * Wraps a mutable RatedEpisode list with an error flag and response code.
 */
package com.briribex.movieshows.models.trakt.Sync.rated.shows

data class RatedEpisodeResults(
        var results: MutableList<RatedEpisode> = mutableListOf(),
        var isError: Boolean = false,
        var responseCode: Int = 0)
