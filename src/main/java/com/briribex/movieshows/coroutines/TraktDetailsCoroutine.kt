/*
 * Returns the Trakt extended movie record for an id straight from detailsRepo.getExtendedMovie.
 */
package com.briribex.movieshows.coroutines

import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedMovie

suspend fun MovieDetailViewModel.traktDetailsCoroutine(
    movieId: String
): TraktExtendedMovie {
    return this.detailsRepo.getExtendedMovie(movieId)
}
