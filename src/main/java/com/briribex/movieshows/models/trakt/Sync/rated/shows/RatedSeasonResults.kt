/*
 * Bundles a mutable RatedSeason list with an error flag and response code.
 */
package com.briribex.movieshows.models.trakt.Sync.rated.shows

data class RatedSeasonResults(var results: MutableList<RatedSeason> = mutableListOf(),
                              var isError: Boolean = false,
                              var responseCode: Int = 0)
