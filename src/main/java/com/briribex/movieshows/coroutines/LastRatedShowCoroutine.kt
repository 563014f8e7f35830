/*
 * Fetches the named user's rated shows through authRepository.getUserRatedShows and returns the
 * list with no filtering or sorting here.
 */
package com.briribex.movieshows.coroutines

import com.briribex.movieshows.models.trakt.Sync.rated.movies.RatedTVShow

suspend fun TraktUserRepository.lastRatedShowCoroutine(username: String): List<RatedTVShow> {
    return this.authRepository.getUserRatedShows(username)
}
