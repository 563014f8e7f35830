/*
 * Forwards a possibly null movieId to getRatings on the view model's details repository.
 */
package com.briribex.movieshows.coroutines

import com.briribex.movieshows.models.trakt.traktMedia.Ratings

suspend fun GetMovieRatingsCoroutine(viewModel: MovieDetailViewModel, movieId: Int?):Ratings{
    return MovieDetailViewModel.getDetailsRepository(viewModel).getRatings(movieId)
}
