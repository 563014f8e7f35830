/*
 * Fetches the named user's rated movies through authRepository.getUserRatedMovies and returns the
 * list with no filtering or sorting here.
 */
package com.briribex.movieshows.coroutines

import com.briribex.movieshows.models.trakt.Sync.rated.movies.RatedMovie

suspend fun TraktUserRepository.lastRatedMovieCoroutine(username: String): List<RatedMovie> {
    return this.authRepository.getUserRatedMovies(username)
}
