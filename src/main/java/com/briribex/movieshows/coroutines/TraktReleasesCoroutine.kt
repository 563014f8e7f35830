/*
 * Returns the list from detailsRepo.getReleases for a movie id without changing it.
 */
package com.briribex.movieshows.coroutines

import com.briribex.movieshows.models.trakt.traktMedia.TraktRelease

suspend fun MovieDetailViewModel.traktReleasesCoroutine(
    movieId: String
): List<TraktRelease> {
    return this.detailsRepo.getReleases(movieId)
}
