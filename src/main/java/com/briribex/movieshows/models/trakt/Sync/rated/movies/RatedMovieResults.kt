/*
 * Bundles a mutable RatedMovie list with an error flag and response code.
 */
package com.briribex.movieshows.models.trakt.Sync.rated.movies

/**
 * Defaults mean an empty, non-error result with code 0.
 */
data class RatedMovieResults(var results : MutableList<RatedMovie> = mutableListOf(),
                             var isError: Boolean = false,
                             var responseCode: Int = 0 )
