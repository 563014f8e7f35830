/*
 * Returns the TMDB MovieDetail for an id and language straight from detailsRepo.getMovieDetail.
 */
package com.briribex.movieshows.coroutines

import com.briribex.movieshows.models.tmdb.movie.MovieDetail

suspend fun MovieDetailViewModel.tmdbDetailsCoroutine(tmdbId: String, language: String): MovieDetail {
    return this.detailsRepo.getMovieDetail(tmdbId, language)
}
