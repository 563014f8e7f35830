/*
 * Returns detailsRepo.getOmdbMovie for the given IMDb id without changing it.
 */
package com.briribex.movieshows.coroutines

import com.briribex.movieshows.models.omdb.OMDBMovie

suspend fun MovieDetailViewModel.omdbRatingsCoroutine(imdbId: String): OMDBMovie{
    return this.detailsRepo.getOmdbMovie(imdbId)
}
