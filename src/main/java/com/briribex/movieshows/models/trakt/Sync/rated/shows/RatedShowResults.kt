/*
 * Bundles a mutable RatedTVShow list with an error flag and response code.
 */
package com.briribex.movieshows.models.trakt.Sync.rated.shows

data class RatedShowResults(var results : MutableList<RatedTVShow> = mutableListOf(),
                            var isError: Boolean = false,
                            var responseCode: Int = 0 )
