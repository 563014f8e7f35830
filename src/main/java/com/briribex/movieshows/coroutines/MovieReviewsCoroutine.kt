/*
 * Fetches one page of movie comments through detailsRepo.getMovieComments and unwraps it with
 * body(). The result is nullable because body() is returned as is, with no status check here.
 */
package com.briribex.movieshows.coroutines

import com.briribex.movieshows.models.trakt.traktMedia.CommentExtended

suspend fun MovieDetailViewModel.movieReviewsCoroutine(
    movieId: Int?,
    token: String,
    page: Int,
    pageSize: Int
): List<CommentExtended>? {
    return this.detailsRepo.getMovieComments(movieId, token, page, pageSize)
        .body()
}
